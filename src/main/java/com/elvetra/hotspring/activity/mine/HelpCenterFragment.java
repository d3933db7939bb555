/*
 * Lists help entries by title in a vertical list. onCreateView binds the views, creates the
 * adapter over helpInfoArrayList and requests the list once. The success handler toggles the empty
 * view and replaces both the backing list and the adapter's contents. There is no refresh or
 * paging here, so the list is loaded only when the view is created.
 */
package com.elvetra.hotspring.activity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseFragment;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.HelpInfo;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.widget.EmptyView;

import java.util.ArrayList;

/**
 * 备注: 帮助中心列表
 */

public class HelpCenterFragment extends BaseFragment {


    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private CommonRecyclerAdapter<HelpInfo> adapter;
    /**
     * Holds the same items as the adapter after each successful load.
     */
    private ArrayList<HelpInfo> helpInfoArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, as in the other list screens.
        View contentView = View.inflate(getActivity(), R.layout.rcy_layout, null);
        unbinder = ButterKnife.bind(this, contentView);
        rcyData.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CommonRecyclerAdapter<HelpInfo>(mActivity, R.layout.item_help_center, helpInfoArrayList) {

            @Override
            public void onUpdate(BaseAdapterHelper helper, HelpInfo item, int position) {
                helper.setText(R.id.tv_title, item.getTitle());
            }
        };

        rcyData.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View itemView, int position) {

                // Item clicks only call BaseUtils.fastClick; no page is opened here.
                BaseUtils.fastClick();
            }
        });

        getHelpList();
        return contentView;
    }

    private void getHelpList() {

        // The inherited pageNum, as a string, is the only request parameter.
        addDisposable(apiServer.getHelpList(pageNum + ""), new BaseObserver<BaseModel<ArrayList<HelpInfo>>>(HelpCenterFragment.this) {
            @Override
            public void onSuccess(BaseModel<ArrayList<HelpInfo>> model) {

                // Decided by this response alone, since each load replaces the whole list.
                if (model.getData().size() == 0) {
                    emptyView.show();
                } else {
                    emptyView.hide();
                }

                // Clear plus addAll keeps the same list object while making it hold exactly this
                // response.
                helpInfoArrayList.clear();
                helpInfoArrayList.addAll(model.getData());
                adapter.replaceAll(model.getData());

            }

            @Override
            public void onError(String msg) {

            }
        });


    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; unbinding twice throws.
        unbinder.unbind();
    }
}
