/*
 * Fills one row per equipment lending record with the borrower's name, the lend time, and either a
 * red pending-return label or the return time.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.bean.UsingRecordBean;

/**
 * 设备使用记录：使用人、借出时间、归还时间（status 1 待归还）
 */
public class EquipAdapter extends BaseAdapter<UsingRecordBean.DataBean.RecordsBean> {

    public EquipAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
    }

    @Override
    public void bind(BaseViewHolder helper, UsingRecordBean.DataBean.RecordsBean item, int position) {
        // A record without UserInfo shows an empty name instead of failing.
        helper.setText(R.id.tv_equip_user, item.getUserInfo() != null ? item.getUserInfo().getUserName() : "");
        helper.setText(R.id.tv_equip_lend, "借出：" + item.getLendTime());
        TextView tv_equip_back = helper.getView(R.id.tv_equip_back);
        // Both branches set the color as well as the text, because a recycled row may still carry
        // the other branch's color; status 1 shows the red label, and any other value shows the
        // return time.
        if (item.getStatus() == 1) {
            tv_equip_back.setText("待归还");
            tv_equip_back.setTextColor(mContext.getResources().getColor(R.color.red_DF1320));
        } else {
            tv_equip_back.setText("归还：" + item.getBackTime());
            tv_equip_back.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
    }
}
