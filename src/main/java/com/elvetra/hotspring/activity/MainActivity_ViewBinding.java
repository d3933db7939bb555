/*
 * Finds the required tl_main1 view in the given view tree, or in the activity's decor view, and
 * assigns it to MainActivity.tlMain1. unbind nulls that field, and a second call throws because
 * target is already cleared.
 */
package com.elvetra.hotspring.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.utils.Tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.tlMain1 = Utils.findRequiredViewAsType(source, R.id.tl_main1, "field 'tlMain1'", CommonTabLayout.class);
    }
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tlMain1 = null;
    }
}
