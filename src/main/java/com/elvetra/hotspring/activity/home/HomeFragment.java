/*
 * Builds the home tab: search and hotel entries, an XBanner, a grid of kinds and a paged grid of
 * recommended goods, all inside a SmartRefreshLayout. getHomeData loads banner and kinds in two
 * separate requests; getTuijian loads one page of goods with is_recommend set, and getHotTui
 * applies it using the inherited pageNum, pageSize and isClear. Refresh reloads everything from
 * page 1, while load more only asks for the next page of goods. The lists tuidata and kinds are
 * kept beside the adapters so the click handlers can find the tapped item by position.
 */
package com.elvetra.hotspring.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseFragment;
import com.elvetra.hotspring.base.BaseUrl;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.BannerBean;
import com.elvetra.hotspring.bean.JxmJavaBean.GoodListShowInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.HomeKind;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.GlideUtil;
import com.elvetra.hotspring.utils.widget.NoScrollGridView;
import com.elvetra.hotspring.view.home.HomeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 精选 tab: search bar, banner, the kinds, the hotel entry and the paged recommended grid.
 */
public class HomeFragment extends BaseFragment implements HomeView {

    private SmartRefreshLayout srData;
    private XBanner xbanner;
    /**
     * The recommended goods shown, in grid order; the item click reads g_id from it, so it has to
     * follow every change to the adapter.
     */
    private ArrayList<GoodListShowInfo> tuidata = new ArrayList<>();
    /**
     * The kinds shown; the kind click reads gc_id from it by position.
     */
    private ArrayList<HomeKind> kinds = new ArrayList<>();
    private CommonAdapter<GoodListShowInfo> tuijianAdapter;
    private CommonAdapter<HomeKind> kindAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        srData = view.findViewById(R.id.sr_data);
        xbanner = view.findViewById(R.id.xbanner);
        NoScrollGridView gvKind = view.findViewById(R.id.gv_kind);
        NoScrollGridView gvTuijian = view.findViewById(R.id.gv_tuijian);
        // Both entries open their screens with no extras.
        view.findViewById(R.id.tv_search).setOnClickListener(v -> BaseUtils.toActivity(mActivity, SearchActivity.class));
        view.findViewById(R.id.tv_hotel).setOnClickListener(v -> BaseUtils.toActivity(mActivity, HotelListActivity.class));
        // Each banner model is a BannerData, whose url already carries the image base, and each
        // item view is used as an ImageView.
        xbanner.loadImage((banner, model, itemView, position) ->
                GlideUtil.load(mActivity, (ImageView) itemView, (String) ((BaseBannerInfo) model).getXBannerUrl()));

