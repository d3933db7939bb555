/*
 * Declares login-flow callbacks with empty defaults, so an implementer handles only the outcomes
 * it needs; one delivers a LoginToken, the others a String payload.
 */
package com.elvetra.hotspring.view.login;

import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseView;
import com.elvetra.hotspring.bean.JxmJavaBean.LoginToken;

public interface SubmitView extends BaseView {

    default void getCodeSuccess(BaseModel<String> model) {
    }

    default void loginSuccess(BaseModel<LoginToken> model) {
    }

    default void submitSuccess(BaseModel<String> model) {
    }
}
