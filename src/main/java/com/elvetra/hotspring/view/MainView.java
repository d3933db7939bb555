/*
 * Marker view with no methods beyond those inherited from BaseView.
 */
package com.elvetra.hotspring.view;

import com.elvetra.hotspring.base.mvp.BaseView;

public interface MainView extends BaseView  {
}
