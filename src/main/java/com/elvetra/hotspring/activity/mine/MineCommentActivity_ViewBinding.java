/*
 * Binds the tab strip and the RecyclerView of MineCommentActivity's layout into the activity's
 * fields. unbind() later nulls those fields again, so the activity stops holding the views.
 */
package com.elvetra.hotspring.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.utils.Tablayout.CommonTabLayout;

public class MineCommentActivity_ViewBinding implements Unbinder {
  private MineCommentActivity target;

  public MineCommentActivity_ViewBinding(MineCommentActivity target) {
    // With no explicit root, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MineCommentActivity_ViewBinding(MineCommentActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineCommentActivity target = this.target;
    // A second unbind() fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.rcyData = null;
  }
}
