package com.elvetra.hotspring.activity.mine;

import android.os.Bundle;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BasePresenter;

/**
 * 备注: 我的收藏. Hosts CollectionFragment with type "2", the type whose list it shows.
 */
public class CollectionActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        setToolBar("我的收藏", "");
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new CollectionFragment("2")).commit();
        }
    }
}
