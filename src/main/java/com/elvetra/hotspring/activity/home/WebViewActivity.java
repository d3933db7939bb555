package com.elvetra.hotspring.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.cart.PayActivity;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.BaseUrl;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.HotelYDInfo;

/**
 * Shows the server's page of a hotel ("id") or, with "toDianpu", of a shop ("id" is then the
 * s_id). The hotel page books through the JavaScript interface "app".
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        boolean toDianpu = getIntent().getBooleanExtra("toDianpu", false);
        setToolBar(toDianpu ? "店铺" : "酒店详情", "");
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(this, "app");
        webView.loadUrl(System.getProperty("hotspring.baseUrl", BaseUrl.url)
                + (toDianpu ? "shop/page/" : "hotel/page/") + getIntent().getStringExtra("id"));
    }

    /**
     * Called by the hotel page's booking form: pays the booking in PayActivity.
     */
    @JavascriptInterface
    public void book(String hr_id, String in_at, String out_at, String room_num, String name, String phone) {
        HotelYDInfo info = new HotelYDInfo();
        info.setHr_id(hr_id);
        info.setIn_at(in_at);
        info.setOut_at(out_at);
        info.setRoom_num(room_num);
        info.setName(name);
        info.setPhone(phone);
        Intent intent = new Intent(mActivity, PayActivity.class);
        intent.putExtra("isHotel", true);
        intent.putExtra("HotelYDInfo", info);
        startActivity(intent);
    }
}
