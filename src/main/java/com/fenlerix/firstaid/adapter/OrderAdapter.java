/*
 * Binds order records into rows with order number, FacName, price, quantity, time, a payment label
 * and an image loaded by Glide. The labels are built by putting fixed text before record fields,
 * and the image path is appended to a fixed host.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.bean.OrderBean;

public class OrderAdapter extends BaseAdapter<OrderBean.DataBean.RecordsBean> {

    public OrderAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
    }

    @Override
    public void bind(BaseViewHolder helper, OrderBean.DataBean.RecordsBean item, int position) {
        helper.setText(R.id.tv_order_num, "订单号 " + item.getWxOrderNum());
        helper.setText(R.id.tv_order_name, item.getFacName());
        // Price and quantity get "¥" and "x" prefixes; for example, a goods count of 2 shows "x2".
        helper.setText(R.id.tv_order_money, "¥" + item.getPrice());
        helper.setText(R.id.tv_order_n, "x" + item.getGoodsNum());
        helper.setText(R.id.tv_order_time, item.getAddTime());
        TextView tv_order_type = helper.getView(R.id.tv_order_type);
        // Only status 10 shows the paid label; any other status, including unexpected ones, shows
        // the unpaid label.
        if (item.getStatus() == 10) {
            tv_order_type.setText("已支付");
        }else{
            tv_order_type.setText("未支付");
        }

        QMUIRadiusImageView order_head = helper.getView(R.id.order_head);
        // The record's image path is appended to a fixed host, and the order_item placeholder
        // shows while the image loads.
        Glide.with(mContext)
                .load("http://www.medkit-host.example"+item.getFacIamge())
                .placeholder(R.mipmap.order_item)
                .into(order_head);
    }
}
