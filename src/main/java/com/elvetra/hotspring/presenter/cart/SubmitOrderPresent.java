/*
 * Order-flow presenter that extends AddressPresent: address calls keep reporting to the
 * AddressView given to the superclass, while order calls report to a separate OrederView. Each
 * order method sends one apiServer request through addDisposable, which covers the pre-submit
 * summary, submit, payment sign, order list, order detail, cancel and confirm receipt. A success
 * hands the BaseModel to the matching OrederView callback. A failure calls showError, but only
 * when orederView is not null.
 */
package com.elvetra.hotspring.presenter.cart;

import android.app.Activity;
import android.util.Log;

import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.bean.JxmJavaBean.OpIdInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.OrderDetail;
import com.elvetra.hotspring.bean.JxmJavaBean.OrderInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.PaySign;
import com.elvetra.hotspring.bean.JxmJavaBean.SubmitInfoVIew;
import com.elvetra.hotspring.presenter.AddressPresent;
import com.elvetra.hotspring.view.AddressView;
import com.elvetra.hotspring.view.OrederView;

import java.util.ArrayList;
import java.util.HashMap;

public class SubmitOrderPresent extends AddressPresent {
    /**
     * View for order results, kept apart from the AddressView passed to the superclass.
     */
    private OrederView orederView;

    public SubmitOrderPresent(AddressView addressView, OrederView orederView, Activity activity) {
        super(addressView, activity);
        this.orederView = orederView;

    }

    /**
     * 提交订单之前
     */
    public void submitOrderBefore(HashMap<String, String> params) {
        HashMap<String, String> myParams = new HashMap<>();
        myParams.putAll(params);
        // The request sends the caller's params, and the SubmitInfoVIew reply goes to
        // getSsubmitOrderbefore.
        addDisposable(apiServer.submitOrderbefore(params), new BaseObserver<BaseModel<SubmitInfoVIew>>(orederView) {
            @Override
            public void onSuccess(BaseModel<SubmitInfoVIew> model) {
                orederView.getSsubmitOrderbefore(model);
            }

            @Override
            public void onError(String msg) {
                if (orederView != null) {
                    orederView.showError(msg);
                }
            }
        });
    }

    /**
     * 提交订单
     */
    public void submitOrder(HashMap<String, String> params) {
        HashMap<String, String> globalData = myApplication.getGlobalData();
        globalData.putAll(params);
        // A successful submit returns an OpIdInfo, which is handed to submitOrderSuccess.
        addDisposable(apiServer.submitOrder(params), new BaseObserver<BaseModel<OpIdInfo>>(orederView) {
            @Override
            public void onSuccess(BaseModel<OpIdInfo> model) {
                orederView.submitOrderSuccess(model);
            }

            @Override
            public void onError(String msg) {
                if (orederView != null) {
                    orederView.showError(msg);
                }
            }
        });
    }

    /**
     * 支付界面获取支付数据
     */
    public void getPaySign(HashMap<String, String> params) {
        HashMap<String, String> globalData = myApplication.getGlobalData();
        globalData.putAll(params);
        // toPay returns the PaySign the payment screen needs, and it is passed to the view
        // unchanged.
        addDisposable(apiServer.toPay(params), new BaseObserver<BaseModel<PaySign>>(orederView) {
            @Override
            public void onSuccess(BaseModel<PaySign> model) {
                orederView.getPaySign(model);
            }

            @Override
            public void onError(String msg) {
                if (orederView != null) {
                    orederView.showError(msg);
                }
            }
        });
    }

    /**
     * 获取订单列表信息
     */
    public void getOrderList(HashMap<String, String> params) {
        HashMap<String, String> globalData = new HashMap<>();
        globalData.putAll(params);
        // The order list arrives as an ArrayList of OrderInfo inside the BaseModel.
        addDisposable(apiServer.getOrderList(params), new BaseObserver<BaseModel<ArrayList<OrderInfo>>>(orederView) {
            @Override
            public void onSuccess(BaseModel<ArrayList<OrderInfo>> model) {
                orederView.getOrderListSuccess(model);
            }

            @Override
            public void onError(String msg) {
                if (orederView != null) {
                    orederView.showError(msg);
                }
            }
        });
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetail(String op_id) {
        // Logs at error level under the tag "elvetra" on every call.
        Log.e("elvetra", "getOrderDetail: ");
        // Detail, cancel and confirm-receipt take the op_id string directly instead of a parameter
        // map.
        addDisposable(apiServer.getOrderDetail(op_id), new BaseObserver<BaseModel<OrderDetail>>(orederView) {
            @Override
            public void onSuccess(BaseModel<OrderDetail> model) {
                orederView.getOrderDetail(model);
            }

            @Override
            public void onError(String msg) {
                if (orederView != null) {
                    orederView.showError(msg);
                }
            }
        });
    }

    /**
     * 取消订单
     */
    public void cancleOrder(String op_id) {
        // Cancels the order identified by op_id; the String reply goes to cancleOrderSuccess.
        addDisposable(apiServer.cancleOrder(op_id), new BaseObserver<BaseModel<String>>(orederView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                orederView.cancleOrderSuccess(model);
            }

            @Override
            public void onError(String msg) {
                if (orederView != null) {
                    orederView.showError(msg);
                }
            }
        });
    }
    /**
     * 确认收货
     */
    public void sureReciver(String op_id) {
        // Confirms receipt through tosureOrder and reports the outcome to sureReceiveSuccess.
        addDisposable(apiServer.tosureOrder(op_id), new BaseObserver<BaseModel<String>>(orederView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                orederView.sureReceiveSuccess(model);
            }

            @Override
            public void onError(String msg) {
                if (orederView != null) {
                    orederView.showError(msg);
                }
            }
        });
    }
}
