/*
 * Shows event records with the event name, patient name and call reason. Taps on each row's edit,
 * withdraw and delete buttons are routed to callbacks that the host page sets. The three listener
 * fields are read when a button is tapped, not when the row is bound, so they may be set before or
 * after the data arrives. Each callback receives the position passed to bind and the record.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.bean.EventsBean;

/**
 * 事件记录：编辑、撤回、删除
 */
public class EventsAdapter extends BaseAdapter<EventsBean.DataBean.RecordsBean> {
    /**
     * Optional callbacks; a null one makes its button do nothing when tapped.
     */
    OnClickItemEditor onClickItemEditor;
    OnClickItemWithdraw onClickItemWithdraw;
    OnClickItemDelete onClickItemDelete;

    public EventsAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
    }

    @Override
    public void bind(BaseViewHolder helper, EventsBean.DataBean.RecordsBean item, int position) {
        helper.setText(R.id.tv_events_name, item.getEveName());
        helper.setText(R.id.tv_events_sick, "患者姓名：" + item.getSickName());
        helper.setText(R.id.tv_events_reasons, "呼叫原因：" + item.getCallReasons());
        TextView tv_events_edit = helper.getView(R.id.tv_events_edit);
        TextView tv_events_withdraw = helper.getView(R.id.tv_events_withdraw);
        TextView tv_events_delete = helper.getView(R.id.tv_events_delete);
        // Listeners are reassigned on every bind, so a recycled row's buttons report the record it
        // currently shows rather than an earlier one.
        tv_events_edit.setOnClickListener(v -> {
            if (onClickItemEditor != null) {
                onClickItemEditor.onClickItemEditor(position, item);
            }
        });
        tv_events_withdraw.setOnClickListener(v -> {
            if (onClickItemWithdraw != null) {
                onClickItemWithdraw.onClickItemWithdraw(position, item);
            }
        });
        tv_events_delete.setOnClickListener(v -> {
            if (onClickItemDelete != null) {
                onClickItemDelete.onClickItemDelete(position, item);
            }
        });
    }

    public void setOnClickItemEditor(OnClickItemEditor onClickItemEditor) {
        this.onClickItemEditor = onClickItemEditor;
    }

    public void setOnClickItemWithdraw(OnClickItemWithdraw onClickItemWithdraw) {
        this.onClickItemWithdraw = onClickItemWithdraw;
    }

    public void setOnClickItemDelete(OnClickItemDelete onClickItemDelete) {
        this.onClickItemDelete = onClickItemDelete;
    }

    /**
     * Separate single-method interfaces let each button have its own callback, and each one can be
     * written as a lambda.
     */
    public interface OnClickItemEditor {
        void onClickItemEditor(int position, EventsBean.DataBean.RecordsBean bean);
    }

    public interface OnClickItemWithdraw {
        void onClickItemWithdraw(int position, EventsBean.DataBean.RecordsBean bean);
    }

    public interface OnClickItemDelete {
        void onClickItemDelete(int position, EventsBean.DataBean.RecordsBean bean);
    }
}
