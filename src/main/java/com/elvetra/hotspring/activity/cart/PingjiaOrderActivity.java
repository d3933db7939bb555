/*
 * Builds one row per goods item from the "data" extra, each with an image, a name and a text box,
 * and on submit joins the non-empty texts into one review for the order in the "o_id" extra. The
 * request goes through the inherited apiServer and addDisposable; on success it posts the
 * "orderGengxin" event and closes the screen.
 */
package com.elvetra.hotspring.activity.cart;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.OrderBean;
import com.elvetra.hotspring.bean.JxmJavaBean.PostMessage;
import com.elvetra.hotspring.utils.EventBusUtil;
import com.elvetra.hotspring.utils.GlideUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 备注: 订单评价. Shows the goods of the "data" extra, each with a text box, and sends the texts as
 * one review of the "o_id" order.
 */
public class PingjiaOrderActivity extends BaseActivity {

    private LinearLayout llGoods;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the request below calls apiServer directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingjia_order);
        setToolBar("评价", "");
        llGoods = findViewById(R.id.ll_goods);
        // The extra must be a serializable list of GoodsBean; if it is missing this is null and
        // the loop throws.
        List<OrderBean.GoodsBean> data = (List<OrderBean.GoodsBean>) getIntent().getSerializableExtra("data");
        // One row per goods; the text boxes are read back in onSubmit.
        for (OrderBean.GoodsBean goods : data) {
            // Inflated against llGoods without attaching, so the row takes llGoods' layout params;
            // addView below attaches it.
            View row = getLayoutInflater().inflate(R.layout.item_pingjia_good, llGoods, false);
            GlideUtil.load(mActivity, row.findViewById(R.id.iv_img), "https://app.shop.example/public/uploads/" + goods.getPic());
            ((TextView) row.findViewById(R.id.tv_name)).setText(goods.getGoods_name());
            llGoods.addView(row);
        }
        findViewById(R.id.bt_submit).setOnClickListener(v -> onSubmit());
    }

    /**
     * The non-empty texts are joined, one line each, into the review's content.
     */
    private void onSubmit() {
        StringBuilder content = new StringBuilder();
        // Rows are in goods order, but only the texts are sent, not which goods each one belongs
        // to.
        for (int i = 0; i < llGoods.getChildCount(); i++) {
            String text = ((EditText) llGoods.getChildAt(i).findViewById(R.id.et_content)).getText().toString().trim();
            if (!text.isEmpty()) {
                // The separator goes only before the second and later texts: "good", "", "fine"
                // gives "good\nfine".
                content.append(content.length() > 0 ? "\n" : "").append(text);
            }
        }
        // Every box blank or whitespace: a toast and no request.
        if (content.length() == 0) {
            ToastUtils.showShort("请输入评价内容");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("o_id", getIntent().getStringExtra("o_id"));
        map.put("content", content.toString());
        addDisposable(apiServer.toPingjia(map), new BaseObserver<BaseModel<String>>(this) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                ToastUtils.showShort("评价成功");
                // The order lists reload page 1 on this key.
                EventBusUtil.sendEvent(new PostMessage("orderGengxin"));
                finish();
            }

            // With nothing here the screen stays open after a failure, texts kept.
            @Override
            public void onError(String msg) {

            }
        });
    }
}
