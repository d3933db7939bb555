/*
 * Shows a paged grid of hotels fetched from the API, filtered by the text in the keyword field.
 * onCreate binds the grid adapter to hotelList, requests a first page, and sends pull-to-refresh,
 * load-more and the Enter key into getHotellist, where every request is built. The inherited
 * pageNum and isClear fields carry state from each trigger to its response. Refresh goes back to
 * page 1 with isClear set so the response replaces the grid; load-more moves to the next page with
 * isClear unset so the response is appended. Tapping a cell opens WebViewActivity with that
 * hotel's h_id.
 */
package com.elvetra.hotspring.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.elvetra.hotspring.bean.JxmJavaBean.hotBean.HotelListBean;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class HotelListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gv_data)
    GridView gvData;
    @BindView(R.id.sr_data)
    SmartRefreshLayout srData;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    /**
     * The grid adapter is created over this list, and item clicks read beans from it by position,
     * so its contents must match what the grid shows.
     */
    private ArrayList<HotelListBean> hotelList = new ArrayList<>();
    private CommonAdapter<HotelListBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_list);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());

        // Each cell shows the name, the formatted price, the intro and an image whose URL is the
        // fixed uploads prefix plus the bean's pic. R.mipmap.test2 is passed as both the
        // placeholder and the error image.
        adapter = new CommonAdapter<HotelListBean>(mActivity, R.layout.item_hotel, hotelList) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, HotelListBean bean, int position) {

                ImageView ivGoodimg = helper.getView(R.id.iv_goodimg);
                TextView tvContent = helper.getView(R.id.tv_content);
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvPrice = helper.getView(R.id.tv_price);
                tvTitle.setText(bean.getName());
                tvPrice.setText(BaseUtils.getStringPrice(bean.getPrice()));
                tvContent.setText(bean.getIntro());
                GlideUtil.load(mActivity, ivGoodimg, "https://app.hotspring.example/public/uploads/" + bean.getPic(), R.mipmap.test2, R.mipmap.test2);
            }
        };
        gvData.setAdapter(adapter);
        gvData.setOnItemClickListener((parent, view, position, id) -> {
            // The page opens only when BaseUtils.fastClick returns true.
            if (BaseUtils.fastClick()) {
                BaseUtils.toActivity(mActivity, WebViewActivity.class, hotelList.get(position).getH_id());
            }
        });

        // The first page is requested before the refresh listener is attached, using the pageNum
        // and isClear values the base class holds at this point.
        getHotellist();

        srData.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page and appends it. On failure, onError steps
                // pageNum back, so a failed load of page 3 asks for page 3 again.
                pageNum++;
                isClear = false;
                getHotellist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and replaces the grid. It also clears the
                // no-more-data flag so load-more works again after an earlier end was reached.
                pageNum = 1;
                isClear = true;
                srData.setNoMoreData(false);
                getHotellist();
            }
        });


        etKeyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is acted on, so one press starts one search, not
                // two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // autoRefresh leads to onRefresh, which resets the page and calls
                    // getHotellist, and that reads the field's current text.
                    srData.autoRefresh();
                }
                // Returning false leaves the key event to the EditText's own handling as well.
                return false;
            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used here; requests go straight through apiServer in getHotellist.
        return null;
    }

    /**
     * The request sends the map from getGlobalData plus page, limit 15, type 0 and the keyword.
     */
    private void getHotellist() {
        HashMap<String, String> map = myApplication.getGlobalData();
        map.put("page", pageNum + "");
        map.put("limit", "15");
        map.put("type", "0");
        // The keyword is read on every call, so a load-more sends whatever text is in the field at
        // that moment.
        map.put("keyword", etKeyword.getText().toString());
        addDisposable(apiServer.getHotelList(map), new BaseObserver<BaseModel<ArrayList<HotelListBean>>>(this) {
            @Override
            public void onSuccess(BaseModel<ArrayList<HotelListBean>> model) {
                if (model.getData().size() == BaseUrl.PAGE_SIZE) {
                    srData.setNoMoreData(true);
                }
                // Both indicators are finished whichever gesture started the request, so one
                // handler serves refresh and load-more alike.
                srData.finishRefresh();
                srData.finishLoadMore();
                // isClear chooses between replacing and appending. After a refresh, page 1
                // replaces all cells; after a load-more, the new page is added after the existing
                // ones.
                if (isClear){
                    hotelList=model.getData();
                    adapter.replaceAll(model.getData());
                }else {

                    hotelList.addAll(model.getData());
                    adapter.addAll(model.getData());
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

}
