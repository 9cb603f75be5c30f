/*
 * Binds call records into rows showing the CabName of the record's FacCabInfo, the call time and a
 * video-call duration label.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.bean.ResRecBean;

public class ResRecAdapter extends BaseAdapter<ResRecBean.DataBean.RecordsBean> {
    public ResRecAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
    }

    @Override
    public void bind(BaseViewHolder helper, ResRecBean.DataBean.RecordsBean item, int position) {
        TextView tv_ark_name = helper.getView(R.id.tv_ark_name);
        TextView tv_rec_time = helper.getView(R.id.tv_rec_time);
        TextView tv_duration = helper.getView(R.id.tv_duration);

        ResRecBean.DataBean.RecordsBean.FacCabInfoBean facCabInfo = item.getFacCabInfo();
        // A missing FacCabInfo leaves the name blank instead of failing. Writing the empty text
        // also stops the view from keeping an earlier row's name.
        if(facCabInfo != null){
            tv_ark_name.setText(facCabInfo.getCabName());
        } else {
            tv_ark_name.setText("");
        }
        tv_rec_time.setText(item.getCallTime());
        // The label is the fixed prefix followed by getVideoLen as returned; for example, a length
        // of 35 gives the prefix and then 35.
        tv_duration.setText("视频通话 "+item.getVideoLen());
    }
}
