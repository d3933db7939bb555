/*
 * Runs the search screen. It wires the title bar's search box, a tag cloud of past searches stored
 * through DbDao, and a delete mode, and it fetches hot words from the server. initTitleBar must
 * run first, because it creates editText, mDbDao, tagAdapter and every listener the other methods
 * rely on. The isDelete flag switches tag clicks between opening SearchResultActivity and removing
 * an entry. startDeal, finishDel and deleteAllHistory change that flag, redraw the tags and notify
 * the registered FinishDel.
 */
package com.elvetra.hotspring.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.home.SearchResultActivity;
import com.elvetra.hotspring.appConfig.MyApplication;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.utils.sqlite.DbDao;
import com.elvetra.hotspring.view.SearchView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 搜索页

@SuppressWarnings("ALL")
public class SearchPresent extends BasePresenter<SearchView> {

    public EditText editText;
    /**
     * Replaced in initTitleBar by the list from queryData, and the adapter is built on that list
     * object. Later updates therefore clear and refill it rather than reassigning it.
     */
    public List<String> historylist = new ArrayList<>();
    public DbDao mDbDao;
    /**
     * When true, each tag shows its ll_state_del view, and a tag click deletes the entry instead
     * of searching.
     */
    private boolean isDelete = false;
    public TagAdapter<String> tagAdapter;
    /**
     * Must be set through setFinishDel before finishDel or startDeal run, because both call it
     * without a null check.
     */
    private FinishDel finishDel;

    public SearchPresent(SearchView baseView, Activity mActivity) {
        super(baseView, mActivity);
    }

    public void initTitleBar(CommonTitleBar titleBar, TagFlowLayout mTagflow) {
        editText = titleBar.getCenterSearchEditText();
        editText.setHint("限时优惠");
        // 读取搜索历史
        mDbDao = new DbDao(mActivity);
        historylist = mDbDao.queryData("");
        //搜索布局
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 3 closes the screen and action 8 empties the search box; any other action
                // is ignored.
                if (action == 3) {
                    mActivity.finish();
                } else if (action == 8) {
                    editText.setText("");
                }
            }
        });
        // Any click received by the tag layout itself ends delete mode.
        mTagflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDel();
            }
        });

        tagAdapter = new TagAdapter<String>(historylist) {
            @Override
            public View getView(FlowLayout parent, int position, String keyword) {
                //设置TextView当前样式
                View view = View.inflate(mActivity, R.layout.item_flow, null);
                TextView tv = view.findViewById(R.id.tv_data);
                LinearLayout ll_state_del = view.findViewById(R.id.ll_state_del);
                // Read on every redraw, so calling notifyDataChanged after changing isDelete shows
                // or hides the ll_state_del views on all tags.
                if (isDelete) {
                    ll_state_del.setVisibility(View.VISIBLE);
                } else {
                    ll_state_del.setVisibility(View.GONE);
                }
                tv.setText(keyword);
                return view;
            }
        };

        mTagflow.setAdapter(tagAdapter);

        //布局点击事件
        mTagflow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (isDelete) {
                    // The keyword is read before removal. It is deleted from the database first,
                    // then from historylist at the same position, so the two stay in step before
                    // the redraw.
                    mDbDao.delete(historylist.get(position));
                    historylist.remove(position);
                    tagAdapter.notifyDataChanged();
                } else {

                    Intent intent = new Intent(mActivity, SearchResultActivity.class);
                    intent.putExtra("keyword", historylist.get(position));
                    mActivity.startActivity(intent);
                }
                return false;
            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Checking ACTION_DOWN makes one Enter press act once, because the listener also
                // receives the matching ACTION_UP.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // 先隐藏键盘
                    ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    // The trimmed text is stored only if it is neither already in history nor
                    // blank. For input "  tea  ", "tea" is checked and saved.
                    if (!mDbDao.hasData(editText.getText().toString().trim())) {
                        if (!editText.getText().toString().trim().equals("")) {
                            mDbDao.insertData(editText.getText().toString().trim());
                        }
                    }
                    // History is reloaded from the database and copied into the existing list, so
                    // the adapter, which holds that same list object, shows the stored contents.
                    List<String> strings = mDbDao.queryData("");
                    historylist.clear();
                    historylist.addAll(strings);
                    tagAdapter.notifyDataChanged();
                    Intent intent = new Intent(mActivity, SearchResultActivity.class);
                    intent.putExtra("keyword", editText.getText().toString());
                    mActivity.startActivity(intent);
                }
                return false;
            }
        });
    }


    public void setFinishDel(FinishDel finishDel) {
        this.finishDel = finishDel;
    }

    /**
     * Also runs when the tag layout is tapped and at the end of deleteAllHistory, and it
     * re-enables the search box that startDeal disabled.
     */
    public void finishDel() {
        isDelete = false;
        tagAdapter.notifyDataChanged();
        finishDel.onFinish();
        editText.setEnabled(true);
    }

    /**
     * Disabling editText stops a new search from being typed while tags are being deleted.
     */
    public void startDeal() {
        isDelete = true;
        tagAdapter.notifyDataChanged();
        finishDel.onStart();
        editText.setEnabled(false);
    }

    public interface FinishDel {

        void onFinish();

        void onStart();
    }

    /**
     * Does nothing until initTitleBar has created mDbDao. After that, it wipes both the stored and
     * the shown history and then leaves delete mode.
     */
    public void deleteAllHistory() {
        if (mDbDao != null) {
            mDbDao.deleteData();
            historylist.clear();
            tagAdapter.notifyDataChanged();
            finishDel();
        }
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Only sets the flag; without a notifyDataChanged call, the tags keep their current look until
     * the next redraw.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    /**
     * 热词
     */
    public void getHotSearch() {
        MyApplication myApplication = (MyApplication) mActivity.getApplication();
        // The request parameters for the hot-words query come from MyApplication.getGlobalData.
        HashMap<String, String> map = myApplication.getGlobalData();
        addDisposable(apiServer.getHotwords(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object t) {
                // The observer is raw, so the reply arrives as an Object and is cast to BaseModel
                // before it reaches the view.
                baseView.getHotWordsSuccess((BaseModel) t);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
