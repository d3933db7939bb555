/*
 * Connects a ChooseAddressActivity to its views. The constructor finds and casts the title, right
 * text, toolbar and address list into the activity's fields and routes taps on the right text to
 * onViewClicked; unbind clears those fields and the listener.
 */
package com.elvetra.hotspring.activity.cart;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetra.hotspring.R;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
  private ChooseAddressActivity target;

  private View tvTlRightClickView;

  /**
   * With no root view given, lookups run against the window's decor view, which holds the content
   * set by setContentView.
   */
  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvTlTitle = Utils.findRequiredViewAsType(source, R.id.tv_tl_title, "field 'tvTlTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tl_right, "field 'tvTlRight' and method 'onViewClicked'");
    target.tvTlRight = Utils.castView(view, R.id.tv_tl_right, "field 'tvTlRight'", TextView.class);
    tvTlRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
  }

  @Override
  public void unbind() {
    ChooseAddressActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTlTitle = null;
    target.tvTlRight = null;
    target.toolbar = null;
    target.lvAddress = null;

    // Removing the listener means the text view no longer refers to the activity.
    tvTlRightClickView.setOnClickListener(null);
    tvTlRightClickView = null;
  }
}
