/*
 * Fills one cell per device in a cabinet: the device name and picture from the nested AidFacInfo,
 * and a colored status label derived from facStatus.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.bean.EquipmentBean;

/**
 * 柜机内设备：图片、名称、状态（1 正常，2 租借中）
 */
public class EquipmentAdapter extends BaseAdapter<EquipmentBean.DataBean.RecordsBean> {

    public EquipmentAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
    }

    @Override
    public void bind(BaseViewHolder helper, EquipmentBean.DataBean.RecordsBean item, int position) {
        QMUIRadiusImageView iv_equip = helper.getView(R.id.iv_equip);
        TextView tv_equip_state = helper.getView(R.id.tv_equip_state);
        // The picture path from getFacIamge is relative, so it is appended to a fixed host prefix;
        // Glide shows order_item while the picture loads.
        if (item.getAidFacInfo() != null) {
            helper.setText(R.id.tv_equip_name, item.getAidFacInfo().getFacName());
            Glide.with(mContext).load("http://www.media-host.example" + item.getAidFacInfo().getFacIamge())
                    .placeholder(R.mipmap.order_item).into(iv_equip);
        }
        // Status 1 shows green normal and 2 shows red on loan; any other value clears the label,
        // so a recycled cell does not keep an old status.
        if (item.getFacStatus() == 1) {
            tv_equip_state.setText("设备正常");
            tv_equip_state.setTextColor(mContext.getResources().getColor(R.color.green_09C15F));
        } else if (item.getFacStatus() == 2) {
            tv_equip_state.setText("设备租借中");
            tv_equip_state.setTextColor(mContext.getResources().getColor(R.color.red_DF1320));
        } else {
            tv_equip_state.setText("");
        }
    }
}
