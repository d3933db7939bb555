/*
 * Shows the signed-in user's invite page: id, nickname, avatar, an HTML-styled invitation text and
 * a QR code fetched from the server. onCreate fills these and calls getQrcode only when user info
 * with a user id exists; otherwise the activity finishes at once. getQrcode loads the returned
 * image path into the QR view.
 */
package com.elvetra.hotspring.activity.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.QrcodeBean;
import com.elvetra.hotspring.utils.GlideUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class InviteFriendActivity extends BaseActivity {
    @BindView(R.id.iv_qrcodeimg)
    ImageView ivQrcodeimg;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.iv_head)
    ImageView ivHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuiguang);
        ButterKnife.bind(this);

        // Both the user info and its user id must be present, or nothing is shown.
        if (myApplication.getUserInfo() != null && myApplication.getUserInfo().getUser_id() != null) {
            tvUserid.setText("用户ID:" + myApplication.getUserInfo().getUser_id());
            tvName.setText(myApplication.getUserInfo().getNickname());
            GlideUtil.load(mActivity, ivHead, "https://app.example/public/uploads/" + myApplication.getUserInfo().getAvatar());
            // Html.fromHtml turns the font tags into colored spans, so the reward range and the
            // rules link get their own colors.
            tvText.setText(Html.fromHtml("邀请好友扫描二维码，TA可以获得首单专属优惠，你也可以获得订单实付金额的<font color=\"#E22319\">5%-10%</font>作为奖励 <font color=\"#333333\">活动规则></font>"));
            titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
                @Override
                public void onClicked(View v, int action, String extra) {
                    // Action 1 from the title bar closes the screen; other actions are ignored.
                    if (action == 1) {
                        InviteFriendActivity.this.finish();
                    }
                }
            });

            // The QR code is requested only after the profile views are filled, and only for a
            // signed-in user.
            getQrcode();
        } else {
            finish();
        }

    }


    private void getQrcode() {

        addDisposable(apiServer.getMyQrcode(), new BaseObserver<BaseModel<QrcodeBean>>(InviteFriendActivity.this) {
            @Override
            public void onSuccess(BaseModel<QrcodeBean> qrcoderesult) {
                // The QR image path from the response is appended to the fixed upload prefix;
                // drawable_bg is passed for both drawable arguments.
                GlideUtil.load(mActivity, ivQrcodeimg, "https://app.example/public/uploads/" + qrcoderesult.getData().getQrcode(), R.drawable.drawable_bg, R.drawable.drawable_bg);
            }

            @Override
            public void onError(String msg) {

            }
        });


    }

    /**
     * A BitmapDrawable yields its own bitmap. A nine-patch is drawn at its intrinsic size into a
     * new bitmap. Any other drawable gives null.
     */
    private Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        if (drawable instanceof NinePatchDrawable) {
            // A non-opaque drawable gets ARGB_8888 to keep alpha, and an opaque one gets RGB_565.
            // For example, a 100x50 nine-patch with transparency takes 20000 bytes, while an
            // opaque one takes 10000.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw, which paints only inside them; here they span the
            // whole new bitmap.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


}
