/*
 * Shows one status's orders page by page in a RecyclerView with pull-to-refresh and load-more.
 * onCreateView reads the status, binds the views, wires the adapter and refresh listeners, and
 * asks OrderPresent for a page. The presenter answers through getListSuccess, sureSuccess and
 * cancleSuccess. The inherited pageNum and isClear fields carry state from each request to its
 * reply, and isClear decides whether the reply replaces the list or extends it. Confirm and cancel
 * results go out as an event that these fragments answer in receiveEvent by reloading page 1.
 */
package com.elvetra.hotspring.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.cart.OrderDetailActivity;
import com.elvetra.hotspring.adapter.MyOrderAdapter;
import com.elvetra.hotspring.base.BaseFragment;
import com.elvetra.hotspring.base.BaseUrl;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.bean.JxmJavaBean.OrderBean;
import com.elvetra.hotspring.bean.JxmJavaBean.PostMessage;
import com.elvetra.hotspring.presenter.mine.OrderPresent;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.EventBusUtil;
import com.elvetra.hotspring.utils.widget.EmptyView;
import com.elvetra.hotspring.view.mine.OrderFragmentView;

import java.util.ArrayList;

public class OrderStatusFragment extends BaseFragment<OrderPresent> implements OrderFragmentView {
    private Unbinder unbinder;
    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.sr_data)
    SmartRefreshLayout srData;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    /**
     * The click handler looks up rows by position in list, so every change made to the adapter is
     * made to list as well.
     */
    private CommonRecyclerAdapter<OrderBean> adapter;
    private ArrayList<OrderBean> list = new ArrayList<>();

    /**
     * Status code sent with every list request; onCreateView reads it from the arguments.
     */
    private String status;

    public OrderStatusFragment() {
    }

    /**
     * status is kept in the arguments, so a fragment that the system recreates through the
     * no-arg constructor gets it back.
     */
    public OrderStatusFragment(String status) {
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        setArguments(arguments);
    }


    @Override
    protected OrderPresent createPresenter() {
        return new OrderPresent(this, getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires the arguments set by the String constructor.
        status = getArguments().getString("status");
        View view = View.inflate(getContext(), R.layout.fragment_resevation, null);
        unbinder = ButterKnife.bind(this, view);
        rcyData.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyOrderAdapter(mActivity, list, mPresenter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                // Opens the order detail only when BaseUtils.fastClick() returns true, passing the
                // id of the order at the clicked position in list.
                if(BaseUtils.fastClick()) {
                    Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                    intent.putExtra("id", list.get(position).getO_id());
                    startActivity(intent);
                }
            }
        });
        rcyData.setAdapter(adapter);
        srData.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Flags the reply as an append to the next page; e.g. with pages 1 and 2 shown,
                // this requests page 3.
                pageNum++;
                isClear = false;
                mPresenter.getOrderList(status,pageNum);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                isClear = true;
                // A refresh turns load-more back on, since a short page may have turned it off.
                srData.setNoMoreData(false);
                mPresenter.getOrderList(status,pageNum);
            }
        });

        mPresenter.getOrderList(status,pageNum);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void sureSuccess(BaseModel<String> model) {
        // Leaves the list alone; the event comes back through receiveEvent, which reloads page 1.
        EventBusUtil.sendEvent(new PostMessage("orderGengxin"));
    }

    @Override
    public void cancleSuccess(BaseModel<String> model) {
        EventBusUtil.sendEvent(new PostMessage("orderGengxin"));
    }

    @Override
    public void getListSuccess(BaseModel<ArrayList<OrderBean>> model) {
        // a short page means the last page was reached
        if (model.getData().size() < BaseUrl.PAGE_SIZE) {
            // If PAGE_SIZE were 10, a reply of 7 orders would stop load-more, while a reply of
            // exactly 10 would keep it on.
            srData.setNoMoreData(true);
        }
        // The same reply serves refresh and load-more, so both indicators are stopped.
        srData.finishRefresh();
        srData.finishLoadMore();
        // Replace after a refresh or reload, append after a load-more, applying the same change to
        // list and adapter so they stay in step.
        if (isClear) {
            list.clear();
            list.addAll(model.getData());
            adapter.replaceAll(list);
        }else {
            list.addAll(model.getData());
            adapter.addAll(model.getData());
        }
        // The empty view follows the whole list, not the last page, so an empty load-more reply
        // leaves earlier rows showing.
        if (list.size() == 0){
            emptyView.show();
        }else {
            emptyView.hide();
        }
    }
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Override
    protected void receiveEvent(PostMessage message) {
        // autoRefresh plays the refresh animation and runs onRefresh. srData is null before
        // binding and after unbind.
        if (message.getKey().equals("OrderListUpdate")){
            if (srData !=null){
                srData.autoRefresh();
            }
        }
        if (message.getKey().equals("orderGengxin")){
            // Reloads page 1 directly, without the refresh animation.
            isClear = true;
            pageNum = 1;
            mPresenter.getOrderList(status,1);
        }
    }

}
