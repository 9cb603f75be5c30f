/*
 * Shows one cabinet's detail screen: a header with the administrator, phone and address taken from
 * the launching intent, a two-column grid of equipment records and a two-column grid of consumable
 * goods records. initView reads the extras, builds both adapters and requests the equipment list.
 * onResume clears the goods list and requests it again. The presenter answers through
 * returnFacCabAids, returnGoodsList and returnDeleteGoods. The goods grid has two modes held in
 * state: 0 opens a goods detail on item click, and 1 toggles each item's selection for bulk
 * deletion. The click handlers, the item listener and the result callbacks all share the array
 * list, the isAll flag and state.
 */
package com.fenlerix.firstaid.ui.main.ark.detail;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.EquipmentAdapter;
import com.fenlerix.firstaid.adapter.MedicalAdapter;
import com.fenlerix.firstaid.adapter.PopupAdapter;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.EquipmentBean;
import com.fenlerix.firstaid.bean.GoodsListBean;
import com.fenlerix.firstaid.bean.LocationBean;
import com.fenlerix.firstaid.bean.UserInfoBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.main.ark.ArkMapActivity;
import com.fenlerix.firstaid.ui.main.equip.record.EquipActivity;
import com.fenlerix.firstaid.ui.main.goods.GoodsDetailActivity;
import com.fenlerix.firstaid.view.GridSpaceItemDecoration;
import com.fenlerix.firstaid.view.SuccessDialog;
import com.fenlerix.firstaid.view.ThreadUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * mPresenter and mModel come from BaseActivity; initPresenter links them to this view.
 */
