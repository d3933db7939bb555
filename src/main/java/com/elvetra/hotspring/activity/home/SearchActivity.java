/*
 * Search screen that shows server-supplied hot keywords and a search-history tag area driven by
 * SearchPresent. The presenter holds the history list, its tag adapter, the database access object
 * and the delete-mode state. The activity gives the presenter a FinishDel callback for switching
 * layouts, and routes clicks and the back key to it. getHotSearch in onCreate leads to
 * getHotWordsSuccess, which fills the hot-word tags; tapping one opens SearchResultActivity. After
 * the screen has been paused and resumed, the history is reloaded from the database.
 */
package com.elvetra.hotspring.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.bean.JxmJavaBean.KeyWord;
import com.elvetra.hotspring.presenter.SearchPresent;
import com.elvetra.hotspring.view.SearchView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页
 */
public class SearchActivity extends BaseActivity<SearchPresent> implements SearchView {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.flowlayout2)
    TagFlowLayout flowlayout2;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.tv_del_all)
    TextView tvDelAll;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.ll_find)
    LinearLayout llFind;
    /**
     * hotAdapter is built over this list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<KeyWord> mVals = new ArrayList<>();
    private TagAdapter<KeyWord> hotAdapter;
    /**
     * Set in onPause so that onResume reloads history only on a return to the screen, not on the
     * first start.
     */
    private boolean isPause = false;


    @Override
    protected SearchPresent createPresenter() {
        return new SearchPresent(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Callbacks the presenter uses to switch layouts. onStart shows the delete bar and hides
        // the delete icon and ll_find; onFinish does the reverse.
        mPresenter.setFinishDel(new SearchPresent.FinishDel() {
            @Override
            public void onFinish() {
                llFind.setVisibility(View.VISIBLE);
                ivDel.setVisibility(View.VISIBLE);
                llDel.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                llDel.setVisibility(View.VISIBLE);
                ivDel.setVisibility(View.GONE);
                llFind.setVisibility(View.GONE);
            }
        });

        // The history flow layout is handed to the presenter together with the title bar; this
        // activity sets no adapter on it itself.
        mPresenter.initTitleBar(titlebar, flowlayout);


        hotAdapter = new TagAdapter<KeyWord>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, KeyWord bean) {
                View view = View.inflate(mActivity, R.layout.item_flow, null);
                TextView textView = view.findViewById(R.id.tv_data);
                textView.setText(bean.getVal());
                return view;
            }

        };
        flowlayout2.setAdapter(hotAdapter);
        flowlayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent(mActivity, SearchResultActivity.class);
                // The tag shows getVal, but the keyword sent to the results screen is getTitle.
                intent.putExtra("keyword", mVals.get(position).getTitle());
                startActivity(intent);
                return false;
            }
        });
        mPresenter.getHotSearch();

    }


    @OnClick({R.id.iv_del, R.id.tv_del_all, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // The delete bar slides in with this animation while startDeal puts the presenter
                // into delete mode.
                Animation translateAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_slide_in);
                llDel.startAnimation(translateAnimation);
                mPresenter.startDeal();
                break;
            case R.id.tv_del_all:
                mPresenter.deleteAllHistory();
                break;
            case R.id.tv_finish:
                finishDel();
                break;

        }
    }

    private void finishDel() {
        mPresenter.finishDel();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. In delete mode it only leaves delete mode; otherwise it
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPresenter.isDelete()) {
                finishDel();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPause) {
            try {
                isPause = false;
                // Rereads the history through the presenter's mDbDao and refills its list in
                // place, then tells its tag adapter to redraw.
                List<String> list = mPresenter.mDbDao.queryData("");
                mPresenter.historylist.clear();
                mPresenter.historylist.addAll(list);
                mPresenter.tagAdapter.notifyDataChanged();
            } catch (Exception e) {

            }

        }
    }


    @Override
    public void getHotWordsSuccess(BaseModel<ArrayList<KeyWord>> data) {
        mVals.clear();
        mVals.addAll(data.getData());
        hotAdapter.notifyDataChanged();
    }
}