        gvKind.setAdapter(kindAdapter = new CommonAdapter<HomeKind>(mActivity, R.layout.item_home_kind, kinds) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, HomeKind item, int position) {
                helper.<TextView>getView(R.id.tv_kind).setText(item.getName());
                GlideUtil.load(mActivity, helper.getView(R.id.iv_kind), BaseUrl.imgUrl + item.getPic());
            }
        });
        // GoodsListActivity reads the kind's gc_id from the "id" extra.
        gvKind.setOnItemClickListener((parent, v, position, id) ->
                BaseUtils.toActivity(mActivity, GoodsListActivity.class, kinds.get(position).getGc_id()));

        // Keeps the goods grid from taking focus.
        gvTuijian.setFocusable(false);
        gvTuijian.setAdapter(tuijianAdapter = new CommonAdapter<GoodListShowInfo>(mActivity, R.layout.item_home_tuijian, tuidata) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, GoodListShowInfo item, int position) {
                GlideUtil.load(mActivity, helper.getView(R.id.iv_goodimg), BaseUrl.imgUrl + item.getPic());
                helper.<TextView>getView(R.id.tv_count).setText("累计销量" + item.getTotal_sales());
                helper.<TextView>getView(R.id.tv_title).setText(item.getGoods_name());
                helper.<TextView>getView(R.id.price).setText(BaseUtils.getStringPrice(item.getPrice()));
                helper.<TextView>getView(R.id.tv_origin_price).setText(BaseUtils.getStringPrice(item.getOrigin_price()));
            }
        });
        gvTuijian.setOnItemClickListener((parent, v, position, id) -> {
            // The detail opens only when BaseUtils.fastClick() returns true.
            if (BaseUtils.fastClick()) {
                BaseUtils.toActivity(mActivity, GoodsDetailActivity.class, tuidata.get(position).getG_id());
            }
        });

        // Banner, kinds and the first page of goods are requested together on creation.
        getHomeData();
        getTuijian();
        srData.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only the goods grid pages; banner and kinds stay as loaded.
                pageNum++;
                isClear = false;
                getTuijian();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isClear = true;
                // Clears the no-more-data mark left by an earlier short page.
                srData.setNoMoreData(false);
                // The refresh indicator is ended only by getTuijian's callbacks, not by the banner
                // or kinds requests.
                getHomeData();
                getTuijian();
            }
        });
        return view;
    }

    /**
     * Banner and kinds.
     */
    private void getHomeData() {
        // Empty params: banner and kinds send neither paging nor global data.
        addDisposable(apiServer.getBannner(new HashMap<>()), new BaseObserver<BaseModel<ArrayList<BannerBean>>>(this) {
            @Override
            public void onSuccess(BaseModel<ArrayList<BannerBean>> model) {
                getHomeDataSuccess(model);
            }

            // A failure keeps the banner already shown.
            @Override
            public void onError(String msg) {
            }
        });
        addDisposable(apiServer.getHomeKind(new HashMap<>()), new BaseObserver<BaseModel<ArrayList<HomeKind>>>(this) {
            @Override
            public void onSuccess(BaseModel<ArrayList<HomeKind>> model) {
                // kinds is pointed at the new list so the click handler indexes the same items the
                // adapter now shows.
                kinds = model.getData();
                kindAdapter.replaceAll(model.getData());
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * One page of the recommended goods.
     */
    private void getTuijian() {
        HashMap<String, String> map = myApplication.getGlobalData();
        map.put("page", pageNum + "");
        map.put("limit", pageSize + "");
        // Global params plus page, limit and is_recommend "1", which is what sets this grid apart
        // from a plain goods list.
        map.put("is_recommend", "1");
        addDisposable(apiServer.getGoodList(map), new BaseObserver<BaseModel<ArrayList<GoodListShowInfo>>>(this) {
            @Override
            public void onSuccess(BaseModel<ArrayList<GoodListShowInfo>> model) {
                getHotTui(model);
            }

            @Override
            public void onError(String msg) {
                // On failure the indicators stop and the grid keeps its items.
                srData.finishRefresh();
                srData.finishLoadMore();
            }
        });
    }

    @Override
    public void getHomeDataSuccess(BaseModel<ArrayList<BannerBean>> model) {
        // Each banner picture path gets the image base prepended.
        ArrayList<BannerData> pics = new ArrayList<>();
        for (BannerBean bean : model.getData()) {
            pics.add(new BannerData(BaseUrl.imgUrl + bean.getPic()));
        }
        xbanner.setBannerData(pics);
    }

    @Override
    public void getHotTui(BaseModel<ArrayList<GoodListShowInfo>> model) {
        // A page shorter than the limit is the last one.
        if (model.getData().size() < pageSize) {
            srData.setNoMoreData(true);
        }
        srData.finishRefresh();
        srData.finishLoadMore();
        if (isClear) {
            // After a refresh tuidata is the page's own list, and later pages are appended to it.
            tuidata = model.getData();
            tuijianAdapter.replaceAll(model.getData());
        } else {
            // With pageSize 10 and two full pages loaded, tuidata holds 20 items and a tap at
            // position 15 finds the 16th.
            tuidata.addAll(model.getData());
            tuijianAdapter.addAll(model.getData());
        }
    }

    /**
     * Wraps one image url for XBanner's BaseBannerInfo; getXBannerTitle returns the same url, as
     * no title is kept.
     */
    private static class BannerData implements BaseBannerInfo {
        private final String imgUrl;

        BannerData(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        @Override
        public Object getXBannerUrl() {
            return imgUrl;
        }

        @Override
        public String getXBannerTitle() {
            return imgUrl;
        }
    }
}
