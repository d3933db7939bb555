/*
 * Shows the user's collection as a two-column staggered grid of goods, loaded a page at a time
 * from apiServer.getCollections. onCreateView binds the views, builds the adapter over
 * collectionDatas, requests the first page, and wires pull-to-refresh and load-more. Both gestures
 * set pageNum and isClear, which come from the base class, before calling getCollections again.
 * The response handler replaces or appends the page according to isClear, and it drives the
 * refresh layout's no-more-data state and the empty view. The list is filled only when the type
 * argument equals "2"; for other types the handler just stops the indicators and shows the empty
 * view.
 */
package com.elvetra.hotspring.activity.mine;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.home.GoodsDetailActivity;
import com.elvetra.hotspring.base.BaseFragment;
import com.elvetra.hotspring.base.BaseUrl;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.GoodListShowInfo;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.GlideUtil;
import com.elvetra.hotspring.utils.decoration.SpaceItemDecoration;
import com.elvetra.hotspring.utils.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 备注: 收藏
 */

public class CollectionFragment extends BaseFragment {

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, so the bound view fields
     * are usable only between those two calls.
     */
    private Unbinder unbinder;
    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.sr_data)
    SmartRefreshLayout srData;

    /**
     * Read from the arguments in onCreateView. It must be non-null before the first response
     * arrives, because onSuccess calls equals on it.
     */
    private String type;
    /**
     * Backs the adapter, and the click handler looks items up here by position, so it must hold
     * the same items in the same order as the adapter.
     */
    private ArrayList<GoodListShowInfo> collectionDatas = new ArrayList<>();
    private CommonRecyclerAdapter<GoodListShowInfo> adapter;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    /**
     * Used when the system recreates the fragment; type then comes only from the saved arguments.
     */
    public CollectionFragment() {
    }

    /**
     * type is kept in the arguments, so a fragment that the system recreates through the
     * no-arg constructor gets it back. onSuccess compares it to "2" to decide whether the list is
     * shown.
     */
    public CollectionFragment(String type) {
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is non-null only when the type constructor set the arguments, or when a
        // recreated fragment got them back.
        type = getArguments().getString("type");
        // Inflated without a parent, so no layout params from the container are applied to the
        // root.
        View contentView = View.inflate(getContext(), R.layout.fragment_resevation, null);
        unbinder = ButterKnife.bind(this, contentView);

        // Two columns that scroll vertically; cells may differ in height.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        // Spacing of 10 dp, converted to pixels for the current screen density.
        rcyData.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        rcyData.setLayoutManager(gridLayoutManager);


        adapter = new CommonRecyclerAdapter<GoodListShowInfo>(mContext, R.layout.item_home_tuijian, collectionDatas) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, GoodListShowInfo item, int position) {

                ImageView iv_goodimg = helper.getView(R.id.iv_goodimg);
                TextView tv_count = helper.getView(R.id.tv_count);
                TextView tv_title = helper.getView(R.id.tv_title);
                TextView price = helper.getView(R.id.price);

                TextView tv_origin_price = helper.getView(R.id.tv_origin_price);
                // The strike-through is set on every bind so that recycled holders keep it. It is
                // added to the paint's other flags, such as anti-aliasing.
                tv_origin_price.getPaint().setFlags(tv_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_origin_price.setText(BaseUtils.getStringPrice(item.getOrigin_price()));


                // The image path is the item's pic appended to a fixed upload prefix.
                GlideUtil.load(mActivity, iv_goodimg, "https://app.example/public/uploads/" + item.getPic());
                tv_count.setText("累计销量" + item.getTotal_sales());
                // The sales label is filled in and then hidden on every bind.
                tv_count.setVisibility(View.GONE);
                tv_title.setText(item.getGoods_name());
                price.setText(BaseUtils.getStringPrice(item.getPrice()));

            }
        };

        rcyData.setAdapter(adapter);
        // Opens the goods detail page with the g_id of the item at the clicked position in
        // collectionDatas.
        adapter.setOnItemClickListener((holder, itemView, position) ->{
           BaseUtils.toActivity(mActivity,GoodsDetailActivity.class,collectionDatas.get(position).getG_id());
        });

        // The first request runs before the refresh listeners are set, using whatever pageNum the
        // base class starts with.
        getCollections();

        srData.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Load-more asks for the next page and appends it to what is already shown.
                pageNum++;
                isClear = false;
                getCollections();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Refresh restarts at page 1 and replaces the list. It also clears the
                // no-more-data flag that a short page may have set, so load-more works again.
                pageNum = 1;
                isClear = true;
                srData.setNoMoreData(false);
                getCollections();

            }
        });

        return contentView;
    }


    /**
     * Adds the page number to the map from getGlobalData and requests that page; the observer is
     * registered through addDisposable.
     */
    private void getCollections() {
        HashMap<String, String> map = myApplication.getGlobalData();
        map.put("page", pageNum + "");
        addDisposable(apiServer.getCollections(map), new BaseObserver<BaseModel<ArrayList<GoodListShowInfo>>>(CollectionFragment.this) {
            @Override
            public void onSuccess(BaseModel<ArrayList<GoodListShowInfo>> result) {
                if (type.equals("2")) {

                    // a page shorter than the page size means the list is exhausted
                    if (result.getData().size() < BaseUrl.PAGE_SIZE) {
                        srData.setNoMoreData(true);
                    }
                    srData.finishRefresh();
                    srData.finishLoadMore();


                    // On refresh the response list becomes both the backing list and the adapter's
                    // content. On load-more the items are appended to both, keeping positions
                    // aligned for the click handler.
                    if (isClear) {
                        collectionDatas = result.getData();
                        adapter.replaceAll(result.getData());
                    } else {
                        collectionDatas.addAll(result.getData());
                        adapter.addAll(result.getData());
                    }


                    // The check covers the whole list, not just this page, so an empty later page
                    // leaves the empty view hidden.
                    if (collectionDatas.size() == 0) {
                        emptyView.show();
                    } else {
                        emptyView.hide();
                    }

                } else {
                    // For any other type the response data is ignored and only the empty view is
                    // shown.
                    srData.finishRefresh();
                    srData.finishLoadMore();
                    emptyView.show();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed page stops whichever indicator runs, and a failed load-more takes its
                // page number back so the next one asks for that page again.
                ToastUtils.showShort(msg);
                srData.finishRefresh();
                srData.finishLoadMore();
                if (!isClear) {
                    pageNum--;
                }
            }
        });
    }

    /**
     * No presenter; requests go straight through apiServer and addDisposable.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. A second unbind throws IllegalStateException.
        unbinder.unbind();
    }
}
