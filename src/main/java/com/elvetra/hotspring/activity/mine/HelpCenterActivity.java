/*
 * Hosts the help center: a ViewPager with one HelpCenterFragment per entry of mTitles, tied to a
 * sliding tab strip. onCreate binds the views, sets the toolbar, builds titles and fragments in
 * the same order, and then attaches the pager to the tabs.
 */
package com.elvetra.hotspring.activity.mine;

import android.os.Bundle;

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

/**
 * 备注: 帮助中心
 */

public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.sl_tab)
    SlidingTabLayout slTab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * One tab and one page are created per entry.
     */
    private final String[] mTitles = {
            "帮助1"
    };
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        setToolBar("帮助中心", "");

        ArrayList<String> tabTitles = new ArrayList<>();
        // Titles and fragments are added in the same loop, so tab i always matches page i.
        for (String title : mTitles) {
            tabTitles.add(title);
            mFragments.add(new HelpCenterFragment());
        }
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), mFragments));
        // The limit equals the page count, so pages beside the current one stay loaded while the
        // user swipes.
        vp.setOffscreenPageLimit(tabTitles.size());
        slTab.setViewPager(vp, tabTitles);

    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
