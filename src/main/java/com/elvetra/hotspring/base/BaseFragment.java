/*
 * Fragment version of the activity base. It creates the presenter, subscribes network Observables
 * on the io scheduler with results on the main thread, shows a relogin dialog for error code 888
 * and toasts other errors, and cleans up in onDestroy. Unlike the activity version, its loading
 * and error callbacks do nothing, its disposable container is created lazily, and it has no
 * resource or title bar setup. It also adds helpers that start activities by class with optional
 * extras.
 */
package com.elvetra.hotspring.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvetra.hotspring.activity.login.QuickLoginActivity;
import com.elvetra.hotspring.apiUtils.ApiRetrofit;
import com.elvetra.hotspring.apiUtils.ApiServer;
import com.elvetra.hotspring.appConfig.MyApplication;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.base.mvp.BaseView;
import com.elvetra.hotspring.bean.JxmJavaBean.PostMessage;
import com.elvetra.hotspring.utils.EventBusUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    public Context mContext;
    public MyApplication myApplication;
    protected Activity mActivity;
    protected int pageNum = 1;
    protected int pageSize = 15;
    protected boolean isClear = false;
    protected P mPresenter;
    /**
     * Resolved when the fragment object is built, before it is attached.
     */
    protected ApiServer apiServer = ApiRetrofit.getInstance().getApiService();
    /**
     * This class only clears it, in onDestroy.
     */
    public View view;
    /**
     * Null until the first addDisposable call, which is why onDestroy checks it.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * 统一添加网络请求
     */
    public void addDisposable(Observable<?> observable, BaseObserver baseObserver) {
        // Created on demand; the field is not reset after onDestroy disposes it, so later
        // additions are disposed at once.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver));
    }

    @Override
    public void onErrorCode(BaseModel model) {
        if (model != null) {
            if (model.getCode() == 888) {
                // Uses mActivity, which stays null until onCreate runs.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("提示");
                builder.setMessage("账号已在其他地方登陆");
                builder.setPositiveButton("重新登陆", (dialog, which) -> {
                    dialog.dismiss();
                });
                // Fires however the dialog closes, so each close clears the MMKV token, opens
                // QuickLoginActivity and finishes the other activities and the host activity.
                builder.setOnDismissListener(dialog -> {
                    MMKVUtils.saveUserToken("");
                    startActivity(new Intent(mActivity, QuickLoginActivity.class));
                    ActivityUtils.finishAllActivitiesExceptNewest();
                    mActivity.finish();
                });
                builder.show();
            } else {
                ToastUtils.showShort(model.getMsg());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here registration comes before createPresenter, the reverse of the activity base, so
        // sticky events delivered during registration reach receiveStickyEvent while mPresenter is
        // still null.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        // getActivity is non-null in onCreate because the fragment is already attached then.
        myApplication = (MyApplication) getActivity().getApplication();
        mContext = getActivity();
        mPresenter = createPresenter();
        mActivity = getActivity();
    }

    protected abstract P createPresenter();

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared in onDestroy, not onDestroyView, so the reference outlives the view between
        // those two calls.
        view = null;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Same as passing a null bundle, so no extras are added.
     */
    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The result is delivered to this fragment's onActivityResult with requestCode.
     */
    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(PostMessage event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(PostMessage event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * Must not change between onCreate and onDestroy, so that register and unregister stay paired.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    protected void receiveEvent(PostMessage event) {

    }

    protected void receiveStickyEvent(PostMessage event) {

    }

}
