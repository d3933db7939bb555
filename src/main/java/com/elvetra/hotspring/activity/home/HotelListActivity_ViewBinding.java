/*
 * Finds the four views HotelListActivity binds under a root view and stores them in its fields,
 * then clears those fields on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. unbind works once; a second call throws IllegalStateException.
 */
package com.elvetra.hotspring.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvetra.hotspring.R;

public class HotelListActivity_ViewBinding implements Unbinder {
  private HotelListActivity target;

  public HotelListActivity_ViewBinding(HotelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotelListActivity_ViewBinding(HotelListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gvData = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'gvData'", GridView.class);
    target.srData = Utils.findRequiredViewAsType(source, R.id.sr_data, "field 'srData'", SmartRefreshLayout.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
  }

  @Override
  public void unbind() {
    HotelListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so any later unbind call hits the check
    // above.
    this.target = null;

    target.toolbar = null;
    target.gvData = null;
    target.srData = null;
    target.etKeyword = null;
  }
}
