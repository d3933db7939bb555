/*
 * Connects a CartFragment to its inflated layout. The constructor finds each required view by id,
 * casts it into the fragment's field, and wires click listeners for the checkout button, the
 * select-all row and the delete text; unbind reverses all of it. ButterKnife.bind in
 * CartFragment.onCreateView produces this binding, and onDestroyView calls its unbind. A missing
 * view, or one of the wrong type, fails at bind time through ButterKnife's Utils lookups.
 */
package com.elvetra.hotspring.activity.cart;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.utils.widget.EmptyView;
import com.elvetra.hotspring.utils.widget.NoScrollGridView;
import com.elvetra.hotspring.utils.widget.NoScrollListview;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * Views that received click listeners are kept so unbind can detach those listeners after the
   * fragment's fields are nulled.
   */
  private View jiesuanClickView;

  private View rlCheckClickView;

  private View deleteMoreClickView;

  public CartFragment_ViewBinding(CartFragment target, View source) {
    this.target = target;

    View view;
    target.lvCartGood = Utils.findRequiredViewAsType(source, R.id.lv_cart_good, "field 'lvCartGood'", NoScrollListview.class);
    target.gvCartTuijian = Utils.findRequiredViewAsType(source, R.id.gv_cart_tuijian, "field 'gvCartTuijian'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.bt_jiesuan, "field 'btJiesuan' and method 'onViewClicked'");
    target.btJiesuan = Utils.castView(view, R.id.bt_jiesuan, "field 'btJiesuan'", Button.class);
    jiesuanClickView = view;
    // Checkout goes to the no-argument onViewClicked, while the select-all row and the delete text
    // go to the View overload, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.rlCartOp = Utils.findRequiredViewAsType(source, R.id.rl_cart_op, "field 'rlCartOp'", RelativeLayout.class);
    target.srData = Utils.findRequiredViewAsType(source, R.id.sr_data, "field 'srData'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.cbCheckAll = Utils.findRequiredViewAsType(source, R.id.cb_checkAll, "field 'cbCheckAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_check, "field 'rlCheck' and method 'onViewClicked'");
    target.rlCheck = Utils.castView(view, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    rlCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deletemore, "field 'tvDeletemore' and method 'onViewClicked'");
    target.tvDeletemore = Utils.castView(view, R.id.tv_deletemore, "field 'tvDeletemore'", TextView.class);
    deleteMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCartGood = null;
    target.gvCartTuijian = null;
    target.btJiesuan = null;
    target.tvTotalPrice = null;
    target.rlCartOp = null;
    target.srData = null;
    target.emptyView = null;
    target.cbCheckAll = null;
    target.rlCheck = null;
    target.tvDeletemore = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable through them.
    jiesuanClickView.setOnClickListener(null);
    jiesuanClickView = null;
    rlCheckClickView.setOnClickListener(null);
    rlCheckClickView = null;
    deleteMoreClickView.setOnClickListener(null);
    deleteMoreClickView = null;
  }
}
