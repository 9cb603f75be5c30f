/*
 * Shows the picked pictures or videos in a grid, each with a delete button, plus one trailing add
 * cell while fewer than selectMax items are picked. Tapping the add cell calls the listener given
 * at construction; the host then fills the list, which getData hands back. Each item loads from
 * its compressed path, else its cut path, else its original path, and a path starting with /files/
 * gets a host prefix.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlerix.firstaid.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图网格：已选图片/视频（可删除）+ 未满selectMax时末尾的添加格
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;
    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * The list is shared by reference through setList and getData, so removals made here are
     * visible to whoever holds it; setList does not redraw by itself.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on picked items before the add cell disappears; default 9.
     */
    private int selectMax = 9;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three picked items give 4 cells, the last being the add cell, while
        // nine items give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits at index list.size(); when the list is full no such position is shown,
        // so every cell is a picture.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_image_item_z, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.ivPic.setImageResource(R.mipmap.icon_add_pic);
            holder.ivDel.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        // Clears the add-cell click that a recycled holder may still carry.
        holder.itemView.setOnClickListener(null);
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(v -> {
            // The position is read at tap time, because earlier removals shift items and make the
            // bound position out of date.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds from the removed index to the end, including the add cell, which comes
                // back once the list drops below selectMax.
                notifyItemRangeChanged(index, list.size() + 1);
            }
        });
        LocalMedia media = list.get(position);
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath()
                : !TextUtils.isEmpty(media.getCutPath()) ? media.getCutPath() : media.getPath();
        // 编辑事件时回显的是服务器路径
        if (path != null && path.startsWith("/files/")) {
            path = "http://www.aidservice.example" + path;
        }
        Glide.with(context).load(path).placeholder(R.mipmap.feed_item_pic).centerCrop().into(holder.ivPic);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        ImageView ivDel;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivDel = itemView.findViewById(R.id.iv_del);
        }
    }
}
