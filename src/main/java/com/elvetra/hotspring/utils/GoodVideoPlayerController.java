/*
 * Builds a NiceVideoPlayer controller whose view holds a full-size cover image with a white title
 * pinned to the top. Callers set the title text and load a picture into the exposed cover view
 * themselves.
 */
package com.elvetra.hotspring.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * Video controller of the goods page: the cover picture with the goods name over it.
 */
public class GoodVideoPlayerController extends NiceVideoPlayerController {
    private final ImageView imageView;
    private final TextView title;

    public GoodVideoPlayerController(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so the title added next is drawn over the cover.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        title.setPadding(24, 24, 24, 24);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * The cover has no image of its own; whoever holds the controller loads one into it.
     */
    public ImageView imageView() {
        return imageView;
    }
}
