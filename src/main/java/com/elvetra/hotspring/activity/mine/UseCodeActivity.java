/*
 * Reads a HotelOrderBean from the launching intent and fills a fixed layout with its picture,
 * title, address, check-in date, room count and use code. It sends no request. The check-in value
 * is Unix seconds, and BaseUtils.getTime shows it as yyyy-MM-dd.
 */
package com.elvetra.hotspring.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.HotelOrderBean;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.GlideUtil;

/**
 * 备注: 使用码. Shows the reservation of the "hotelInfo" extra and its use code.
 */
public class UseCodeActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_code);
        setToolBar("使用码", "");
        // The extra is rebuilt through HotelOrderBean's Parcel constructor. Every line below
        // dereferences it, so the launching screen must put it.
        HotelOrderBean info = getIntent().getParcelableExtra("hotelInfo");
        // pic is a relative upload path, joined to the fixed upload prefix to form the image
        // address.
        GlideUtil.load(mActivity, findViewById(R.id.img), "https://app.vendor.example/public/uploads/" + info.getPic(), R.drawable.drawable_bg, R.drawable.drawable_bg);
        ((TextView) findViewById(R.id.tv_title)).setText(info.getTitle());
        ((TextView) findViewById(R.id.tv_address)).setText("地址：" + info.getHotel_address());
        ((TextView) findViewById(R.id.tv_use_time)).setText("入住时间：" + BaseUtils.getTime(info.getIn_at()));
        ((TextView) findViewById(R.id.tv_roomnum)).setText("房间数量：" + info.getRoom_num());
        ((TextView) findViewById(R.id.tv_code)).setText(info.getUse_code());
    }
}
