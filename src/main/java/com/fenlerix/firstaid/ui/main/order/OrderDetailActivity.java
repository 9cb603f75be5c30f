/*
 * Shows one order read-only from data passed in by the caller, with no server request and no
 * presenter. initView sets up the top bar and the goods list, then reads the order from the intent
 * extra OrderDetailBean. initDate copies the order's fields into the text views. The goods list
 * gets a single row built from the order itself.
 */
package com.fenlerix.firstaid.ui.main.order;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.OrderDetailAdapter;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.bean.OrderBean;
import com.fenlerix.firstaid.bean.OrderGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.tv_detail_phone)
    TextView tvDetailPhone;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.recycler_detail)
    RecyclerView recyclerDetail;
    @BindView(R.id.tv_detail_all)
    TextView tvDetailAll;
    @BindView(R.id.tv_detail_serial)
    TextView tvDetailSerial;
    @BindView(R.id.tv_detail_no)
    TextView tvDetailNo;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.tv_detail_money)
    TextView tvDetailMoney;
    @BindView(R.id.tv_detail_pay)
    TextView tvDetailPay;
    private OrderDetailAdapter detailAdapter;
    private List<OrderGoodsBean> list = new ArrayList<>();
    /**
     * Stays null when the intent lacks the extra; initDate then leaves every view as the layout
     * defines it.
     */
    private OrderBean.DataBean.RecordsBean orderDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_z;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView titleView = topBar.setTitle("详情");
        titleView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> {
            finish();
        });
        // The adapter must exist before initDate, which hands it the one-row list.
        detailAdapter = new OrderDetailAdapter(this, R.layout.order_detail_item_z, 5);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerDetail.setLayoutManager(llm);
        recyclerDetail.setAdapter(detailAdapter);
        // The extra must hold a serialized RecordsBean; if another type is stored under that key,
        // the cast throws a ClassCastException.
        orderDetailBean = (OrderBean.DataBean.RecordsBean) getIntent().getSerializableExtra("OrderDetailBean");
        initDate();
    }

    private void initDate() {
        if (orderDetailBean != null) {
            // Appending an empty string turns the value into its text form, whatever its type.
            tvDetailSerial.setText(orderDetailBean.getWxOrderNum() + "");
            OrderBean.DataBean.RecordsBean.FacCabInfoBean facCabInfo = orderDetailBean.getFacCabInfo();
            // Cabinet info and user info are optional; when either is absent, its views keep their
            // layout text.
            if (facCabInfo != null) {
                tvDetailNo.setText(facCabInfo.getSerialNum() + "");
            }
            if (orderDetailBean.getUserInfo() != null) {
                tvDetailName.setText("购买人：" + orderDetailBean.getUserInfo().getUserName());
                tvDetailPhone.setText("联系方式：" + orderDetailBean.getUserInfo().getTelPhone());
            }
            tvDetailTitle.setText("购买商品（" + orderDetailBean.getGoodsNum() + "）");
            tvDetailTime.setText(orderDetailBean.getAddTime());
            // The amount and the total both show payPrice, while the goods row below uses price
            // instead.
            tvDetailMoney.setText("￥" + orderDetailBean.getPayPrice());
            tvDetailAll.setText("￥" + orderDetailBean.getPayPrice());
            int payType = orderDetailBean.getPayType();
            // Only pay types 1, 2 and 3 have labels; any other value leaves the payment view
            // unchanged.
            if (payType == 1) {
                tvDetailPay.setText("身份证");
            } else if (payType == 2) {
                tvDetailPay.setText("微信支付");
            } else if (payType == 3) {
                tvDetailPay.setText("刷脸支付");
            }
            // Status 10 is the only value shown as paid; every other status shows as unpaid.
            if (orderDetailBean.getStatus() == 10) {
                tvOrderType.setText("已支付");
            } else {
                tvOrderType.setText("未支付");
            }
            // The single goods row is built from the order's own name, image, price and count, so
            // the list never holds more than one entry.
            OrderGoodsBean goodsBean = new OrderGoodsBean();
            goodsBean.setPrice(orderDetailBean.getPrice() + "");
            goodsBean.setFacName(orderDetailBean.getFacName());
            goodsBean.setFacIamge(orderDetailBean.getFacIamge());
            goodsBean.setGoodsNum(orderDetailBean.getGoodsNum() + "");
            list.add(goodsBean);
            detailAdapter.refreshAdapter(list);
        }
    }
}
