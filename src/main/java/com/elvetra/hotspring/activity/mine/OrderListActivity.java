/*
 * Shows the user's orders in five swipeable tabs, each an OrderStatusFragment given a status
 * string from "0" to "4". The screen opens on the tab whose index arrives in the "id" intent
 * extra.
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

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tl_title)
    TextView tvTlTitle;
    @BindView(R.id.tv_tl_right)
    TextView tvTlRight;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.sl_tab)
    SlidingTabLayout slTab;
    /**
     * Parallel lists: the title at index i labels the fragment at index i, so any addition must go
     * to both in the same order.
     */
    private final ArrayList<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        setToolBar("我的订单", "");
        // A tab index that defaults to 0 ("All"); for example, 2 opens "Awaiting shipment".
        status = getIntent().getIntExtra("id", 0);
        mTitles.add("全部");
        mFragments.add(new OrderStatusFragment("0"));
        mTitles.add("待付款");
        mFragments.add(new OrderStatusFragment("1"));
        mTitles.add("待发货");
        mFragments.add(new OrderStatusFragment("2"));
        mTitles.add("已发货");
        mFragments.add(new OrderStatusFragment("3"));
        mTitles.add("待评价");
        mFragments.add(new OrderStatusFragment("4"));
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), mFragments));
        // With five pages, a limit of 6 keeps every fragment alive while switching tabs.
        vp.setOffscreenPageLimit(6);
        slTab.setViewPager(vp, mTitles);
        // Runs after setViewPager has given the tab layout its pager and titles.
        slTab.setCurrentTab(status);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
