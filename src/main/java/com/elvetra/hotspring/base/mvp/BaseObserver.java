package com.elvetra.hotspring.base.mvp;

import com.elvetra.hotspring.base.BaseUrl;

import io.reactivex.observers.DisposableObserver;

/**
 * Unwraps a BaseModel reply: the success code goes to onSuccess, any other code to the view's
 * onErrorCode and a transport failure to onError. The loading dialog brackets the request.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    protected BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    @Override
    protected void onStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(T o) {
        BaseModel model = (BaseModel) o;
        if (model.getCode() == BaseUrl.basecode) {
            onSuccess(o);
        } else if (view != null) {
            view.onErrorCode(model);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.hideLoading();
        }
        onError(e.getMessage() == null ? e.toString() : e.getMessage());
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideLoading();
        }
    }

    public abstract void onSuccess(T o);

    public abstract void onError(String msg);
}
