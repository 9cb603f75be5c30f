/*
 * Shows the current user's event records as a paged list, with search by patient name,
 * pull-to-refresh, load-more and per-item actions to open, edit, recall or delete a record.
 * Requests go through the presenter and come back through returnTodayEvent, returnRecallToday and
 * returnDelToday. The fields list, current and sickName are shared by all paths: every first-page
 * query is preceded by clearing list and setting current to 1, load-more raises current, and each
 * response is appended to list. Codes 5 and 6 clear the stored login fields and open the login
 * screen.
 */
package com.fenlerix.firstaid.ui.main.events.record;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.EventsAdapter;
import com.fenlerix.firstaid.api.ApiConstants;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.base.baseapp.AppManager;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.EventsBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.main.events.EventsDetailActivity;
import com.fenlerix.firstaid.ui.main.events.today.TodayEventsActivity;
import com.fenlerix.firstaid.view.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventsRecordActivity extends
        BaseActivity<EventsRecordPresenter, EventsRecordModel> implements EventsRecordContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;

    @BindView(R.id.relative_search)
    RelativeLayout relativeSearch;
    @BindView(R.id.edit_events)
    EditText editEvents;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private EventsAdapter eventsAdapter;
    /**
     * Holds every page loaded since the last reset; the adapter is always refreshed with the whole
     * list, not just the latest page.
     */
    private List<EventsBean.DataBean.RecordsBean> list = new ArrayList<>();


    /**
     * Patient-name filter sent with every query; null until the search box is first edited.
     */
    private String sickName;
    private String userId;
    /**
     * Page number, starting at 1; it is raised before a load-more and recomputed by showErrorTip
     * when a request fails.
     */
    private int current = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_events_record_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {


        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView centerView = topBar.setTitle("记录");
        centerView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        centerView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(
                v -> finish());

        eventsAdapter = new EventsAdapter(this, R.layout.events_item_z, 12);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EventsRecordActivity
                .this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(eventsAdapter);

        // The user id is read once from EasySP under "id" and is sent with every query.
        userId = EasySP.init(this).getString("id");
        // First page with no name filter, since sickName is still null here.
        mPresenter.qryTodayEvent(sickName, userId, current, ApiConstants.size, 1);

        setListeners();

    }

    @Override
    public void returnTodayEvent(EventsBean bean) {
        if (bean.getCode() == 0) {
            if (bean.getData() != null) {
                // Appends the page, which relies on each first-page path having cleared list
                // first; otherwise a refresh would duplicate rows.
                list.addAll(bean.getData().getRecords());

                // A short page is taken as the last one: with a page size of 10, 7 records turn
                // load-more off, while exactly 10 keep it on even if the next page is empty.
                if (bean.getData().getRecords().size() < ApiConstants.size) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }

                // Ends whichever indicator matches the request: page 1 comes from the initial
                // load, refresh or search, and any later page from load-more.
                if (current == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

                eventsAdapter.refreshAdapter(list);
            } else {
                // Code 0 with no data goes through showErrorTip, which also ends the indicators
                // and rewinds current.
                showErrorTip(bean.getMsg());
            }
        } else if (bean.getCode() == 5 || bean.getCode() == 6) {
            // Clears the four stored session values and then opens login; this activity is not
            // finished.
            EasySP.init(EventsRecordActivity.this).putString("token", "");
            EasySP.init(EventsRecordActivity.this).putString("phone", "");
            EasySP.init(EventsRecordActivity.this).putString("roleNo", "");
            EasySP.init(EventsRecordActivity.this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            // showErrorTip also ends any running refresh or load-more and recomputes current.
            showErrorTip(bean.getMsg());
        } else {
            showErrorTip(bean.getMsg());
        }
    }

    @Override
    public void returnRecallToday(CodeBean codeBean) {
        // After a successful recall the list is reloaded from page 1, so it shows the server's
        // current state.
        if (codeBean.getCode() == 0) {
            ToastUitl.showShort("撤回成功");

            list.clear();
            current = 1;
            mPresenter.qryTodayEvent(sickName, userId, current, ApiConstants.size, 1);

        } else if (codeBean.getCode() == 5 || codeBean.getCode() == 6) {
            EasySP.init(EventsRecordActivity.this).putString("token", "");
            EasySP.init(EventsRecordActivity.this).putString("phone", "");
            EasySP.init(EventsRecordActivity.this).putString("roleNo", "");
            EasySP.init(EventsRecordActivity.this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            // Unlike the list path, this only shows a toast, so current and the refresh indicators
            // stay as they were.
            ToastUitl.showShort(codeBean.getMsg());
        } else {
            ToastUitl.showShort(codeBean.getMsg());
        }
    }

    @Override
    public void returnDelToday(CodeBean codeBean) {
        Log.e("TAG", "returnDelToday: ======body=======" + codeBean.toString());
        if (codeBean.getCode() == 0) {
            ToastUitl.showShort("删除成功");

            list.clear();
            current = 1;
            mPresenter.qryTodayEvent(sickName, userId, current, ApiConstants.size, 1);

        } else if (codeBean.getCode() == 5 || codeBean.getCode() == 6) {
            EasySP.init(EventsRecordActivity.this).putString("token", "");
            EasySP.init(EventsRecordActivity.this).putString("phone", "");
            EasySP.init(EventsRecordActivity.this).putString("roleNo", "");
            EasySP.init(EventsRecordActivity.this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(codeBean.getMsg());
        } else {
            ToastUitl.showShort(codeBean.getMsg());
        }
    }

    private void setListeners() {
        // Pull-to-refresh starts over from page 1 with the current name filter.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            list.clear();
            current = 1;
            mPresenter.qryTodayEvent(sickName, userId, current, ApiConstants.size, 1);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number is raised before the request; if it fails, showErrorTip sets it
            // back.
            current++;
            mPresenter.qryTodayEvent(sickName, userId, current, ApiConstants.size, 1);
        });

        //item点击跳转详情
        eventsAdapter.setOnItemClickListener(
                new BaseViewHolder.OnItemClickListener<EventsBean.DataBean.RecordsBean>() {
                    @Override
                    public void onItemClick(BaseViewHolder baseViewHolder, int position,
                                            EventsBean.DataBean.RecordsBean itemData,
                                            Object objectTag) {
                        // Passes the tapped record to EventsDetailActivity under the key that
                        // activity reads.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("EventsDetail", itemData);
                        startActivity(EventsDetailActivity.class, bundle);
                    }

                    @Override
                    public void onItemLongClick(BaseViewHolder baseViewHolder, int position,
                                                EventsBean.DataBean.RecordsBean itemData,
                                                Object objectTag) {

                    }
                });

        //编辑
        eventsAdapter.setOnClickItemEditor(new EventsAdapter.OnClickItemEditor() {
            @Override
            public void onClickItemEditor(int position, EventsBean.DataBean.RecordsBean bean) {

                // Finishes any open TodayEventsActivity, then opens a fresh one with source 2 and
                // the record to edit.
                AppManager.getAppManager().finishActivity(TodayEventsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("source", 2);
                bundle.putSerializable("EventsDetail", bean);
                startActivity(TodayEventsActivity.class, bundle);
            }
        });

        //撤回
        eventsAdapter.setOnClickItemWithdraw((position, bean) -> {
            // Type 1 tells showDialog to recall and type 2 to delete; both send only the record
            // id.
            showDialog("确认撤回本条记录？", 1, bean.getId());
        });

        //删除
        eventsAdapter.setOnClickItemDelete((position, bean) -> {
            showDialog("确认删除本条记录？", 2, bean.getId());
        });

        //搜索
        editEvents.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only stores the typed name; no query runs until search, refresh or load-more,
                // and each of those uses the latest text.
                sickName = editEvents.getText().toString().trim();
            }
        });
        // The keyboard search action hides the keyboard and reloads from page 1; returning false
        // leaves the event for default handling.
        editEvents.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hintSoftInputFormWindow(editEvents);
                sickName = editEvents.getText().toString().trim();

                list.clear();
                current = 1;
                mPresenter.qryTodayEvent(sickName, userId, current, ApiConstants.size, 1);
            }
            return false;
        });
    }


    /**
     * Asks for confirmation; the positive button builds a map holding only the id, sends it to
     * recall or delete by type, then dismisses the dialog.
     */
    private void showDialog(String mess, int type, String id) {
        CommonDialog commonDialog = new CommonDialog(EventsRecordActivity.this);
        commonDialog.setSingle(false)
                .setMessage(mess)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", id);
                        if (type == 1) {//1:撤回
                            mPresenter.recallTodayEvent(map);
                        } else if (type == 2) {//2:删除
                            mPresenter.delTodayEvent(map);
                        }
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        commonDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void showErrorTip(String msg) {
        // Both indicators are ended because this method doesn't know which kind of request failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // With a page size of 10: 25 rows give (25+9)/10 = 3 and 0 rows give 0, which is raised to
        // 1.
        current = Math.max(1, (list.size() + ApiConstants.size - 1) / ApiConstants.size); // back to the pages shown: the next load-more asks for the failed one
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }


}
