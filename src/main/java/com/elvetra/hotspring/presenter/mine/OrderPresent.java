/*
 * Loads, cancels, deletes and confirms orders for the order list fragment, each through one
 * apiServer request registered with addDisposable and answered on OrderFragmentView. List loading
 * builds its query from the application-wide data map returned by MyApplication.getGlobalData,
 * adding page and status to it, while the three per-order actions send only the order id. All
 * three actions report success through the same cancleSuccess callback, so the view cannot tell
 * from the callback alone which action finished.
 */
package com.elvetra.hotspring.presenter.mine;

import android.app.Activity;

import com.elvetra.hotspring.appConfig.MyApplication;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.view.mine.OrderFragmentView;

import java.util.HashMap;

public class OrderPresent extends BasePresenter<OrderFragmentView> {

    public OrderPresent(OrderFragmentView baseView, Activity mActivity) {
        super(baseView, mActivity);
    }

    public void getOrderList(String status, int page) {
        // page is sent as its decimal string, so page 2 becomes "2"; status is put as given, and a
        // null status is stored as a null value because HashMap accepts null values.
        HashMap<String, String> data = ((MyApplication) mActivity.getApplication()).getGlobalData();
        data.put("page", "" + page);
        data.put("status", status);
        addDisposable(apiServer.getOrderData(data), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object json) {
                baseView.getListSuccess((BaseModel) json);
            }

            @Override
            public void onError(String error) {
                if (baseView!=null) {
                    baseView.showError(error);
                }
            }
        });
    }

    public void cancleOrderById(String orderId) {

        addDisposable(apiServer.cancleOrder(orderId), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object json) {
                baseView.cancleSuccess((BaseModel) json);
            }

            @Override
            public void onError(String error) {
                if (baseView!=null) {
                    baseView.showError(error);
                }
            }
        });
    }
    /**
     * Delete, and confirm in sureOrderById, reuse cancleSuccess, so the view runs the same success
     * handling after any of the three actions.
     */
    public void delOrderById(String orderId){
        addDisposable(apiServer.deleteOrder(orderId), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object json) {
                baseView.cancleSuccess((BaseModel) json);
            }

            @Override
            public void onError(String error) {
                if (baseView!=null) {
                    baseView.showError(error);
                }
            }
        });

    }
    public void sureOrderById(String orderId){
        addDisposable(apiServer.sureOrder(orderId), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object json) {
                baseView.cancleSuccess((BaseModel) json);
            }

            @Override
            public void onError(String error) {
                if (baseView!=null) {
                    baseView.showError(error);
                }
            }
        });
    }
}
