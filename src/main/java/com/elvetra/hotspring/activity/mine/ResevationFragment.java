/*
 * Lists the user's hotel orders for one status, fetching pages straight from the API service
 * rather than through a presenter. onCreateView reads the status from the arguments and binds the
 * views. It then builds an inline adapter that fills each row and sends its button to payment or
 * to the use-code screen, and loads the first page. Refresh and load-more both go through
 * getOrderList. Its reply replaces or extends orderLists depending on the inherited isClear flag,
 * and its failure path rolls back the page number.
 */
package com.elvetra.hotspring.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.cart.PayActivity;
import com.elvetra.hotspring.appConfig.MyApplication;
import com.elvetra.hotspring.base.BaseFragment;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.HotelOrderBean;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.GlideUtil;
import com.elvetra.hotspring.utils.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;

public class ResevationFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.sr_data)
    SmartRefreshLayout srData;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    private CommonRecyclerAdapter<HotelOrderBean> adapter;
    /**
     * Source list of the adapter; onSuccess changes it in step with the adapter.
     */
    private ArrayList<HotelOrderBean> orderLists = new ArrayList<HotelOrderBean>();
    /**
     * Status code sent with each request; the all-orders tab passes "-1".
     */
    private String status;

    public ResevationFragment() {
    }

    /**
     * status is kept in the arguments, so a fragment that the system recreates through the
     * no-arg constructor gets it back.
     */
    public ResevationFragment(@NonNull String status) {
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires the arguments from the String constructor, which ReservationHotelActivity uses
        // for each tab.
        status = getArguments().getString("status");
        View view = View.inflate(getContext(), R.layout.fragment_resevation, null);
        unbinder = ButterKnife.bind(this, view);

        rcyData.setLayoutManager(new LinearLayoutManager(getContext()));
        // Holders are reused, so onUpdate sets every text, the image and the button listener again
        // for each item it shows.
        adapter = new CommonRecyclerAdapter<HotelOrderBean>(mContext, R.layout.item_resevation_order, orderLists) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onUpdate(BaseAdapterHelper helper, HotelOrderBean item, int position) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_address, "地址：" + item.getHotel_address());

                helper.setText(R.id.tv_use_time, "入住时间：" + BaseUtils.getTime(item.getIn_at()));
                helper.setText(R.id.tv_roomnum, "房间数量：" + item.getRoom_num());
                helper.setText(R.id.tv_price, BaseUtils.getStringPrice(item.getTotal_price()));
                ImageView img = helper.getView(R.id.img);
                // The image URL is a fixed upload prefix plus the item's pic name, and the same
                // drawable serves as placeholder and error image.
                GlideUtil.load(mActivity, img, "https://app.vendor.example/public/uploads/" + item.getPic(), R.drawable.drawable_bg, R.drawable.drawable_bg);

                TextView tvStatus = helper.getView(R.id.tv_status);
                TextView tvButton = helper.getView(R.id.tv_button);

                // Statuses 0 and 1 show the button. Statuses 2 and 3 share the completed label,
                // and 2 to 4 hide the button.
                switch (item.getStatus()) {
                    case "0":
                        tvButton.setVisibility(View.VISIBLE);
                        tvStatus.setText("待付款");
                        tvButton.setText("待付款");
                        break;
                    case "1":
                        tvButton.setVisibility(View.VISIBLE);
                        tvStatus.setText("待使用");
                        tvButton.setText("待使用");
                        break;
                    case "2":
                        tvButton.setVisibility(View.GONE);
                        tvStatus.setText("已完成");
                        tvButton.setText("已完成");
                        break;
                    case "3":
                        tvButton.setVisibility(View.GONE);
                        tvStatus.setText("已完成");
                        tvButton.setText("已完成");
                        break;
                    case "4":
                        tvButton.setVisibility(View.GONE);
                        tvStatus.setText("已退订");
                        tvButton.setText("已退订");
                        break;
                }


                // The listener is set again on each bind so it captures this row's item. With the
                // button hidden for 2 to 4, a status 0 row goes to payment and a status 1 row goes
                // to the use-code screen.
                tvButton.setOnClickListener((View v) -> {
                        if(item.getStatus().equals("0")){
                            // Opens payment in hotel mode for this order's ho_id.
                            Intent intent = new Intent(mActivity, PayActivity.class);
                            intent.putExtra("isHotel",true);
                            intent.putExtra("ho_id",item.getHo_id());
                            intent.putExtra("hotelToken",true);

                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(mActivity, UseCodeActivity.class);
                            // The whole order is passed, so HotelOrderBean must be Serializable or
                            // Parcelable for putExtra to accept it.
                            intent.putExtra("hotelInfo", item);
                            startActivity(intent);
                        }
                });
            }
        };
        rcyData.setAdapter(adapter);


        srData.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page as an append; e.g. from page 2 this asks for page 3 and
                // adds its rows below the ones shown.
                pageNum++;
                isClear = false;
                getOrderList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                isClear = true;
                // Turns load-more back on, since an empty page may have turned it off.
                srData.setNoMoreData(false);
                getOrderList();
            }
        });
        // The first load uses the inherited pageNum and isClear.
        getOrderList();
        return view;
    }

    /**
     * Builds the request from the application's global parameters plus page and status. It then
     * hands the call and its observer to addDisposable, and the reply arrives in onSuccess or
     * onError.
     */
    public void getOrderList() {
        MyApplication app = (MyApplication) mActivity.getApplication();
        // Global request parameters from MyApplication, with the current page and this tab's
        // status added.
        HashMap<String, String> params = app.getGlobalData();
        params.put("page", pageNum+"");
        params.put("status", status);
        addDisposable(apiServer.getHotelOrder(params), new BaseObserver<BaseModel<ArrayList<HotelOrderBean>>>(this) {
            @Override
            public void onSuccess(BaseModel<ArrayList<HotelOrderBean>> orderBeanArrayListBaseModel) {
                // Only an empty page ends paging, so the last load-more of a series always returns
                // nothing. E.g. with 13 orders in pages of 10, page 2 brings 3 rows, and load-more
                // stays on until page 3 comes back empty.
                if (orderBeanArrayListBaseModel.getData().size() == 0) {
                    srData.setNoMoreData(true);
                }
                // One reply serves both refresh and load-more, so both indicators are stopped.
                srData.finishRefresh();
                srData.finishLoadMore();
                // A refresh replaces the rows and a load-more appends them, applying the same
                // change to orderLists and the adapter.
                if (isClear) {
                    orderLists.clear();
                    orderLists.addAll(orderBeanArrayListBaseModel.getData());
                    adapter.replaceAll(orderLists);
                }else {
                    orderLists.addAll(orderBeanArrayListBaseModel.getData());
                    adapter.addAll(orderBeanArrayListBaseModel.getData());
                }
                // The empty view follows the whole list, so an empty load-more leaves earlier rows
                // visible.
                if (orderLists.size() == 0){
                    emptyView.show();
                }else {
                    emptyView.hide();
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

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; getOrderList calls apiServer itself.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; onCreateView binds them again if the view is recreated.
        unbinder.unbind();
    }
}
