/*
 * Finds the RecyclerView, SmartRefreshLayout and EmptyView in a ResevationFragment's inflated
 * layout and stores them in its fields. unbind nulls those fields once the view is destroyed.
 */
package com.elvetra.hotspring.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.utils.widget.EmptyView;

public class ResevationFragment_ViewBinding implements Unbinder {
  private ResevationFragment target;

  /**
   * source is the fragment's root view. A view that is missing or has the wrong type makes the
   * lookup throw.
   */
  public ResevationFragment_ViewBinding(ResevationFragment target, View source) {
    this.target = target;

    target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
    target.srData = Utils.findRequiredViewAsType(source, R.id.sr_data, "field 'srData'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    ResevationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyData = null;
    target.srData = null;
    target.emptyView = null;
  }
}
