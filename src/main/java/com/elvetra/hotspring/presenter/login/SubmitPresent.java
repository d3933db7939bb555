/*
 * Drives the phone-number registration and login screens: each public method sends one request
 * through apiServer, registers it with addDisposable under a BaseObserver, and routes the reply to
 * a SubmitView callback. Success replies are cast to BaseModel before they reach the view, and
 * errors go to showError only while baseView is non-null. getCode, quickLogin and acountLogin
 * check the mobile number locally first and show a toast instead of sending anything when the
 * check fails, while both toSubmit overloads send their arguments unchecked.
 */
package com.elvetra.hotspring.presenter.login;

import android.app.Activity;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.view.login.SubmitView;

public class SubmitPresent extends BasePresenter<SubmitView> {

    public SubmitPresent(SubmitView baseView, Activity mActivity) {
        super(baseView, mActivity);
    }

    /**
     * Three-argument submit, whose success is delivered through submitSuccess, unlike the inviter
     * overload below.
     */
    public void toSubmit(String mobile, String code, String password) {
        addDisposable(apiServer.submit(mobile, code, password), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object json) {
                baseView.submitSuccess((BaseModel) json);
            }

            @Override
            public void onError(String error) {
                if (baseView!=null) {
                    baseView.showError(error);
                }
            }
        });
    }

    /**
     * Same request with an inviter value added; its success is reported through loginSuccess
     * rather than submitSuccess, so the view handles it as a completed login.
     */
    public void toSubmit(String mobile, String code, String password, String inviter) {
        addDisposable(apiServer.submit(mobile, code, password, inviter), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object json) {
                baseView.loginSuccess((BaseModel) json);
            }

            @Override
            public void onError(String error) {
                if (baseView!=null) {
                    baseView.showError(error);
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getCode(String mobile, String type) {
        // RegexUtils.isMobileSimple checks the format only; a number that fails it never reaches
        // the server, and the user sees a toast instead.
        if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.showShort("请输入正确的手机号码");
        } else {
            addDisposable(apiServer.getCode(mobile, type), new BaseObserver(baseView) {
                @Override
                public void onSuccess(Object json) {
                    baseView.getCodeSuccess((BaseModel) json);
                }

                @Override
                public void onError(String error) {
                    if (baseView!=null) {
                        baseView.showError(error);
                    }
                }
            });
        }
    }

    /**
     * 快捷登录
     */
    public void quickLogin(String mobile, String code) {
        if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.showShort("请输入正确的手机号码");
        } else if (code.equals("")) {
            ToastUtils.showShort("验证码不能为空");
        } else {
            addDisposable(apiServer.qklogin(mobile, code), new BaseObserver(baseView) {
                @Override
                public void onSuccess(Object json) {
                    baseView.loginSuccess((BaseModel) json);
                }

                @Override
                public void onError(String error) {
                    if (baseView!=null) {
                        baseView.showError(error);
                    }
                }
            });
        }
    }

    /**
     * 账户登录
     */
    public void acountLogin(String mobile, String password) {
        if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.showShort("请输入正确的手机号码");
        } else if (password.equals("")) {
            ToastUtils.showShort("密码不能为空");
        } else {
            addDisposable(apiServer.login(mobile, password), new BaseObserver(baseView) {
                @Override
                public void onSuccess(Object json) {
                    // Password login reports through submitSuccess while quickLogin reports
                    // through loginSuccess, so the two login paths reach different view handlers.
                    baseView.submitSuccess((BaseModel) json);
                }

                @Override
                public void onError(String error) {
                    if (baseView!=null) {
                        baseView.showError(error);
                    }
                }
            });
        }
    }
}
