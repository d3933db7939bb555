/*
 * Shows one category's goods in a grid with pull-to-refresh and paging, and opens the detail
 * screen for a tapped item. onCreate reads the category id from the intent, wires the adapter and
 * the refresh listener, and loads a page. The refresh and load-more callbacks set pageNum and
 * isClear and then call getGoodsList. Its response handler reads isClear to either replace or
 * extend both goodlist and the adapter. The item click handler indexes goodlist by position, so it
 * must stay in the same order as the adapter's rows.
 */
package com.elvetra.hotspring.activity.home;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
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

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tl_title)
    TextView tvTlTitle;
    @BindView(R.id.gv_data)
    GridView gvData;
    @BindView(R.id.sr_data)
    SmartRefreshLayout srData;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    /**
     * Backs the positions used by the grid click handler. It is replaced on refresh and appended
     * on load-more, in step with the adapter.
     */
    private ArrayList<GoodListShowInfo> goodlist = new ArrayList<>();
    private CommonAdapter<GoodListShowInfo> adapter;
    /**
     * Category id taken from the "id" extra and sent as gc_id with each page request. It is null
     * when the extra is missing.
     */
    private String gcid;

    /**
     * Returns null; this screen makes its request itself through apiServer and addDisposable.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);

        gcid = getIntent().getStringExtra("id");
        toolbar.setNavigationOnClickListener(view -> finish());
        // Each row shows the item's intro, its price formatted by BaseUtils.getStringPrice, and
        // its picture.
        adapter = new CommonAdapter<GoodListShowInfo>(mActivity, R.layout.item_list_good_show, goodlist) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, GoodListShowInfo item, int position) {
                ImageView imageView = helper.getView(R.id.iv_img);
                TextView tvContent = helper.getView(R.id.tv_content);
                TextView tvPrice = helper.getView(R.id.tv_price);
                tvContent.setText(item.getIntro());
                tvPrice.setText(BaseUtils.getStringPrice(item.getPrice()));
                // The picture URL is the item's pic value appended to a fixed uploads prefix, and
                // drawable_bg is passed for both drawable arguments.
                GlideUtil.load(mActivity, imageView, "https://app.shop.example/public/uploads/" + item.getPic(), R.drawable.drawable_bg, R.drawable.drawable_bg);
            }
        };
        gvData.setAdapter(adapter);
        gvData.setOnItemClickListener((parent, view, position, id) -> {
            // Navigation happens only when BaseUtils.fastClick returns true, and it passes the
            // tapped item's g_id to GoodsDetailActivity.
            if (BaseUtils.fastClick()) {
                BaseUtils.toActivity(mActivity, GoodsDetailActivity.class, goodlist.get(position).getG_id());
            }
        });
        // This first page is requested before the refresh listener is attached, using whatever
        // pageNum and isClear hold at that point.
        getGoodsList();
        srData.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1, pageNum becomes 2 and isClear becomes false, so the
                // response is appended. If the request fails, onError brings pageNum back to 1.
                pageNum++;
                isClear = false;
                getGoodsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again at page 1 and replaces the list. Clearing the
                // no-more-data flag lets load-more work again after an earlier page had set it.
                pageNum = 1;
                isClear = true;
                srData.setNoMoreData(false);
                getGoodsList();
            }
        });
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        HashMap<String, String> map = myApplication.getGlobalData();
        // page is sent as text, and limit asks for a fixed 15 rows per request.
        map.put("page", pageNum + "");
        map.put("limit", "15");
        map.put("gc_id", gcid);
        addDisposable(apiServer.getGoodList(map), new BaseObserver<BaseModel<ArrayList<GoodListShowInfo>>>(this) {
            @Override
            public void onSuccess(BaseModel<ArrayList<GoodListShowInfo>> arrayListBaseModel) {
                // The no-more-data flag is set only when the page holds exactly BaseUrl.PAGE_SIZE
                // rows; otherwise it keeps its previous state.
                if (arrayListBaseModel.getData().size() == BaseUrl.PAGE_SIZE) {
                    srData.setNoMoreData(true);
                }
                // Both indicators are stopped because the same callback serves the first load, a
                // refresh and a load-more.
                srData.finishRefresh();
                srData.finishLoadMore();
                if (isClear) {
                    // On refresh goodlist is pointed at the response's own list, and the adapter
                    // receives the same rows.
                    goodlist = arrayListBaseModel.getData();
                    adapter.replaceAll(arrayListBaseModel.getData());
                } else {
                    goodlist.addAll(arrayListBaseModel.getData());
                    adapter.addAll(arrayListBaseModel.getData());
                }
                // Decided from the whole list after the merge, so an empty later page leaves
                // earlier rows visible.
                if (goodlist.size() > 0) {
                    emptyView.hide();
                } else {
                    emptyView.show();
                }
            }

            @Override
            public void onError(String errMsg) {
                // A failed page stops whichever indicator runs, and a failed load-more takes its
                // page number back so the next one asks for that page again.
                ToastUtils.showShort(errMsg);
                srData.finishRefresh();
                srData.finishLoadMore();
                // Within this class only onLoadMore sets isClear to false, so only a failed
                // load-more takes its page number back.
                if (!isClear) {
                    pageNum--;
                }
            }
        });
    }
}
