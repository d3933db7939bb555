/*
 * Adds a list-based overload of setViewPager that turns the titles into an array and passes them
 * to the library's array version.
 */
package com.elvetra.hotspring.utils.Tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * flycoTabLayout's SlidingTabLayout that also takes the titles as a list.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp, List<String> titles) {
        setViewPager(vp, titles.toArray(new String[0]));
    }
}
