/*
 * Finds SearchActivity's bound views under a root view and stores them in its fields. It also
 * attaches click listeners to the delete icon, the delete-all text and the finish text, and each
 * listener forwards to onViewClicked. References to those three clickable views are kept so unbind
 * can remove their listeners after nulling the activity's fields. The one-argument constructor
 * uses the window's decor view as root. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.elvetra.hotspring.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetra.hotspring.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these views.
   */
  private View ivDelView;
  private View tvDelAllView;
  private View tvFinishView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.flowlayout2 = Utils.findRequiredViewAsType(source, R.id.flowlayout2, "field 'flowlayout2'", TagFlowLayout.class);
    // The view is found first and cast afterwards, so the same instance gets the listener below.
    // The description names both the field and the method for the error raised when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched. Otherwise it passes the clicked view to onViewClicked, whose id picks the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_del_all, "field 'tvDelAll' and method 'onViewClicked'");
    target.tvDelAll = Utils.castView(view, R.id.tv_del_all, "field 'tvDelAll'", TextView.class);
    tvDelAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFind = Utils.findRequiredViewAsType(source, R.id.ll_find, "field 'llFind'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.titlebar = null;
    target.flowlayout = null;
    target.flowlayout2 = null;
    target.ivDel = null;
    target.llDel = null;
    target.tvDelAll = null;
    target.tvFinish = null;
    target.llFind = null;

    // Removing the listeners stops these views from holding references that call back into the
    // activity.
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    tvDelAllView.setOnClickListener(null);
    tvDelAllView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
