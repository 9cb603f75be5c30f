/*
 * Shows a list of task records. Each row has the creator's avatar and name, a status label, an
 * expandable description, a creation time and a four-column grid of task pictures.
 * onBindViewHolder reads one record, splits its taskUrl into picture paths for the nested
 * TaskItemAdapter, and sets the status text, its colour and the undo view for that record. Tapping
 * a picture opens a full-screen viewer over all of the row's pictures. Tapping the undo view hands
 * the position and the record to the listener set with setOnClickItemUndo.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.base.commonwidget.OnNoDoubleClickListener;
import com.fenlerix.firstaid.bean.TaskBean;
import com.fenlerix.firstaid.view.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.MojitoView;
import net.mikaelzero.mojito.impl.NumIndicator;
import net.mikaelzero.mojito.interfaces.OnMojitoListener;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.MyViewHolder> {
    /**
     * Records shown one per row, held by reference. It may be null, and getItemCount then reports
     * zero rows.
     */
    private List<TaskBean.DataBean.RecordsBean> list;
    private Context context;

    public TaskAdapter(Context context, List<TaskBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference and asks RecyclerView to rebind every row. There is no per-item
     * diff, so changing one record redraws them all.
     */
    public void setDate(List<TaskBean.DataBean.RecordsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_item_z, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // position is bounded by getItemCount, so it is always within list. The taskUrl split
        // below drops trailing empty entries: "/a.jpg,/b.jpg" gives two paths, and "/a.jpg," gives
        // one.
        TaskBean.DataBean.RecordsBean recordsBean = list.get(position);
        // taskUrl is a comma-separated list of relative image paths, none when it is empty or missing
        final List<String> picList = TextUtils.isEmpty(recordsBean.getTaskUrl()) ? new ArrayList<>()
                : Arrays.asList(recordsBean.getTaskUrl().split(","));
        // The nested adapter, the grid manager and the spacing decoration are set up only on a
        // holder's first bind. Adding the decoration again on later binds would stack its offsets.
        // Reused holders only swap in the new picture list.
        if (holder.itemAdapter == null) {
            holder.itemAdapter = new TaskItemAdapter(context, R.layout.task_item_pic_z, position);
            holder.recyclerItem.setAdapter(holder.itemAdapter);
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            holder.recyclerItem.addItemDecoration(new GridSpaceItemDecoration(4, Utils.dip2px(context, 10), Utils.dip2px(context, 10)));
            holder.recyclerItem.setLayoutManager(manager);
            holder.itemAdapter.refreshAdapter(picList);
        } else {
            holder.itemAdapter.refreshAdapter(picList);
        }
        // Only codes 0, 1, 2, 3 and 10 are handled. Any other status leaves the label, its colour
        // and the undo view as they were last set on this holder.
        int taskStatus = recordsBean.getTaskStatus();
        //  0 待接受  1代表待完成  2 已拒绝   3代表已完成   10 已撤销
        if (taskStatus == 0) {
            holder.tvTaskType.setText("待接受");
            holder.tvTaskType.setTextColor(context.getResources().getColor(R.color.red_DF1320));
            holder.tvTaskUndo.setText("撤销任务");
            holder.tvTaskUndo.setVisibility(View.VISIBLE);
        } else if (taskStatus == 1) {
            holder.tvTaskType.setText("待完成");
            holder.tvTaskType.setTextColor(context.getResources().getColor(R.color.red_DF1320));
            // INVISIBLE hides the view but keeps its space in the row, so the row's layout does
            // not shift between statuses.
            holder.tvTaskUndo.setVisibility(View.INVISIBLE);
        } else if (taskStatus == 2) {
            holder.tvTaskType.setText("已拒绝");
            holder.tvTaskType.setTextColor(context.getResources().getColor(R.color.red_DF1320));
            holder.tvTaskUndo.setText("拒绝理由");
            holder.tvTaskUndo.setVisibility(View.VISIBLE);
        } else if (taskStatus == 3) {
            holder.tvTaskType.setText("已完成");
            // Completed tasks are the only status that uses the grey colour; every other handled
            // status is red.
            holder.tvTaskType.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.tvTaskUndo.setVisibility(View.INVISIBLE);
        } else if (taskStatus == 10) {
            holder.tvTaskType.setText("已撤销");
            holder.tvTaskType.setTextColor(context.getResources().getColor(R.color.red_DF1320));
            holder.tvTaskUndo.setVisibility(View.INVISIBLE);
        }

        holder.showTv.setContent(recordsBean.getTaskDes());
        holder.tvTaskTime.setText(recordsBean.getCreateTime());
        TaskBean.DataBean.RecordsBean.UserInfoBean userInfoBeans = recordsBean.getUserInfo();
        // Without user info, the name is blanked and any avatar load still pending on this view is
        // cleared before the placeholder is set. This stops an earlier bind's image from landing
        // in the row later.
        if (userInfoBeans != null) {
            holder.tvTaskName.setText(userInfoBeans.getUserName());
            // The avatar path is appended to a fixed server prefix, and the placeholder shows
            // until the load finishes.
            Glide.with(context)
                    .load("http://www.taskserver.example" + userInfoBeans.getAvatar())
                    .placeholder(R.mipmap.feed_head)
                    .into(holder.taskHead);
        } else {
            holder.tvTaskName.setText("");
            Glide.with(context).clear(holder.taskHead);
            holder.taskHead.setImageResource(R.mipmap.feed_head);
        }
        // Each bind installs a fresh listener, so the click handler always uses this bind's
        // picList and holder.
        holder.itemAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<String>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int viewType, String data, Object object) {
                // Turns each path into a full address with the same prefix TaskItemAdapter uses,
                // so the viewer opens the same images the thumbnails show.
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < picList.size(); i++) {
                    urls.add("http://www.taskserver.example" + picList.get(i));
                }
                // The viewType argument of the click callback is used as the starting image index.
                // The grid and the item_head id are passed so the viewer can locate the tapped
                // thumbnails.
                Mojito.with(context)
                        .urls(urls)
                        .position(viewType, 0, 0)
                        .views(holder.recyclerItem, R.id.item_head)
                        .autoLoadTarget(false)//是否自动加载大图
                        .setOnMojitoListener(new OnMojitoListener() {
                            // Of the viewer callbacks below, only onClick and onLongClick do
                            // anything, and they only log.
                            @Override
                            public void onMojitoViewFinish() {

                            }

                            @Override
                            public void onClick(View view, float v, float v1, int i) {
                                Log.e("22", "====Mojito====onClick=========");
                            }

                            @Override
                            public void onLongClick(FragmentActivity fragmentActivity, View view, float v, float v1, int i) {
                                Log.e("22", "====Mojito====onLongClick=========");
                            }

                            @Override
                            public void onDrag(MojitoView mojitoView, float v, float v1) {

                            }

                            @Override
                            public void onLongImageMove(float v) {

                            }

                            @Override
                            public void onShowFinish(MojitoView mojitoView, boolean b) {

                            }
                        })
                        .setIndicator(new NumIndicator())//设置自定义指示器
                        .start();
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int viewType, String data, Object object) {

            }
        });

        // The position and the record are captured from this bind. A click does nothing until
        // setOnClickItemUndo has supplied a listener.
        holder.tvTaskUndo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (onClickItemUndo != null) {
                    onClickItemUndo.onClickItemUndo(position, recordsBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Read at click time, so a listener set after rows are bound still receives clicks from them.
     */
    OnClickItemUndo onClickItemUndo;

    public void setOnClickItemUndo(OnClickItemUndo onClickItemUndo1) {
        onClickItemUndo = onClickItemUndo1;
    }

    /**
     * Receives the position the row was bound at, together with that row's record.
     */
    public interface OnClickItemUndo {
        void onClickItemUndo(int position, TaskBean.DataBean.RecordsBean recordsBean);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields. itemAdapter stays null until
     * the holder's first bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.task_head)
        QMUIRadiusImageView taskHead;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_task_type)
        TextView tvTaskType;
        @BindView(R.id.show_tv)
        ExpandableTextView showTv;
        @BindView(R.id.recycler_item)
        RecyclerView recyclerItem;
        @BindView(R.id.tv_task_time)
        TextView tvTaskTime;
        @BindView(R.id.tv_task_undo)
        TextView tvTaskUndo;
        private TaskItemAdapter itemAdapter;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
