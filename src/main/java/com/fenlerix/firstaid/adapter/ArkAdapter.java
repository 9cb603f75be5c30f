/*
 * Fills one list row per cabinet with its cab name and address; BaseAdapter inflates the layout
 * given to the constructor, holds the items passed to refreshAdapter and calls bind for each row
 * it shows.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.bean.ArkBean;

/**
 * 柜机列表
 */
public class ArkAdapter extends BaseAdapter<ArkBean> {

    public ArkAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
    }

    @Override
    public void bind(BaseViewHolder helper, ArkBean item, int position) {
        helper.setText(R.id.tv_ark_name, item.getCabName());
        helper.setText(R.id.tv_ark_address, item.getAddress());
    }
}
