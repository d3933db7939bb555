/*
 * Runs a three-step location picker in a bottom dialog that reuses one list and one title. Each
 * click is routed by which of province and city are already set. The first click stores a province
 * and requests its cities, the second stores a city and requests its areas, and the third closes
 * the dialog and passes all three to the listener. A successful request replaces the list's rows.
 * Requests go through the activity's addDisposable, with a BaseObserver bound to that activity.
 */
package com.elvetra.hotspring.utils.widget;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.apiUtils.ApiServer;
import com.elvetra.hotspring.apiUtils.ApiRetrofit;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.bean.JxmJavaBean.AreaData;
import com.elvetra.hotspring.bean.JxmJavaBean.CityData;
import com.elvetra.hotspring.bean.JxmJavaBean.ProvinceData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Bottom dialog that picks a province, then a city, then an area from the server, and hands the
 * three to the listener. A failed request closes it.
 */
public class CityShowView {
    private final BaseActivity activity;
    /**
     * Fetched once, at construction, from the shared Retrofit instance.
     */
    private final ApiServer apiServer = ApiRetrofit.getInstance().getApiService();
    private final Dialog dialog;
    private final TextView tvTitle;
    private final ArrayAdapter<String> adapter;
    private OnCityDataItemClickListener listener;
    /**
     * The lists last loaded for each step, read by position when a row is clicked; the adapter
     * holds only their names, in the same order.
     */
    private ArrayList<ProvinceData> provinces;
    private ArrayList<CityData> cities;
    private ArrayList<AreaData> areas;
    /**
     * The picks made so far; null means that step is still open, which is how onItemClick knows
     * the current step.
     */
    private ProvinceData province;
    private CityData city;

    public CityShowView(BaseActivity activity) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.view_city_show, null);
        tvTitle = view.findViewById(R.id.tv_city_title);
        ListView lvCity = view.findViewById(R.id.lv_city);
        // One adapter serves all three steps and is emptied and refilled by each successful
        // request.
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        lvCity.setAdapter(adapter);
        lvCity.setOnItemClickListener((parent, v, position, id) -> onItemClick(position));
        dialog = new Dialog(activity);
        // requestWindowFeature must come before setContentView, so the title bar is removed first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The dialog is docked at the bottom, full width and as tall as its content, and uses the
        // AnimBottom style for its window animations.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
    }

    public void setOnCityItemClickListener(OnCityDataItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the dialog and loads the provinces.
     */
    public void showCityPicker() {
        // The title is reset before the dialog shows, but the list keeps its old rows until the
        // provinces arrive.
        tvTitle.setText("请选择省份");
        dialog.show();
        activity.addDisposable(apiServer.getProvince(new HashMap<>()), new BaseObserver<BaseModel<ArrayList<ProvinceData>>>(activity) {
            @Override
            public void onSuccess(BaseModel<ArrayList<ProvinceData>> model) {
                provinces = model.getData();
                adapter.clear();
                for (ProvinceData p : provinces) {
                    adapter.add(p.getName());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
                dialog.dismiss();
            }
        });
    }

    private void onItemClick(int position) {
        // First step: province is still null, so the clicked position indexes provinces.
        if (province == null) {
            province = provinces.get(position);
            tvTitle.setText(province.getName());
            activity.addDisposable(apiServer.getCity(province.getP_code()), new BaseObserver<BaseModel<ArrayList<CityData>>>(activity) {
                @Override
                public void onSuccess(BaseModel<ArrayList<CityData>> model) {
                    cities = model.getData();
                    adapter.clear();
                    for (CityData c : cities) {
                        adapter.add(c.getName());
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showShort(msg);
                    dialog.dismiss();
                }
            });
        } else if (city == null) {
            city = cities.get(position);
            // The title shows the path so far, e.g. province A and city B give "A/B".
            tvTitle.setText(province.getName() + "/" + city.getName());
            activity.addDisposable(apiServer.getArea(city.getC_code()), new BaseObserver<BaseModel<ArrayList<AreaData>>>(activity) {
                @Override
                public void onSuccess(BaseModel<ArrayList<AreaData>> model) {
                    areas = model.getData();
                    adapter.clear();
                    for (AreaData a : areas) {
                        adapter.add(a.getName());
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showShort(msg);
                    dialog.dismiss();
                }
            });
        } else {
            // Last step: the dialog closes before the listener runs, and the area is looked up in
            // areas by the clicked position.
            dialog.dismiss();
            listener.onSelected(province, city, areas.get(position));
        }
    }
}
