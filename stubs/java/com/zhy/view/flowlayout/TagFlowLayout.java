// Stand-in for the unserved com.zhy.view.flowlayout library: a FlowLayout whose tags come from a
// TagAdapter. A tap selects the tag (one at a time; a second tap unselects it), tells the adapter
// and then the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private int selected = -1;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    void changeAdapter() {
        removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = tagView(adapter, i);
            final int position = i;
            tag.setOnClickListener(v -> {
                toggle(position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }

    private <T> View tagView(TagAdapter<T> tagAdapter, int position) {
        return tagAdapter.getView(this, position, tagAdapter.getItem(position));
    }

    /**
     * At most one tag is selected here. The library's TagFlowLayout reads a max_select attribute,
     * and its default of -1 lets any number of tags be selected at once.
     */
    private void toggle(int position) {
        int old = selected;
        if (old >= 0) {
            getChildAt(old).setSelected(false);
            adapter.unSelected(old, getChildAt(old));
            selected = -1;
        }
        if (old != position) {
            getChildAt(position).setSelected(true);
            selected = position;
            adapter.onSelected(position, getChildAt(position));
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
