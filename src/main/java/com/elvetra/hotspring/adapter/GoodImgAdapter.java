package com.elvetra.hotspring.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvetra.hotspring.R;

import java.util.List;

/**
 * The goods detail pictures, one under the other, each as wide as the screen and as tall as its
 * aspect ratio makes it.
 */
public class GoodImgAdapter extends RecyclerView.Adapter<GoodImgAdapter.ViewHolder> {
    private final Context context;
    private final List<String> pics;
    private final int width;

    public GoodImgAdapter(Context context, List<String> pics, int width) {
        this.context = context;
        this.pics = pics;
        this.width = width;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // No crop: the picture keeps its aspect ratio.
        Glide.with(context)
                .load("https://shop.example/public/uploads/" + pics.get(position))
                .placeholder(R.drawable.drawable_bg)
                .into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
