/*
 * Adds a new delivery address, or edits and deletes an existing one, depending on whether the
 * launching intent carries an "id" extra. With an id, the toolbar gets a delete action and the
 * presenter loads the address; its reply fills the form through getAddressDetailSuccess. Without
 * one, the form starts blank. Province, city and area objects are held in fields set either by
 * that reply or by the city picker, and the save button checks the form, builds a string map and
 * passes it to AddressPresent.addAddress. Save and delete replies each show a toast and close the
 * screen.
 */
package com.elvetra.hotspring.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.suke.widget.SwitchButton;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.bean.JxmJavaBean.AddressDetail;
import com.elvetra.hotspring.bean.JxmJavaBean.AreaData;
import com.elvetra.hotspring.bean.JxmJavaBean.CityData;
import com.elvetra.hotspring.bean.JxmJavaBean.ProvinceData;
import com.elvetra.hotspring.presenter.AddressPresent;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.widget.CityShowView;
import com.elvetra.hotspring.utils.widget.OnCityDataItemClickListener;
import com.elvetra.hotspring.view.AddressView;

import java.util.HashMap;

public class NewAddressActivity extends BaseActivity<AddressPresent> implements AddressView {

    @BindView(R.id.tv_tl_title)
    TextView tvTlTitle;
    @BindView(R.id.tv_tl_right)
    TextView tvTlRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_city_show)
    TextView tvCityShow;
    @BindView(R.id.rl_city_picker)
    RelativeLayout rlCityPicker;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.bt_save)
    QMUIButton btSave;
    /**
     * These three are always set together, either from a loaded address or from one picker
     * selection, and are read when saving.
     */
    private AreaData areaData;
    private CityData cityData;
    private ProvinceData provinceData;
    /**
     * Address id from the intent; it stays null when the extra is absent.
     */
    private String id;

    @Override
    protected AddressPresent createPresenter() {
        // The presenter receives this activity as its AddressView, so its replies arrive in the
        // callbacks below.
        return new AddressPresent(this, mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // Both modes use the title "Add address"; only with an id does the right-hand text read
        // "Delete" and the detail request start.
        if (id != null) {
            setToolBar("新增地址", "删除");
            mPresenter.getAddressInfo(id);
        } else {
            setToolBar("新增地址", "");
        }
    }

    @OnClick({R.id.rl_city_picker, R.id.bt_save, R.id.tv_tl_right})
    public void onViewClicked(View view) {
        if (BaseUtils.fastClick()) {
            switch (view.getId()) {
                case R.id.rl_city_picker:
                    showCityPicker();
                    break;
                case R.id.bt_save:
                    // Checks run in order and stop at the first failure: region text, detail
                    // address, phone format, then contact name. For example, with region and
                    // address filled and phone "123", the invalid phone toast shows and nothing is
                    // sent, even if the name is also empty.
                    if (tvCityShow.getText().toString().equals("")) {
                        ToastUtils.showShort("省市区不能为空");
                    } else if (etAddress.getText().toString().equals("")) {
                        ToastUtils.showShort("详细地址不能为空");
                    } else if (!RegexUtils.isMobileSimple(etPhone.getText().toString())) {
                        ToastUtils.showShort("请输入正确的手机号码");
                    } else if (etName.getText().toString().equals("")) {
                        ToastUtils.showShort("联系人不能为空");
                    } else {
                        // Both places in this class that put text in tvCityShow set all three
                        // region fields first, so the region check above guards the getters used
                        // here.
                        HashMap<String, String> map = new HashMap<>();
                        // ua_id is "0" when no id was passed in, otherwise the id this screen was
                        // opened with.
                        if (id == null) {
                            map.put("ua_id", "0");
                        } else {
                            map.put("ua_id", id);
                        }
                        map.put("name", etName.getText().toString());
                        map.put("phone", etPhone.getText().toString());
                        map.put("address_detail", etAddress.getText().toString());
                        map.put("p_code", provinceData.getP_code());
                        map.put("c_code",cityData.getC_code());
                        map.put("a_code",areaData.getA_code());

                        // Names are sent alongside the codes for each of the three levels.
                        map.put("p_name", provinceData.getName());
                        map.put("c_name",cityData.getName());
                        map.put("a_name",areaData.getName());
                        // is_default is sent as "1" or "0" from the switch state.
                        if (switchButton.isChecked()) {
                            map.put("is_default", "1");
                        } else {
                            map.put("is_default", "0");
                        }
                        mPresenter.addAddress(map);
                    }
                    break;
                // The right-hand toolbar text is set to "Delete" only when an id was passed in,
                // and this sends that id.
                case R.id.tv_tl_right:
                    mPresenter.deleteAddress(id);
                    break;
            }
        }
    }

    @Override
    public void addAddressSuccess(BaseModel<String> model) {
        ToastUtils.showShort("保存地址成功");
        finish();
    }

    @Override
    public void deleteAddressSuccess(BaseModel<String> model) {
        ToastUtils.showShort("删除地址成功");
        finish();
    }

    /**
     * Rebuilds the region objects from the codes and names in the reply, so a later save sends
     * these values unless the picker replaces them, and shows them as "province/city/area".
     */
    @Override
    public void getAddressDetailSuccess(BaseModel<AddressDetail> model) {
        AddressDetail addressDetail = model.getData();
        provinceData = new ProvinceData(addressDetail.getP_code(),addressDetail.getP_name());
        cityData =  new CityData(addressDetail.getC_code(),addressDetail.getC_name());
        areaData =  new AreaData(addressDetail.getA_code(),addressDetail.getA_name());
        tvCityShow.setText(provinceData.getName()+"/"+ cityData.getName()+"/"+ areaData.getName());
        etName.setText(addressDetail.getName());
        etPhone.setText(addressDetail.getPhone());
        // Only the exact string "1" turns the switch on; any other value turns it off.
        if (addressDetail.getIs_default().equals("1")){
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
        etAddress.setText(addressDetail.getAddress_detail());
    }

    /**
     * Each call builds a new CityShowView on this activity; a selection overwrites all three
     * region fields and the displayed text.
     */
    private void showCityPicker() {
        CityShowView cityPicker = new CityShowView((BaseActivity) mActivity);
        cityPicker.setOnCityItemClickListener(new OnCityDataItemClickListener() {

            @Override
            public void onSelected(ProvinceData provinceData, CityData city, AreaData area) {
                // The qualified name is needed because the parameter shadows the provinceData
                // field; the city and area parameters have different names.
                NewAddressActivity.this.provinceData = provinceData;
                cityData = city;
                areaData = area;
                tvCityShow.setText(provinceData.getName()+
                        "/" + cityData.getName() +
                        "/" + areaData.getName()
                );
            }
        });
        cityPicker.showCityPicker();
    }
}
