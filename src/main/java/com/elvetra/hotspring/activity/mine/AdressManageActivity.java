/*
 * Lists the user's addresses and opens NewAddressActivity either empty, from the toolbar's right
 * text, or with the tapped address's ua_id in "id". The list is requested through AddressPresent
 * in each onResume, so changes made in the form show on return, and getAddressListSuccess
 * refreshes both datas and the adapter.
 */
package com.elvetra.hotspring.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.bean.JxmJavaBean.AddressDetail;
import com.elvetra.hotspring.presenter.AddressPresent;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.view.AddressView;

import java.util.ArrayList;

/**
 * 备注: 地址管理. Lists the saved addresses; "新增地址" opens an empty form, a tap opens the form for
 * that address with the "id" extra.
 */
public class AdressManageActivity extends BaseActivity<AddressPresent> implements AddressView {

    /**
     * Same items in the same order as the adapter; the row click reads ua_id from it by position.
     */
    private ArrayList<AddressDetail> datas = new ArrayList<>();
    private CommonAdapter<AddressDetail> adapter;

    @Override
    protected AddressPresent createPresenter() {
        return new AddressPresent(this, mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adress_manage);
        setToolBar("地址管理", "新增地址");
        adapter = new CommonAdapter<AddressDetail>(mActivity, R.layout.item_adress, datas) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, AddressDetail item, int position) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_phonenum, item.getPhone());
                // The four address parts are joined with no separator.
                helper.setText(R.id.tv_address, item.getP_name() + item.getC_name() + item.getA_name() + item.getAddress_detail());
                // Only is_default "1" shows the default tag; any other value, null included, hides
                // it.
                helper.getView(R.id.tv_moren).setVisibility("1".equals(item.getIs_default()) ? View.VISIBLE : View.GONE);
            }
        };
        ListView lvAddress = findViewById(R.id.lv_address);
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener((parent, view, position, id) -> {
            // The form opens only when BaseUtils.fastClick() returns true.
            if (BaseUtils.fastClick()) {
                Intent intent = new Intent(mActivity, NewAddressActivity.class);
                intent.putExtra("id", datas.get(position).getUa_id());
                startActivity(intent);
            }
        });
        // No extra, so the form starts with no id.
        findViewById(R.id.tv_tl_right).setOnClickListener(v -> BaseUtils.toActivity(mActivity, NewAddressActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on the first start and again on returning from NewAddressActivity.
        mPresenter.getAddressList();
    }

    @Override
    public void getAddressListSuccess(BaseModel<ArrayList<AddressDetail>> model) {
        // datas mirrors the adapter: the click handler looks the tapped row up in it.
        datas.clear();
        datas.addAll(model.getData());
        // The adapter gets the same items, so a tap at any position matches datas.
        adapter.replaceAll(model.getData());
    }
}
