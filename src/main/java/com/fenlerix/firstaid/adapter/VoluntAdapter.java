/*
 * Fills each volunteer row with the avatar and name and wires its push and phone icons to listener
 * callbacks. The base adapter calls bind for each row with the record and its position. bind loads
 * the avatar through Glide from NETEAST_HOST plus the record's avatar path. The two setters store
 * the callbacks that the icon click handlers look up when tapped.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.api.ApiConstants;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.bean.VoluntBean;

public class VoluntAdapter extends BaseAdapter<VoluntBean.DataBean.RecordsBean> {
    OnClickItemPush onClickItemPush;
    OnClickItemPhone onClickItemPhone;

    public VoluntAdapter(Context context, int layoutId, Object type) {
        super(context, layoutId, type);
    }

    @Override
    public void bind(BaseViewHolder holder, VoluntBean.DataBean.RecordsBean dataBean, int position) {
        ImageView iv_volunt_push = holder.getView(R.id.iv_volunt_push);
        ImageView iv_volunt_phone = holder.getView(R.id.iv_volunt_phone);
        QMUIRadiusImageView headIcon = holder.getView(R.id.volunt_head);
        if (dataBean.getUserInfo() != null) {
            Glide.with(mContext)
                    .load(ApiConstants.NETEAST_HOST + dataBean.getUserInfo().getAvatar())
                    .placeholder(R.mipmap.feed_head)
                    .into(headIcon);
            holder.setText(R.id.tv_volunt_name, dataBean.getUserInfo().getUserName());
        } else {
            // With no user info the reused row is reset: clearing the Glide request stops an
            // earlier load from overwriting the placeholder, and blanking the name keeps the
            // previous row's text from showing.
            Glide.with(mContext).clear(headIcon);
            headIcon.setImageResource(R.mipmap.feed_head);
            holder.setText(R.id.tv_volunt_name, "");
        }
        // The field is read when tapped, not when bound, so a callback set after binding still
        // fires; with none set, the tap does nothing.
        iv_volunt_push.setOnClickListener(v -> {
            if (onClickItemPush != null) {
                onClickItemPush.onClickItemPush(position, dataBean);
            }

        });
        iv_volunt_phone.setOnClickListener(v -> {
            if (onClickItemPhone != null) {
                onClickItemPhone.onClickItemPhone(position, dataBean);
            }
        });

    }

    public void setOnClickItemPush(OnClickItemPush onClickItemPush) {
        this.onClickItemPush = onClickItemPush;
    }

    public void setOnClickItemPhone(OnClickItemPhone onClickItemPhone) {
        this.onClickItemPhone = onClickItemPhone;
    }

    public interface OnClickItemPush {
        void onClickItemPush(int position, VoluntBean.DataBean.RecordsBean dataBean);
    }

    public interface OnClickItemPhone {
        void onClickItemPhone(int position, VoluntBean.DataBean.RecordsBean dataBean);
    }
}
