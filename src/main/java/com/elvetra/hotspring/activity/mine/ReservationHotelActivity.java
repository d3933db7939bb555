/*
 * Hosts the hotel reservation orders as five tabs, each a ResevationFragment for one status code,
 * in a ViewPager driven by a SlidingTabLayout. The activity opens on the tab whose index arrives
 * in the intent.
 */
package com.elvetra.hotspring.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.adapter.FragmentPagerAdapter;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.utils.Tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class ReservationHotelActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tl_title)
    TextView tvTlTitle;
    @BindView(R.id.tv_tl_right)
    TextView tvTlRight;
    @BindView(R.id.sl_tab)
    SlidingTabLayout slTab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * mTitles and mFragments are filled in parallel, so index i of each list describes the same
     * tab.
     */
    private final ArrayList<String> mTitles = new ArrayList<>(); // 定义一个字符串类型的ArrayList(数组列表)
    private ArrayList<Fragment> mFragments = new ArrayList<>(); // 定义一个Fragment类型的ArrayList(数组列表)
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_hotel);
        ButterKnife.bind(this);
        setToolBar("我的订单", "");
        // The "id" extra is a tab index, not a status code, and with no extra the first tab opens;
        // e.g. 2 selects the third tab, whose fragment asks for status "1".
        status = getIntent().getIntExtra("id", 0);
        mTitles.add("全部");
        mFragments.add(new ResevationFragment("-1"));
        mTitles.add("待付款");
        mFragments.add(new ResevationFragment("0"));
        mTitles.add("待使用");
        mFragments.add(new ResevationFragment("1"));
        mTitles.add("已使用");
        mFragments.add(new ResevationFragment("3"));
        mTitles.add("已退订");
        mFragments.add(new ResevationFragment("4"));
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), mFragments));
        // The limit is above the five pages, so each tab keeps its view and loaded list when the
        // user switches away.
        vp.setOffscreenPageLimit(6);
        slTab.setViewPager(vp, mTitles);
        slTab.setCurrentTab(status);
    }



    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, because each tab fragment fetches its own data.
        return null;
    }
}
