/*
 * Drives the payment-method screen: Alipay or WeChat is chosen, a signed payment order is fetched
 * from the server and handed to the chosen SDK. Intent extras read in onCreate pick one of three
 * request paths when the confirm button is tapped: plain orders by op_ids, hotel orders by ho_id
 * with a separate token fetch first, or hotel bookings built from a HotelYDInfo. All three paths
 * end in toAliPay or toWxPay, chosen from the Alipay checkbox state when the server replies. With
 * isSubmitOrder set, the toolbar and back button ask before leaving and then unwind to
 * GoodsDetailActivity, posting an "OrderListUpdate" event.
 */
package com.elvetra.hotspring.activity.cart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.MainActivity;
import com.elvetra.hotspring.activity.home.GoodsDetailActivity;
import com.elvetra.hotspring.activity.mine.OrderListActivity;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.HotelYDInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.PaySign;
import com.elvetra.hotspring.bean.JxmJavaBean.PostMessage;
import com.elvetra.hotspring.utils.AlipayUtil;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.EventBusUtil;
import com.elvetra.hotspring.utils.WXPayUtils;

import java.util.HashMap;

public class PayActivity extends BaseActivity {

    @BindView(R.id.cb_zfb)
    CheckBox cbZfb;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.bt_sure)
    QMUIButton btSure;
    @BindView(R.id.tv_tl_title)
    TextView tvTlTitle;
    @BindView(R.id.tv_tl_right)
    TextView tvTlRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Hotel order id, sent as "ho_id" only on the hotel path that has hotelToken set.
     */
    private String ho_id;
    /**
     * id is sent as "op_ids" for non-hotel orders; payToken is overwritten by each token fetch and
     * only used to fill the request map.
     */
    String id, payToken;
    /**
     * When true, leaving the screen first asks for confirmation; otherwise back and toolbar
     * navigation simply finish.
     */
    private boolean isSubmitOrder = false;

    /**
     * isHotel and hotelToken together choose the request path in onViewClicked; hotelToken is
     * ignored when isHotel is false.
     */
    private boolean isHotel = false;
    private HotelYDInfo hotelYDInfo;
    private boolean hotelToken = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        setToolBar("选择付款方式", "");
        // Every extra is read once here; a missing string extra leaves its field null and is sent
        // as null in the request map.
        id = getIntent().getStringExtra("id");
        isHotel = getIntent().getBooleanExtra("isHotel", false);
        hotelYDInfo = getIntent().getParcelableExtra("HotelYDInfo");
        ho_id = getIntent().getStringExtra("ho_id");
        hotelToken = getIntent().getBooleanExtra("hotelToken", false);
        isSubmitOrder = getIntent().getBooleanExtra("isSubmitOrder", false);

        // The two listeners keep exactly one method checked: a box unchecked directly, with the
        // other one unchecked too, checks itself again.
        cbZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbWx.setChecked(false);
                } else if (!cbWx.isChecked()) {
                    cbZfb.setChecked(true);
                }
            }
        });
        cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbZfb.setChecked(false);
                } else if (!cbZfb.isChecked()) {
                    cbWx.setChecked(true);
                }
            }
        });
        // Mirrors onBackPressed except that confirming here does not open the order list.
        toolbar.setNavigationOnClickListener(v -> {
            if (isSubmitOrder) {
                new QMUIDialog.MessageDialogBuilder(mActivity)
                        .setTitle("提示")
                        .setMessage("是否放弃支付？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                finish();
                                // Closes the activities stacked above GoodsDetailActivity but
                                // keeps it, so the user returns to the goods page.
                                ActivityUtils.finishToActivity(GoodsDetailActivity.class, false);
                                EventBusUtil.sendEvent(new PostMessage("OrderListUpdate"));
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
            } else {
                finish();
            }
        });
        // Runs on every creation, so the WeChat row's visibility follows the server each time the
        // screen opens.
        isShowWX();
    }

    /**
     * 获取微信是否显示
     */
    private void isShowWX() {
        addDisposable(apiServer.showWX_pay("show_wx"), new BaseObserver<BaseModel<String>>(this) {
            @Override
            public void onSuccess(BaseModel<String> stringBaseModel) {
                // Only the exact value "0" hides the WeChat row; any other value shows it. On
                // error nothing changes.
                if (stringBaseModel.getData().equals("0")) {
                    llWx.setVisibility(View.GONE);
                } else {
                    llWx.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 支付签名获取
     */
    private void getPaySign(HashMap<String, String> map) {
        addDisposable(apiServer.getPayToken(), new BaseObserver<BaseModel<String>>(this) {
            @Override
            public void onSuccess(BaseModel<String> stringBaseModel) {
                // Payment is a two-step chain: a fresh token is fetched first and added to the
                // caller's map under "token", then toPay is called with that map.
                payToken = stringBaseModel.getData();
                map.put("token", payToken);
                addDisposable(apiServer.toPay(map), new BaseObserver<BaseModel<PaySign>>(PayActivity.this) {
                    @Override
                    public void onSuccess(BaseModel<PaySign> baseModel) {
                        PaySign paySign = baseModel.getData();
                        // The checkbox is read when the response arrives, not when the button was
                        // tapped, so switching methods while the request runs changes which SDK is
                        // used.
                        if (cbZfb.isChecked()) {
                            //支付宝
                            String sign = paySign.getSign();
                            toAliPay(sign);
                        } else {
                            //微信
                            toWxPay(paySign);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
            }

            // Both error callbacks are empty, so a failed token or sign request leaves the screen
            // unchanged with no message from this class.
            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Same two-step chain as getPaySign, but the signed order comes from toHotelPay; used for
     * hotel orders that already have an ho_id.
     */
    private void getHotelTokePay(HashMap<String, String> map) {
        addDisposable(apiServer.getPayToken(), new BaseObserver<BaseModel<String>>(this) {
            @Override
            public void onSuccess(BaseModel<String> stringBaseModel) {
                payToken = stringBaseModel.getData();
                map.put("token", payToken);
                addDisposable(apiServer.toHotelPay(map), new BaseObserver<BaseModel<PaySign>>(PayActivity.this) {
                    @Override
                    public void onSuccess(BaseModel<PaySign> baseModel) {
                        PaySign paySign = baseModel.getData();
                        if (cbZfb.isChecked()) {
                            //支付宝
                            String sign = paySign.getSign();
                            toAliPay(sign);
                        } else {
                            //微信
                            toWxPay(paySign);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * On confirm, unlike the toolbar path, the order list is opened with id extra 1 before this
     * screen and those above GoodsDetailActivity are closed.
     */
    @Override
    public void onBackPressed() {
        if (isSubmitOrder) {
            new QMUIDialog.MessageDialogBuilder(mActivity)
                    .setTitle("提示")
                    .setMessage("是否放弃支付？")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, OrderListActivity.class);
                            intent.putExtra("id", 1);
                            mActivity.startActivity(intent);
                            finish();
                            ActivityUtils.finishToActivity(GoodsDetailActivity.class, false);
                            EventBusUtil.sendEvent(new PostMessage("OrderListUpdate"));
                        }
                    })
                    .create(R.style.QMUI_Dialog).show();
        } else {
            finish();
        }
    }

    /**
     * 微信支付
     */
    private void toWxPay(PaySign paySign) {
        // Builds the WeChat request from the server's PaySign; package is always "Sign=WXPay", the
        // timestamp is turned into a string by concatenation, and the server's sign is passed
        // through unchanged.
        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
        builder.setAppId(paySign.getAppid())
                .setPartnerId(paySign.getPartnerid())
                .setPrepayId(paySign.getPrepayid())
                .setPackageValue("Sign=WXPay")
                .setNonceStr(paySign.getNoncestr())
                .setTimeStamp(paySign.getTimestamp() + "")
                .setSign(paySign.getSign())
                .build().toWXPayNotSign(PayActivity.this);
    }

    /**
     * 支付宝  支付
     */
    private void toAliPay(String orderInfo) {

        // The callback's status decides the outcome: "9000" unwinds to MainActivity and posts
        // "OrderListUpdate"; "6001" only shows a short toast; any other status shows an alert
        // containing the whole result.
        AlipayUtil.getInstance().pay(this, orderInfo, true, new AlipayUtil.AlipayCallBack() {
            @Override
            public void callBack(AlipayUtil.PayResult payResult) {

                // The return value is discarded; only resultStatus is checked below.
                payResult.getResult();// 同步返回需要验证的信息
                // TextUtils.equals is used so a null status falls through to the failure alert
                // instead of throwing.
                String resultStatus = payResult.getResultStatus();
                Log.e(TAG, "payresu： 支付失败" + payResult);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    ActivityUtils.finishToActivity(MainActivity.class, false);
                    EventBusUtil.sendEvent(new PostMessage("OrderListUpdate"));
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort("支付已取消");
                    } else {
                        showAlert(mActivity, "支付失败" + payResult);
                    }
                }
            }
        });
    }

    /**
     * Convenience overload with no dismiss listener.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * The positive button has a null listener, so tapping it only dismisses the dialog.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton("确定", null)
                .setOnDismissListener(onDismiss)
                .show();
    }


    @OnClick(R.id.bt_sure)
    public void onViewClicked() {
        // Proceeds only when BaseUtils.fastClick() returns true; otherwise the tap is dropped.
        if (!BaseUtils.fastClick()) {
            return;
        }
        // Example: isHotel=true, hotelToken=false goes to getHotelPaySign; isHotel=true,
        // hotelToken=true sends ho_id through getHotelTokePay; isHotel=false sends op_ids through
        // getPaySign.
        if (isHotel) {
            if (hotelToken) {
                HashMap<String, String> map = new HashMap<>();
                map.put("ho_id", ho_id);
                // Anything other than Alipay being checked sends "1" (WeChat).
                map.put("pay_method", cbZfb.isChecked() ? "2" : "1");
                map.put("is_app", "1");
                getHotelTokePay(map);
            } else {
                // This path needs the HotelYDInfo extra; it is dereferenced without a null check.
                getHotelPaySign();
            }
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("op_ids", id);
            map.put("pay_method", cbZfb.isChecked() ? "2" : "1");//支付方式（1：微信，2：支付宝）
            map.put("is_app", "1");
            getPaySign(map);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; requests go straight through addDisposable and apiServer.
        return null;
    }

    /**
     * 酒店支付签名
     */
    private void getHotelPaySign() {
        HashMap<String, String> map = new HashMap<>();
        // Every booking field is copied from the parcelled HotelYDInfo; unlike the other paths
        // there is no separate token request and no "is_app" field.
        map.put("hr_id", hotelYDInfo.getHr_id());
        map.put("in_at", hotelYDInfo.getIn_at());
        map.put("out_at", hotelYDInfo.getOut_at());
        map.put("room_num", hotelYDInfo.getRoom_num());
        map.put("name", hotelYDInfo.getName());
        map.put("phone", hotelYDInfo.getPhone());
        map.put("pay_method", cbZfb.isChecked() ? "2" : "1");
        // A single request here returns the PaySign directly.
        addDisposable(apiServer.getHotelPayToken(map), new BaseObserver<BaseModel<PaySign>>(this) {
            @Override
            public void onSuccess(BaseModel<PaySign> baseModel) {
                PaySign paySign = baseModel.getData();
                if (cbZfb.isChecked()) {
                    //支付宝
                    String sign = paySign.getSign();
                    toAliPay(sign);
                } else {
                    //微信
                    toWxPay(paySign);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }


    @OnClick({R.id.ll_zfb, R.id.ll_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_zfb:
                // Only ever checks a box; the checkbox listeners then uncheck the other one, and
                // tapping an already-checked row changes nothing.
                cbZfb.setChecked(true);
                break;
            case R.id.ll_wx:
                cbWx.setChecked(true);
                break;
        }
    }
}
