/*
 * Shows the "my reviews" screen: a two-tab strip above a vertical list. The tabs come from
 * TabEntity entries, and the list adapter runs over myApplication.getTestList(). Its onUpdate
 * fills nothing, so each row shows item_good_pingjia just as inflated. No tab listener is set, so
 * switching tabs leaves the list unchanged.
 */
package com.elvetra.hotspring.activity.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.TabEntity;
import com.elvetra.hotspring.utils.Tablayout.CommonTabLayout;
import com.elvetra.hotspring.utils.Tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class MineCommentActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.rcy_data)
    RecyclerView rcyData;

    /**
     * The same two labels as the tab entries built in onCreate.
     */
    private String[] titles = new String[]{"酒店", "商品"};
    private CommonRecyclerAdapter<String> adapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_comment);
        ButterKnife.bind(this);
        setToolBar("我的评价","");
        // Each tab gets the same drawable for both of its icon arguments.
        mTabEntities.add(new TabEntity("酒店", R.mipmap.dian, R.mipmap.dian));
        mTabEntities.add(new TabEntity("商品", R.mipmap.dian, R.mipmap.dian));

        tablayout.setTabData(mTabEntities);

        // The adapter's rows come from getTestList, with one row per string.
        adapter = new CommonRecyclerAdapter<String>(mActivity,R.layout.item_good_pingjia,myApplication.getTestList()) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, int position) {

            }
        };

        rcyData.setLayoutManager(new LinearLayoutManager(this));
        rcyData.setAdapter(adapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
