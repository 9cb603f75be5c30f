/*
 * Fills cabinet rows for the volunteer-service list from records whose cabinet details sit in a
 * nested FacCabInfo object, showing its cab name and address.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.bean.ArkVoluntBean;

/**
 * 志愿者服务的柜机列表
 */
public class ArkVoluntAdapter extends BaseAdapter<ArkVoluntBean.DataBean.RecordsBean> {

    public ArkVoluntAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
    }

    @Override
    public void bind(BaseViewHolder helper, ArkVoluntBean.DataBean.RecordsBean item, int position) {
        // A record with no FacCabInfo sets no text, so the nested getters are never called on
        // null.
        if (item.getFacCabInfo() != null) {
            helper.setText(R.id.tv_ark_name, item.getFacCabInfo().getCabName());
            helper.setText(R.id.tv_ark_address, item.getFacCabInfo().getAddress());
        }
    }
}
