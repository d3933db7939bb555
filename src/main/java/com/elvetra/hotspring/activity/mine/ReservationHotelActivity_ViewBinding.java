/*
 * Finds the toolbar, its title and right-hand text, the tab strip and the pager in a
 * ReservationHotelActivity's view tree and stores them in the activity's fields. unbind clears
 * those fields and the binding's own reference.
 */
package com.elvetra.hotspring.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.utils.Tablayout.SlidingTabLayout;

public class ReservationHotelActivity_ViewBinding implements Unbinder {
  private ReservationHotelActivity target;

  /**
   * Binds against the window's decor view, so it must run after setContentView.
   */
  public ReservationHotelActivity_ViewBinding(ReservationHotelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReservationHotelActivity_ViewBinding(ReservationHotelActivity target, View source) {
    this.target = target;

    target.tvTlTitle = Utils.findRequiredViewAsType(source, R.id.tv_tl_title, "field 'tvTlTitle'", TextView.class);
    target.tvTlRight = Utils.findRequiredViewAsType(source, R.id.tv_tl_right, "field 'tvTlRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.slTab = Utils.findRequiredViewAsType(source, R.id.sl_tab, "field 'slTab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // target is copied and then cleared before the fields are, so a second call finds null and
    // throws.
    ReservationHotelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTlTitle = null;
    target.tvTlRight = null;
    target.toolbar = null;
    target.slTab = null;
    target.vp = null;
  }
}
