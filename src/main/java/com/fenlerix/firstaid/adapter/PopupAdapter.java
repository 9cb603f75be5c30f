/*
 * Backs a list popup with one text row per string, reusing recycled row views.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerix.firstaid.R;

import java.util.List;

/**
 * QMUIPopups.listPopup 的列表，每行一段文字
 */
public class PopupAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;

    public PopupAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, since the strings carry no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to recycle; a reused view just has its text
        // overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.popup_item_z, parent, false);
        }
        TextView tv_popup = convertView.findViewById(R.id.tv_popup);
        tv_popup.setText(list.get(position));
        return convertView;
    }
}
