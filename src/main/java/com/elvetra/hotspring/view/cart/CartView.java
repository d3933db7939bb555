/*
 * Declares three abstract callbacks with no defaults, so an implementing class must handle all of
 * them: a deletion result, a cart list and a goods list.
 */
package com.elvetra.hotspring.view.cart;

import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseView;
import com.elvetra.hotspring.bean.JxmJavaBean.CartBean;
import com.elvetra.hotspring.bean.JxmJavaBean.GoodListShowInfo;

import java.util.ArrayList;

public interface CartView extends BaseView {

    void deleteSuccess(BaseModel<String> model);

    void getCartList(BaseModel<ArrayList<CartBean>> model);

    void getHotTui(BaseModel<ArrayList<GoodListShowInfo>> model);

}
