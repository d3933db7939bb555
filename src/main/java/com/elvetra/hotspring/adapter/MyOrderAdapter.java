/*
 * Binds each order into one card of a RecyclerView: a goods list that takes no input, one price
 * line, and a set of action buttons chosen by the order's status string. onUpdate first gets the
 * views and builds an inner CommonAdapter for the goods. It then attaches click listeners, and
 * last runs a status switch that sets which buttons are visible and what the pay button says. The
 * pay listener reads that label when it is tapped, so the final switch decides what a tap does.
 * Confirmed receive, delete and cancel requests go to the shared OrderPresent with the order's
 * o_id; the pay and review actions open other activities.
 */
package com.elvetra.hotspring.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.classic.adapter.CommonRecyclerAdapter;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.cart.PayActivity;
import com.elvetra.hotspring.activity.cart.PingjiaOrderActivity;
import com.elvetra.hotspring.bean.JxmJavaBean.OrderBean;
import com.elvetra.hotspring.presenter.mine.OrderPresent;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.GlideUtil;
import com.elvetra.hotspring.utils.widget.NoScrollListview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Row adapter whose item layout is item_order_state; the list passed to the constructor is handed
 * to the base class, which supplies the order for each row.
 */
public class MyOrderAdapter extends CommonRecyclerAdapter<OrderBean> {
    private Activity mActivity;
    private List<OrderBean> data;
    /**
     * Receives the confirmed receive, delete and cancel requests; the adapter only forwards the
     * order id and does not change its own list.
     */
    private OrderPresent orderPresent;

    public MyOrderAdapter(Activity mActivity, List<OrderBean> data, OrderPresent orderPresent) {
        super(mActivity, R.layout.item_order_state, data);
        this.mActivity = mActivity;
        this.data = data;
        this.orderPresent = orderPresent;
    }

