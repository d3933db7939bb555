/*
 * Looks up CollectionFragment's list, refresh layout and empty view in a given root and assigns
 * them to its fields, then nulls them again on unbind. Each lookup throws, naming the field, if
 * the id is absent or the view has another type.
 */
package com.elvetra.hotspring.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.utils.widget.EmptyView;

public class CollectionFragment_ViewBinding implements Unbinder {
    private CollectionFragment target;

    public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
        this.target = target;

        target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
        target.srData = Utils.findRequiredViewAsType(source, R.id.sr_data, "field 'srData'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {
        CollectionFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind hits the check above and throws instead
        // of clearing fields twice.
        this.target = null;

        target.rcyData = null;
        target.srData = null;
        target.emptyView = null;
    }
}
