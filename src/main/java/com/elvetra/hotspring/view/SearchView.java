/*
 * Declares one abstract result callback for a keyword list, so every implementing class must
 * provide it.
 */
package com.elvetra.hotspring.view;

import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseView;
import com.elvetra.hotspring.bean.JxmJavaBean.KeyWord;

import java.util.ArrayList;

public interface SearchView extends BaseView {
    void getHotWordsSuccess(BaseModel<ArrayList<KeyWord>> listBaseModel);
}
