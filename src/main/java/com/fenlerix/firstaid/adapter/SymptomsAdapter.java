/*
 * Shows symptom names as tags and styles each as selected or unselected from its isSele flag, the
 * same way the goods type tags do. bind only reads the flag, so a toggle appears once the row is
 * bound again.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.bean.SymptomBean;

public class SymptomsAdapter extends BaseAdapter<SymptomBean.DataBean.RecordsBean> {
    public SymptomsAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
    }

    @Override
    public void bind(BaseViewHolder helper, SymptomBean.DataBean.RecordsBean item, int position) {
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item.getSymName());
        // Both branches set colour and background, so the style always matches the flag regardless
        // of what the view last showed.
        if(item.isSele()){
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.bg_blue_e);
        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            textView.setBackgroundResource(R.drawable.bg_empty_w);
        }
    }
}
