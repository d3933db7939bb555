// Stand-in for the unserved com.stx.xhb.androidx (XBanner) library: what one banner page shows.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {

    Object getXBannerUrl();

    String getXBannerTitle();
}
