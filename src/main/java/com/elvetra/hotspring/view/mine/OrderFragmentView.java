/*
 * Declares three abstract callbacks, one listing OrderBean entries and two carrying String
 * results; an implementing class must provide all three.
 */
package com.elvetra.hotspring.view.mine;

import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseView;
import com.elvetra.hotspring.bean.JxmJavaBean.OrderBean;

import java.util.ArrayList;

public interface OrderFragmentView extends BaseView {

    void getListSuccess(BaseModel<ArrayList<OrderBean>> model);

    void cancleSuccess(BaseModel<String> model);

    void sureSuccess(BaseModel<String> model);
}
