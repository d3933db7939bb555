// Stand-in for the unserved com.zhy.view.flowlayout library: the data side of TagFlowLayout. It
// reads the caller's list itself, so callers change that list and call notifyDataChanged.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Rebuilds the tags of the layout this adapter is set on.
     */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.changeAdapter();
        }
    }

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
