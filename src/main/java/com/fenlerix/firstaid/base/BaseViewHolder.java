/*
 * Holder for BaseAdapter rows that looks up each child view by id once and caches it, so repeated
 * binds skip findViewById.
 */
package com.fenlerix.firstaid.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Describe: 通用 ViewHolder，缓存条目里的控件
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The return type is inferred at the call site, so assigning the result to a mismatched view
     * type fails there with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    /**
     * Returns this so that several setText calls can be chained.
     */
    public BaseViewHolder setText(int id, CharSequence text) {
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(BaseViewHolder viewHolder, int position, T data, Object type);

        void onItemLongClick(BaseViewHolder viewHolder, int position, T data, Object type);
    }
}
