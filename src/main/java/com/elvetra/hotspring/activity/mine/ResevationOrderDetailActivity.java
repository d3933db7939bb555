/*
 * Shows the reservation order detail layout and nothing more: it reads no extras and binds no
 * views.
 */
package com.elvetra.hotspring.activity.mine;

import android.os.Bundle;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BasePresenter;

public class ResevationOrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resevation_order_detail);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used.
        return null;
    }
}
