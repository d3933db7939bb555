package com.elvetra.hotspring.activity;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.utils.BaseUtils;

public class FlashActivity extends BaseActivity {
    private CountDownTimer timer;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash);
        // Waits 1.2 s (the 1 s tick does nothing), then hands off to MainActivity and finishes, so
        // Back from there does not return here. Leaving the splash first cancels it.
        timer = new CountDownTimer(1200,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                BaseUtils.toActivity(mActivity,MainActivity.class);
                finish();
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
