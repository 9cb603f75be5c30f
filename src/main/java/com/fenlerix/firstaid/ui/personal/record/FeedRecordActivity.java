/*
 * Shows the current user's feedback history as a paged list with pull-to-refresh and load-more.
 * initView reads the user id and url from EasySP, builds the adapter over list and requests page
 * 1. The refresh and load-more listeners change current and request again, and returnFeedRecord or
 * showErrorTip settles each reply. Pages are appended to list, and a refresh empties it.
 */
package com.fenlerix.firstaid.ui.personal.record;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.FeedRecordAdapter;
import com.fenlerix.firstaid.api.ApiConstants;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.FeedRecordBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 历史反馈页面
 */
public class FeedRecordActivity extends BaseActivity<FeedRecordPresenter, FeedRecordModel> implements FeedRecordContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds every loaded record across pages and is handed to the adapter again after each
     * successful page.
     */
    private List<FeedRecordBean.DataBean.RecordsBean> list = new ArrayList<>();
    private FeedRecordAdapter feedAdapter;
    /**
     * Page number of the latest request, starting at 1.
     */
    private int current = 1;
    private String userId;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView qmuiTitle = topBar.setTitle("历史反馈");
        qmuiTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        qmuiTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());

        String url = EasySP.init(this).getString("url");
        userId = EasySP.init(this).getString("id");

        // The adapter is built over list and given the stored url, which initView reads from
        // EasySP.
        feedAdapter = new FeedRecordAdapter(this, list);
        feedAdapter.setUrl(url);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(feedAdapter);

        // The first page is requested as soon as the views are set up, before the listeners are
        // attached.
        mPresenter.qryFeedback(current, ApiConstants.size, userId);

        setListeners();
    }

    private void setListeners() {
        // A refresh empties the list and restarts at page 1, so its reply is handled as a first
        // page.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            list.clear();
            current = 1;
            mPresenter.qryFeedback(current, ApiConstants.size, userId);
        });
        // The page number moves forward before the request, and a failed reply moves it back.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            current++;
            mPresenter.qryFeedback(current, ApiConstants.size, userId);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_record_z;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        endFailedQuery();
        ToastUitl.showShort(msg);
    }

    // 请求未成功：收起刷新/加载，退回加载更多时加上的页码
    private void endFailedQuery() {
        // For example, a load-more from page 2 to page 3 that fails sets current back to 2, so the
        // next load-more asks for page 3 again. Page 1 is never lowered.
        if (current > 1) {
            current--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void returnFeedRecord(FeedRecordBean body) {
        // A nonzero code or a missing data object counts as a failed query, and this includes
        // codes 5 and 6, which are handled below.
        if (body.getCode() != 0 || body.getData() == null) {
            endFailedQuery();
        }
        if (body.getCode() == 0) {
            if (body.getData() != null) {
                list.addAll(body.getData().getRecords());
                // A short page means the server has no more records: 7 records when
                // ApiConstants.size is 10 turns load-more off, while a full page keeps it on.
                if (body.getData().getRecords().size() < ApiConstants.size) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                // When current is 1, the reply answers the first load or a refresh, so only the
                // refresh indicator is closed.
                if (current == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                feedAdapter.setDate(list);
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
}
