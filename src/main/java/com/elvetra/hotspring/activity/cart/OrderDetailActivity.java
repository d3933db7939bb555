/*
 * Shows one order's full detail: receiver, goods list, status, amounts, times and payment method.
 * onCreate reads the "id" extra, asks the presenter for that order and builds the goods adapter.
 * The presenter answers through getOrderDetail, which fills every view and stores orderInfo and
 * expressNo for the click handlers. That callback writes into adapter, so the response has to
 * arrive after onCreate has finished. Until it does, orderInfo is null and both copy handlers see
 * only the initial field values.
 */
package com.elvetra.hotspring.activity.cart;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.home.GoodsDetailActivity;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.bean.JxmJavaBean.CartData;
import com.elvetra.hotspring.bean.JxmJavaBean.OrderDetail;
import com.elvetra.hotspring.bean.JxmJavaBean.OrderInfo;
import com.elvetra.hotspring.presenter.cart.SubmitOrderPresent;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.GlideUtil;
import com.elvetra.hotspring.utils.widget.NoScrollListview;
import com.elvetra.hotspring.view.OrederView;

import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity<SubmitOrderPresent> implements OrederView {
    /**
     * Backs lvGoods; it is created in onCreate and refilled on each detail response.
     */
    private CommonAdapter<CartData> adapter;
    private String id;
    /**
     * Null until the first detail response arrives; the dial handler reads it later.
     */
    private OrderInfo orderInfo;
    @BindView(R.id.tv_tl_title)
    TextView tvTlTitle;
    @BindView(R.id.tv_tl_right)
    TextView tvTlRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_receiveName)
    TextView tvReceiveName;
    @BindView(R.id.tv_receivePhone)
    TextView tvReceivePhone;
    @BindView(R.id.tv_receiveAddress)
    TextView tvReceiveAddress;
    @BindView(R.id.rl_chooseAddress)
    RelativeLayout rlChooseAddress;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.lv_goods)
    NoScrollListview lvGoods;
    @BindView(R.id.tv_bianhao)
    TextView tvBianhao;
    @BindView(R.id.tv_wuliu)
    TextView tvWuliu;
    @BindView(R.id.tv_xiadan_time)
    TextView tvXiadanTime;
    @BindView(R.id.tv_payway)
    TextView tvPayway;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_payPrice)
    TextView tvPayPrice;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_wuliu)
    RelativeLayout rlWuliu;
    @BindView(R.id.tv_shopname)
    TextView tvShopname;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_fukuan_time)
    TextView tvFukuanTime;
    @BindView(R.id.tv_fahuo_time)
    TextView tvFahuoTime;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_copy_orderNo)
    TextView tvCopyOrderNo;
    @BindView(R.id.tv_copy_expressNo)
    TextView tvCopyExpressNo;

    /**
     * Starts empty and is replaced wholesale by the response's goods list, so item clicks index
     * the same list the adapter shows.
     */
    private ArrayList<CartData> cartDataArrayList = new ArrayList<>();
    /**
     * Set only when the response holds an express record of type "1"; the copy-express handler
     * copies whatever it holds at that moment.
     */
    private String expressNo = "";

    @Override
    protected SubmitOrderPresent createPresenter() {
        // The presenter reports back through this activity as its OrederView; the first
        // constructor argument is passed as null.
        return new SubmitOrderPresent(null, this, mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setToolBar("订单详情", "");
        // Null if the launching intent carried no "id" string; it goes straight to the presenter.
        id = getIntent().getStringExtra("id");
        mPresenter.getOrderDetail(id);
        adapter = new CommonAdapter<CartData>(mActivity, R.layout.item_order_heji, cartDataArrayList) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, CartData item, int position) {
                ImageView image = helper.getView(R.id.iv_img);
                // Price goes through BaseUtils.getStringPrice, and the count is prefixed with "×",
                // so num 3 shows "×3".
                helper.setText(R.id.tv_info, item.getGoods_name()).
                        setText(R.id.tv_guige, item.getGoods_info()).
                        setText(R.id.tv_status, BaseUtils.getStringPrice(item.getPrice())).
                        setText(R.id.tv_count, "×" + item.getNum());
                // The same drawable serves as both placeholder and error image; the image path is
                // the item's pic appended to a fixed upload base.
                GlideUtil.load(mActivity, image, "https://app.example/public/uploads/" + item.getPic(), R.drawable.drawable_bg, R.drawable.drawable_bg);
            }
        };
        lvGoods.setAdapter(adapter);
        // The lambda's id is the row id and shadows the field; what is passed on is the tapped
        // item's g_id, looked up by position in cartDataArrayList.
        lvGoods.setOnItemClickListener((parent, view, position, id) -> BaseUtils.toActivity(mActivity, GoodsDetailActivity.class, cartDataArrayList.get(position).getG_id()));
    }

    /**
     * Fills the page from one order-detail response and arms the pay button; it runs once per
     * response and overwrites whatever an earlier one set.
     */
    @Override
    public void getOrderDetail(BaseModel<OrderDetail> data) {
        orderInfo = data.getData().getOrder();
        // Sums credits only over goods whose status is "1". Two such goods with credits "10" and
        // "5.5" give 15.5, shown as "15.5积分"; none gives "0.0积分". A non-numeric credits string
        // makes parseDouble throw.
        double credits = 0.00;
        for (CartData cartData : data.getData().getGoods()) {
            if (cartData.getStatus().equals("1")) {
                credits = credits + Double.parseDouble(cartData.getCredits());
            }
        }
        tvJifen.setText(credits + "积分");
        // When several express records have type "1", the loop keeps the last one; no match leaves
        // expres null.
        OrderDetail.Expres expres = null;
        if (data.getData().getExpress().size() > 0) {
            for (OrderDetail.Expres expres1 : data.getData().getExpress()) {
                if (expres1.getType().equals("1")) {
                    expres = expres1;
                }
            }
        }
        tvShopname.setText(orderInfo.getShop_name());
        // Without a matching record, the copy-express button is hidden and expressNo keeps its
        // earlier value.
        if (expres == null) {
            tvCopyExpressNo.setVisibility(View.GONE);
        } else {
            expressNo = expres.getExpress_no();
        }
        // Each known status sets the status label and the pay button, and "1" is the only case
        // that shows the button. Statuses "3" to "5" also reveal the logistics row and fill it
        // when a tracking number exists. Any other status leaves those views as they were.
        switch (orderInfo.getStatus()) {
            case "1":
                tvCommit.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("待付款");
                break;
            case "2":
                tvCommit.setVisibility(View.GONE);
                tvOrderStatus.setText("待发货");
                break;
            case "3":
                rlWuliu.setVisibility(View.VISIBLE);
                if (expres != null) {
                    tvWuliu.setText(expres.getExpress_no());
                }
                tvCommit.setVisibility(View.GONE);
                tvOrderStatus.setText("待收货");
                break;
            case "4":
                rlWuliu.setVisibility(View.VISIBLE);
                if (expres != null) {
                    tvWuliu.setText(expres.getExpress_no());
                }
                tvCommit.setVisibility(View.GONE);
                tvOrderStatus.setText("待评价");
                break;
            case "5":
                rlWuliu.setVisibility(View.VISIBLE);
                if (expres != null) {
                    tvWuliu.setText(expres.getExpress_no());
                }
                tvCommit.setVisibility(View.GONE);
                tvOrderStatus.setText("已完成");
                break;
            case "6":
                tvCommit.setVisibility(View.GONE);
                tvOrderStatus.setText("已取消");
                break;
        }
        // Reassigned together with replaceAll so the item-click lookup and the adapter hold the
        // same goods in the same order.
        cartDataArrayList = data.getData().getGoods();
        adapter.replaceAll(data.getData().getGoods());
        tvReceiveName.setText(data.getData().getAddress().getName());
        // The province, city, area and detail parts are joined with no separator.
        tvReceiveAddress.setText(data.getData().getAddress().getP_name() + data.getData().getAddress().getC_name() + data.getData().getAddress().getA_name() + data.getData().getAddress().getAddress_detail());
        tvReceivePhone.setText(data.getData().getAddress().getPhone());
        tvBianhao.setText(orderInfo.getOrder_no());
        tvHeji.setText(BaseUtils.getStringPrice(orderInfo.getTotal_money()));
        tvYunfei.setText(BaseUtils.getStringPrice(orderInfo.getExpress_money()));
        tvXiadanTime.setText(BaseUtils.getTimeFormat(orderInfo.getCreate_at(), "yyyy-MM-dd HH:mm:ss"));
        // A pay_at of "0" marks an unpaid order, and any other value is formatted as a timestamp;
        // send_at below follows the same rule.
        if (orderInfo.getPay_at().equals("0")) {
            tvFukuanTime.setText("未付款");
        } else {
            tvFukuanTime.setText(BaseUtils.getTimeFormat(orderInfo.getPay_at(), "yyyy-MM-dd HH:mm:ss"));
        }
        if (orderInfo.getSend_at().equals("0")) {
            tvFahuoTime.setText("未发货");
        } else {
            tvFahuoTime.setText(BaseUtils.getTimeFormat(orderInfo.getSend_at(), "yyyy-MM-dd HH:mm:ss"));
        }
        tvYouhui.setText(BaseUtils.getStringPrice(orderInfo.getDiscount_money()));
        tvPayPrice.setText(BaseUtils.getStringPrice(orderInfo.getReal_money()));
        // Pay status "1" and "3" show fixed labels. Any other status picks a method label:
        // pay_method "1" gives the first, and every other value gives the second.
        if (orderInfo.getPay_status().equals("1")) {
            tvPayway.setText("未支付");
        } else if (orderInfo.getPay_status().equals("3")) {
            tvPayway.setText("已取消");
        } else {
            tvPayway.setText(orderInfo.getPay_method().equals("1") ? "微信" : "支付宝");
        }

        // Set on every response, replacing the previous listener; it opens PayActivity with the
        // order's op_id from this response.
        tvCommit.setOnClickListener(view -> {
            BaseUtils.toActivity(mActivity, PayActivity.class, data.getData().getOrder().getOp_id());
        });
    }

    @OnClick(R.id.rl_phone)
    public void onViewClicked() {
        // The shop's number comes with the loaded order, so a tap before that does nothing.
        if (BaseUtils.fastClick() && orderInfo != null) {
            startActivity(new Intent(
                    Intent.ACTION_DIAL, Uri.parse("tel:" + orderInfo.getShop_phone())));
        }
    }

    /**
     * Shared handler for both copy buttons; fastClick gates them, and the view id picks which
     * number goes to the clipboard.
     */
    @OnClick({R.id.tv_copy_orderNo, R.id.tv_copy_expressNo})
    public void onViewClicked(View view) {
        if (BaseUtils.fastClick()) {
            switch (view.getId()) {
                case R.id.tv_copy_orderNo:
                    // Copies the order number as currently shown in tvBianhao, so before the first
                    // response it copies whatever that view holds.
                    setClipboard(tvBianhao.getText().toString());
                    break;
                case R.id.tv_copy_expressNo:
                    setClipboard(expressNo);
                    break;
            }
        }
    }

    /**
     * Replaces the primary clip with the number being copied (order or express) and confirms with
     * a toast.
     */
    private void setClipboard(String text) {
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // "Label" is the clip's description, not part of the copied text.
        ClipData mClipData = ClipData.newPlainText("Label", text);
        mClipboardManager.setPrimaryClip(mClipData);
        ToastUtils.showShort("复制成功");
    }
}
