/*
 * Drives the address screens by sending address list, add, delete, default and detail requests
 * through the inherited apiServer, and routing each reply to the matching AddressView callback.
 * Every method follows one pattern: the request observable goes to addDisposable with a
 * BaseObserver built on baseView, onSuccess hands the whole BaseModel to the view, and onError
 * shows the message only while baseView is still non-null. The presenter keeps no state of its
 * own.
 */
package com.elvetra.hotspring.presenter;

import android.app.Activity;

import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.AddressDetail;
import com.elvetra.hotspring.view.AddressView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hides all compiler warnings for this class.
 */
@SuppressWarnings("all")
public class AddressPresent extends BasePresenter<AddressView> {

    /**
     * Passes the view and Activity straight to BasePresenter; this class itself uses only the
     * inherited baseView and apiServer.
     */
    public AddressPresent(AddressView baseView, Activity mActivity) {
        super(baseView, mActivity);
    }

    /**
     * 地址列表
     */
    public void getAddressList() {
        // The reply is a BaseModel wrapping the full list, and it is forwarded untouched, with no
        // filtering or sorting here.
        addDisposable(apiServer.getAddressList(), new BaseObserver<BaseModel<ArrayList<AddressDetail>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<ArrayList<AddressDetail>> t) {
                baseView.getAddressListSuccess(t);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 添加地址
     */
    public void addAddress(HashMap<String, String> map) {
        // The caller builds the request map, and it goes to apiServer without any checks or
        // changes.
        addDisposable(apiServer.addAddress(map), new BaseObserver<BaseModel<String>>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> t) {
                baseView.addAddressSuccess(t);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 删除地址
     */
    public void deleteAddress(String addrid) {
        // addrid selects the address to remove; only the reply reaches deleteAddressSuccess, so
        // any list refresh is left to the view.
        addDisposable(apiServer.deleteAddress(addrid), new BaseObserver<BaseModel<String>>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> t) {
                baseView.deleteAddressSuccess(t);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 获取默认地址
     */
    public void getDefault() {
        // The default address comes back as a single AddressDetail inside BaseModel rather than as
        // a list.
        addDisposable(apiServer.getDefaultAddress(), new BaseObserver<BaseModel<AddressDetail>>(baseView) {
            @Override
            public void onSuccess(BaseModel<AddressDetail> t) {
                baseView.getDefaultSuccess(t);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 地址详情
     */
    public void getAddressInfo(final String id) {
        // Requests one address by id and passes the server reply on to getAddressDetailSuccess.
        addDisposable(apiServer.getAddressDetail(id), new BaseObserver<BaseModel<AddressDetail>>(baseView) {
            @Override
            public void onSuccess(BaseModel<AddressDetail> t) {
                baseView.getAddressDetailSuccess(t);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
