/*
 * Binds each level record to a row that holds its name and a LabelsView listing the record's names
 * as labels.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;

import com.donkingliang.labels.LabelsView;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.bean.LevelManaBean;

public class LevelManaAdapter extends BaseAdapter<LevelManaBean> {
    public LevelManaAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
    }

    @Override
    public void bind(BaseViewHolder helper, LevelManaBean item, int position) {
        helper.setText(R.id.tv_level_name, item.getName());
        LabelsView labelsView = helper.getView(R.id.labels_view);
        // The whole name list is passed to the LabelsView on every bind, so the labels shown
        // follow the current item.
        labelsView.setLabels(item.getNameList());
    }
}
