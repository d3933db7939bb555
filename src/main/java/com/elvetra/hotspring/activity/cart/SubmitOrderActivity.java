/*
 * Builds the order-confirmation screen from the cart ids passed in the intent: it loads the user's
 * default address, asks the server for the pre-order summary grouped by shop, and shows each
 * shop's goods, coupon and subtotal in a nested list. Prices are recomputed locally by
 * getRightPrice whenever the summary reloads or a shop coupon changes. That method adds the
 * server's freight to the coupon-adjusted shop totals. Picking an address or a coupon goes through
 * startActivityForResult, and onActivityResult tells the two results apart by result code.
 * Submitting posts one JSON entry per shop and, depending on the server's answer, opens payment or
 * returns to the main screen.
 */
package com.elvetra.hotspring.activity.cart;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.MainActivity;
import com.elvetra.hotspring.activity.mine.YouHuiActivity;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.BaseUrl;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.AddressDetail;
import com.elvetra.hotspring.bean.JxmJavaBean.CartData;
import com.elvetra.hotspring.bean.JxmJavaBean.OpIdInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.OrderGood;
import com.elvetra.hotspring.bean.JxmJavaBean.PostMessage;
import com.elvetra.hotspring.bean.JxmJavaBean.SubmitInfoVIew;
import com.elvetra.hotspring.bean.JxmJavaBean.YouHuiCard;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.EventBusUtil;
import com.elvetra.hotspring.utils.GlideUtil;
import com.elvetra.hotspring.utils.widget.NoScrollListview;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOrderActivity extends BaseActivity {

    @BindView(R.id.cb_xieyi)
    CheckBox cbXieyi;
    @BindView(R.id.rcy_goods)
    NoScrollListview rcyGoods;
    @BindView(R.id.tv_goodprice)
    TextView tvGoodprice;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.rl_youhui)
    RelativeLayout rlYouhui;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_tl_title)
    TextView tvTlTitle;
    @BindView(R.id.tv_tl_right)
    TextView tvTlRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_payPrice)
    TextView tvPayPrice;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_receiveName)
    TextView tvReceiveName;
    @BindView(R.id.tv_receivePhone)
    TextView tvReceivePhone;
    @BindView(R.id.tv_receiveAddress)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_moren)
    TextView tvMoren;
    @BindView(R.id.rl_chooseAddress)
    RelativeLayout rlChooseAddress;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_fapiao_desc)
    TextView tvFapiaoDesc;
    @BindView(R.id.rl_fapiao)
    RelativeLayout rlFapiao;
    @BindView(R.id.rl_get_points)
    RelativeLayout rlGetPoints;

    /**
     * Cart ids string from the launching intent's "cartIds" extra; it is sent unchanged as c_ids
     * with each pre-order request.
     */
    private String cartIds;
    private CommonAdapter<OrderGood> adapter;
    /**
     * Latest pre-order summary. getRightPrice reads its total freight, so totals can only be
     * computed after submitOrderBefore has succeeded once.
     */
    SubmitInfoVIew info;
    /**
     * Address the order ships to. It stays null until a default is loaded or one is picked, and
     * commit refuses to proceed while it is null.
     */
    private AddressDetail addressDetail;
    private YouHuiCard chooseCard;
    /**
     * Row index of the shop whose coupon chooser was last opened; onActivityResult writes the
     * returned coupon into list at this index.
     */
    private int clickPosition;
    private boolean isCart = false;
    private HashMap<Integer, EditText> edittexs = new HashMap<>();
    /**
     * One entry per shop from the pre-order summary, backing the outer list. getRightPrice and the
     * commit handler walk it in row order, so index i here is row i on screen.
     */
    private ArrayList<OrderGood> list = new ArrayList<>();
    private boolean isSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        ButterKnife.bind(this);
        setToolBar("填写订单", "");
        cartIds = getIntent().getStringExtra("cartIds");
        // Outer rows are shops: each shows the shop's subtotal after its chosen coupon and nests
        // an inner list of that shop's cart items.
        adapter = new CommonAdapter<OrderGood>(mActivity, R.layout.item_order_tianxie, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, OrderGood item, int position) {
                NoScrollListview listView = helper.getView(R.id.lv_goods);
                TextView xiaoji = helper.getView(R.id.tv_price);
                TextView tvDesc = helper.getView(R.id.tv_desc);
                RelativeLayout rlYouHui = helper.getView(R.id.rl_choose_youhui);

                // With a coupon chosen, the subtotal follows the same rules as getRightPrice. Type
                // "1" subtracts a fixed amount, so 100 with 20 off shows 80, while 100 with 120
                // off is floored at 0. Any other type multiplies the shop total by the factor from
                // BaseUtils.getDisCountFloat.
                if (item.getYouHuiCard() != null) {
                    YouHuiCard card = item.getYouHuiCard();
                    tvDesc.setTextColor(getResources().getColor(R.color.price_red));
                    if (card.getType().equals("1")) {
                        //满减
                        tvDesc.setText("-" + BaseUtils.getStringPrice(card.getDiscount()));
                        if (Float.parseFloat(item.getShop_goods_money()) - Float.parseFloat(card.getDiscount()) >= 0) {
                            xiaoji.setText(BaseUtils.getStringPrice(Float.parseFloat(item.getShop_goods_money()) - Float.parseFloat(card.getDiscount())));
                        } else {
                            xiaoji.setText(BaseUtils.getStringPrice("0.0"));
                        }
                    } else {
                        //打折
                        tvDesc.setText(BaseUtils.getDisCount(card.getDiscount()));
                        xiaoji.setText(BaseUtils.getStringPrice(Float.parseFloat(item.getShop_goods_money()) * BaseUtils.getDisCountFloat(card.getDiscount())));
                    }
                } else {
                    // Without a chosen coupon the row shows the plain shop total, with a grey hint
                    // that depends on whether the shop has any coupons at all.
                    if (item.getCoupons().size() == 0) {
                        tvDesc.setText("暂无可用优惠券");
                    } else {
                        tvDesc.setText("选择优惠券");
                    }
                    tvDesc.setTextColor(getResources().getColor(R.color.color999));
                    xiaoji.setText(BaseUtils.getStringPrice(item.getShop_goods_money()));
                }

                // A shop with coupons opens them in YouHuiActivity; the chosen one comes back to
                // this row through onActivityResult (7777).
                rlYouHui.setOnClickListener(v -> {
                    // The click does nothing unless BaseUtils.fastClick() allows it and the shop
                    // has at least one coupon, so an empty coupon list never opens the chooser.
                    if (BaseUtils.fastClick() && item.getCoupons().size() > 0) {
                        clickPosition = position;
                        Intent coupons = new Intent(mActivity, YouHuiActivity.class);
                        coupons.putParcelableArrayListExtra("coupons", item.getCoupons());
                        startActivityForResult(coupons, BaseUrl.REQUEST_CODE);
                    }
                });

                // Inner list of this shop's cart items, rebuilt each time the row updates; each
                // image path is appended to the fixed uploads base URL.
                listView.setAdapter(new CommonAdapter<CartData>(SubmitOrderActivity.this.mContext, R.layout.item_xiadan_good, item.getCarts()) {
                    @Override
                    public void onUpdate(BaseAdapterHelper helper, CartData item, int position) {
                        ImageView imageView = helper.getView(R.id.iv_goodimg);
                        GlideUtil.load(SubmitOrderActivity.this.mActivity, imageView, "https://app.shop.example/public/uploads/" + item.getPic(), R.drawable.drawable_bg, R.drawable.drawable_bg);
                        helper.setText(R.id.tv_goodName, item.getGoods_name());
                        helper.setText(R.id.tv_canshu, item.getProperties_name());
                        helper.setText(R.id.tv_amount, "×" + item.getNum());
                        helper.setText(R.id.tv_price, BaseUtils.getStringPrice(item.getPrice()));
                    }
                });
            }
        };
        rcyGoods.setAdapter(adapter);
        // Loading starts with the address because the pre-order request needs its ua_id.
        getDefault();

    }

    /**
     * 获取默认地址
     */
    public void getDefault() {
        // On success the pre-order request is always made next. With no default address it sends
        // ua_id "0", and the address row shows a prompt instead.
        addDisposable(apiServer.getDefaultAddress(), new BaseObserver<BaseModel<AddressDetail>>(SubmitOrderActivity.this) {
            @Override
            public void onSuccess(BaseModel<AddressDetail> addressDetailBaseModel) {
                HashMap<String, String> datas = new HashMap<>();
                if (addressDetailBaseModel.getData() != null) {
                    addressDetail = addressDetailBaseModel.getData();
                    datas.put("ua_id", addressDetail.getUa_id());
                    setAddressInfo();
                } else {
                    datas.put("ua_id", "0");
                    tvAddress.setText("请选择地址");
                }
                datas.put("c_ids", cartIds);
                submitOrderBefore(datas);
            }

            @Override
            public void onError(String desc) {

            }
        });
    }

    /**
     * 结算前获取数据
     */
    public void submitOrderBefore(HashMap<String, String> datas) {
        Log.e(TAG, "submitOrderBefore: test" );
        // On success, list is refilled from order_goods, replacing the entries on which any
        // earlier coupon choices were stored. Points, freight and totals are then refreshed.
        addDisposable(apiServer.submitOrderbefore(datas), new BaseObserver<BaseModel<SubmitInfoVIew>>(SubmitOrderActivity.this) {
            @Override
            public void onSuccess(BaseModel<SubmitInfoVIew> submitInfoVIewBaseModel) {
                Log.e(SubmitOrderActivity.this.TAG, "submitOrderBefore: onSuccess" );
                info = submitInfoVIewBaseModel.getData();
                list.clear();
                list.addAll(submitInfoVIewBaseModel.getData().getOrder_goods());
                adapter.replaceAll(submitInfoVIewBaseModel.getData().getOrder_goods());
                // The points row is hidden when pre_credits parses to zero, e.g. "0" or "0.00";
                // otherwise it shows the value as sent.
                if (Float.parseFloat(info.getPre_credits()) == 0.0f) {
                    rlGetPoints.setVisibility(View.GONE);
                } else {
                    rlGetPoints.setVisibility(View.VISIBLE);
                    tvJifen.setText(info.getPre_credits() + "积分");
                }
                tvYunfei.setText(BaseUtils.getStringPrice(Float.parseFloat(info.getTotal_freight())));
                // The order-wide discount row stays hidden; discounts appear per shop in the list
                // rows.
                rlYouhui.setVisibility(View.GONE);
                getRightPrice();

            }

            @Override
            public void onError(String desc) {
                Log.e(SubmitOrderActivity.this.TAG, "submitOrderBefore: onError"+desc );
            }
        });
    }

    /**
     * Sums each shop's coupon-adjusted total the same way the rows display it, then adds freight
     * once for the whole order. Example: shops at 100 with 20 off and 50 with no coupon give 80 +
     * 50 = 130; with freight 10, both the total and pay labels show 140. A fixed-off coupon larger
     * than the shop total leaves that shop at 0.
     */
    private void getRightPrice() {
        float sum = 0;
        for (OrderGood orderGood : list) {
            float price = 0;
            if (orderGood.getYouHuiCard() != null) {
                YouHuiCard card = orderGood.getYouHuiCard();
                if (card.getType().equals("1")) {
                    //满减
                    if (Float.parseFloat(orderGood.getShop_goods_money()) - Float.parseFloat(card.getDiscount()) >= 0) {
                        price = Float.parseFloat(orderGood.getShop_goods_money()) - Float.parseFloat(card.getDiscount());
                    }
                } else {
                    //打折
                    price = Float.parseFloat(orderGood.getShop_goods_money()) * BaseUtils.getDisCountFloat(card.getDiscount());
                }
            } else {
                price = Float.parseFloat(orderGood.getShop_goods_money());
            }
            sum += price;

        }
        tvGoodprice.setText(BaseUtils.getStringPrice(sum));
        tvTotal.setText(BaseUtils.getStringPrice(sum + Float.parseFloat(info.getTotal_freight())));
        tvPayPrice.setText(BaseUtils.getStringPrice(sum + Float.parseFloat(info.getTotal_freight())));
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    private void setAddressInfo() {
        // The default tag shows only when is_default is "1", and the phone is masked through
        // BaseUtils.phoneHidden. The address text is p_name, c_name, a_name and the detail string
        // joined without separators.
        tvMoren.setVisibility(addressDetail.getIs_default().equals("1") ? View.VISIBLE : View.GONE);
        tvReceiveName.setText(addressDetail.getName());
        tvReceiveAddress.setText(addressDetail.getP_name() + addressDetail.getC_name() + addressDetail.getA_name() + addressDetail.getAddress_detail());
        tvReceivePhone.setText(BaseUtils.phoneHidden(addressDetail.getPhone()));
        tvAddress.setText(addressDetail.getP_name() + addressDetail.getC_name() + addressDetail.getA_name() + addressDetail.getAddress_detail());
    }

    @OnClick({R.id.rl_chooseAddress, R.id.tv_commit})
    public void onViewClicked(View view) {
        // Both targets do nothing when BaseUtils.fastClick() returns false.
        if (BaseUtils.fastClick()) {
            switch (view.getId()) {
                case R.id.rl_chooseAddress:
                    // The address picker uses the same request code as the coupon chooser;
                    // onActivityResult separates the two by result code.
                    Intent address = new Intent(mActivity, ChooseAddressActivity.class);
                    startActivityForResult(address, BaseUrl.REQUEST_CODE);
                    break;
                case R.id.tv_commit:
                    // Commit needs an address and a ticked agreement box; each check shows its own
                    // toast when it fails.
                    if (addressDetail != null) {
                        if (cbXieyi.isChecked()) {
                            // Builds one JSON object per shop holding s_id as an int, the chosen
                            // coupon's uc_id or "0", the row's remark text and the shop's cart ids
                            // joined by commas.
                            JSONArray arr = new JSONArray();
                            for (int i = 0; i < list.size(); i++) {
                                OrderGood good = list.get(i);
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("s_id", Integer.parseInt(good.getS_id()));
                                    object.put("uc_id", good.getYouHuiCard() == null ? "0" : good.getYouHuiCard().getUc_id());
                                    // The remark is read from the row the list shows; the
                                    // list's measure passes also bind rows that are never shown.
                                    EditText remark = rcyGoods.getChildAt(i).findViewById(R.id.et_liuyan);
                                    object.put("remark", remark.getText().toString());
                                    String c_ids = "";
                                    for (CartData car : good.getCarts()) {
                                        c_ids += car.getC_id() + ",";
                                    }
                                    // Strips the trailing comma: carts 3 and 5 build "3,5," and
                                    // send "3,5".
                                    object.put("c_ids", c_ids.substring(0, c_ids.length() - 1));
                                    arr.put(object);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The request carries the address id plus the shop array serialised
                            // into a single string field.
                            HashMap<String, String> datas = new HashMap<>();
                            datas.put("ua_id", addressDetail.getUa_id());
                            Log.e("Test", "onViewClicked: " + arr.toString());
                            datas.put("order_data", arr.toString());
                            submitOrder(datas);
                        } else {
                            ToastUtils.showShort("请勾选相关协议");
                        }
                    } else {
                        ToastUtils.showShort("还未选择地址");
                    }
                    break;
            }
        }
    }


    /**
     * 提交订单
     */
    public void submitOrder(HashMap<String, String> datas) {
        // The submitted fields are also copied into the application's global data map before the
        // request goes out.
        myApplication.getGlobalData().putAll(datas);
        addDisposable(apiServer.submitOrder(datas), new BaseObserver<BaseModel<OpIdInfo>>(SubmitOrderActivity.this) {
            @Override
            public void onSuccess(BaseModel<OpIdInfo> baseModel) {
                // If is_ok is "0", payment opens for the returned op_id, flagged as coming from
                // order submission. Any other value closes this screen, finishes back to
                // MainActivity and posts an OrderListUpdate event.
                if (baseModel.getData().getIs_ok().equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(SubmitOrderActivity.this.mActivity, PayActivity.class);
                    intent.putExtra("id", baseModel.getData().getOp_id());
                    intent.putExtra("isSubmitOrder", true);
                    startActivity(intent);
                } else {
                    finish();
                    ActivityUtils.finishToActivity(MainActivity.class, false);
                    EventBusUtil.sendEvent(new PostMessage("OrderListUpdate"));
                }
            }

            @Override
            public void onError(String desc) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 7777 carries the chosen coupon in "coupon". It is stored on the shop at
        // clickPosition, and the rows and totals refresh without asking the server.
        if (resultCode == 7777) {
            YouHuiCard card = data.getParcelableExtra("coupon");
            list.get(clickPosition).setYouHuiCard(card);
            adapter.notifyDataSetChanged();
            getRightPrice();
        }
        // An address result replaces the current address and reloads the pre-order summary for its
        // ua_id, which also rebuilds the shop list.
        if (resultCode == BaseUrl.RESULT_CODE) {
            addressDetail = data.getParcelableExtra("address");
            setAddressInfo();
            HashMap<String, String> datas = new HashMap<>();
            datas.put("ua_id", addressDetail.getUa_id());
            datas.put("c_ids", cartIds);
            submitOrderBefore(datas);
        }
    }
}
