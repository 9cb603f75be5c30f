/*
 * Shows one cabinet goods entry in one of three modes picked by the "source" intent extra: adding
 * a scanned item chosen from a grid of goods, viewing an existing entry read-only, or restocking
 * and editing it. initView reads the extras, sets up the top bar and its right button for the
 * mode, and fills the form either from the serialized GoodsDetail extra or from a tapped grid
 * item. The right button checks the fields and sends a parameter map through the presenter.
 * Results come back through the three return methods. Each of them clears the stored login data
 * and opens the login screen on codes 5 or 6. The price field decides whether the free quota and
 * reminder rows are shown.
 */
package com.fenlerix.firstaid.ui.main.goods;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.GoodsTypeAdapter;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.GoodsBean;
import com.fenlerix.firstaid.bean.GoodsListBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.view.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述： 商品详情
 */

public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter, GoodsDetailModel> implements GoodsDetailContract.View {


    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rc_upload)
    RecyclerView rcUpload;
    @BindView(R.id.tv_upload_state)
    TextView tvUploadState;
    @BindView(R.id.edit_invent)
    EditText editInvent;
    @BindView(R.id.edit_aisle)
    EditText editAisle;
    @BindView(R.id.edit_unit)
    EditText editUnit;
    @BindView(R.id.iv_goods)
    QMUIRadiusImageView ivGoods;
    @BindView(R.id.edit_goods)
    EditText editGoods;
    @BindView(R.id.edit_price)
    EditText editPrice;
    @BindView(R.id.edit_free)
    EditText editFree;
    @BindView(R.id.edit_remind)
    EditText editRemind;
    @BindView(R.id.linear_free)
    LinearLayout linearFree;
    @BindView(R.id.linear_remind)
    LinearLayout linearRemind;
    private int source;//1 扫描添加  2商品详情 3补货
    private String cadId;//机柜编码
    /**
     * Stays empty until a grid item is tapped in add mode, and the add-mode save stops while it is
     * empty.
     */
    private String iteId;//商品编码
    /**
     * Taken from the GoodsDetail extra's id in modes 2 and 3, and sent under the "id" key on
     * restock.
     */
    private String id;//提交补货单或编辑单用
    private GoodsTypeAdapter typeAdapter;
    /**
     * Backing list shared by the grid adapter and the item click handler; each goods page that
     * arrives is appended to it.
     */
    private List<GoodsBean.DataBean.RecordsBean> list = new ArrayList<>();
    /**
     * Set only in modes 2 and 3, and handed on unchanged when switching from view mode to edit
     * mode.
     */
    private GoodsListBean.DataBean.RecordsBean goodsDetail;


    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView titleView = topBar.setTitle("商品详情");
        titleView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left)
                .setOnClickListener(v -> finish());

        // cadId is not checked here; it goes into the add request and is passed on when the screen
        // reopens in edit mode.
        cadId = getIntent().getStringExtra("cadId");
        source = getIntent().getIntExtra("source", 0);
        Button bTextRight = null;
        if (source == 1) {//扫描添加
            bTextRight = topBar.addRightTextButton("保存", R.color.color_084C8F);
            bTextRight.setTextColor(ContextCompat.getColor(mContext, R.color.color_084C8F));
            rcUpload.setVisibility(View.VISIBLE);
            typeAdapter = new GoodsTypeAdapter(mContext, R.layout.symptom_item_z, 98);
            rcUpload.setAdapter(typeAdapter);
            // Four columns, with 15dp of spacing applied by the item decoration.
            GridLayoutManager girdLayoutManager = new GridLayoutManager(mContext, 4);
            rcUpload.addItemDecoration(new GridSpaceItemDecoration(4, Utils.dip2px(mContext, 15.0F), Utils.dip2px(mContext, 15.0F)));
            rcUpload.setLayoutManager(girdLayoutManager);
            // Asks for page 1 with up to 100 goods; the answer arrives in returnGoodsBean.
            mPresenter.qryGoodsItem(1, 100);
            setEdit(true);
        } else if (source == 2) {
            bTextRight = topBar.addRightTextButton("编辑", R.color.color_084C8F);
            bTextRight.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            // Modes 2 and 3 never create the grid adapter, so setListeners skips the grid click
            // listener for them.
            rcUpload.setVisibility(View.GONE);
            goodsDetail = (GoodsListBean.DataBean.RecordsBean) getIntent().getSerializableExtra("GoodsDetail");
            id = String.valueOf(goodsDetail.getId());
            setGoodsDetail();
            // Price, stock and aisle stay unfocusable until the user switches to edit mode.
            setEdit(false);
        } else if (source == 3) {
            bTextRight = topBar.addRightTextButton("保存", R.color.color_084C8F);
            bTextRight.setTextColor(ContextCompat.getColor(mContext, R.color.color_084C8F));
            rcUpload.setVisibility(View.GONE);
            goodsDetail = (GoodsListBean.DataBean.RecordsBean) getIntent().getSerializableExtra("GoodsDetail");
            id = String.valueOf(goodsDetail.getId());
            setGoodsDetail();
            //可编辑
            setEdit(true);
        }
        bTextRight.setOnClickListener(v -> {
            if (source == 1) {
                String price = editPrice.getText().toString().trim();
                String free = editFree.getText().toString().trim();
                String invent = editInvent.getText().toString().trim();
                String remind = editRemind.getText().toString().trim();
                String aisle = editAisle.getText().toString().trim();
                if (TextUtils.isEmpty(iteId)) {
                    ToastUitl.showShort("请选择要添加的商品");
                } else if (parsePrice(price) < 0) {
                    ToastUitl.showShort("请输入商品单价");
                } else if (TextUtils.isEmpty(invent)) {
                    ToastUitl.showShort("请输入库存数量");
                } else if (TextUtils.isEmpty(aisle)) {
                    ToastUitl.showShort("请输入货道编号");
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("cadId", cadId);
                    map.put("iteId", iteId);
                    // parsePrice has already parsed this same text, so this parse succeeds.
                    // Example: "12.5" sends only priceReal, while "0" also needs the free quota
                    // and reminder and sends priceReal as the number 0.
                    if (Double.parseDouble(price) > 0) {
                        map.put("priceReal", price);
                    } else {
                        if (TextUtils.isEmpty(free)) {
                            ToastUitl.showShort("请输入免费额度");
                            // Returning leaves the map unsent and keeps the screen open for
                            // correction.
                            return;
                        } else if (TextUtils.isEmpty(remind)) {
                            ToastUitl.showShort("请输入库存提醒");
                            return;
                        } else {
                            map.put("priceReal", 0);
                            map.put("freeNumReal", free);
                            map.put("tipNumberReal", remind);
                        }
                    }
                    map.put("curNumber", invent);
                    map.put("aisleNumber", aisle);
                    mPresenter.addFacCabGoods(map);
                }
            } else if (source == 2) {
                //去编辑
                Bundle bundle = new Bundle();
                // Reopens this screen in mode 3 with the same entry and cabinet, then closes the
                // read-only copy.
                bundle.putInt("source", 3);
                bundle.putString("cadId", cadId);
                bundle.putSerializable("GoodsDetail", goodsDetail);
                startActivity(GoodsDetailActivity.class, bundle);
                finish();
            } else if (source == 3) {
                String price = editPrice.getText().toString().trim();
                String free = editFree.getText().toString().trim();
                String invent = editInvent.getText().toString().trim();
                String remind = editRemind.getText().toString().trim();
                String aisle = editAisle.getText().toString().trim();
                if (parsePrice(price) < 0) {
                    ToastUitl.showShort("请输入商品单价");
                } else if (TextUtils.isEmpty(invent)) {
                    ToastUitl.showShort("请输入库存数量");
                } else if (TextUtils.isEmpty(aisle)) {
                    ToastUitl.showShort("请输入货道编号");
                } else {
                    Map<String, Object> map = new HashMap<>();
                    // Only a zero price requires the free quota and reminder, but both keys are
                    // sent below whatever the price is, possibly as empty strings.
                    if (Double.parseDouble(price) == 0) {
                        if (TextUtils.isEmpty(free)) {
                            ToastUitl.showShort("请输入免费额度");
                            return;
                        } else if (TextUtils.isEmpty(remind)) {
                            ToastUitl.showShort("请输入库存提醒");
                            return;
                        }
                    }
                    map.put("id", id);
                    map.put("priceReal", price);
                    map.put("freeNumReal", free);
                    // The stock field's value goes out as addCurNumber here, while add mode sends
                    // it as curNumber.
                    map.put("addCurNumber", invent);
                    map.put("tipNumberReal", remind);
                    map.put("aisleNumber", aisle);
                    mPresenter.modBuFacCabGoods(map);
                }
            }
        });
        setListeners();
    }

    @Override
    public void returnGoodsBean(GoodsBean goodsBean) {
        // Code 0 appends the page's records and redraws the grid. typeAdapter exists only in mode
        // 1, which is also the only mode that calls qryGoodsItem.
        if (goodsBean.getCode() == 0) {
            if (goodsBean.getData() != null) {
                list.addAll(goodsBean.getData().getRecords());
                typeAdapter.refreshAdapter(list);
            }
        } else if (goodsBean.getCode() == 5 || goodsBean.getCode() == 6) {
            // Clears the four stored login values, opens the login screen, then shows the server's
            // message.
            EasySP.init(mContext).putString("token", "");
            EasySP.init(mContext).putString("phone", "");
            EasySP.init(mContext).putString("roleNo", "");
            EasySP.init(mContext).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(goodsBean.getMsg());
        } else {
            ToastUitl.showShort(goodsBean.getMsg());
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnAddFacCabGoods(CodeBean codeBean) {
        // On success the screen closes; on any other code it stays open with the server message,
        // so the input can be corrected.
        if (codeBean.getCode() == 0) {
            ToastUitl.showShort("添加成功");
            finish();
        } else if (codeBean.getCode() == 5 || codeBean.getCode() == 6) {
            EasySP.init(mContext).putString("token", "");
            EasySP.init(mContext).putString("phone", "");
            EasySP.init(mContext).putString("roleNo", "");
            EasySP.init(mContext).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(codeBean.getMsg());
        } else {
            ToastUitl.showShort(codeBean.getMsg());
        }
    }

    @Override
    public void returnModFacCabGoods(CodeBean codeBean) {
        // Handled the same way as the add result, but with the restock success message.
        if (codeBean.getCode() == 0) {
            ToastUitl.showShort("补货成功");
            finish();
        } else if (codeBean.getCode() == 5 || codeBean.getCode() == 6) {
            EasySP.init(mContext).putString("token", "");
            EasySP.init(mContext).putString("phone", "");
            EasySP.init(mContext).putString("roleNo", "");
            EasySP.init(mContext).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(codeBean.getMsg());
        } else {
            ToastUitl.showShort(codeBean.getMsg());
        }
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        // The adapter exists only in mode 1, so the grid click listener is attached only in that
        // mode.
        if (typeAdapter != null) {
            typeAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<GoodsBean.DataBean.RecordsBean>() {
                @Override
                public void onItemClick(BaseViewHolder itemHolder, int position, GoodsBean.DataBean.RecordsBean itemData, Object tag) {
                    // Single selection: the tapped record is marked and copied into the form,
                    // every other record is unmarked, and then the whole list is redrawn.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setSele(true);
                            setGoodsInfo(list.get(i));
                        } else {
                            list.get(i).setSele(false);
                        }
                    }
                    typeAdapter.refreshAdapter(list);
                }

                @Override
                public void onItemLongClick(BaseViewHolder itemHolder, int position, GoodsBean.DataBean.RecordsBean itemData, Object tag) {

                }
            });
        }
        // This watcher is attached after setGoodsDetail has run in initView, so that method sets
        // the row visibility itself.
        editPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = editPrice.getText().toString().trim();
                // Example: "3" hides the free quota and reminder rows, while "0", "" or "." shows
                // them, which matches the rule the save handler applies.
                if (parsePrice(price) > 0) {
                    linearFree.setVisibility(View.GONE);
                    linearRemind.setVisibility(View.GONE);
                } else {
                    linearFree.setVisibility(View.VISIBLE);
                    linearRemind.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 设置商品详情
     */
    private void setGoodsDetail() {
        // Image, name and unit come from the nested goods item and are skipped when it is null.
        // The numeric fields are always filled, turned into text by string concatenation.
        if (goodsDetail.getGoodsItem() != null) {
            Glide.with(mContext).load("http://www.medkit-store.example" + goodsDetail.getGoodsItem().getGoodsIamge()).placeholder(R.mipmap.feed_add).into(ivGoods);
            editGoods.setText(goodsDetail.getGoodsItem().getGoodsName());//商品名称
            editUnit.setText(goodsDetail.getGoodsItem().getGoodsUnit());//商品单位
        }
        editAisle.setText(goodsDetail.getAisleNumber() + "");//货道
        editPrice.setText(goodsDetail.getPriceReal() + "");//单价
        editFree.setText(goodsDetail.getFreeNumReal() + "");//库存免费额度
        editInvent.setText(goodsDetail.getCurNumber() + "");//库存数量
        editRemind.setText(goodsDetail.getTipNumberReal() + "");//库存提醒
        // The same rule as the price watcher, applied once to the loaded price because the watcher
        // is not attached yet.
        if (goodsDetail.getPriceReal() > 0) {
            linearFree.setVisibility(View.GONE);
            linearRemind.setVisibility(View.GONE);
        } else {
            linearFree.setVisibility(View.VISIBLE);
            linearRemind.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 设置基础商品信息
     *
     * @param recordsBean
     */
    private void setGoodsInfo(GoodsBean.DataBean.RecordsBean recordsBean) {
        // Besides the form fields, this stores the item's id in iteId, which the add-mode save
        // requires. Stock and aisle keep whatever the user typed. Setting the price text fires the
        // watcher, so the row visibility follows the item's default price.
        Glide.with(mContext).load("http://www.medkit-store.example" + recordsBean.getGoodsIamge()).placeholder(R.mipmap.feed_add).into(ivGoods);
        iteId = String.valueOf(recordsBean.getId());
        editGoods.setText(recordsBean.getGoodsName());//商品名称
        editUnit.setText(recordsBean.getGoodsUnit());//商品单位
        editPrice.setText(recordsBean.getPrice() + "");//单价
        editFree.setText(recordsBean.getFreeNum() + "");//库存免费额度
        editRemind.setText(recordsBean.getTipNumber() + "");//库存提醒
    }

    /**
     * The typed price, or -1 when the text is empty or no number (a lone decimal point, say).
     */
    private static double parsePrice(String price) {
        try {
            return Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    //是否可编辑 true 可编辑 false 不可编辑
    private void setEdit(boolean isEdit) {
        // Only aisle, price and stock are toggled; name, unit, free quota and reminder keep the
        // focusability set in the layout.
        editAisle.setFocusableInTouchMode(isEdit);
        editAisle.setFocusable(isEdit);
        editPrice.setFocusableInTouchMode(isEdit);
        editPrice.setFocusable(isEdit);
        editInvent.setFocusableInTouchMode(isEdit);
        editInvent.setFocusable(isEdit);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
