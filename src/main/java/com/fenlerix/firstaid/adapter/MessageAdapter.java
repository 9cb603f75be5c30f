/*
 * Fills message rows with title, time and content, and shows a detail view only for certain
 * message states.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.bean.MessageBean;

public class MessageAdapter extends BaseAdapter<MessageBean.DataBean.RecordsBean> {
    public MessageAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
    }

    @Override
    public void bind(BaseViewHolder helper, MessageBean.DataBean.RecordsBean item, int position) {
        helper.setText(R.id.mess_item_title, item.getMsgName());
        helper.setText(R.id.mess_item_time, item.getAddTime());
        helper.setText(R.id.mess_item_connect, item.getMsgContent());
        TextView textView = helper.getView(R.id.mess_item_detail);

        int messState = item.getMessState();
        // States 2 and 3 show the detail view; every other state value hides it, so a reused view
        // never keeps a previous row's visibility.
        if(messState == 2 || messState == 3){
            textView.setVisibility(View.VISIBLE);
        }else{
            textView.setVisibility(View.GONE);
        }
    }
}
