/*
 * Shows a pull-to-refresh, page-by-page list of records for the signed-in user. initView reads the
 * user id from EasySP and asks the presenter for page 1. A pull-down empties the list and goes
 * back to page 1, while a pull-up moves to the next page. Each reply reaches returnArkVoluntBean,
 * which appends its records to the shared list and hands the whole list to the adapter. It then
 * closes the open refresh or load-more gesture, picked by whether current is 1.
 */
package com.fenlerix.firstaid.ui.main.ark.volunt;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.ArkVoluntAdapter;
import com.fenlerix.firstaid.api.ApiConstants;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.ArkVoluntBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class ArkVoluntActivity extends BaseActivity<ArkVoluntPresenter, ArkVoluntModel> implements ArkVoluntContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ArkVoluntAdapter arkAdapter;

    /**
     * Holds every page loaded since the last pull-down; the adapter is always given this whole
     * list, not just the newest page.
     */
    private List<ArkVoluntBean.DataBean.RecordsBean> list = new ArrayList<>();

    /**
     * 1-based page number sent with each request; it also tells returnArkVoluntBean whether a
     * reply answers a refresh (1) or a load-more (above 1).
     */
    private int current = 1;
    private String userid;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ark_volunt_z;
    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView titleView = topBar.setTitle("服务柜机");
        titleView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());

        arkAdapter = new ArkVoluntAdapter(this, R.layout.ark_item_z, 8);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(arkAdapter);

        // Read once here and reused by the refresh and load-more listeners for every later
        // request.
        userid = EasySP.init(this).getString("id");

        mPresenter.qryFacCabVolunteer(userid, current, ApiConstants.size);

        setListeners();
    }

    @Override
    public void returnArkVoluntBean(ArkVoluntBean bean) {
        int code = bean.getCode();
        if (code == 0) {
            if (bean.getData() != null) {
                // Appends rather than replaces, so a refresh shows only fresh data because its
                // listener clears list before sending the request.
                list.addAll(bean.getData().getRecords());

                // a page shorter than the page size means there is nothing more to load
                if (bean.getData().getRecords().size() < ApiConstants.size) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    // For a page size of 10, a reply of 7 records turns load-more off, while a
                    // full 10 keeps it on, since another page may follow.
                    refreshLayout.setEnableLoadMore(true);
                }

                if (current == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

                arkAdapter.refreshAdapter(list);
            }
        }else if (code==5 || code==6) {
            EasySP.init(ArkVoluntActivity.this).putString("token","");
            EasySP.init(ArkVoluntActivity.this).putString("phone","");
            EasySP.init(ArkVoluntActivity.this).putString("roleNo","");
            EasySP.init(ArkVoluntActivity.this).putString("loginNo","");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(bean.getMsg());
        } else {
            ToastUitl.showShort(bean.getMsg());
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

    private void setListeners() {

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            list.clear();
            // Resetting to 1 makes returnArkVoluntBean call finishRefresh instead of
            // finishLoadMore.
            current = 1;
            mPresenter.qryFacCabVolunteer(userid, current, ApiConstants.size);

        });

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {

            // Incremented before the request, so the reply is appended as the next page.
            current++;
            mPresenter.qryFacCabVolunteer(userid, current, ApiConstants.size);

        });
    }
}
