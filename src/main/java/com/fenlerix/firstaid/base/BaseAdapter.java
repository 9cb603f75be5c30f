/*
 * Base RecyclerView adapter for a single row layout. It keeps its own copy of the items, inflates
 * the layout given at construction and leaves filling each row to bind. Clicks and long clicks go
 * to one listener together with the type tag given at construction.
 */
package com.fenlerix.firstaid.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 单布局 RecyclerView 适配器基类；type 是创建时给的标记，点击时原样带回
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    private final int mLayoutResId;
    private final Object mType;
    /**
     * This is an owned copy that only refreshAdapter changes, so getItemCount and the click
     * handlers always see the same list.
     */
    private final List<T> mData = new ArrayList<>();
    private BaseViewHolder.OnItemClickListener<T> mListener;

    public BaseAdapter(Context context, int layoutResId, Object type) {
        this.mContext = context;
        this.mLayoutResId = layoutResId;
        this.mType = type;
    }

    public abstract void bind(BaseViewHolder helper, T item, int position);

    /**
     * 用给定列表的内容替换数据（复制一份，调用方之后改动自己的列表不影响这里）
     */
    public void refreshAdapter(List<T> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener<T> listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so items shifted since binding still map to the
            // right data; NO_POSITION, seen while the row is being removed, is ignored.
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos != RecyclerView.NO_POSITION) {
                mListener.onItemClick(holder, pos, mData.get(pos), mType);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos != RecyclerView.NO_POSITION) {
                mListener.onItemLongClick(holder, pos, mData.get(pos), mType);
            }
            // Returns true even with no listener, so a long press never also fires the click.
            return true;
        });
        bind(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
