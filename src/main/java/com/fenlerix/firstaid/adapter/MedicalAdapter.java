/*
 * Binds goods records into medicine rows that show price, stock, image and name, plus a free badge
 * when the real price is zero. A state value set from outside decides whether the selection icon
 * is shown at all, and each record's isSele flag picks which icon it shows. setState only stores
 * the value, so rows that are already bound change only when they are bound again.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.bean.GoodsListBean;

public class MedicalAdapter extends BaseAdapter<GoodsListBean.DataBean.RecordsBean> {
    /**
     * The value 1 shows the selection icon on every row; any other value, including the default 0,
     * hides it.
     */
    private int state = 0;

    public MedicalAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void bind(BaseViewHolder helper, GoodsListBean.DataBean.RecordsBean item, int position) {
        ImageView iv_medical_sele = helper.getView(R.id.iv_medical_sele);
        QMUIRadiusImageView iv_medical_p = helper.getView(R.id.iv_medical_p);
        TextView tv_medical_free = helper.getView(R.id.tv_medical_free);

        double priceReal = item.getPriceReal();
        // A price of exactly 0 shows the free badge. The price text is still written below, for
        // example "¥0.0", because a double concatenates with its decimal part (12.5 gives
        // "¥12.5").
        if (priceReal == 0) {
            tv_medical_free.setVisibility(View.VISIBLE);
        } else {
            tv_medical_free.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_medical_money, "¥" + priceReal);
        helper.setText(R.id.tv_medical_invent, "库存 " + item.getCurNumber());

        // Without a goods item, the Glide load is cleared and the placeholder is set directly, so
        // an image requested for an earlier record cannot land in this row. The name is also
        // blanked.
        if (item.getGoodsItem() != null) {
            String goodsIamge = item.getGoodsItem().getGoodsIamge();
            Glide.with(mContext).load("http://www.medkit-host.example" + goodsIamge).placeholder(R.mipmap.ark_item_b).into(iv_medical_p);
            helper.setText(R.id.tv_medical_name, item.getGoodsItem().getGoodsName());
        } else {
            Glide.with(mContext).clear(iv_medical_p);
            iv_medical_p.setImageResource(R.mipmap.ark_item_b);
            helper.setText(R.id.tv_medical_name, "");
        }

        if(state == 1){
            iv_medical_sele.setVisibility(View.VISIBLE);
        }else{
            iv_medical_sele.setVisibility(View.GONE);
        }

        // The icon is chosen even while it is hidden, so it is already correct once state becomes
        // 1 and the row is rebound.
        if(item.isSele()){
            iv_medical_sele.setImageResource(R.mipmap.item_sele_se);
        }else{
            iv_medical_sele.setImageResource(R.mipmap.item_sele_no);
        }
    }


}
