/*
 * Connects one TaskMeAdapter row holder to the nine views of its row layout, and later releases
 * them. The constructor finds each view by id in source, checks it against the widget class it
 * expects, and stores it in the holder field of the same name. unbind nulls those fields and its
 * own holder reference, so each binding can be released once.
 */
package com.fenlerix.firstaid.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.firstaid.R;

public class TaskMeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TaskMeAdapter.MyViewHolder target;

  /**
   * Each lookup needs the id present in source with the named type. The quoted field name only
   * labels the error raised when it is absent or of another type.
   */
  public TaskMeAdapter$MyViewHolder_ViewBinding(TaskMeAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.taskHead = Utils.findRequiredViewAsType(source, R.id.task_head, "field 'taskHead'", QMUIRadiusImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.showTv = Utils.findRequiredViewAsType(source, R.id.show_tv, "field 'showTv'", ExpandableTextView.class);
    target.recyclerItem = Utils.findRequiredViewAsType(source, R.id.recycler_item, "field 'recyclerItem'", RecyclerView.class);
    target.tvTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_task_time, "field 'tvTaskTime'", TextView.class);
    target.tvTaskReceive = Utils.findRequiredViewAsType(source, R.id.tv_task_receive, "field 'tvTaskReceive'", TextView.class);
    target.tvTaskRefused = Utils.findRequiredViewAsType(source, R.id.tv_task_refused, "field 'tvTaskRefused'", TextView.class);
    target.tvTaskConfirm = Utils.findRequiredViewAsType(source, R.id.tv_task_confirm, "field 'tvTaskConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskMeAdapter.MyViewHolder target = this.target;
    // Calling unbind again finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskHead = null;
    target.tvTaskName = null;
    target.tvTaskType = null;
    target.showTv = null;
    target.recyclerItem = null;
    target.tvTaskTime = null;
    target.tvTaskReceive = null;
    target.tvTaskRefused = null;
    target.tvTaskConfirm = null;
  }
}
