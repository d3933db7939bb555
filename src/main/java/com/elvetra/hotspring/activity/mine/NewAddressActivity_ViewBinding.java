/*
 * Connects NewAddressActivity's annotated fields to its layout views, and routes clicks on the
 * toolbar's right text, the city picker row and the save button to onViewClicked. The constructor
 * looks up each view by id in the source view and also stores the three clickable ones in this
 * object. unbind uses those references to remove the listeners, nulls the target's view fields and
 * the references, and works only once.
 */
package com.elvetra.hotspring.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.suke.widget.SwitchButton;
import com.elvetra.hotspring.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a repeat call is detected.
   */
  private NewAddressActivity target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View tvTlRightClick;
  private View rlCityPickerClick;
  private View btSaveClick;

  /**
   * Searches the whole decor view, so the activity's layout must be set before this runs.
   */
  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvTlTitle = Utils.findRequiredViewAsType(source, R.id.tv_tl_title, "field 'tvTlTitle'", TextView.class);
    // All three clickable views share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_tl_right, "field 'tvTlRight' and method 'onViewClicked'");
    target.tvTlRight = Utils.castView(view, R.id.tv_tl_right, "field 'tvTlRight'", TextView.class);
    tvTlRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are found and cast in one step; a missing id or a wrong type raises an
    // exception naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCityShow = Utils.findRequiredViewAsType(source, R.id.tv_city_show, "field 'tvCityShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_city_picker, "field 'rlCityPicker' and method 'onViewClicked'");
    target.rlCityPicker = Utils.castView(view, R.id.rl_city_picker, "field 'rlCityPicker'", RelativeLayout.class);
    rlCityPickerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", QMUIButton.class);
    btSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAddressActivity target = this.target;
    // A second call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTlTitle = null;
    target.tvTlRight = null;
    target.toolbar = null;
    target.tvCityShow = null;
    target.rlCityPicker = null;
    target.etAddress = null;
    target.etName = null;
    target.etPhone = null;
    target.switchButton = null;
    target.btSave = null;

    // Clearing the listeners drops the references they hold to the activity.
    tvTlRightClick.setOnClickListener(null);
    tvTlRightClick = null;
    rlCityPickerClick.setOnClickListener(null);
    rlCityPickerClick = null;
    btSaveClick.setOnClickListener(null);
    btSaveClick = null;
  }
}
