package com.elvetra.hotspring.utils.widget;

import com.elvetra.hotspring.bean.JxmJavaBean.AreaData;
import com.elvetra.hotspring.bean.JxmJavaBean.CityData;
import com.elvetra.hotspring.bean.JxmJavaBean.ProvinceData;

/**
 * Called once the picker has a province, a city and an area.
 */
public interface OnCityDataItemClickListener {
    void onSelected(ProvinceData provinceData, CityData city, AreaData area);
}