    /**
     * Runs for every bound row, recycled ones included, so each view setting and click listener is
     * set again on every bind, replacing what the previous order left.
     */
    @Override
    public void onUpdate(BaseAdapterHelper helper, OrderBean orderBean, int position) {


        TextView orderid=helper.getView(R.id.tv_orderid);
        TextView cancle=helper.getView(R.id.tv_cancle);
        ImageView delete=helper.getView(R.id.iv_delete);
        TextView payPrice=helper.getView(R.id.tv_payPrice);
        QMUIButton pay=helper.getView(R.id.tv_pay);
        QMUIButton bt_tui=helper.getView(R.id.bt_tui);

        // The goods list is made inert: click, press, enabled and focus states are all switched
        // off so it does not react to touch or take focus inside the card.
        NoScrollListview listview=helper.getView(R.id.lv_product);
        listview.setClickable(false);
        listview.setPressed(false);
        listview.setEnabled(false);
        listview.clearFocus();
        listview.setFocusable(false);

        // A new inner adapter is built on each bind over this order's goods, so the nested rows
        // always match the order now bound to the card.
        CommonAdapter<OrderBean.GoodsBean> commonAdapter=new CommonAdapter<OrderBean.GoodsBean>(mActivity,R.layout.item_order_heji,orderBean.getGoods()) {
            @Override
            public void onUpdate(BaseAdapterHelper helper1, OrderBean.GoodsBean goodsBean, int position1) {
                ImageView iv=helper1.getView(R.id.iv_img);
                TextView tv_info=helper1.getView(R.id.tv_info);
                TextView tv_status=helper1.getView(R.id.tv_status);
                TextView tv_guige=helper1.getView(R.id.tv_guige);
                TextView count=helper1.getView(R.id.tv_count);
                // The image path is the goods' pic value appended to a fixed upload base.
                GlideUtil.load(MyOrderAdapter.this.mActivity,iv,"https://app.shop.example/public/uploads/"+goodsBean.getPic());
                tv_info.setText(goodsBean.getGoods_name());
                tv_guige.setText(goodsBean.getGoods_info());

                // Every goods row shows the parent order's status, not a per-item one, so all
                // items of one order carry the same label; for example, status "3" gives 待收货 on
                // each row. A status with no case here leaves the text that the recycled row
                // already had.
                switch (orderBean.getStatus()){
                    case "1":
                        tv_status.setText("待付款");
                        break;
                    case "2":
                        tv_status.setText("待发货");
                        break ;
                    case "3":
                        tv_status.setText("待收货");
                        break ;
                    case "4":
                        tv_status.setText("待评价");
                        break ;
                    case "5":
                        tv_status.setText("已完成");
                        break ;
                    case "6":
                        tv_status.setText("已取消");
                        break ;

                    case  "8":
                        tv_status.setText("售后中");
                        break ;
                    case "9":
                        tv_status.setText("退款成功");
                        break ;
                }
                // Quantity gets a multiplication-sign prefix; num 2 shows as ×2.
                count.setText("×"+goodsBean.getNum());
            }

            // Returning false here and from isEnabled below marks every goods row as disabled, so
            // the list gives no item clicks or selection highlight.
            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return false;
            }
        };
        listview.setAdapter(commonAdapter);
        orderid.setText("订单编号:"+orderBean.getOrder_no());
        // The label read at tap time comes from the status switch at the end of onUpdate, so
        // adding a status action means changing both that switch and the cases here.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless BaseUtils.fastClick() returns true.
                if (BaseUtils.fastClick()) {
                    // The button's current label decides which action it performs
                    switch (pay.getText().toString()) {

                        case "付款":
                            // The pay screen receives the order's op_id under the key id, not the
                            // o_id that the other actions use.
                            Intent intent = new Intent(mActivity, PayActivity.class);
                            intent.putExtra("id",orderBean.getOp_id());
                            mActivity.startActivity(intent);
                            break;
                        case "确认收货":
                            // The first dialog action only closes the dialog; the second sends the
                            // o_id, made a string by concatenation with "", to sureOrderById and
                            // then closes it.
                            new QMUIDialog.MessageDialogBuilder(mActivity)
                                    .setTitle("提示")
                                    .setMessage("是否确认收货？")
                                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            orderPresent.sureOrderById(""+orderBean.getO_id());
                                            dialog.dismiss();
                                        }
                                    })
                                    .create(R.style.QMUI_Dialog).show();



                            break;
                        case "评价":
                            // The review screen gets the whole order, a filtered goods list and
                            // the o_id as three separate extras.
                            Intent intent1 = new Intent(mActivity, PingjiaOrderActivity.class);
                            intent1.putExtra("orderData",orderBean);
                            // Only goods whose can_settlement equals 1 are passed on. Three goods
                            // flagged 1, 0, 1 give a list of two; an order with none still opens
                            // the screen with an empty list.
                            List<OrderBean.GoodsBean>data=new ArrayList<>();
                            for (OrderBean.GoodsBean goodsBean:orderBean.getGoods()) {
                                if (goodsBean.getCan_settlement()==1){
                                    data.add(goodsBean);
                                }
                            }
                            // The cast relies on ArrayList being Serializable so that putExtra
                            // accepts the list.
                            intent1.putExtra("data",(Serializable) data);
                          intent1.putExtra("o_id",orderBean.getO_id());
                            mActivity.startActivity(intent1);
                            break;

                    }
                }
            }
        });

        bt_tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only calls BaseUtils.fastClick(); its result is not checked and no
                // screen or request follows.
                BaseUtils.fastClick();
            }
        });
        // Delete asks for confirmation first; only the second dialog action calls delOrderById
        // with the order's o_id.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new QMUIDialog.MessageDialogBuilder(mActivity)
                        .setTitle("提示")
                        .setMessage("是否确定删除该订单？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                orderPresent.delOrderById(orderBean.getO_id());
                                dialog.dismiss();
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();

            }
        });
        // Cancel uses the same two-action dialog, passing the o_id to cancleOrderById.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new QMUIDialog.MessageDialogBuilder(mActivity)
                        .setTitle("提示")
                        .setMessage("是否取消该订单？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                orderPresent.cancleOrderById(orderBean.getO_id());
                                dialog.dismiss();
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();


            }
        });
        // Each case sets the visibility of all four action views because rows are recycled and
        // would otherwise keep the previous order's buttons. Statuses 1 and 6 label the amount 应付
        // and the rest 已付, each formatted from real_money by BaseUtils.getStringPrice.
        switch (orderBean.getStatus()) {
            case "1":
                cancle.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                pay.setVisibility(View.VISIBLE);
                bt_tui.setVisibility(View.GONE);
                payPrice.setText("应付：" + BaseUtils.getStringPrice(orderBean.getReal_money()));
                // This label makes a tap open PayActivity.
                pay.setText("付款");
                break;
            case "2":
                cancle.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                bt_tui.setVisibility(View.VISIBLE);
                // Pay is hidden here, so its text is left as is; only the refund button is shown.
                payPrice.setText("已付：" + BaseUtils.getStringPrice(orderBean.getReal_money()));
                bt_tui.setText("退款");

                break;
            case "3":
                cancle.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                pay.setVisibility(View.VISIBLE);
                bt_tui.setVisibility(View.VISIBLE);
                payPrice.setText("已付：" + BaseUtils.getStringPrice(orderBean.getReal_money()));
                // This label makes a tap open the receipt confirmation dialog; the refund button
                // stays visible beside it.
                pay.setText("确认收货");


                break;
            case "4":
                cancle.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                pay.setVisibility(View.VISIBLE);
                bt_tui.setVisibility(View.GONE);
                payPrice.setText("已付：" + BaseUtils.getStringPrice(orderBean.getReal_money()));
                // This label makes a tap open the review screen with the settleable goods.
                pay.setText("评价");

                break;
            case "5":
                cancle.setVisibility(View.GONE);
                // Statuses 5 and 6 offer only the delete icon.
                delete.setVisibility(View.VISIBLE);
                pay.setVisibility(View.GONE);
                bt_tui.setVisibility(View.GONE);
                payPrice.setText("已付：" + BaseUtils.getStringPrice(orderBean.getReal_money()));

                break;
            case "6":
                cancle.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                pay.setVisibility(View.GONE);
                bt_tui.setVisibility(View.GONE);
                payPrice.setText("应付：" + BaseUtils.getStringPrice(orderBean.getReal_money()));

                break;
            // Statuses 8 and 9 show no action at all, only the paid amount.
            case  "8":
                cancle.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                bt_tui.setVisibility(View.GONE);
                payPrice.setText("已付：" + BaseUtils.getStringPrice(orderBean.getReal_money()));
                break ;

            case "9":
                cancle.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                bt_tui.setVisibility(View.GONE);
                payPrice.setText("已付：" + BaseUtils.getStringPrice(orderBean.getReal_money()));
                break ;
        }
    }
}
