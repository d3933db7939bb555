package com.elvetra.hotspring.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.MainActivity;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.MMKVUtils;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.bean.JxmJavaBean.LoginToken;
import com.elvetra.hotspring.presenter.login.SubmitPresent;
import com.elvetra.hotspring.view.login.SubmitView;

/**
 * Login by phone and SMS code, or by phone and password. On success the token is saved and the
 * screen closes; when it is the only activity left it opens MainActivity first.
 */
public class QuickLoginActivity extends BaseActivity<SubmitPresent> implements SubmitView {

    private EditText etPhone, etCode, etPassword;
    private TextView tvTitle, tvSwitch;
    private View llCode;
    /**
     * true while the password form is shown.
     */
    private boolean isPassword = false;

    @Override
    protected SubmitPresent createPresenter() {
        return new SubmitPresent(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        tvTitle = findViewById(R.id.tv_title);
        tvSwitch = findViewById(R.id.tv_switch);
        llCode = findViewById(R.id.ll_code);
        findViewById(R.id.tv_get_code).setOnClickListener(v -> mPresenter.getCode(phone(), "login"));
        findViewById(R.id.bt_login).setOnClickListener(v -> {
            if (isPassword) {
                mPresenter.acountLogin(phone(), etPassword.getText().toString());
            } else {
                mPresenter.quickLogin(phone(), etCode.getText().toString());
            }
        });
        // Switches between the code form and the password form.
        tvSwitch.setOnClickListener(v -> {
            isPassword = !isPassword;
            llCode.setVisibility(isPassword ? View.GONE : View.VISIBLE);
            etPassword.setVisibility(isPassword ? View.VISIBLE : View.GONE);
            tvTitle.setText(isPassword ? "密码登录" : "验证码登录");
            tvSwitch.setText(isPassword ? "验证码登录" : "密码登录");
        });
    }

    private String phone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public void getCodeSuccess(BaseModel<String> model) {
        ToastUtils.showShort("验证码已发送");
    }

    @Override
    public void loginSuccess(BaseModel<LoginToken> model) {
        loginDone(model.getData().getToken());
    }

    /**
     * Password login: data is the token itself.
     */
    @Override
    public void submitSuccess(BaseModel<String> model) {
        loginDone(model.getData());
    }

    private void loginDone(String token) {
        MMKVUtils.saveUserToken(token);
        // Alone (after code 888 or logout): start the app again; else go back where the user was.
        if (ActivityUtils.getActivityList().size() <= 1) {
            startActivity(new Intent(mActivity, MainActivity.class));
        }
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }
}
