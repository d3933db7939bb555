/*
 * Binds HelpCenterActivity's tab strip and pager, either from its window's decor view or from a
 * given root, and nulls both fields on unbind. A missing or wrongly typed view throws at bind
 * time, and a second unbind throws too.
 */
package com.elvetra.hotspring.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.utils.Tablayout.SlidingTabLayout;

public class HelpCenterActivity_ViewBinding implements Unbinder {
    private HelpCenterActivity target;

    /**
     * Searches the whole window, so it must run after setContentView has set the layout.
     */
    public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
        this.target = target;

        target.slTab = Utils.findRequiredViewAsType(source, R.id.sl_tab, "field 'slTab'", SlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HelpCenterActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slTab = null;
        target.vp = null;
    }
}
