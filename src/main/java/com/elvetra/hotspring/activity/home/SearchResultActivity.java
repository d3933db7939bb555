/*
 * Searches goods for the "keyword" extra, which is both the toolbar title and the request's
 * keyword param, and shows the results in a grid inside a SmartRefreshLayout. Refresh and load
 * more drive the inherited pageNum and isClear, and getGoodsList applies each response by
 * replacing or appending. goodlist follows the adapter, serving both the item clicks and the
 * choice of showing the empty view.
 */
package com.elvetra.hotspring.activity.home;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.BaseUrl;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.GoodListShowInfo;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.GlideUtil;
import com.elvetra.hotspring.utils.widget.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The goods found for the "keyword" extra, paged, with the empty view when none.
 */
public class SearchResultActivity extends BaseActivity {

    private SmartRefreshLayout srData;
    private EmptyView emptyView;
    /**
     * Replaced on refresh and appended on load more, keeping it in step with the adapter.
     */
    private ArrayList<GoodListShowInfo> goodlist = new ArrayList<>();
    private CommonAdapter<GoodListShowInfo> adapter;
    /**
     * Read once in onCreate and sent with every page request.
     */
    private String keyword;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        keyword = getIntent().getStringExtra("keyword");
        setToolBar(keyword, "");
        srData = findViewById(R.id.sr_data);
        emptyView = findViewById(R.id.empty_view);
        GridView gvData = findViewById(R.id.gv_data);
        // Same item layout and bindings as the home recommended grid.
        gvData.setAdapter(adapter = new CommonAdapter<GoodListShowInfo>(mActivity, R.layout.item_home_tuijian, goodlist) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, GoodListShowInfo item, int position) {
                GlideUtil.load(mActivity, helper.getView(R.id.iv_goodimg), BaseUrl.imgUrl + item.getPic());
                helper.<TextView>getView(R.id.tv_count).setText("累计销量" + item.getTotal_sales());
                helper.<TextView>getView(R.id.tv_title).setText(item.getGoods_name());
                helper.<TextView>getView(R.id.price).setText(BaseUtils.getStringPrice(item.getPrice()));
                helper.<TextView>getView(R.id.tv_origin_price).setText(BaseUtils.getStringPrice(item.getOrigin_price()));
            }
        });
        gvData.setOnItemClickListener((parent, view, position, id) -> {
            // The detail opens only when BaseUtils.fastClick() returns true; position indexes
            // goodlist.
            if (BaseUtils.fastClick()) {
                BaseUtils.toActivity(mActivity, GoodsDetailActivity.class, goodlist.get(position).getG_id());
            }
        });
        // First page, using the inherited starting values of pageNum and isClear.
        getGoodsList();
        srData.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                isClear = false;
                getGoodsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isClear = true;
                // Clears the no-more-data mark left by an earlier short page.
                srData.setNoMoreData(false);
                getGoodsList();
            }
        });
    }

    private void getGoodsList() {
        HashMap<String, String> map = myApplication.getGlobalData();
        map.put("page", pageNum + "");
        map.put("limit", pageSize + "");
        // Global params plus page, limit and the search keyword.
        map.put("keyword", keyword);
        addDisposable(apiServer.getGoodList(map), new BaseObserver<BaseModel<ArrayList<GoodListShowInfo>>>(this) {
            @Override
            public void onSuccess(BaseModel<ArrayList<GoodListShowInfo>> model) {
                // A page shorter than the limit is the last one.
                if (model.getData().size() < pageSize) {
                    // With pageSize 10, a page of 4 items turns load more off.
                    srData.setNoMoreData(true);
                }
                srData.finishRefresh();
                srData.finishLoadMore();
                if (isClear) {
                    // goodlist becomes the page's own list, and later pages are appended to it.
                    goodlist = model.getData();
                    adapter.replaceAll(model.getData());
                } else {
                    goodlist.addAll(model.getData());
                    adapter.addAll(model.getData());
                }
                // Decided on the whole list, not on this page: an empty third page after two full
                // ones keeps the empty view hidden, while a refresh returning nothing shows it.
                if (goodlist.size() == 0) {
                    emptyView.show();
                } else {
                    emptyView.hide();
                }
            }

            @Override
            public void onError(String msg) {
                // On failure the list and the empty view stay as they were.
                srData.finishRefresh();
                srData.finishLoadMore();
            }
        });
    }
}
