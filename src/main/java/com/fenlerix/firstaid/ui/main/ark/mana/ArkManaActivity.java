/*
 * Shows a paged, searchable list of cabinets for the stored user. Every request calls
 * qryAppFacCabinet with serialNum from the search box, manUserId, status 1, the page counter
 * current and ApiConstants.size. Each reply reaches returnArkManaBean, which appends the records
 * to list, redraws the adapter and rebuilds locationList for the map screen. Refresh and search
 * first clear list and reset current to 1, while load-more only increments current. Tapping a row
 * opens the detail screen with that cabinet's fields in a Bundle.
 */
package com.fenlerix.firstaid.ui.main.ark.mana;

import android.Manifest;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.ArkAdapter;
import com.fenlerix.firstaid.api.ApiConstants;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.ArkBean;
import com.fenlerix.firstaid.bean.ArkManaBean;
import com.fenlerix.firstaid.bean.LocationBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.main.ark.ArkMapActivity;
import com.fenlerix.firstaid.ui.main.ark.detail.ArkDetailActivity;
import com.fenlerix.firstaid.view.ThreadUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 柜机管理
 */
public class ArkManaActivity extends BaseActivity<ArkManaPresenter, ArkManaModel> implements ArkManaContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edit_ark)
    EditText editArk;
    /**
     * Created in initView and used only by the top-bar switch button to ask for location and
     * phone-state permissions.
     */
    private RxPermissions rxPermissions;
    private ArkAdapter arkAdapter;//柜机列表适配器
    /**
     * Holds every page loaded so far. Refresh and search clear it, so a reply either starts it
     * over or appends to it.
     */
    private List<ArkBean> list = new ArrayList<>();//柜机列表bean
    /**
     * Rebuilt on a background thread after each reply, one entry per cabinet in list, and handed
     * to the map screen.
     */
    private List<LocationBean> locationList = new ArrayList<>();//定位列表
    /**
     * 1-based page number. A value of 1 marks a reply as a first page, which ends the refresh
     * animation instead of load-more.
     */
    private int current = 1;//分页
    /**
     * Stays null until the first search, so the initial and refresh queries send null unless a
     * search has run.
     */
    private String serialNum;
    private String manUserId;//用户id

    @Override
    public int getLayoutId() {
        return R.layout.activity_ark_mana_z;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this activity as its view and the model created by the base class.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView tv_title = topBar.setTitle("柜机管理");
        tv_title.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        QMUIAlphaImageButton addLeftImageButton = topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left);
        addLeftImageButton.setOnClickListener(view -> {
            finish();
        });
        // Requests location and phone-state permissions, then opens the map screen with the
        // current locationList in a Bundle.
        Button btnAdd = topBar.addRightTextButton("切换", R.color.color_084C8F);
        btnAdd.setTextColor(ContextCompat.getColor(this, R.color.color_084C8F));
        btnAdd.setOnClickListener(view -> {
            rxPermissions
                    .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                    .subscribe(granted -> {
                        Bundle bundle = new Bundle();
                        // The cast works because locationList is an ArrayList, which implements
                        // Serializable.
                        bundle.putSerializable("locationList", (Serializable) locationList);
                        startActivity(ArkMapActivity.class, bundle);
                    });
        });
        //适配器
        arkAdapter = new ArkAdapter(this, R.layout.ark_item_z, 7);
        //初始化recycleView控件
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        recyclerView.setAdapter(arkAdapter);
        //取出用户id
        manUserId = EasySP.init(this).getString("id");
        // Initial load asks for page 1, with serialNum still null.
        mPresenter.qryAppFacCabinet(serialNum, manUserId, 1, current, ApiConstants.size);
        setListeners();
    }

    //柜机列表
    @Override
    public void returnArkManaBean(ArkManaBean body) {
        // Code 0 is success, and codes 5 and 6 send the user back to login. Any other code only
        // shows the server message.
        if (body.getCode() == 0) {
            if (body.getData() != null) {
                list.addAll(body.getData().getRecords());
                // Fewer records than a full page means this is the last page. If size were 10, a
                // reply with 7 records turns load-more off, while 10 records keeps it on.
                if (body.getData().getRecords().size() < ApiConstants.size) {
                    //不足分页，禁止上拉加载更多
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    //可以上拉加载更多
                    refreshLayout.setEnableLoadMore(true);
                }
                //停止刷新
                if (current == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // The adapter always receives the whole accumulated list, not just the new page.
                arkAdapter.refreshAdapter(list);
                // A copy is taken so the background loop walks a fixed snapshot while list itself
                // can still be cleared or appended on the UI thread.
                List<ArkBean> arks = new ArrayList<>(list);
                ThreadUtil.runOnBackThread(() -> {
                    // locationList is cleared and refilled from every cabinet, with longitude
                    // first and latitude second.
                    locationList.clear();
                    for (ArkBean ark: arks){
                        locationList.add(new LocationBean(ark.getLongitude(),ark.getLatitude()));
                    }
                });
            }
        } else if (body.getCode() == 5 || body.getCode() == 6) {
            // Stored login values are set to empty strings before opening the login screen. This
            // activity is not finished here.
            EasySP.init(ArkManaActivity.this).putString("token", "");
            EasySP.init(ArkManaActivity.this).putString("phone", "");
            EasySP.init(ArkManaActivity.this).putString("roleNo", "");
            EasySP.init(ArkManaActivity.this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    /**
     * Left empty, so the presenter's loading text and error messages are not shown on this screen.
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
     * 设置监听
     */
    private void setListeners() {
        //刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clearing list before the request makes the reply replace the old rows instead of
            // being appended after them.
            list.clear();
            current = 1;
            mPresenter.qryAppFacCabinet(serialNum, manUserId, 1, current, ApiConstants.size);
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page counter advances before the request, so the reply is treated as a later
            // page and appended.
            current++;
            mPresenter.qryAppFacCabinet(serialNum, manUserId, 1, current, ApiConstants.size);
        });
        //列表点击监听
        arkAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<ArkBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int viewType, ArkBean itemData, Object object) {
                Bundle bundle = new Bundle();
                // Source 2 tells the detail screen it was opened from cabinet management.
                bundle.putInt("source", 2);//代表从柜机管理进入的柜机详情
                // The numeric id is turned into a string by concatenation because the detail
                // screen reads cadId as a string.
                bundle.putString("cadId", itemData.getId() + "");
                bundle.putString("cabName", itemData.getCabName());
                bundle.putString("address", itemData.getAddress());
                bundle.putDouble("longitude", itemData.getLongitude());
                bundle.putDouble("latitude", itemData.getLatitude());
                bundle.putSerializable("UserInfoBean", itemData.getUserInfo());
                startActivity(ArkDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int viewType, ArkBean itemData, Object object) {

            }
        });
        //输入框回车监听
        editArk.setOnEditorActionListener((view, actionId, event) -> {
            // Only the keyboard's search action starts a query. Both branches return false, so the
            // event is never marked as consumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                Utils.hintSoftInputFormWindow(editArk);
                //开始查询
                serialNum = editArk.getText().toString().trim();
                list.clear();
                current = 1;
                mPresenter.qryAppFacCabinet(serialNum, manUserId, 1, current, ApiConstants.size);
                return false;
            }
            return false;
        });
    }
}
