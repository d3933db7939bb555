/*
 * Loads a URL into an ImageView through Glide with a placeholder and an error picture. The shorter
 * overloads fill in defaults and pass to the six-argument one, which builds the request options
 * and picks a circle or a center crop.
 */
package com.elvetra.hotspring.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvetra.hotspring.R;

public class GlideUtil {

    /**
     * drawable_bg shows while loading and on failure, as in GlideImageLoader.
     */
    public static void load(Context context, ImageView imageView, String url) {
        load(context, imageView, url, R.drawable.drawable_bg, R.drawable.drawable_bg);
    }

    public static void load(Context context, ImageView imageView, String url, int placeholder, int error) {
        load(context, imageView, url, placeholder, error, false);
    }

    /**
     * circle crops the picture to a circle (avatars).
     */
    public static void load(Context context, ImageView imageView, String url, int placeholder, int error, boolean circle) {
        // The error drawable is also the fallback, which Glide shows when the URL is null.
        RequestOptions options = new RequestOptions().placeholder(placeholder).fallback(error).error(error);
        Glide.with(context)
                .load(url)
                .apply(circle ? options.circleCrop() : options.centerCrop())
                .into(imageView);
    }
}
