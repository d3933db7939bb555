/*
 * Binds HelpCenterFragment's empty view and list from the fragment's root view, and nulls both on
 * unbind. Lookups throw if an id is missing or the type differs, and a second unbind throws.
 */
package com.elvetra.hotspring.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.utils.widget.EmptyView;

public class HelpCenterFragment_ViewBinding implements Unbinder {
    private HelpCenterFragment target;

    public HelpCenterFragment_ViewBinding(HelpCenterFragment target, View source) {
        this.target = target;

        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HelpCenterFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail the null check.
        this.target = null;

        target.emptyView = null;
        target.rcyData = null;
    }
}
