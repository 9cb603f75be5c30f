/*
 * Shows event detail pictures in rounded image views; each item is a relative server path that is
 * prefixed with a fixed host before Glide loads it, with feed_item_pic shown while it loads.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;

/**
 * 事件详情图片
 */
public class EventsPicAdapter extends BaseAdapter<String> {

    public EventsPicAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
    }

    @Override
    public void bind(BaseViewHolder helper, String item, int position) {
        QMUIRadiusImageView item_head = helper.getView(R.id.item_head);
        Glide.with(mContext)
                .load("http://www.aidservice.example" + item)
                .placeholder(R.mipmap.feed_item_pic)
                .into(item_head);
    }
}
