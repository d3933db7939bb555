/*
 * Shows the current user's avatar, nickname and id, read from the UserInfo the application holds,
 * with no request of its own.
 */
package com.elvetra.hotspring.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.UserInfo;
import com.elvetra.hotspring.utils.GlideUtil;

/**
 * 备注: 账号设置. Shows the avatar, nickname and id of the user that MineFragment loaded.
 */
public class AccountSettingActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        setToolBar("账号设置", "");
        // The application must already hold a user; a null here throws on the first getter.
        UserInfo user = myApplication.getUserInfo();
        // The avatar path is appended to the uploads base, and head_default fills both drawable
        // arguments.
        GlideUtil.load(mActivity, findViewById(R.id.iv_head), "https://app.example/public/uploads/" + user.getAvatar(), R.drawable.head_default, R.drawable.head_default, true);
        ((TextView) findViewById(R.id.tv_nickname)).setText(user.getNickname());
        ((TextView) findViewById(R.id.tv_userid)).setText("用户ID:" + user.getUser_id());
    }
}
