/*
 * Connects SubmitOrderActivity's annotated view fields to the views in its layout, and routes
 * clicks on the address row and the commit button to onViewClicked. The constructor looks up each
 * view by id under a source view, casts it to the field's type, and keeps the two clickable views
 * so unbind can detach their listeners. unbind nulls every bound field on the activity and works
 * once; a second call throws.
 */
package com.elvetra.hotspring.activity.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.utils.widget.NoScrollListview;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private SubmitOrderActivity target;

  /**
   * Address row view, kept only so unbind can clear its click listener.
   */
  private View view2131231231;

  /**
   * Commit button view, kept for the same reason as the address row.
   */
  private View view2131231055;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with a message built from the given field description, when the id is
    // absent or the view has a different type.
    target.tvTlTitle = Utils.findRequiredViewAsType(source, R.id.tv_tl_title, "field 'tvTlTitle'", TextView.class);
    target.tvTlRight = Utils.findRequiredViewAsType(source, R.id.tv_tl_right, "field 'tvTlRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receiveName, "field 'tvReceiveName'", TextView.class);
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receivePhone, "field 'tvReceivePhone'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiveAddress, "field 'tvReceiveAddress'", TextView.class);
    target.tvMoren = Utils.findRequiredViewAsType(source, R.id.tv_moren, "field 'tvMoren'", TextView.class);
    // Clickable views are first looked up untyped so the same view can be cast into the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.rl_chooseAddress, "field 'rlChooseAddress' and method 'onViewClicked'");
    target.rlChooseAddress = Utils.castView(view, R.id.rl_chooseAddress, "field 'rlChooseAddress'", RelativeLayout.class);
    view2131231231 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, on top of the
    // fastClick check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvFapiaoDesc = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_desc, "field 'tvFapiaoDesc'", TextView.class);
    target.rlFapiao = Utils.findRequiredViewAsType(source, R.id.rl_fapiao, "field 'rlFapiao'", RelativeLayout.class);
    target.tvGoodprice = Utils.findRequiredViewAsType(source, R.id.tv_goodprice, "field 'tvGoodprice'", TextView.class);
    target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvYunfei'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.rlYouhui = Utils.findRequiredViewAsType(source, R.id.rl_youhui, "field 'rlYouhui'", RelativeLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.cbXieyi = Utils.findRequiredViewAsType(source, R.id.cb_xieyi, "field 'cbXieyi'", CheckBox.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_payPrice, "field 'tvPayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcyGoods = Utils.findRequiredViewAsType(source, R.id.rcy_goods, "field 'rcyGoods'", NoScrollListview.class);
    target.rlGetPoints = Utils.findRequiredViewAsType(source, R.id.rl_get_points, "field 'rlGetPoints'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // This guard makes unbind single-use: target is cleared before the fields, so a repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTlTitle = null;
    target.tvTlRight = null;
    target.toolbar = null;
    target.tvReceiveName = null;
    target.tvReceivePhone = null;
    target.tvReceiveAddress = null;
    target.tvMoren = null;
    target.rlChooseAddress = null;
    target.tvJifen = null;
    target.tvFapiaoDesc = null;
    target.rlFapiao = null;
    target.tvGoodprice = null;
    target.tvYunfei = null;
    target.tvYouhui = null;
    target.rlYouhui = null;
    target.tvTotal = null;
    target.cbXieyi = null;
    target.tvAddress = null;
    target.tvPayPrice = null;
    target.tvCommit = null;
    target.rcyGoods = null;
    target.rlGetPoints = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // activity.
    view2131231231.setOnClickListener(null);
    view2131231231 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
