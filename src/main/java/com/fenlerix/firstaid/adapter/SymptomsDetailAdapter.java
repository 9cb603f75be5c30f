/*
 * Shows plain strings as tags that always use the selected style, white text on the blue
 * background, with no per-item selection state.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;

public class SymptomsDetailAdapter extends BaseAdapter<String> {
    public SymptomsDetailAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
    }

    @Override
    public void bind(BaseViewHolder helper, String item, int position) {
        TextView textView = helper.getView(R.id.tv_title);
        // Each item string is shown exactly as given, and the style lines below are the same for
        // every position.
        textView.setText(item);
        textView.setTextColor(mContext.getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.bg_blue_e);
    }
}
