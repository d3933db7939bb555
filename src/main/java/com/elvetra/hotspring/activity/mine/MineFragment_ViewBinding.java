/*
 * Connects MineFragment to its inflated layout. For each clickable entry it finds the view by id,
 * checks its type, and stores it both in the fragment's field and in a private field here. It then
 * attaches a debouncing listener that forwards the tap to one of the fragment's handlers. Three
 * text views are bound without listeners. unbind() reverses this: it nulls the fragment's fields,
 * then detaches each listener through the private copies. MineFragment.onCreateView creates the
 * binding through ButterKnife.bind, and its onDestroyView calls unbind.
 */
package com.elvetra.hotspring.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.elvetra.hotspring.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. unbind() sets this to null, which also marks the binding as
   * cleared.
   */
  private MineFragment target;

  /**
   * Each private View field below keeps the clicked view itself, so unbind() can still remove its
   * listener after the fragment's typed field has been nulled.
   */
  private View rlLookall;

  private View llWaitPay;

  private View llWailDeliver;

  private View llWaitSure;

  private View llWaitCommnet;

  private View llCancled;

  private View llMineComment;

  private View llMineAdress;

  private View llMineInvite;

  private View rlAllReservation;

  private View llWaitUse;

  private View llWaitCommnetOfReservation;

  private View llOutOfDate;

  private View llCancledOfReservation;

  private View rlYouhui;

  private View rlCollection;

  private View ivHead;

  private View ivSetting;

  private View btExit;

  /**
   * The source is the root handed to ButterKnife.bind, which here is the view inflated in
   * onCreateView. There is no constructor that falls back to a window's decor view, so callers
   * must pass the root.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // This variable is reused for every lookup; each result is copied into its private field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException when the id is missing under source. The
    // description string, with its field and method names, goes into that message.
    view = Utils.findRequiredView(source, R.id.rl_lookall, "field 'rlLookall' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and throws if it is another class, so
    // changing the view's type in the layout fails here.
    target.rlLookall = Utils.castView(view, R.id.rl_lookall, "field 'rlLookall'", RelativeLayout.class);
    rlLookall = view;
    // DebouncingOnClickListener ignores a repeat click until the first has been handled. This is
    // separate from the BaseUtils.fastClick check that some handlers add.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Routes to onViewClicked(View), which switches on p0's id to pick the OrderListActivity
        // integer.
        target.onViewClicked(p0);
      }
    });
    // The five order-status entries below repeat the rl_lookall wiring, all into the same
    // onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.ll_wait_pay, "field 'llWaitPay' and method 'onViewClicked'");
    target.llWaitPay = Utils.castView(view, R.id.ll_wait_pay, "field 'llWaitPay'", LinearLayout.class);
    llWaitPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wail_deliver, "field 'llWailDeliver' and method 'onViewClicked'");
    target.llWailDeliver = Utils.castView(view, R.id.ll_wail_deliver, "field 'llWailDeliver'", LinearLayout.class);
    llWailDeliver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_sure, "field 'llWaitSure' and method 'onViewClicked'");
    target.llWaitSure = Utils.castView(view, R.id.ll_wait_sure, "field 'llWaitSure'", LinearLayout.class);
    llWaitSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_commnet, "field 'llWaitCommnet' and method 'onViewClicked'");
    target.llWaitCommnet = Utils.castView(view, R.id.ll_wait_commnet, "field 'llWaitCommnet'", LinearLayout.class);
    llWaitCommnet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancled, "field 'llCancled' and method 'onViewClicked'");
    target.llCancled = Utils.castView(view, R.id.ll_cancled, "field 'llCancled'", LinearLayout.class);
    llCancled = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three entries go to onClick(View), which acts only when BaseUtils.fastClick() is true.
    view = Utils.findRequiredView(source, R.id.ll_mine_comment, "field 'llMineComment' and method 'onClick'");
    target.llMineComment = Utils.castView(view, R.id.ll_mine_comment, "field 'llMineComment'", LinearLayout.class);
    llMineComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_adress, "field 'llMineAdress' and method 'onClick'");
    target.llMineAdress = Utils.castView(view, R.id.ll_mine_adress, "field 'llMineAdress'", LinearLayout.class);
    llMineAdress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_invite, "field 'llMineInvite' and method 'onClick'");
    target.llMineInvite = Utils.castView(view, R.id.ll_mine_invite, "field 'llMineInvite'", LinearLayout.class);
    llMineInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five entries go to reservation(View), which maps each id to its
    // ReservationHotelActivity integer.
    view = Utils.findRequiredView(source, R.id.rl_all_reservation, "field 'rlAllReservation' and method 'reservation'");
    target.rlAllReservation = Utils.castView(view, R.id.rl_all_reservation, "field 'rlAllReservation'", RelativeLayout.class);
    rlAllReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reservation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_use, "field 'llWaitUse' and method 'reservation'");
    target.llWaitUse = Utils.castView(view, R.id.ll_wait_use, "field 'llWaitUse'", LinearLayout.class);
    llWaitUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reservation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_commnetOfReservation, "field 'llWaitCommnetOfReservation' and method 'reservation'");
    target.llWaitCommnetOfReservation = Utils.castView(view, R.id.ll_wait_commnetOfReservation, "field 'llWaitCommnetOfReservation'", LinearLayout.class);
    llWaitCommnetOfReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reservation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_outOfDate, "field 'llOutOfDate' and method 'reservation'");
    target.llOutOfDate = Utils.castView(view, R.id.ll_outOfDate, "field 'llOutOfDate'", LinearLayout.class);
    llOutOfDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reservation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancledOfReservation, "field 'llCancledOfReservation' and method 'reservation'");
    target.llCancledOfReservation = Utils.castView(view, R.id.ll_cancledOfReservation, "field 'llCancledOfReservation'", LinearLayout.class);
    llCancledOfReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reservation(p0);
      }
    });
    // rl_youhui and rl_collection share youhuiAndCollection(View).
    view = Utils.findRequiredView(source, R.id.rl_youhui, "field 'rlYouhui' and method 'youhuiAndCollection'");
    target.rlYouhui = Utils.castView(view, R.id.rl_youhui, "field 'rlYouhui'", RelativeLayout.class);
    rlYouhui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.youhuiAndCollection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'youhuiAndCollection'");
    target.rlCollection = Utils.castView(view, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
    rlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.youhuiAndCollection(p0);
      }
    });
    // The avatar and iv_setting share toHeadInfo(View); tvUserName is bound between them but gets
    // no listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'toHeadInfo'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHeadInfo(p0);
      }
    });
    // Views without listeners use findRequiredViewAsType, which finds and casts in one call. No
    // private reference is kept, since there is no listener to remove later.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'toHeadInfo'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHeadInfo(p0);
      }
    });
    // tvSign and tvCollectNum are bound the same way; tvCollectNum receives the count set in
    // getCollectionNums.
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collectNum, "field 'tvCollectNum'", TextView.class);
    // The description names method 'onViewClicked', like the order entries, but this listener
    // calls the no-argument overload, which opens the exit dialog.
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
    target.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", QMUIButton.class);
    btExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Must run once per binding: a second call throws below, before touching any field.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail at the check above.
    this.target = null;

    // Every typed field in MineFragment is nulled, including the display views without listeners,
    // so the fragment no longer holds its old layout after onDestroyView.
    target.rlLookall = null;
    target.llWaitPay = null;
    target.llWailDeliver = null;
    target.llWaitSure = null;
    target.llWaitCommnet = null;
    target.llCancled = null;
    target.llMineComment = null;
    target.llMineAdress = null;
    target.llMineInvite = null;
    target.rlAllReservation = null;
    target.llWaitUse = null;
    target.llWaitCommnetOfReservation = null;
    target.llOutOfDate = null;
    target.llCancledOfReservation = null;
    target.rlYouhui = null;
    target.rlCollection = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.ivSetting = null;
    target.tvSign = null;
    target.tvCollectNum = null;
    target.btExit = null;

    // Listeners are removed through the private copies, because the fragment's fields were just
    // nulled. Each listener captures target, so detaching it also stops the old views from
    // referencing the fragment.
    rlLookall.setOnClickListener(null);
    rlLookall = null;
    llWaitPay.setOnClickListener(null);
    llWaitPay = null;
    llWailDeliver.setOnClickListener(null);
    llWailDeliver = null;
    llWaitSure.setOnClickListener(null);
    llWaitSure = null;
    llWaitCommnet.setOnClickListener(null);
    llWaitCommnet = null;
    llCancled.setOnClickListener(null);
    llCancled = null;
    llMineComment.setOnClickListener(null);
    llMineComment = null;
    llMineAdress.setOnClickListener(null);
    llMineAdress = null;
    llMineInvite.setOnClickListener(null);
    llMineInvite = null;
    rlAllReservation.setOnClickListener(null);
    rlAllReservation = null;
    llWaitUse.setOnClickListener(null);
    llWaitUse = null;
    llWaitCommnetOfReservation.setOnClickListener(null);
    llWaitCommnetOfReservation = null;
    llOutOfDate.setOnClickListener(null);
    llOutOfDate = null;
    llCancledOfReservation.setOnClickListener(null);
    llCancledOfReservation = null;
    rlYouhui.setOnClickListener(null);
    rlYouhui = null;
    rlCollection.setOnClickListener(null);
    rlCollection = null;
    ivHead.setOnClickListener(null);
    ivHead = null;
    ivSetting.setOnClickListener(null);
    ivSetting = null;
    btExit.setOnClickListener(null);
    btExit = null;
  }
}
