/*
 * Shows one first-aid device passed in through the intent, then lists its usage records. initView
 * styles the top bar, sets the status label and colour from the device's status code, and shows
 * the device name and picture. It then asks the presenter for records, and the reply comes back
 * through returnUsingRecord into the adapter. Tapping a record opens one of two detail screens,
 * chosen by the device type read in initView, and passes the record's aidId and the device name.
 */
package com.fenlerix.firstaid.ui.main.equip.record;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.EquipAdapter;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.EquipDetailBean;
import com.fenlerix.firstaid.bean.EquipmentBean;
import com.fenlerix.firstaid.bean.UsingRecordBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.main.equip.AedDetailActivity;
import com.fenlerix.firstaid.ui.main.equip.EquipDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class EquipActivity extends BaseActivity<EquipPresenter, EquipModel> implements EquipContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.equip_pic)
    QMUIRadiusImageView equipPic;
    @BindView(R.id.tv_equip_name)
    TextView tvEquipName;
    @BindView(R.id.recycler_equip)
    RecyclerView recyclerEquip;
    @BindView(R.id.tv_equip_state)
    TextView tvEquipState;
    /**
     * Records collected from replies; returnUsingRecord only appends here and then hands the whole
     * list to the adapter.
     */
    private List<UsingRecordBean.DataBean.RecordsBean> list = new ArrayList<>();
    private EquipAdapter equipAdapter;
    /**
     * Device read from the "EquipmentBean" extra; initView uses it without a null check, so the
     * activity must be started with that extra.
     */
    private EquipmentBean.DataBean.RecordsBean equipBean;
    /**
     * Copied from the device's aid info in initView and read by the item click listener; it stays
     * null when the aid info is absent.
     */
    private String facName;
    /**
     * Stays 0 when the aid info is absent, which routes every item click to EquipDetailActivity.
     */
    private int facType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equip_z;
    }

    @Override
    public void initPresenter() {
        // Hands the presenter this view and the model; the presenter's callbacks reach
        // returnUsingRecord and the other view methods through them.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        // setTitle returns the title view so it can be coloured and made bold; its text is
        // replaced by the device name when aid info exists.
        QMUIQQFaceView qmuiQQFaceView = topBar.setTitle("AED");
        qmuiQQFaceView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        qmuiQQFaceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(view -> {
            finish();
        });
        equipBean = (EquipmentBean.DataBean.RecordsBean) getIntent().getSerializableExtra("EquipmentBean");

        // Status 1 gives green text and 2 gives red text; any other value leaves the label as the
        // layout defines it.
        int facStatus = equipBean.getFacStatus();
        if (facStatus == 1) {
            tvEquipState.setText("设备正常");
            tvEquipState.setTextColor(getResources().getColor(R.color.green_09C15F));
        } else if (facStatus == 2) {
            tvEquipState.setText("设备租借中");
            tvEquipState.setTextColor(getResources().getColor(R.color.red_DF1320));
        }

        // Without aid info the title stays "AED" and the name, picture and type are not set.
        if (equipBean.getAidFacInfo() != null) {
            facType = equipBean.getAidFacInfo().getFacType();
            facName = equipBean.getAidFacInfo().getFacName();
            qmuiQQFaceView.setText(equipBean.getAidFacInfo().getFacName());
            tvEquipName.setText(equipBean.getAidFacInfo().getFacName());
            String equipUrl = equipBean.getAidFacInfo().getFacIamge();
            // The stored image path is appended to a fixed host; the placeholder shows until the
            // image is loaded.
            Glide.with(this).load("http://www.media-host.example" + equipUrl)
                    .placeholder(R.mipmap.order_item).into(equipPic);
        }
        equipAdapter = new EquipAdapter(this, R.layout.equip_item_z, 9);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerEquip.setLayoutManager(manager);
        recyclerEquip.setAdapter(equipAdapter);
        // Queries by the device's id and aidId, asking for page 1 with a page size of 1000, so one
        // reply carries up to 1000 records.
        mPresenter.qryAidFacUserRecordItem(equipBean.getId(), equipBean.getAidId(), 1, 1000);
        // Must come after the adapter is created, because setListeners registers on equipAdapter.
        setListeners();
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
    public void returnEquipBean(EquipDetailBean body) {

    }

    @Override
    public void returnUsingRecord(UsingRecordBean body) {
        // Code 0 appends records; codes 5 and 6 clear the stored login values and open
        // LoginActivity; every nonzero code shows the reply's message.
        if (body.getCode() == 0) {
            if (body.getData() != null) {
                Log.e("TAG", "returnUsingRecord: ======getRecords=========" + body.getData().getRecords());
                list.addAll(body.getData().getRecords());
                equipAdapter.refreshAdapter(list);
            }

        } else if (body.getCode() == 5 || body.getCode() == 6) {
            // token, phone, roleNo and loginNo are each overwritten with an empty string before
            // the login screen opens.
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        } else ToastUitl.showShort(body.getMsg());
    }

    @Override
    public void returnIsApp(CodeBean body) {

    }

    private void setListeners() {
        equipAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<UsingRecordBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, UsingRecordBean.DataBean.RecordsBean itemData, Object type) {
                Bundle bundle = new Bundle();
                // The record's aidId goes as a string, while the title is the device name taken
                // from the intent, not from the record.
                bundle.putString("aidId", String.valueOf(itemData.getAidId()));
                bundle.putString("title", facName);
                // facType 1 opens AedDetailActivity; any other value opens EquipDetailActivity.
                if (facType == 1) {
                    startActivity(AedDetailActivity.class, bundle);
                } else {
                    startActivity(EquipDetailActivity.class, bundle);
                }

            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, UsingRecordBean.DataBean.RecordsBean itemData, Object type) {

            }
        });

    }

}
