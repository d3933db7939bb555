// Stand-in for the unserved com.classic.adapter library: a RecyclerView adapter over one item
// layout, with an item click listener. Only the members the app calls.
package com.classic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy of the items; replaceAll and addAll change that copy and redraw.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {
    private final Context context;
    private final int layoutResId;
    private final List<T> data;
    private OnItemClickListener onItemClickListener;

    public CommonRecyclerAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    @NonNull
    @Override
    public BaseAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        BaseAdapterHelper helper = new BaseAdapterHelper(view);
        view.setOnClickListener(v -> {
            int position = helper.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(helper, v, position);
            }
        });
        return helper;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterHelper helper, int position) {
        onUpdate(helper, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void replaceAll(List<T> elements) {
        data.clear();
        data.addAll(elements);
        notifyDataSetChanged();
    }

    public void addAll(List<T> elements) {
        int start = data.size();
        data.addAll(elements);
        notifyItemRangeInserted(start, elements.size());
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, View itemView, int position);
    }
}
