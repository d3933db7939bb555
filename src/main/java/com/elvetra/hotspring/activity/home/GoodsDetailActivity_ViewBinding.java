/*
 * Connects GoodsDetailActivity's view fields to the views of its layout and routes taps on eleven
 * of them to the activity. The constructor looks up each view under a source view and casts it to
 * the field's type. For each clickable view it also installs a debouncing listener that forwards
 * to onViewClicked or bottomClick, and keeps that same View in one of the view7f fields. unbind
 * uses those fields to detach the listeners, clears the activity's fields, and may run only once
 * per binding.
 */
package com.elvetra.hotspring.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.androidx.XBanner;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.utils.widget.NoScrollListview;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

/**
 * Implements ButterKnife's Unbinder, so the holder of this binding calls unbind when the
 * activity's views are to be released.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private GoodsDetailActivity target;

  /**
   * Each of the eleven view7f fields holds a view that got a click listener in the constructor. It
   * is kept only so unbind can remove that listener, and the fields that follow work the same way.
   */
  private View view7f0800c7;

  private View view7f080292;

  private View view7f090153;

  private View view7f0900ee;

  private View view7f090073;

  private View view7f090168;

  private View view7f080302;

  private View view7f0800fb;

  private View view7f080174;

  private View view7f0800c6;

  private View view7f0800e1;

  /**
   * Binds against the activity's window decor view, so it has to run after setContentView has
   * installed the layout, or the required lookups fail.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The Utils lookup throws if a view is missing under source or has the wrong type, and the
   * quoted description names the field and method in that message. A layout change that drops or
   * retypes an id therefore fails here, not later through a null field.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw lookup lands here first, so the same instance can be
    // cast into the field, stored for unbind and given its listener.
    View view;
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scrollView, "field 'myScrollView'", NestedScrollView.class);
    target.llTitlebar = Utils.findRequiredViewAsType(source, R.id.ll_titlebar, "field 'llTitlebar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
    view7f0800c7 = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before it has re-enabled
    // itself, so a double tap does not call the handler twice. The tapped view is passed on
    // unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The home and share icons follow the same pattern and reach the same onViewClicked handler as
    // the back icon.
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    view7f080292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text views without a click handler are bound with a single typed lookup.
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodPrice, "field 'tvGoodPrice'", TextView.class);
    target.tvGoodtitle = Utils.findRequiredViewAsType(source, R.id.tv_goodtitle, "field 'tvGoodtitle'", TextView.class);
    target.tvGoodTxt = Utils.findRequiredViewAsType(source, R.id.tv_good_txt, "field 'tvGoodTxt'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    // tvVedio and tvPicBanner forward to onViewClicked in the same way as the title bar icons.
    view = Utils.findRequiredView(source, R.id.tv_vedio, "field 'tvVedio' and method 'onViewClicked'");
    target.tvVedio = Utils.castView(view, R.id.tv_vedio, "field 'tvVedio'", TextView.class);
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic_banner, "field 'tvPicBanner' and method 'onViewClicked'");
    target.tvPicBanner = Utils.castView(view, R.id.tv_pic_banner, "field 'tvPicBanner'", TextView.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
    // The add-to-cart and buy views are cast to Button, so the layout must declare them as Button
    // or a subclass for the cast to succeed.
    view = Utils.findRequiredView(source, R.id.bt_addCart, "field 'btAddCart' and method 'onViewClicked'");
    target.btAddCart = Utils.castView(view, R.id.bt_addCart, "field 'btAddCart'", Button.class);
    view7f090168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onViewClicked'");
    target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
    view7f080302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.lvPingjia = Utils.findRequiredViewAsType(source, R.id.lv_pingjia, "field 'lvPingjia'", NoScrollListview.class);
    target.tvPingjiaCount = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_count, "field 'tvPingjiaCount'", TextView.class);
    // ivPingjiaLv is bound as a TextView, so the view under iv_pingjia_lv must be one.
    target.ivPingjiaLv = Utils.findRequiredViewAsType(source, R.id.iv_pingjia_lv, "field 'ivPingjiaLv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_guige, "field 'rlChooseGuige' and method 'onViewClicked'");
    target.rlChooseGuige = Utils.castView(view, R.id.rl_choose_guige, "field 'rlChooseGuige'", RelativeLayout.class);
    view7f0800fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three bottom bar containers llKefu, llCollect and llCart go to bottomClick. The other
    // eight clickable views use onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'llKefu' and method 'bottomClick'");
    target.llKefu = Utils.castView(view, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    view7f080174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomClick(v);
      }
    });
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'bottomClick'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    view7f0800c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomClick(v);
      }
    });
    // llcart and llCart are two different fields that differ only in case. llcart is an ImageView
    // with no listener under R.id.llcart, while llCart is the clickable LinearLayout under
    // R.id.ll_cart.
    target.llcart = Utils.findRequiredViewAsType(source, R.id.llcart, "field 'llcart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_cart, "field 'llCart' and method 'bottomClick'");
    target.llCart = Utils.castView(view, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomClick(v);
      }
    });
    // The last four views are plain lookups. bannerGood is bound from R.id.xbanner, an id that
    // does not follow the field name.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.rcyGoodDetail = Utils.findRequiredViewAsType(source, R.id.rcy_good_detail, "field 'rcyGoodDetail'", RecyclerView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.bannerGood = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'bannerGood'", XBanner.class);
  }

  @Override
  public void unbind() {
    // Reads the activity into a local first, so the field can be cleared before the rest of the
    // teardown runs.
    GoodsDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference on the activity, so any code that reads these fields after
    // unbind sees null.
    target.mNiceVideoPlayer = null;
    target.myScrollView = null;
    target.llTitlebar = null;
    target.backIcon = null;
    target.ivHome = null;
    target.ivShare = null;
    target.tvGoodPrice = null;
    target.tvGoodtitle = null;
    target.tvGoodTxt = null;
    target.tvJifen = null;
    target.tvVedio = null;
    target.tvPicBanner = null;
    target.llSwitch = null;
    target.btAddCart = null;
    target.btBuy = null;
    target.rlBottom = null;
    target.lvPingjia = null;
    target.tvPingjiaCount = null;
    target.ivPingjiaLv = null;
    target.rlChooseGuige = null;
    target.llKefu = null;
    target.ivCollection = null;
    target.llCollect = null;
    target.llcart = null;
    target.llCart = null;
    target.rlMain = null;
    target.rcyGoodDetail = null;
    target.tvOldPrice = null;
    target.bannerGood = null;

    // Each anonymous listener captured the final target parameter, so detaching it stops the views
    // from keeping the activity reachable. The stored view is dropped afterward.
    view7f0800c7.setOnClickListener(null);
    view7f0800c7 = null;
    view7f080292.setOnClickListener(null);
    view7f080292 = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
    view7f080302.setOnClickListener(null);
    view7f080302 = null;
    view7f0800fb.setOnClickListener(null);
    view7f0800fb = null;
    view7f080174.setOnClickListener(null);
    view7f080174 = null;
    view7f0800c6.setOnClickListener(null);
    view7f0800c6 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
  }
}
