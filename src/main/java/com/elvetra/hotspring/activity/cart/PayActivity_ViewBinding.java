/*
 * Connects PayActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id, assigns it to the activity's field and attaches debounced
 * click listeners that route the two payment rows to onViewClicked(View) and the confirm button to
 * onViewClicked(). unbind reverses this, clearing the fields and listeners, and may run only once.
 */
package com.elvetra.hotspring.activity.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.elvetra.hotspring.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View llZfbView;

  private View llWxView;

  private View btSureView;

  /**
   * Binds against the activity's decor view, so every id must be present in the window's layout.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an error naming the field if its id is absent or of the wrong
   * type.
   */
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.cbZfb = Utils.findRequiredViewAsType(source, R.id.cb_zfb, "field 'cbZfb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onViewClicked'");
    target.llZfb = Utils.castView(view, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    llZfbView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", QMUIButton.class);
    btSureView = view;
    // The button goes to the no-argument handler, so it never passes through the row switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTlTitle = Utils.findRequiredViewAsType(source, R.id.tv_tl_title, "field 'tvTlTitle'", TextView.class);
    target.tvTlRight = Utils.findRequiredViewAsType(source, R.id.tv_tl_right, "field 'tvTlRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbZfb = null;
    target.llZfb = null;
    target.cbWx = null;
    target.llWx = null;
    target.btSure = null;
    target.tvTlTitle = null;
    target.tvTlRight = null;
    target.toolbar = null;

    // The row and button views were kept so their listeners can be removed here.
    llZfbView.setOnClickListener(null);
    llZfbView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
