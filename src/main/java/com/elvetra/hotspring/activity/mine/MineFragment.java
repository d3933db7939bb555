/*
 * Runs the account page: it inflates mine_fragment, binds its views with ButterKnife, and fills
 * the nickname, avatar and collection count from two API requests. Those requests run when the
 * view is created and again on every resume. Each tapped entry opens its screen through
 * BaseUtils.toActivity, and the order and reservation entries also pass an integer chosen by view
 * id. The exit button asks for confirmation in a dialog, then overwrites the saved token, starts
 * QuickLoginActivity and finishes the other activities. The unbinder saved when the view is
 * created must be released in onDestroyView.
 */
package com.elvetra.hotspring.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.login.QuickLoginActivity;
import com.elvetra.hotspring.base.BaseFragment;
import com.elvetra.hotspring.base.MMKVUtils;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.GoodListShowInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.UserInfo;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.GlideUtil;

import java.util.ArrayList;

public class MineFragment extends BaseFragment {

    @BindView(R.id.ll_wait_pay)
    LinearLayout llWaitPay;
    @BindView(R.id.ll_wail_deliver)
    LinearLayout llWailDeliver;
    @BindView(R.id.ll_wait_sure)
    LinearLayout llWaitSure;
    @BindView(R.id.ll_wait_commnet)
    LinearLayout llWaitCommnet;
    @BindView(R.id.ll_cancled)
    LinearLayout llCancled;
    @BindView(R.id.ll_mine_comment)
    LinearLayout llMineComment;
    @BindView(R.id.ll_mine_adress)
    LinearLayout llMineAdress;
    @BindView(R.id.ll_mine_invite)
    LinearLayout llMineInvite;
    @BindView(R.id.rl_all_reservation)
    RelativeLayout rlAllReservation;
    @BindView(R.id.ll_wait_use)
    LinearLayout llWaitUse;
    @BindView(R.id.ll_wait_commnetOfReservation)
    LinearLayout llWaitCommnetOfReservation;
    @BindView(R.id.ll_outOfDate)
    LinearLayout llOutOfDate;
    @BindView(R.id.ll_cancledOfReservation)
    LinearLayout llCancledOfReservation;
    @BindView(R.id.rl_youhui)
    RelativeLayout rlYouhui;
    @BindView(R.id.rl_collection)
    RelativeLayout rlCollection;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_collectNum)
    TextView tvCollectNum;
    Unbinder unbinder;
    @BindView(R.id.rl_lookall)
    RelativeLayout rlLookall;
    @BindView(R.id.bt_exit)
    QMUIButton btExit;

    public MineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container argument is ignored and no
        // layout params come from it.
        View inflate = View.inflate(getActivity(), R.layout.mine_fragment, null);
        // Binding comes before the requests, so the views their callbacks write to are already
        // assigned.
        unbinder = ButterKnife.bind(this, inflate);
        getPersonInfo();
        getCollectionNums();

        return inflate;
    }

    private void getCollectionNums() {
        // The request is registered through addDisposable, with the fragment handed to
        // BaseObserver. Only the size of the returned list is used.
        addDisposable(apiServer.getCollectionsSize(), new BaseObserver<BaseModel<ArrayList<GoodListShowInfo>>>(this) {
            @Override
            public void onSuccess(BaseModel<ArrayList<GoodListShowInfo>> model) {
                ArrayList<GoodListShowInfo> data = model.getData();
                // Concatenating with an empty string turns the int into text, so setText is not
                // read as a resource id; a list of 3 items shows "3".
                tvCollectNum.setText("" + data.size());
            }

            // On failure the previously shown count stays on screen.
            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getCollectionNums();
        getPersonInfo();
    }

    private void getPersonInfo() {

        // Besides filling the header, this stores the returned UserInfo on myApplication through
        // setUser.
        addDisposable(apiServer.getUserInfo(), new BaseObserver<BaseModel<UserInfo>>(this) {
            @Override
            public void onSuccess(BaseModel<UserInfo> model) {
                UserInfo userInfo = model.getData();
                myApplication.setUser(userInfo);
                tvUserName.setText(userInfo.getNickname());
                // The avatar URL is a fixed uploads prefix followed by getAvatar(). head_default
                // is passed for both drawable arguments.
                GlideUtil.load(mActivity, ivHead, "https://app.example/public/uploads/" + userInfo.getAvatar(), R.drawable.head_default, R.drawable.head_default, true);
            }

            // On failure the name and avatar stay as they were.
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_mine_comment, R.id.ll_mine_adress, R.id.ll_mine_invite})
    public void onClick(View view) {
        // Navigation happens only when BaseUtils.fastClick() returns true. The reservation, order,
        // rl_youhui/rl_collection and head/setting handlers below do not check it.
        if (BaseUtils.fastClick()) {
            switch (view.getId()) {
                case R.id.ll_mine_comment:
                    BaseUtils.toActivity(mActivity, MineCommentActivity.class);
                    break;
                case R.id.ll_mine_adress:
                    BaseUtils.toActivity(mActivity, AdressManageActivity.class);
                    break;
                case R.id.ll_mine_invite:
                    BaseUtils.toActivity(mActivity, InviteFriendActivity.class);
                    break;
            }
        }
    }

    @OnClick({R.id.rl_all_reservation, R.id.ll_wait_use, R.id.ll_wait_commnetOfReservation, R.id.ll_outOfDate, R.id.ll_cancledOfReservation})
    public void reservation(View view) {
        // Each reservation entry opens ReservationHotelActivity with its own integer:
        // rl_all_reservation 0, ll_wait_use 1, ll_wait_commnetOfReservation 2, ll_outOfDate 3,
        // ll_cancledOfReservation 4.
        switch (view.getId()) {
            case R.id.rl_all_reservation:
                BaseUtils.toActivity(mActivity, ReservationHotelActivity.class, 0);
                break;
            case R.id.ll_wait_use:
                BaseUtils.toActivity(mActivity, ReservationHotelActivity.class, 1);
                break;
            case R.id.ll_wait_commnetOfReservation:
                BaseUtils.toActivity(mActivity, ReservationHotelActivity.class, 2);
                break;
            case R.id.ll_outOfDate:
                BaseUtils.toActivity(mActivity, ReservationHotelActivity.class, 3);
                break;
            case R.id.ll_cancledOfReservation:
                BaseUtils.toActivity(mActivity, ReservationHotelActivity.class, 4);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.rl_lookall, R.id.ll_wait_pay, R.id.ll_wail_deliver, R.id.ll_wait_sure, R.id.ll_wait_commnet, R.id.ll_cancled})
    public void onViewClicked(View view) {
        // OrderListActivity follows the same pattern, numbered from 0 for rl_lookall up to 5 for
        // ll_cancled, in the order of the cases.
        switch (view.getId()) {
            case R.id.rl_lookall:
                BaseUtils.toActivity(mActivity, OrderListActivity.class, 0);
                break;
            case R.id.ll_wait_pay:
                BaseUtils.toActivity(mActivity, OrderListActivity.class, 1);
                break;
            case R.id.ll_wail_deliver:
                BaseUtils.toActivity(mActivity, OrderListActivity.class, 2);
                break;
            case R.id.ll_wait_sure:
                BaseUtils.toActivity(mActivity, OrderListActivity.class, 3);
                break;
            case R.id.ll_wait_commnet:
                BaseUtils.toActivity(mActivity, OrderListActivity.class, 4);
                break;
            case R.id.ll_cancled:
                BaseUtils.toActivity(mActivity, OrderListActivity.class, 5);
                break;
        }
    }

    @OnClick({R.id.rl_youhui, R.id.rl_collection})
    public void youhuiAndCollection(View view) {
        // These two entries open their screens with no extra integer.
        switch (view.getId()) {
            case R.id.rl_youhui:
                BaseUtils.toActivity(mActivity, YouHuiActivity.class);
                break;
            case R.id.rl_collection:
                BaseUtils.toActivity(mActivity, CollectionActivity.class);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_head, R.id.iv_setting})
    public void toHeadInfo(View view) {
        // The avatar image opens AccountSettingActivity and iv_setting opens MineSetActivity.
        switch (view.getId()) {
            case R.id.iv_head:
                BaseUtils.toActivity(mActivity, AccountSettingActivity.class);
                break;

            case R.id.iv_setting:
                BaseUtils.toActivity(mActivity, MineSetActivity.class);

                break;
            default:
                break;
        }
    }

    /**
     * This overloads the View-taking onViewClicked. The bt_exit binding calls this no-argument
     * form.
     */
    @OnClick(R.id.bt_exit)
    public void onViewClicked() {
        if (BaseUtils.fastClick()) {
            // The dialog asks whether to log out of the current account and offers cancel and
            // confirm actions.
            new QMUIDialog.MessageDialogBuilder(mActivity)
                    .setTitle("提示")
                    .setMessage("是否确定退出当前账户？")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog qmuiDialog, int i) {
                            // Cancel only closes the dialog; the token and the activities stay as
                            // they are.
                            qmuiDialog.dismiss();
                        }
                    })
                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog qmuiDialog, int i) {
                            // The token is overwritten before the login screen starts. After
                            // finishAllActivitiesExceptNewest, mActivity.finish() also closes the
                            // host activity, which would have survived that call if it were the
                            // newest one.
                            MMKVUtils.saveUserToken("");
                            Intent intent = new Intent(mActivity, QuickLoginActivity.class);
                            startActivity(intent);
                            ActivityUtils.finishAllActivitiesExceptNewest();
                            mActivity.finish();
                        }
                    }).create(R.style.QMUI_Dialog).show();

        }
    }
}
