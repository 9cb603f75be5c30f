/*
 * Lists past feedback entries, each with an avatar, text, time and an inner four-column grid of
 * attached pictures. The host passes the list at construction or through setDate, which redraws
 * everything. setUrl sets one avatar address that every row uses. Each row's picture string is
 * split on commas and handed to a nested TaskItemAdapter that is created once per view holder.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.bean.FeedRecordBean;
import com.fenlerix.firstaid.view.GridSpaceItemDecoration;

import java.util.Arrays;
import java.util.List;

/**
 * 历史反馈：头像、内容、图片、时间
 */
public class FeedRecordAdapter extends RecyclerView.Adapter<FeedRecordAdapter.MyViewHolder> {
    private final Context context;
    private List<FeedRecordBean.DataBean.RecordsBean> list;
    /**
     * This avatar address is shared by all rows; setUrl does not redraw, so rows bound before the
     * call keep the placeholder until they are bound again.
     */
    private String url;

    public FeedRecordAdapter(Context context, List<FeedRecordBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDate(List<FeedRecordBean.DataBean.RecordsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.feed_record_item_z, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // This is reached only for positions below getItemCount, which returns 0 when list is
        // null.
        FeedRecordBean.DataBean.RecordsBean bean = list.get(position);
        Glide.with(context).load(url).placeholder(R.mipmap.feed_head).into(holder.feedHead);
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getAddTime());
        // A null or empty picUrl hides the grid. Otherwise "a.jpg,b.jpg" becomes two cells, and
        // String.split drops trailing empty pieces, so "a.jpg," gives one cell.
        if (TextUtils.isEmpty(bean.getPicUrl())) {
            holder.recyclerPic.setVisibility(View.GONE);
        } else {
            holder.recyclerPic.setVisibility(View.VISIBLE);
            holder.itemAdapter.refreshAdapter(Arrays.asList(bean.getPicUrl().split(",")));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * This is an inner class rather than a static one so that it can reach the adapter's context.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        QMUIRadiusImageView feedHead;
        TextView tvContent;
        TextView tvTime;
        RecyclerView recyclerPic;
        TaskItemAdapter itemAdapter;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            feedHead = itemView.findViewById(R.id.iv_feed_head);
            tvContent = itemView.findViewById(R.id.tv_feed_content);
            tvTime = itemView.findViewById(R.id.tv_feed_time);
            recyclerPic = itemView.findViewById(R.id.recycler_pic);
            // The grid is set up here, once per holder, so rebinding does not stack another
            // spacing decoration; it uses 4 columns with 10dp gaps both ways.
            itemAdapter = new TaskItemAdapter(context, R.layout.task_item_pic_z, 0);
            recyclerPic.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerPic.addItemDecoration(new GridSpaceItemDecoration(4, Utils.dip2px(context, 10), Utils.dip2px(context, 10)));
            recyclerPic.setAdapter(itemAdapter);
        }
    }
}
