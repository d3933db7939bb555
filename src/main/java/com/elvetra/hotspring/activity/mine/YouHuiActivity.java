/*
 * Lists coupons in one of two modes. When the intent carries a "coupons" list, its rows are shown
 * as given, refresh is off and a tap hands the chosen coupon back to the caller. Otherwise the
 * screen pages through getYouHuiList. The inherited pageNum and isClear, set by the refresh and
 * load-more callbacks, decide which page is fetched and whether it replaces or extends the rows.
 * After each page the empty view follows the adapter's row count.
 */
package com.elvetra.hotspring.activity.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.YouHuiCard;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 备注: 优惠券. The user's coupons, paged with refresh and load-more.
 */
public class YouHuiActivity extends BaseActivity {

    /**
     * Kept as a field because the reply callback must end the refresh or load-more and mark the
     * end of paging.
     */
    private SmartRefreshLayout srData;
    /**
     * Shown only when the adapter holds no rows after a page has arrived.
     */
    private EmptyView emptyView;
    /**
     * Starts with an empty list; its rows come either from the intent or from the server pages.
     */
    private CommonRecyclerAdapter<YouHuiCard> adapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_hui);
        setToolBar("优惠券", "");
        srData = findViewById(R.id.sr_data);
        emptyView = findViewById(R.id.empty_view);
        RecyclerView rcyData = findViewById(R.id.rcy_data);
        rcyData.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CommonRecyclerAdapter<YouHuiCard>(mActivity, R.layout.item_you_hui, new ArrayList<>()) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, YouHuiCard item, int position) {
                // Type "1" takes an amount off (满减), any other type is a discount (打折).
                helper.setText(R.id.tv_discount, item.getType().equals("1") ? BaseUtils.getStringPrice(item.getDiscount()) : BaseUtils.getDisCount(item.getDiscount()));
                // reach_line is the spend threshold: with reach_line "100" the row reads 满100可用.
                helper.setText(R.id.tv_reach, "满" + item.getReach_line() + "可用");
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_shop, item.getShop_name());
                // end_at is Unix seconds. getTimeFormat multiplies it by 1000 before formatting,
                // so a non-numeric value throws NumberFormatException.
                helper.setText(R.id.tv_time, "有效期至" + BaseUtils.getTimeFormat(item.getEnd_at(), "yyyy-MM-dd"));
            }
        };
        rcyData.setAdapter(adapter);
        // Opened from a shop row of SubmitOrderActivity: shows that shop's coupons, and a tap
        // returns the chosen one as "coupon" with result code 7777.
        ArrayList<YouHuiCard> coupons = getIntent().getParcelableArrayListExtra("coupons");
        // A null list means a normal opening. An empty list still takes this branch: it shows no
        // rows and keeps the empty view hidden.
        if (coupons != null) {
            // This mode sets no refresh or load-more listener, so the server list is never
            // fetched.
            srData.setEnableRefresh(false);
            emptyView.hide();
            adapter.replaceAll(coupons);
            adapter.setOnItemClickListener((holder, itemView, position) -> {
                // The adapter was filled from this same list, so position picks out the tapped
                // coupon.
                setResult(7777, new Intent().putExtra("coupon", coupons.get(position)));
                finish();
            });
            // Returning here skips the paging setup and the first server request below.
            return;
        }
        srData.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page and appends its rows to the ones already shown.
                pageNum++;
                isClear = false;
                getYouHuiList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Goes back to page 1 and replaces the rows. It also reopens load-more, which an
                // earlier empty page may have closed.
                pageNum = 1;
                isClear = true;
                srData.setNoMoreData(false);
                getYouHuiList();
            }
        });
        // First request, made before any refresh or load-more gesture has set pageNum or isClear.
        getYouHuiList();
    }

    /**
     * Fetches page pageNum; a refresh replaces the rows, a load-more appends them.
     */
    private void getYouHuiList() {
        // Takes the application's common parameters and adds the page number as a string, for
        // example "2" on the first load-more after a refresh.
        HashMap<String, String> map = myApplication.getGlobalData();
        map.put("page", pageNum + "");
        addDisposable(apiServer.getYouHuiList(map), new BaseObserver<BaseModel<ArrayList<YouHuiCard>>>(this) {
            @Override
            public void onSuccess(BaseModel<ArrayList<YouHuiCard>> model) {
                // Paging stops when a page comes back empty.
                if (model.getData().size() == 0) {
                    // Only an empty page stops paging, so after a short last page one more
                    // load-more still runs and comes back empty.
                    srData.setNoMoreData(true);
                }
                // Both finishes are called whichever gesture started the request, which ends the
                // one in progress.
                srData.finishRefresh();
                srData.finishLoadMore();
                // isClear is read when the reply arrives, so it holds the value set by the most
                // recent gesture.
                if (isClear) {
                    adapter.replaceAll(model.getData());
                } else {
                    adapter.addAll(model.getData());
                }
                // Checked on the adapter, not on the page: an empty load-more after earlier rows
                // keeps those rows and leaves the empty view hidden.
                if (adapter.getItemCount() == 0) {
                    emptyView.show();
                } else {
                    emptyView.hide();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
