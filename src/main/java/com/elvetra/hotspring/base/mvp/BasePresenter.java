/*
 * Base for screen presenters. It ties together a BaseView and its Activity, takes the shared
 * ApiServer from ApiRetrofit, and collects every request subscription in one CompositeDisposable.
 * addDisposable subscribes on the io scheduler and delivers results on the main thread. detachView
 * clears the view and disposes whatever has been collected.
 */
package com.elvetra.hotspring.base.mvp;

import android.app.Activity;

import com.elvetra.hotspring.apiUtils.ApiRetrofit;
import com.elvetra.hotspring.apiUtils.ApiServer;
import com.elvetra.hotspring.appConfig.MyApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view and the activity of one screen and runs its requests; detachView drops the view
 * and cancels what is still running.
 */
public class BasePresenter<V extends BaseView> {
    public V baseView;
    protected Activity mActivity;
    protected MyApplication myApplication;
    protected ApiServer apiServer = ApiRetrofit.getInstance().getApiService();
    private CompositeDisposable compositeDisposable;

    public BasePresenter(V baseView, Activity mActivity) {
        this.baseView = baseView;
        this.mActivity = mActivity;
        // The cast requires the app's Application class to be MyApplication; otherwise
        // construction throws ClassCastException.
        this.myApplication = (MyApplication) mActivity.getApplication();
    }

    public void detachView() {
        baseView = null;
        if (compositeDisposable != null) {
            // Once disposed, the CompositeDisposable disposes anything added later straight away,
            // so requests made after detachView never reach their observer.
            compositeDisposable.dispose();
        }
    }

    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        // Created on the first request, so a presenter that never sends one has nothing to
        // dispose.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
