package com.elvetra.hotspring.utils.Tablayout.listener;

/**
 * onTabSelect(position) and onTabReselect(position), from flycoTabLayout.
 */
public interface OnTabSelectListener extends com.flyco.tablayout.listener.OnTabSelectListener {
}
