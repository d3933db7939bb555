/*
 * Declares two abstract callbacks, one for banner data and one for a goods list, each wrapped in
 * BaseModel; implementers must handle both.
 */
package com.elvetra.hotspring.view.home;

import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseView;
import com.elvetra.hotspring.bean.JxmJavaBean.BannerBean;
import com.elvetra.hotspring.bean.JxmJavaBean.GoodListShowInfo;

import java.util.ArrayList;

public interface HomeView extends BaseView {

    void getHomeDataSuccess(BaseModel<ArrayList<BannerBean>> model);

    void getHotTui(BaseModel<ArrayList<GoodListShowInfo>> model);

}
