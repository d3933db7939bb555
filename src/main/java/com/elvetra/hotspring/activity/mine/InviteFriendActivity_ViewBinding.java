/*
 * Binds InviteFriendActivity's title bar, avatar, QR image and the three text views, either from
 * its window's decor view or from a given root. Unbind nulls all six fields. Every lookup throws,
 * naming the field, when its id is absent or the view type differs, and a second unbind throws as
 * well.
 */
package com.elvetra.hotspring.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetra.hotspring.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class InviteFriendActivity_ViewBinding implements Unbinder {
    private InviteFriendActivity target;

    public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
        // Searches the whole window, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.ivQrcodeimg = Utils.findRequiredViewAsType(source, R.id.iv_qrcodeimg, "field 'ivQrcodeimg'", ImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    }

    @Override
    public void unbind() {
        InviteFriendActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so a repeated unbind fails the null
        // check.
        this.target = null;

        target.titlebar = null;
        target.ivHead = null;
        target.ivQrcodeimg = null;
        target.tvText = null;
        target.tvName = null;
        target.tvUserid = null;
    }
}
