/*
 * Feeds a pager from a list of fragments supplied by the caller. Page n is fragments.get(n), and
 * the page count is the list size, read each time it is asked for.
 */
package com.elvetra.hotspring.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * One page per fragment of the list, in list order.
 */
public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * The list is held as given, not copied, so changes the caller makes to it show in getItem and
     * getCount.
     */
    private final List<Fragment> fragments;

    public FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
