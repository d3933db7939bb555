/*
 * Shows the article list in a ListView inside a SmartRefreshLayout, one page per
 * apiServer.getToutiao request. The inherited pageNum, pageSize and isClear are shared by the
 * refresh and load-more callbacks and by getArticles: refresh goes back to page 1 and replaces the
 * list, load more asks for the next page and appends. Each response ends both indicators and marks
 * the end of the list when a page comes back short.
 */
package com.elvetra.hotspring.activity.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseFragment;
import com.elvetra.hotspring.base.BaseUrl;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.ArticleBean;
import com.elvetra.hotspring.utils.GlideUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发现 tab: the paged article list.
 */
public class FindFragment extends BaseFragment {

    private SmartRefreshLayout srData;
    /**
     * Starts empty and is filled only from getArticles responses.
     */
    private CommonAdapter<ArticleBean> adapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find, container, false);
        srData = view.findViewById(R.id.sr_data);
        ListView lvData = view.findViewById(R.id.lv_data);
        lvData.setAdapter(adapter = new CommonAdapter<ArticleBean>(mActivity, R.layout.item_article, new ArrayList<>()) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ArticleBean item, int position) {
                helper.<TextView>getView(R.id.tv_title).setText(item.getTitle());
                GlideUtil.load(mActivity, helper.getView(R.id.iv_pic), BaseUrl.imgUrl + item.getPic());
            }
        });
        // First page, using the inherited starting values of pageNum and isClear.
        getArticles();
        srData.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                isClear = false;
                getArticles();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isClear = true;
                // A previous short page turned load more off; refreshing turns it back on.
                srData.setNoMoreData(false);
                getArticles();
            }
        });
        return view;
    }

    private void getArticles() {
        // The global params with page and limit added as strings, e.g. "2" and the page size.
        HashMap<String, String> map = myApplication.getGlobalData();
        map.put("page", pageNum + "");
        map.put("limit", pageSize + "");
        addDisposable(apiServer.getToutiao(map), new BaseObserver<BaseModel<ArrayList<ArticleBean>>>(this) {
            @Override
            public void onSuccess(BaseModel<ArrayList<ArticleBean>> model) {
                // A page shorter than the limit is the last one.
                if (model.getData().size() < pageSize) {
                    // With pageSize 10, a page of 7 items turns load more off.
                    srData.setNoMoreData(true);
                }
                // Both are ended since either a refresh or a load more may be pending.
                srData.finishRefresh();
                srData.finishLoadMore();
                // isClear, set by the callback that started this request, picks replace or append.
                if (isClear) {
                    adapter.replaceAll(model.getData());
                } else {
                    adapter.addAll(model.getData());
                }
            }

            @Override
            public void onError(String msg) {
                // On failure only the indicators stop; the list stays as it was.
                srData.finishRefresh();
                srData.finishLoadMore();
            }
        });
    }
}
