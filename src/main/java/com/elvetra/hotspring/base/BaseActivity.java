/*
 * Base for the app's MVP activities. It creates the presenter, subscribes network Observables on
 * the io scheduler with results delivered on the main thread, shows and hides a loading dialog
 * around requests, and turns error codes into a relogin dialog or a toast. The presenter,
 * subscriptions and EventBus registration are all released in onDestroy. Subclasses change this
 * behaviour through the hooks isRegisterEventBus, isShowNetLoading, receiveEvent and
 * receiveStickyEvent. Each getResources call also resets the resource configuration to its
 * defaults.
 */
package com.elvetra.hotspring.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.login.QuickLoginActivity;
import com.elvetra.hotspring.apiUtils.ApiRetrofit;
import com.elvetra.hotspring.apiUtils.ApiServer;
import com.elvetra.hotspring.appConfig.MyApplication;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.base.mvp.BaseView;
import com.elvetra.hotspring.bean.JxmJavaBean.PostMessage;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.EventBusUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    public Context mContext;
    public MyApplication myApplication;
    /**
     * Uses the runtime class name, so each subclass gets its own tag.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected Activity mActivity;
    protected boolean isClear = false;
    /**
     * Starts at page 1 with 15 items per page; nothing in this class changes either value.
     */
    protected int pageNum = 1;
    protected int pageSize = 15;
    protected QMUITipDialog tipDialog;
    /**
     * Resolved when the activity object is constructed, before onCreate runs.
     */
    protected ApiServer apiServer = ApiRetrofit.getInstance().getApiService();
    /**
     * Disposed in onDestroy; a disposed CompositeDisposable disposes anything added later at once,
     * so requests started after onDestroy do not run.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * view与presenter关联
     */
    protected P mPresenter;

    /**
     * Called once from onCreate; it may return null, and onDestroy allows for that.
     */
    protected abstract P createPresenter();

    /**
     * 统一添加网络请求
     */
    public void addDisposable(Observable<?> observable, BaseObserver baseObserver) {
        // The work runs on the io scheduler and the observer is called on the main thread; the
        // returned Disposable is tracked so onDestroy can cancel it.
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        myApplication = (MyApplication) getApplication();
        mActivity = this;
        // The presenter is created before EventBus registration, so sticky events delivered during
        // registration can already use it.
        mPresenter = createPresenter();
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        // Runs for every subclass; override setTitleBarStytle to style the title bar and status
        // bar differently.
        setTitleBarStytle(mActivity);
    }

    protected void setTitleBarStytle(Activity mActivity) {
        BaseUtils.setTitleBarColor(mActivity);
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // setToDefaults sets fontScale to 1, so text keeps its designed size whatever font size
        // the user picks in system settings; this runs on every getResources call.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * The layout must contain the toolbar, tv_tl_title and tv_tl_right ids, otherwise findViewById
     * returns null and the next calls throw.
     */
    protected void setToolBar(String title, String rightMsg) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tv_tl_title = findViewById(R.id.tv_tl_title);
        TextView tv_tl_right = findViewById(R.id.tv_tl_right);
        tv_tl_title.setText(title);
        tv_tl_right.setText(rightMsg);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    protected void topfinish() {
        // Needs a CommonTitleBar with id titlebar, and replaces any listener set on it before.
        final CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener((view, action, extra) -> {
            // action 1: left text clicked
            if (action == 1) {
                finish();
            }
        });
    }

    protected void topfinish(String titleStr) {
        final CommonTitleBar titleBar = findViewById(R.id.titlebar);
        TextView tvTitle = titleBar.getCenterTextView();
        tvTitle.setText(titleStr);
        titleBar.setListener((view, action, extra) -> {
            // action 1: left text clicked
            if (action == 1) {
                finish();
            }
        });
    }

    /**
     * msg must not be null; an empty string shows the spinner without text. Each call first
     * dismisses the dialog it replaces in tipDialog.
     */
    protected void showDialog(String msg) {
        dissmissDialog();
        if (msg.equals("")) {
            tipDialog = new QMUITipDialog.Builder(mActivity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .create();
        } else {
            tipDialog = new QMUITipDialog.Builder(mActivity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(msg)
                    .create();
        }
        tipDialog.show();
    }

    /**
     * The dismissed dialog stays in tipDialog until showDialog replaces it.
     */
    protected void dissmissDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // Shows a "please wait" loading dialog unless a subclass turns network loading off.
        if (isShowNetLoading()) {
            showDialog("请稍后");
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {
        if (isShowNetLoading()) {
            dissmissDialog();
        }
    }

    @Override
    public void onErrorCode(BaseModel model) {
        if (model != null) {
            // Code 888 means the account was logged in elsewhere, so a "notice" dialog with a "log
            // in again" button is shown; any other code shows the model's message as a short
            // toast. A null model is ignored.
            if (model.getCode() == 888) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("账号已在其他地方登陆");
                builder.setPositiveButton("重新登陆", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The dismiss listener runs for every way the dialog closes (button, back press or
                // outside tap), so each of them leads to the login screen.
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clears the token stored in MMKV, then opens QuickLoginActivity and
                        // finishes the other activities and this one.
                        MMKVUtils.saveUserToken("");
                        Intent intent = new Intent(mActivity, QuickLoginActivity.class);
                        startActivity(intent);
                        ActivityUtils.finishAllActivitiesExceptNewest();
                        mActivity.finish();
                    }
                });
                builder.show();
            } else {
                ToastUtils.showShort(model.getMsg());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createPresenter may have returned null.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        compositeDisposable.dispose();
        // Uses the same check as onCreate, so isRegisterEventBus must return the same value for
        // the whole lifetime or register and unregister will not pair up.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(PostMessage event) {
        // Called on the main thread, and only while registered; null events are dropped before
        // they reach receiveEvent.
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 接收到分发的粘性事件
     *
     * @param event 粘性事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(PostMessage event) {
        // The sticky subscriber also gets the latest sticky PostMessage posted before
        // registration, delivered while register runs in onCreate.
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * 是否注册事件分发
     *
     * @return true 注册；false 不注册，默认不注册
     */
    protected boolean isRegisterEventBus() {
        // Returns false by default, so a subclass must override it to get either event callback.
        return false;
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    protected void receiveEvent(PostMessage event) {

    }


    /**
     * 接收到分发的粘性事件
     *
     * @param event 粘性事件
     */
    protected void receiveStickyEvent(PostMessage event) {

    }

    /**
     * 是否显示网络请求加载Dialog
     */
    protected boolean isShowNetLoading() {
        // Returns true by default; override it to return false and showLoading and hideLoading
        // stop showing the dialog.
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
