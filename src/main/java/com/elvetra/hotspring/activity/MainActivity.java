/*
 * Hosts four tab fragments in one container and switches between them by hiding and showing, so
 * each fragment is created once and kept. A tap on the tab bar goes through onTabSelect to
 * switchfragment. The cart and mine tabs are guarded by BaseUtils.toUnLogin, and nowTab, the last
 * tab actually shown, is what the bar snaps back to when that guard refuses. A "tocart" event
 * jumps to the cart tab. Back must be pressed twice within 2 s to finish.
 */
package com.elvetra.hotspring.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.cart.CartFragment;
import com.elvetra.hotspring.activity.find.FindFragment;
import com.elvetra.hotspring.activity.home.HomeFragment;
import com.elvetra.hotspring.activity.mine.MineFragment;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.PostMessage;
import com.elvetra.hotspring.bean.JxmJavaBean.TabEntity;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.Tablayout.CommonTabLayout;
import com.elvetra.hotspring.utils.Tablayout.listener.CustomTabEntity;
import com.elvetra.hotspring.utils.Tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    /**
     * Time of the last Back press that showed the toast. It starts at 0, so the first press always
     * sees a gap above 2000 ms.
     */
    private long mExitTime;
    @BindView(R.id.tl_main1)
    CommonTabLayout tlMain1;

    /**
     * Kept in the same order as fragments, so the tab position passed to onTabSelect indexes
     * straight into that array.
     */
    private ArrayList<CustomTabEntity> mTabEntities1 = new ArrayList<>();

    private Fragment[] fragments;
    private HomeFragment homeFragment;
    private FindFragment findFragment;
    private CartFragment cartFragment;
    private MineFragment mineFragment;

    /**
     * Updated only when a fragment is really switched to, by onTabSelect or by the tocart handler,
     * so it can restore the bar's highlight after a refused tap.
     */
    private int nowTab = 0;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored fragments would sit beside the new ones that initFragment adds, so a recreated
        // screen starts afresh on the home tab.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(MainActivity.this);
        // Keeps the tab bar from restoring its own selection, so it stays in line with the home
        // fragment that onCreate always shows.
        tlMain1.setSaveEnabled(false);
        QMUIStatusBarHelper.setStatusBarLightMode(MainActivity.this);
        // Must run before switchfragment, which loops over fragments and falls back to
        // homeFragment; both are null until this call.
        initFragment();

        switchfragment(homeFragment);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String [] mPermissionList = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }

    }

    @Override
    protected void receiveEvent(PostMessage updateMessage) {
        String key = updateMessage.getKey();
        // A null key would throw here; any key other than "tocart" is ignored.
        if(key.equals("tocart")){
            Log.e(TAG, "receiveEvent: tocart");
            // Runs 100 ms later and calls switchfragment directly, so this path skips the
            // toUnLogin check that a tap on the cart tab goes through.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nowTab = 2;
                    tlMain1.setCurrentTab(2);
                    switchfragment(cartFragment);
                }
            }, 100);
        }
    }
    private void initFragment() {
        homeFragment = new HomeFragment();
        findFragment = new FindFragment();
        cartFragment = new CartFragment();
        mineFragment =new MineFragment();
        fragments = new Fragment[]{homeFragment, findFragment, cartFragment, mineFragment};
        mTabEntities1.add(new TabEntity("精选", R.mipmap.home_selected, R.mipmap.home_unselect));
        mTabEntities1.add(new TabEntity("发现", R.mipmap.find_selected, R.mipmap.find_unselect));
        mTabEntities1.add(new TabEntity("购物车", R.mipmap.cart_selected, R.mipmap.cart_unselect));
        mTabEntities1.add(new TabEntity("我的", R.mipmap.mine_selected,R.mipmap.mine_unselect));
        tlMain1.setTabData(mTabEntities1);
        tlMain1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Cases 0 and 1 always switch. Cases 2 and 3 switch only when toUnLogin returns
                // false; otherwise the highlight moves back. For example, with nowTab 0, a refused
                // cart tap calls setCurrentTab(0) and the home fragment stays shown.
                switch (position) {
                    case 0:
                        nowTab=0;
                        switchfragment(fragments[position]);
                        break;
                    case 1:
                        nowTab=1;
                        switchfragment(fragments[position]);
                        break;
                    case 2:
                        if(!BaseUtils.toUnLogin(mActivity)){
                            nowTab=2;
                            switchfragment(fragments[position]);
                        }else{
                            tlMain1.setCurrentTab(nowTab);
                        }
                        break;
                    case 3:
                        if(!BaseUtils.toUnLogin(mActivity)){
                            nowTab=3;
                            switchfragment(fragments[position]);
                        }else{
                            tlMain1.setCurrentTab(nowTab);
                        }
                        break;
                }
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }


    /**
     * A null target falls back to home. Every other added, visible fragment is hidden. The target
     * is shown if it is hidden, or added to frame_blank on first use. An already visible target is
     * left as it is.
     */
    private void switchfragment(Fragment targetFragment) {
        if (targetFragment == null) {
            targetFragment = homeFragment;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != targetFragment && fragment != null && !fragment.isHidden() && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (targetFragment.isAdded() && targetFragment.isHidden()) {
            transaction.show(targetFragment);
        } else if (!targetFragment.isAdded()) {
            transaction.add(R.id.frame_blank, targetFragment);
        }
        // Unlike commit(), this does not throw when state has already been saved, for example when
        // the delayed tocart runnable fires late.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: mExitTime is 0 and Back is pressed at 5000 ms, so the gap of 5000 shows the
            // toast and stores 5000. A second press at 6500 gives a gap of 1500, which finishes
            // the activity. Returning true consumes the key either way.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showError(String text) {
        ToastUtils.showShort(text);
    }
}
