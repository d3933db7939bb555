/*
 * Connects MineSetActivity's annotated fields and click methods to the views in its layout, and
 * later disconnects them. The constructor finds each view by id in the source view and stores it
 * in the target's field. For the eight clickable rows and the button, it installs a
 * DebouncingOnClickListener that forwards to onViewClicked or onViewClicked2, and it keeps its own
 * reference to each of those eight views. unbind clears the target's view fields, removes the
 * listeners through those kept references and drops them, and may be called only once per
 * instance.
 */
package com.elvetra.hotspring.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.suke.widget.SwitchButton;
import com.elvetra.hotspring.R;

public class MineSetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MineSetActivity target;

  /**
   * These clickable views are kept here so unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View rlUserInfoClick;
  private View rlAddressClick;
  private View rlSecrityClick;
  private View rlHelpClick;
  private View rlHuancunClick;
  private View rlSuggestClick;
  private View rlAboutUsClick;
  private View btExitClick;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found;
   * the window must already hold the layout, which MineSetActivity ensures by binding after
   * setContentView.
   */
  public MineSetActivity_ViewBinding(MineSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineSetActivity_ViewBinding(final MineSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception quoting the description string when the id is
    // absent or the view has another type.
    target.ivUserimg = Utils.findRequiredViewAsType(source, R.id.iv_userimg, "field 'ivUserimg'", ImageView.class);
    // Clickable views are found untyped first, so the same View can be cast into the field and
    // also given the listener; the description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.rl_userInfo, "field 'rlUserInfo' and method 'onViewClicked'");
    target.rlUserInfo = Utils.castView(view, R.id.rl_userInfo, "field 'rlUserInfo'", RelativeLayout.class);
    rlUserInfoClick = view;
    // The listener captures target, so clicks keep reaching onViewClicked until unbind replaces
    // the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_secrity, "field 'rlSecrity' and method 'onViewClicked'");
    target.rlSecrity = Utils.castView(view, R.id.rl_secrity, "field 'rlSecrity'", RelativeLayout.class);
    rlSecrityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onViewClicked'");
    target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    rlHelpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    // From here the four views of the second group forward to onViewClicked2 instead.
    view = Utils.findRequiredView(source, R.id.rl_huancun, "field 'rlHuancun' and method 'onViewClicked2'");
    target.rlHuancun = Utils.castView(view, R.id.rl_huancun, "field 'rlHuancun'", RelativeLayout.class);
    rlHuancunClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggest, "field 'rlSuggest' and method 'onViewClicked2'");
    target.rlSuggest = Utils.castView(view, R.id.rl_suggest, "field 'rlSuggest'", RelativeLayout.class);
    rlSuggestClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutUs, "field 'rlAboutUs' and method 'onViewClicked2'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_aboutUs, "field 'rlAboutUs'", RelativeLayout.class);
    rlAboutUsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked2'");
    target.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", QMUIButton.class);
    btExitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
  }

  /**
   * Reverses the constructor: target fields first, then the kept click views.
   */
  @Override
  public void unbind() {
    MineSetActivity target = this.target;
    // A second unbind call fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets this field be cleared first while the target's fields are still reset
    // below.
    this.target = null;

    target.ivUserimg = null;
    target.rlUserInfo = null;
    target.rlAddress = null;
    target.rlSecrity = null;
    target.rlHelp = null;
    target.switchButton = null;
    target.rlHuancun = null;
    target.rlSuggest = null;
    target.rlAboutUs = null;
    target.btExit = null;
    target.tvSize = null;

    // Removing each listener drops the anonymous object that holds target, so the detached views
    // no longer reference the activity.
    rlUserInfoClick.setOnClickListener(null);
    rlUserInfoClick = null;
    rlAddressClick.setOnClickListener(null);
    rlAddressClick = null;
    rlSecrityClick.setOnClickListener(null);
    rlSecrityClick = null;
    rlHelpClick.setOnClickListener(null);
    rlHelpClick = null;
    rlHuancunClick.setOnClickListener(null);
    rlHuancunClick = null;
    rlSuggestClick.setOnClickListener(null);
    rlSuggestClick = null;
    rlAboutUsClick.setOnClickListener(null);
    rlAboutUsClick = null;
    btExitClick.setOnClickListener(null);
    btExitClick = null;
  }
}
