/*
 * Binds the goods lines of one order into rows with FacName, price, quantity and an image that
 * Glide fetches from a fixed host plus the record's path.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.bean.OrderGoodsBean;

public class OrderDetailAdapter extends BaseAdapter<OrderGoodsBean> {

    public OrderDetailAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
    }

    @Override
    public void bind(BaseViewHolder helper, OrderGoodsBean item, int position) {
        QMUIRadiusImageView order_head = helper.getView(R.id.order_head);
        helper.setText(R.id.tv_order_name, item.getFacName());
        // The price is passed to setText exactly as returned, with no currency prefix, unlike the
        // order list rows.
        helper.setText(R.id.tv_order_money, item.getPrice());
        helper.setText(R.id.tv_order_n, "x" + item.getGoodsNum());
        // Concatenation means the request always goes to the fixed host; the placeholder stays in
        // place until the load completes.
        String image = "http://www.medkit-host.example"+item.getFacIamge();
        Glide.with(mContext)
                .load(image)
                .placeholder(R.mipmap.order_item)
                .into(order_head);
    }
}