public class ArkDetailActivity extends BaseActivity<ArkDetailPresenter, ArkDetailModel> implements ArkDetailContract.View {


    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_ark_personal)
    TextView tvArkPersonal;
    @BindView(R.id.tv_ark_phone)
    TextView tvArkPhone;
    @BindView(R.id.tv_ark_address)
    TextView tvArkAddress;
    @BindView(R.id.relative_personal)
    RelativeLayout relativePersonal;
    @BindView(R.id.tv_consum_num)
    TextView tvConsumNum;
    @BindView(R.id.iv_consum_more)
    ImageView ivConsumMore;
    @BindView(R.id.recycler_consum)
    RecyclerView recyclerConsum;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.tv_sele_num)
    TextView tvSeleNum;
    @BindView(R.id.tv_sele_delete)
    TextView tvSeleDelete;
    @BindView(R.id.relative_clear)
    RelativeLayout relativeClear;
    @BindView(R.id.recycler_equi)
    RecyclerView recyclerEqui;


    private QMUIPopup mNormalPopup;

    private MedicalAdapter medicalAdapter;
    private EquipmentAdapter equipAdapter;

    /**
     * Launch extra read in initView: 1 hides the administrator block, 2 shows it, and any other
     * value leaves the layout's own visibility.
     */
    private int source;
    /**
     * Cabinet id from the intent, passed to every presenter query and forwarded to
     * GoodsDetailActivity.
     */
    private String cadId;
    /**
     * Cabinet coordinates from the intent, 0 when absent; used only to build the single map
     * location on an address click.
     */
    private double longitude;
    private double latitude;

    /**
     * Goods grid mode. In 0, item clicks open the goods detail; in 1, item clicks toggle selection
     * and the delete bar relativeClear is visible. The popup's second entry toggles it, and every
     * arriving goods list resets it to 0.
     */
    private int state = 0;
    private UserInfoBean userInfoBean;

    /**
     * Goods records shown in the consumables grid. returnGoodsList appends to it, so every reload
     * must clear it first, as onResume and returnDeleteGoods do, or records would appear twice.
     */
    private List<GoodsListBean.DataBean.RecordsBean> array = new ArrayList<>();
    /**
     * Whether every record in array is selected; it drives the select-all icon and flips on each
     * tv_selected click.
     */
    private boolean isAll = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ark_detail_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        // The header assumes the caller put a UserInfoBean extra, since getUserName and
        // getTelPhone are called on it directly.
        String cabName = getIntent().getStringExtra("cabName");
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // A white divider on a white bar leaves no visible line under the title.
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView mTitle = topBar.setTitle(cabName);
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());

        source = getIntent().getIntExtra("source", 0);
        cadId = getIntent().getStringExtra("cadId");
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("UserInfoBean");
        String address = getIntent().getStringExtra("address");
        tvArkPersonal.setText("柜机管理员：" + userInfoBean.getUserName());
        tvArkPhone.setText("联系电话： " + userInfoBean.getTelPhone());
        tvArkAddress.setText("柜机位置： " + address);

        if (source == 1) {
            relativePersonal.setVisibility(View.GONE);
        } else if (source == 2) {
            relativePersonal.setVisibility(View.VISIBLE);
        }

        //设备附件
        equipAdapter = new EquipmentAdapter(this, R.layout.ark_equip_item_z, 99);
        recyclerEqui.setAdapter(equipAdapter);
        // Two columns with 15dp gaps converted to pixels for the screen density; the span count
        // passed to GridSpaceItemDecoration matches the layout manager's.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerEqui.addItemDecoration(new GridSpaceItemDecoration(2, Utils.dip2px(this, 15), Utils.dip2px(this, 15)));
        recyclerEqui.setLayoutManager(gridLayoutManager);

        medicalAdapter = new MedicalAdapter(this, R.layout.medical_item_z, 8);
        recyclerConsum.setAdapter(medicalAdapter);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 2);
        recyclerConsum.addItemDecoration(new GridSpaceItemDecoration(2, Utils.dip2px(this, 15), Utils.dip2px(this, 15)));
        recyclerConsum.setLayoutManager(gridLayoutManager1);

        // Only the equipment list is requested here, page 1 with up to 100 records; the goods list
        // is loaded from onResume instead.
        mPresenter.qryFacCabAids(cadId, 1, 100);

        // Must follow the adapter construction above, because it registers listeners on both
        // adapters.
        setListeners();

    }

    /**
     * Loading and error hooks from the BaseView contract do nothing on this screen; results reach
     * it only through the return callbacks.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * One handler for the five views wired by the view binding; it dispatches on the view id.
     */
    @OnClick({R.id.iv_consum_more, R.id.tv_ark_address, R.id.tv_ark_phone, R.id.tv_sele_delete, R.id.tv_selected})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_consum_more:
                showPopup();
                break;
            case R.id.tv_ark_address:
                // ArkMapActivity takes a list of locations, so the one cabinet position is wrapped
                // in a single-element list.
                List<LocationBean> locationList = new ArrayList<>();
                locationList.add(new LocationBean(longitude, latitude));
                Bundle bundle = new Bundle();
                bundle.putSerializable("locationList", (Serializable) locationList);
                startActivity(ArkMapActivity.class, bundle);
                break;
            case R.id.tv_ark_phone:
                Utils.callPhone(this, userInfoBean.getTelPhone());
                break;
            case R.id.tv_sele_delete:
                // Collects the selected records. With none selected it only shows a toast asking
                // the user to choose goods. Otherwise it sends their ids under the key "ids", so
                // two selected records give {ids=[id1, id2]}; the reload happens in
                // returnDeleteGoods.
                List<GoodsListBean.DataBean.RecordsBean> list = array.stream().filter(GoodsListBean.DataBean.RecordsBean::isSele).collect(Collectors.toList());
                if (list.size() > 0) {
                    Map<String, Object> map = new HashMap<>();
                    List<String> ids = new ArrayList<>();
                    for (GoodsListBean.DataBean.RecordsBean mBean : list) {
                        ids.add(mBean.getId());
                    }
                    map.put("ids", ids);
                    Log.e("TAG", "onClick: ===========map========" + map.toString());
                    mPresenter.delFacCabGoods(map);
                } else {
                    ToastUitl.showShort("请选择要删除的商品");
                }
                break;
            case R.id.tv_selected:
                // Flips isAll and applies it to every record off the UI thread, then updates the
                // icon, the selected count and the grid on the UI thread. Example: with five
                // records and isAll false before the click, all five become selected and the label
                // shows 5.
                List<GoodsListBean.DataBean.RecordsBean> records = new ArrayList<>(array);
                ThreadUtil.runOnBackThread(() -> {
                    if (isAll) {
                        isAll = false;
                        for (GoodsListBean.DataBean.RecordsBean bean : records) {
                            bean.setSele(isAll);
                        }
                    } else {
                        isAll = true;
                        for (GoodsListBean.DataBean.RecordsBean bean : records) {
                            bean.setSele(isAll);
                        }
                    }
                    ThreadUtil.runOnUIThread(() -> {
                        if (isAll) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.item_sele_se);
                            tvSelected.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        } else {
                            Drawable drawable = getResources().getDrawable(R.mipmap.item_sele_no);
                            tvSelected.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        }
                        long count = array.stream().filter(GoodsListBean.DataBean.RecordsBean::isSele).count();
                        tvSeleNum.setText("已选 " + count + " 件");
                        medicalAdapter.refreshAdapter(array);
                    });
                });

                break;
        }
    }

    @Override
    public void returnFacCabAids(EquipmentBean body) {
        // Code 0 with data refreshes the equipment grid. Codes 5 and 6 blank the stored token,
        // phone, roleNo and loginNo, then open LoginActivity. Any other code only toasts the
        // server message. The two other callbacks repeat this same branching.
        Log.e("TAG", "returnFacCabAids: =========getMsg=======" + body.getMsg());
        if (body.getCode() == 0) {
            if (body.getData() != null) {
                List<EquipmentBean.DataBean.RecordsBean> list = body.getData().getRecords();
                Log.e("TAG", "returnFacCabAids: =======list=====" + list.toString());
                equipAdapter.refreshAdapter(list);
            }
        } else if (body.getCode() == 5 || body.getCode() == 6) {
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    @Override
    public void returnGoodsList(GoodsListBean body) {
        if (body.getCode() == 0) {
            if (body.getData() != null) {
                // Appends rather than replaces, so every request path clears array beforehand.
                array.addAll(body.getData().getRecords());

                // The header count is the full list size, so 12 records show 12 in the
                // parentheses.
                tvConsumNum.setText("医疗消耗品（" + array.size() + "）");

                // A fresh list always returns the grid to browse mode and hides the delete bar, so
                // selection mode (select-all and the selected count included) never survives a reload.
                state = 0;
                isAll = false;
                tvSelected.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.item_sele_no), null, null, null);
                tvSeleNum.setText("已选 0 件");
                relativeClear.setVisibility(View.GONE);
                medicalAdapter.setState(state);
                medicalAdapter.refreshAdapter(array);

                Log.e("TAG", "returnGoodsList: =======array==size=======" + array.size());
                Log.e("TAG", "returnGoodsList: =======array=========" + array.toString());
            }

        } else if (body.getCode() == 5 || body.getCode() == 6) {
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    @Override
    public void returnDeleteGoods(CodeBean body) {
        if (body.getCode() == 0) {
            // Cleared before re-querying because returnGoodsList appends; the success dialog shows
            // while the new list loads.
            array.clear();

            showSuccess();

            mPresenter.qryFacCabGoods(0, cadId, 1, 100);
        } else if (body.getCode() == 5 || body.getCode() == 6) {
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    private void setListeners() {
        equipAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<EquipmentBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, EquipmentBean.DataBean.RecordsBean itemData, Object type) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("EquipmentBean", itemData);
                startActivity(EquipActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, EquipmentBean.DataBean.RecordsBean itemData, Object type) {

            }
        });
        medicalAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<GoodsListBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, GoodsListBean.DataBean.RecordsBean itemData, Object type) {

                // In selection mode the tapped record's flag flips and only its cell is redrawn.
                // isAll and the icon then follow whether the selected count equals the list size.
                // Example: with three records and two selected, tapping the third gives count 3
                // equal to size 3, so isAll becomes true.
                if (state == 1) {
                    itemData.setSele(!itemData.isSele());
                    medicalAdapter.notifyItemChanged(position);
                    long count = array.stream().filter(GoodsListBean.DataBean.RecordsBean::isSele).count();
                    if (count == array.size()) {
                        isAll = true;
                        Drawable drawable = getResources().getDrawable(R.mipmap.item_sele_se);
                        tvSelected.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.item_sele_no);
                        tvSelected.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        isAll = false;
                    }
                    tvSeleNum.setText("已选 " + count + " 件");
                } else {
                    // In browse mode it opens the goods detail with source 2, the cabinet id and
                    // the tapped record.
                    Bundle bundle = new Bundle();
                    bundle.putInt("source", 2);
                    bundle.putString("cadId", cadId);
                    bundle.putSerializable("GoodsDetail", itemData);
                    startActivity(GoodsDetailActivity.class, bundle);
                }
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, GoodsListBean.DataBean.RecordsBean itemData, Object type) {

            }
        });
    }

    /**
     * Builds a new popup on each tap of ivConsumMore, anchored to it with a preference for opening
     * below, offering two entries.
     */
    private void showPopup() {
        List<String> data = new ArrayList<>();
        data.add("添加商品");
        data.add("删除商品");
        PopupAdapter adapter = new PopupAdapter(this, data);
        AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> {

            // Entry 0 opens GoodsDetailActivity with source 1 and request code 11 to add goods.
            // Entry 1 switches the grid between state 0 and 1 and shows or hides the delete bar.
            // Either way the popup is dismissed afterwards.
            if (position == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("source", 1);
                bundle.putString("cadId", cadId);
                startActivityForResult(GoodsDetailActivity.class, bundle, 11);
            } else if (position == 1) {
                if (state == 0) {
                    state = 1;
                    relativeClear.setVisibility(View.VISIBLE);
                } else if (state == 1) {
                    state = 0;
                    relativeClear.setVisibility(View.GONE);
                }
                // notifyDataSetChanged redraws every cell, so all items pick up the new mode.
                medicalAdapter.setState(state);
                medicalAdapter.notifyDataSetChanged();
            }

            if (mNormalPopup != null) {
                mNormalPopup.dismiss();
            }
        };
        // The returned popup is kept in mNormalPopup so the item listener above can dismiss it;
        // the sizes are 120dp converted to pixels.
        mNormalPopup = QMUIPopups.listPopup(this,
                QMUIDisplayHelper.dp2px(this, 120),
                QMUIDisplayHelper.dp2px(this, 120),
                adapter,
                onItemClickListener)
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .edgeProtection(QMUIDisplayHelper.dp2px(this, 14))
                .skinManager(QMUISkinManager.defaultInstance(this))
                .dimAmount(0.6f)
                .offsetYIfTop(QMUIDisplayHelper.dp2px(this, 1))
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .onDismiss(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .show(ivConsumMore);
    }

    /**
     * Only defers to the superclass; returning from the add-goods screen triggers onResume, which
     * reloads the goods list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return from another screen, so the goods list is
        // always fresh; clearing first avoids duplicates because returnGoodsList appends.
        array.clear();
        mPresenter.qryFacCabGoods(0, cadId, 1, 100);
    }

    private void showSuccess() {
        // Shows the success dialog after a delete succeeds.
        new SuccessDialog(this).setSource(0).show();
    }

}
