/*
 * Declares callbacks delivering account data, a String result and a list of Creditlog entries,
 * each in BaseModel; empty defaults let implementers override only what they use.
 */
package com.elvetra.hotspring.view.mine;

import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseView;
import com.elvetra.hotspring.bean.JxmJavaBean.AccountInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.Creditlog;

import java.util.ArrayList;

public interface SignDayView extends BaseView {

    default void getSignData(BaseModel<AccountInfo> model) {
    }

    default void signSuccess(BaseModel<String> model) {
    }

    default void getCreditLogs(BaseModel<ArrayList<Creditlog>> model) {
    }
}
