/*
 * Binds OrderDetailActivity's annotated view fields and click handlers to a view tree, and undoes
 * it all on unbind. The constructor looks up each field by id in source. For rl_phone,
 * tv_copy_orderNo and tv_copy_expressNo, it also attaches a debouncing listener that calls the
 * matching onViewClicked overload. It keeps those three views so unbind can detach their
 * listeners. unbind nulls every bound field and the target, and a second call throws.
 */
package com.elvetra.hotspring.activity.cart;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.utils.widget.NoScrollListview;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a repeated call.
   */
  private OrderDetailActivity target;

  /**
   * Held only so unbind can remove the click listener attached to it; the two fields below serve
   * the same purpose.
   */
  private View rlPhoneView;

  private View tvCopyOrderNoView;

  private View tvCopyExpressNoView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Binds against the whole window's decor view, so the content view must already be set; the
    // activity calls ButterKnife.bind(this) right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type;
    // the quoted text names the field in that error.
    target.tvTlTitle = Utils.findRequiredViewAsType(source, R.id.tv_tl_title, "field 'tvTlTitle'", TextView.class);
    target.tvTlRight = Utils.findRequiredViewAsType(source, R.id.tv_tl_right, "field 'tvTlRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receiveName, "field 'tvReceiveName'", TextView.class);
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receivePhone, "field 'tvReceivePhone'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiveAddress, "field 'tvReceiveAddress'", TextView.class);
    target.rlChooseAddress = Utils.findRequiredViewAsType(source, R.id.rl_chooseAddress, "field 'rlChooseAddress'", RelativeLayout.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", NoScrollListview.class);
    target.tvBianhao = Utils.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tvBianhao'", TextView.class);
    target.tvWuliu = Utils.findRequiredViewAsType(source, R.id.tv_wuliu, "field 'tvWuliu'", TextView.class);
    target.tvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadan_time, "field 'tvXiadanTime'", TextView.class);
    target.tvPayway = Utils.findRequiredViewAsType(source, R.id.tv_payway, "field 'tvPayway'", TextView.class);
    target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
    target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvYunfei'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_payPrice, "field 'tvPayPrice'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlWuliu = Utils.findRequiredViewAsType(source, R.id.rl_wuliu, "field 'rlWuliu'", RelativeLayout.class);
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    // Reused for the three clickable views, each first found as a plain View so it can be cast
    // into its field, saved for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks; rl_phone is routed to the no-argument
    // overload, which reads no view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvFukuanTime = Utils.findRequiredViewAsType(source, R.id.tv_fukuan_time, "field 'tvFukuanTime'", TextView.class);
    target.tvFahuoTime = Utils.findRequiredViewAsType(source, R.id.tv_fahuo_time, "field 'tvFahuoTime'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_orderNo, "field 'tvCopyOrderNo' and method 'onViewClicked'");
    target.tvCopyOrderNo = Utils.castView(view, R.id.tv_copy_orderNo, "field 'tvCopyOrderNo'", TextView.class);
    tvCopyOrderNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity's switch on its id can tell the two copy buttons
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_expressNo, "field 'tvCopyExpressNo' and method 'onViewClicked'");
    target.tvCopyExpressNo = Utils.castView(view, R.id.tv_copy_expressNo, "field 'tvCopyExpressNo'", TextView.class);
    tvCopyExpressNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Copying the target into a local and clearing the field first makes a second unbind fail here
    // rather than run the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds any bound view, and any later access to these
    // fields sees null.
    target.tvTlTitle = null;
    target.tvTlRight = null;
    target.toolbar = null;
    target.tvReceiveName = null;
    target.tvReceivePhone = null;
    target.tvReceiveAddress = null;
    target.rlChooseAddress = null;
    target.tvClose = null;
    target.lvGoods = null;
    target.tvBianhao = null;
    target.tvWuliu = null;
    target.tvXiadanTime = null;
    target.tvPayway = null;
    target.tvHeji = null;
    target.tvYunfei = null;
    target.tvYouhui = null;
    target.tvPayPrice = null;
    target.tvCommit = null;
    target.rlBottom = null;
    target.rlWuliu = null;
    target.tvShopname = null;
    target.tvOrderStatus = null;
    target.tvCancle = null;
    target.rlPhone = null;
    target.tvFukuanTime = null;
    target.tvFahuoTime = null;
    target.tvJifen = null;
    target.tvCopyOrderNo = null;
    target.tvCopyExpressNo = null;

    // Detaching the listeners drops their references to the activity, and nulling the saved views
    // completes the release.
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    tvCopyOrderNoView.setOnClickListener(null);
    tvCopyOrderNoView = null;
    tvCopyExpressNoView.setOnClickListener(null);
    tvCopyExpressNoView = null;
  }
}
