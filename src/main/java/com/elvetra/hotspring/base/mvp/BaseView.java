package com.elvetra.hotspring.base.mvp;

/**
 * What every screen offers its presenter: the loading dialog around a request, transport errors
 * and replies whose code is not the success code.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void onErrorCode(BaseModel model);
}
