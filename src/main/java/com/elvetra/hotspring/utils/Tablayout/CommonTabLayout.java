package com.elvetra.hotspring.utils.Tablayout;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * flycoTabLayout's CommonTabLayout that also takes a list of our CustomTabEntity.
 */
public class CommonTabLayout extends com.flyco.tablayout.CommonTabLayout {

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Raw type: ArrayList<CustomTabEntity> of our subtype is not an ArrayList of flyco's.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void setTabData(ArrayList tabEntitys) {
        super.setTabData(tabEntitys);
    }
}
