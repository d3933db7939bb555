/*
 * Declares order-related result callbacks, each receiving a BaseModel wrapping a typed payload;
 * all seven have empty default bodies, so an implementing screen overrides only those it needs and
 * silently ignores the rest.
 */
package com.elvetra.hotspring.view;

import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseView;
import com.elvetra.hotspring.bean.JxmJavaBean.OpIdInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.OrderDetail;
import com.elvetra.hotspring.bean.JxmJavaBean.OrderInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.PaySign;
import com.elvetra.hotspring.bean.JxmJavaBean.SubmitInfoVIew;

import java.util.ArrayList;

public interface OrederView extends BaseView {
    default void submitOrderSuccess(BaseModel<OpIdInfo> model) {
    }

    default void getOrderDetail(BaseModel<OrderDetail> model) {
    }

    default void cancleOrderSuccess(BaseModel<String> model) {
    }

    default void getSsubmitOrderbefore(BaseModel<SubmitInfoVIew> submitInfoVIewBaseModel) {
    }

    default void getPaySign(BaseModel<PaySign> signBaseModel) {
    }

    /**
     * The list payload is typed as a concrete ArrayList, so callers must supply that type rather
     * than any List.
     */
    default void getOrderListSuccess(BaseModel<ArrayList<OrderInfo>> model) {

    }

    default void sureReceiveSuccess(BaseModel<String> model) {
    }
}
