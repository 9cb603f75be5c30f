/*
 * Shows the current user's rescue records as a paged list with pull-to-refresh and load-more.
 * initView reads the user id and asks for page 1. Each answer arrives in returnResRecBody, which
 * appends the records to list and hands the whole list to the adapter. The current field tracks
 * the page requested: refresh resets it to 1, load-more adds one, and showErrorTip rolls it back
 * to the pages already shown. Codes 5 and 6 clear the stored login fields and open LoginActivity.
 */
package com.fenlerix.firstaid.ui.main.rec;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.ResRecAdapter;
import com.fenlerix.firstaid.api.ApiConstants;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.ResRecBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class ResRecActivity extends BaseActivity<ResRecPresenter, ResRecModel> implements ResRecContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ResRecAdapter recAdapter;
    /**
     * Holds every page received since the last refresh; the adapter always gets the whole list,
     * never a single page.
     */
    private List<ResRecBean.DataBean.RecordsBean> list = new ArrayList<>();
    private String manUserId;
    /**
     * One-based page last requested; returnResRecBody also uses it to choose which spinner to end.
     */
    private int current = 1;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_res_rec_z;
    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView qqFaceView = topBar.setTitle("一键救援记录");
        qqFaceView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        qqFaceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> {
            finish();
        });

        recAdapter = new ResRecAdapter(this, R.layout.rec_item_z, 3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recAdapter);

        // Stored in a field so the refresh and load-more listeners send the same id.
        manUserId = EasySP.init(this).getString("id");

        mPresenter.qryUserPun(manUserId, current, ApiConstants.size);

        setListeners();
    }

    @Override
    public void returnResRecBody(ResRecBean resRecBody) {
        if (resRecBody.getCode() == 0) {
            if (resRecBody.getData() != null) {
                list.addAll(resRecBody.getData().getRecords());
                // A page shorter than ApiConstants.size is taken as the last one and turns
                // load-more off. A full page turns it back on, even if no more records exist.
                if (resRecBody.getData().getRecords().size() < ApiConstants.size) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                // Page 1 comes from the first load or a pull-to-refresh, so only the refresh
                // spinner is ended; later pages end the load-more spinner.
                if (current == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                recAdapter.refreshAdapter(list);
            } else {
                // Code 0 without data counts as a failure, which also ends both spinners and rolls
                // the page back.
                showErrorTip(resRecBody.getMsg());
            }
        } else if (resRecBody.getCode() == 5 || resRecBody.getCode() == 6) {
            // Session no longer valid: clear stored login data and go back to login
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            showErrorTip(resRecBody.getMsg());
        } else {
            showErrorTip(resRecBody.getMsg());
        }

    }

    @Override
    public void showErrorTip(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // With a page size of 10, 20 records shown and page 3 failed, current becomes (20 + 9) /
        // 10 = 2. With an empty list it becomes 1.
        current = Math.max(1, (list.size() + ApiConstants.size - 1) / ApiConstants.size); // back to the pages shown: the next load-more asks for the failed one
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Cleared before the request so that page 1 starts a fresh list instead of being
            // appended to the old pages.
            list.clear();
            current = 1;
            mPresenter.qryUserPun(manUserId, current, ApiConstants.size);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request; if it fails, showErrorTip moves it back.
            current = current + 1;
            mPresenter.qryUserPun(manUserId, current, ApiConstants.size);
        });

    }
}
