/*
 * Loads an image from any model Glide accepts into an ImageView, center-cropped, and uses one
 * background drawable for the loading, null and failed states.
 */
package com.elvetra.hotspring.appConfig;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elvetra.hotspring.R;

public class GlideImageLoader {
     public void displayImage(Context mContext, Object url, ImageView mImagView) {
          // The same drawable is the placeholder while loading, the fallback when url is null, and
          // the error image when the load fails; the request follows mContext's lifecycle.
          Glide.with(mContext)
                  .load(url)
                  .apply(new RequestOptions().apply(new RequestOptions()
                          .transforms(new CenterCrop()))
                          .placeholder(R.drawable.drawable_bg)
                          .fallback(R.drawable.drawable_bg)
                          .error(R.drawable.drawable_bg))
                  .into(mImagView);

     }

}
