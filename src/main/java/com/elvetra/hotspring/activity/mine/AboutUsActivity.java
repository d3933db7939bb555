/*
 * Shows the app name from the string resource and the version name the build writes into
 * BuildConfig.
 */
package com.elvetra.hotspring.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.elvetra.hotspring.BuildConfig;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BasePresenter;

/**
 * 备注: 关于我们. The app name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; nothing is loaded from the network.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setToolBar("关于我们", "");
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + BuildConfig.VERSION_NAME);
    }
}
