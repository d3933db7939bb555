/*
 * Declares callbacks that deliver address operation results, each wrapped in BaseModel, to a
 * screen; every method has an empty default body, so implementers override only the outcomes they
 * handle.
 */
package com.elvetra.hotspring.view;

import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseView;
import com.elvetra.hotspring.bean.JxmJavaBean.AddressDetail;

import java.util.ArrayList;

public interface AddressView extends BaseView {

    default void addAddressSuccess(BaseModel<String> model) {
    }

    default void deleteAddressSuccess(BaseModel<String> model) {
    }


    default void getDefaultSuccess(BaseModel<AddressDetail> model) {
    }

    default void getAddressDetailSuccess(BaseModel<AddressDetail> model) {
    }

    default void getAddressListSuccess(BaseModel<ArrayList<AddressDetail>> model) {
    }
}
