/*
 * Loads one task picture into the thumbnail view of a grid cell. The path is prefixed with the
 * same server address the task adapters use, and a placeholder shows until the load finishes.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;

public class TaskItemAdapter extends BaseAdapter<String> {

    public TaskItemAdapter(Context mContext, int itemLayoutId, Object type) {
        super(mContext, itemLayoutId, type);
    }

    @Override
    public void bind(BaseViewHolder holder, String picPath, final int index) {
        QMUIRadiusImageView borderimg = (QMUIRadiusImageView) holder.getView(R.id.item_head);
        // picPath is appended unchanged, with no separator added between it and the prefix.
        String iconUrl="http://www.taskserver.example" +picPath;
        Glide.with(mContext)
                .load(iconUrl)
                .placeholder(R.mipmap.feed_item_pic)
                .into(borderimg);
    }

}
