/*
 * Declares a single abstract callback delivering a goods list wrapped in BaseModel, which every
 * implementing class must handle.
 */
package com.elvetra.hotspring.view.mine;

import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseView;
import com.elvetra.hotspring.bean.JxmJavaBean.GoodListShowInfo;

import java.util.ArrayList;

public interface MineView extends BaseView {

    void getHotTui(BaseModel<ArrayList<GoodListShowInfo>> model);

}
