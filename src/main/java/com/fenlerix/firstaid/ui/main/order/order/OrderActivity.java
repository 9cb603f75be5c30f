/*
 * Lists orders in pages and lets the user refresh, load more, search and open one. initView reads
 * selectNum from the intent and asks the presenter for page 1. returnOrderBean appends each page's
 * records to list and hands the whole list to the adapter. showErrorTip stops the refresh or
 * load-more spinner and rewinds current. The refresh and search listeners clear list and reset
 * current to 1 before asking again, while load-more raises current first, so current names the
 * page of the latest request. facName, the search text, is sent with every request and stays null
 * until the first search.
 */
package com.fenlerix.firstaid.ui.main.order.order;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.OrderAdapter;
import com.fenlerix.firstaid.api.ApiConstants;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.OrderBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.main.order.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity<OrderPresenter, OrderModel> implements OrderContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edit_order)
    EditText editOrder;
    /**
     * Every record received since the last refresh or search, in server order; the adapter is
     * given this whole list each time.
     */
    private List<OrderBean.DataBean.RecordsBean> list = new ArrayList<>();
    private OrderAdapter orderAdapter;
    /**
     * Set in initView to -1 when the extra is absent, and passed unchanged in every query.
     */
    private int selectNum;
    private String facName;
    /**
     * One-based page number of the latest request: refresh and search set it to 1, load-more adds
     * 1, and showErrorTip rolls it back.
     */
    private int current = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView titleView = topBar.setTitle("订单");
        titleView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());
        Intent intent = getIntent();
        selectNum = intent.getIntExtra("selectNum", -1);
        orderAdapter = new OrderAdapter(this, R.layout.order_item_z, 5);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(orderAdapter);
        Log.e("TAG", "initView: ===========selectNum======" + selectNum);
        // Requests the first page; the literal 1, 0 and 10 fill the typeNum, payType and status
        // arguments and are the same in every query here.
        mPresenter.qryOrderAll(1, 0, facName, 10, current, ApiConstants.size, selectNum);
        setListeners();
    }

    @Override
    public void showErrorTip(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // If the page size were 10 and page 4 failed with 30 rows shown, current becomes (30+9)/10
        // = 3 and the next load-more asks for 4; with no rows it stays at 1.
        current = Math.max(1, (list.size() + ApiConstants.size - 1) / ApiConstants.size); // back to the pages shown: the next load-more asks for the failed one
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }


    @Override
    public void returnOrderBean(OrderBean orderBean) {
        Log.e("TAG", "returnOrderBean: ========getCode======" + orderBean.getCode());
        // Only code 0 with non-null data adds records; every other outcome goes to showErrorTip,
        // which also stops the spinners.
        if (orderBean.getCode() == 0) {
            if (orderBean.getData() != null) {
                list.addAll(orderBean.getData().getRecords());
                Log.e("TAG", "returnOrderBean: ========size======" + list.size());
                // A page shorter than the page size is treated as the last one, so load-more is
                // turned off; a full page turns it back on, which is also how a refresh re-enables
                // it.
                if (orderBean.getData().getRecords().size() < ApiConstants.size) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                // current tells which gesture started this request: page 1 comes from the first
                // load, a refresh or a search, and anything higher from load-more.
                if (current == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                orderAdapter.refreshAdapter(list);
            } else {
                showErrorTip(orderBean.getMsg());
            }
        } else if (orderBean.getCode() == 5 || orderBean.getCode() == 6) {
            // Codes 5 and 6 wipe the stored token, phone, roleNo and loginNo and open the login
            // screen, then still show the message.
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            showErrorTip(orderBean.getMsg());
        } else {
            showErrorTip(orderBean.getMsg());
        }
    }

    private void setListeners() {
        // Clearing list before the request keeps the next returnOrderBean from appending page 1
        // onto the old rows.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            list.clear();
            current = 1;
            mPresenter.qryOrderAll(1, 0, facName, 10, current, ApiConstants.size, selectNum);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // current goes up before the request; if the request fails, showErrorTip sets it back
            // from list.size().
            current++;
            Log.e("TAG", "setListeners: =======current=======" + current);
            mPresenter.qryOrderAll(1, 0, facName, 10, current, ApiConstants.size, selectNum);
        });
        orderAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<OrderBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, OrderBean.DataBean.RecordsBean itemData, Object mData) {
                Bundle bundle = new Bundle();
                // The tapped record itself is handed to the detail screen under the key
                // OrderDetailBean.
                bundle.putSerializable("OrderDetailBean", itemData);
                startActivity(OrderDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, int position, OrderBean.DataBean.RecordsBean itemData, Object mData) {

            }
        });
        editOrder.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a query; the trimmed text replaces facName,
            // which every later refresh and load-more keep sending.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hintSoftInputFormWindow(editOrder);
                facName = editOrder.getText().toString().trim();
                list.clear();
                current = 1;
                mPresenter.qryOrderAll(1, 0, facName, 10, current, ApiConstants.size, selectNum);
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
    }

}
