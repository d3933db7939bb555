/*
 * Shows the account settings screen: it binds its views, loads the signed-in user's avatar and a
 * cache size figure, and routes taps on its rows to other screens in this package. Both click
 * handlers act only when BaseUtils.fastClick() returns true. The exit button asks for confirmation
 * before it overwrites the saved token and moves to the quick login screen. No presenter is used,
 * so createPresenter returns null.
 */
package com.elvetra.hotspring.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.widget.SwitchButton;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.login.QuickLoginActivity;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.MMKVUtils;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.DataCleanManager;
import com.elvetra.hotspring.utils.GlideUtil;

import java.io.File;

public class MineSetActivity extends BaseActivity {

    @BindView(R.id.iv_userimg)
    ImageView ivUserimg;
    @BindView(R.id.rl_userInfo)
    RelativeLayout rlUserInfo;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_secrity)
    RelativeLayout rlSecrity;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.rl_huancun)
    RelativeLayout rlHuancun;
    @BindView(R.id.rl_suggest)
    RelativeLayout rlSuggest;
    @BindView(R.id.rl_aboutUs)
    RelativeLayout rlAboutUs;
    @BindView(R.id.bt_exit)
    QMUIButton btExit;
    @BindView(R.id.tv_size)
    TextView tvSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_set);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout it inflates; setToolBar and the avatar and size steps below use those fields.
        ButterKnife.bind(this);
        setToolBar("账户设置", "");
        CacheDiskUtils.getInstance().getCacheSize();
        // The size shown is for the app's internal cache directory, which is passed to
        // DataCleanManager.
        File file = new File(getCacheDir().getPath());
        // The avatar address is the server's uploads path followed by the avatar value from the
        // application's user info; head_default is passed for both drawable arguments.
        GlideUtil.load(mActivity, ivUserimg, "https://app.shop.example/public/uploads/" + myApplication.getUserInfo().getAvatar(), R.drawable.head_default, R.drawable.head_default, true);
        // getCacheSize declares a checked exception; if it throws, the trace is printed and tvSize
        // keeps whatever text the layout gave it.
        try {
            tvSize.setText(DataCleanManager.getCacheSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * First click group: the user info and security rows both open AccountSettingActivity, the
     * address row opens the address list and the help row opens the help centre.
     */
    @OnClick({R.id.rl_userInfo, R.id.rl_address, R.id.rl_secrity, R.id.rl_help})
    public void onViewClicked(View view) {
        if (BaseUtils.fastClick()) {
            switch (view.getId()) {
                case R.id.rl_userInfo:
                    BaseUtils.toActivity(mActivity, AccountSettingActivity.class);
                    break;
                case R.id.rl_address:
                    BaseUtils.toActivity(mActivity, AdressManageActivity.class);
                    break;
                case R.id.rl_secrity:
                    BaseUtils.toActivity(mActivity, AccountSettingActivity.class);
                    break;
                case R.id.rl_help:
                    BaseUtils.toActivity(mActivity, HelpCenterActivity.class);
                    break;
            }
        }
    }

    /**
     * Second click group: the feedback and about-us rows open their screens, and the exit button
     * shows a confirmation dialog with two actions.
     */
    @OnClick({R.id.rl_huancun, R.id.rl_suggest, R.id.rl_aboutUs, R.id.bt_exit})
    public void onViewClicked2(View view) {
        if (BaseUtils.fastClick()) {
            switch (view.getId()) {
                case R.id.rl_huancun:
                    break;
                case R.id.rl_suggest:
                    BaseUtils.toActivity(mActivity, YiJianActivity.class);
                    break;
                case R.id.rl_aboutUs:
                    BaseUtils.toActivity(mActivity, AboutUsActivity.class);
                    break;
                case R.id.bt_exit:
                    // The title reads "Prompt" and the message asks whether to log out of the
                    // current account; "Cancel" only dismisses the dialog.
                    new QMUIDialog.MessageDialogBuilder(mActivity)
                            .setTitle("提示")
                            .setMessage("是否确定退出当前账户？")
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    // Order matters: the saved token is overwritten before the
                                    // login screen starts, then ActivityUtils closes every
                                    // activity except the newest one and this screen finishes
                                    // itself as well.
                                    MMKVUtils.saveUserToken("");
                                    Intent intent = new Intent(mActivity, QuickLoginActivity.class);
                                    startActivity(intent);
                                    ActivityUtils.finishAllActivitiesExceptNewest();
                                    mActivity.finish();
                                }
                            })
                            .create(R.style.QMUI_Dialog).show();
                    break;
            }
        }

    }
}
