/*
 * Shows the tasks of the user whose id is stored under "id" in EasySP. They appear in a paged list
 * under two tabs, which filter by status 20 and 30, and each row offers accept, complete or refuse
 * actions. Every list load calls mPresenter.qryVolunteerTask with the shared fields id, taskStatus
 * and current. returnTaskBody appends each page to array and hands it to TaskMeAdapter, while
 * showErrorTip rolls current back when a load fails. The row buttons set taskType and call
 * statusVolunteerTask, and returnDeleteTask uses taskType for its toast before reloading page 1.
 */
package com.fenlerix.firstaid.ui.main.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.TaskMeAdapter;
import com.fenlerix.firstaid.api.ApiConstants;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.TaskBean;
import com.fenlerix.firstaid.ui.fragment.task.TaskContract;
import com.fenlerix.firstaid.ui.fragment.task.TaskModel;
import com.fenlerix.firstaid.ui.fragment.task.TaskPresenter;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.view.UndoDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Serves as the TaskContract view, so the presenter reports list results to returnTaskBody,
 * status-change results to returnDeleteTask and failures to showErrorTip.
 */
public class TaskMeActivity extends BaseActivity<TaskPresenter, TaskModel> implements TaskContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Tab titles read by the navigator's getCount and getTitleView; initView fills it before
     * calling initMagicIndicator, so both tabs exist when the navigator is built.
     */
    private List<String> list = new ArrayList<>();
    private TaskMeAdapter taskMeAdapter;
    /**
     * All rows loaded so far for the current tab across pages. It is cleared before every page-1
     * request, appended to by returnTaskBody, and passed to the adapter as the same list object.
     */
    private List<TaskBean.DataBean.RecordsBean> array = new ArrayList<>();
    /**
     * Status filter sent with every list query: 20 for the first tab and 30 for the second,
     * starting at 20 to match the first tab.
     */
    private int taskStatus = 20;
    /**
     * One-based number of the page last requested. Refresh, tab switches and status changes reset
     * it to 1, load-more adds 1, and showErrorTip recomputes it from the rows on screen.
     */
    private int current = 1;
    // 1接受任务 2任务已成功 3任务已拒绝
    private int taskType;
    /**
     * Read once in initView and sent unchanged with every list query.
     */
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_me_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView titleView = topBar.setTitle("我的任务");
        titleView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // 添加左侧图标
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(view -> finish());
        taskMeAdapter = new TaskMeAdapter(this, array);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(taskMeAdapter);
        id = EasySP.init(this).getString("id");
        list.add("进行中");
        list.add("历史任务");
        // The first load asks for page 1 of the first tab; the indicator and the refresh listeners
        // are set up only after it is sent.
        array.clear();
        mPresenter.qryVolunteerTask(1, "", id, taskStatus, current, ApiConstants.size);
        initMagicIndicator();
        setListeners();
    }


    @Override
    public void returnTaskBody(TaskBean body) {
        Log.e("TAG", "returnTaskBody: ========TaskBean========" + body.getMsg());
        if (body.getCode() == 0) {
            if (body.getData() != null) {
                array.addAll(body.getData().getRecords());
                // Load-more stays on only while pages come back full. With a page size of 10, a
                // page of 7 records turns it off, and a page of exactly 10 leaves it on even when
                // nothing follows.
                if (body.getData().getRecords().size() < ApiConstants.size) refreshLayout.setEnableLoadMore(false);
                else refreshLayout.setEnableLoadMore(true);
                // current shows which gesture is waiting to finish: page 1 means a refresh, tab
                // switch or initial load, and any higher page means a load-more.
                if (current == 1) refreshLayout.finishRefresh();
                else refreshLayout.finishLoadMore();
                taskMeAdapter.setDate(array);
            } else {
                showErrorTip(body.getMsg());
            }
        } else if (body.getCode() == 5 || body.getCode() == 6) {
            // Blanks the four stored login values before opening LoginActivity, so the next screen
            // starts without them.
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            showErrorTip(body.getMsg());
        } else {
            showErrorTip(body.getMsg());
        }
    }

    @Override
    public void returnDeleteTask(CodeBean body) {
        if (body.getCode() == 0) {
            if (taskType == 1) {
                // 领任务/接受任务
                ToastUitl.showShort("任务接收成功");
            } else if (taskType == 2) {
                // 任务已成功
                ToastUitl.showShort("任务已成功");
            } else if (taskType == 3) {
                // 任务已拒绝
                ToastUitl.showShort("任务已拒绝");
            }
            // 刷新
            array.clear();
            // After a successful change the list is rebuilt from page 1 of the current tab, so the
            // row shows its new status as sent back by the server.
            current = 1;
            mPresenter.qryVolunteerTask(1, "", id, taskStatus, current, ApiConstants.size);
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
    public void showErrorTip(String msg) {
        // Both spinners are stopped because the failed request may have come from either a refresh
        // or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // With a page size of 10 and 25 rows shown, (25 + 9) / 10 = 3. With no rows left, the
        // result is max(1, 0) = 1.
        current = Math.max(1, (array.size() + ApiConstants.size - 1) / ApiConstants.size); // back to the pages shown: the next load-more asks for the failed one
        taskMeAdapter.setDate(array); // a failed refresh has cleared the rows
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // 自动布满屏幕宽度
        commonNavigator.setSkimOver(false);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#084C8F"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No pager is attached, so the indicator is moved by hand; an offset of 0
                        // puts the line fully under the tapped tab.
                        magicIndicator.onPageSelected(index);
                        magicIndicator.onPageScrolled(index, 0, 0);
                        // The first tab queries status 20 and the second status 30; a tap on the
                        // tab that is already selected still reloads it.
                        if (index == 0) {
                            taskStatus = 20;
                        } else {
                            taskStatus = 30;
                        }
                        // 刷新
                        array.clear();
                        current = 1;
                        mPresenter.qryVolunteerTask(1, "", id, taskStatus, current, ApiConstants.size);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at a fixed 45dp width rather than the width of the
                // title, drawn 8dp tall in a light colour beneath the selected title.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 15));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 8));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 45));
                linePagerIndicator.setColors(Color.parseColor("#E5EDF4"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    private void setListeners() {
        // Pull-to-refresh throws away every loaded page and asks again for page 1 with the current
        // tab's status.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            array.clear();
            current = 1;
            mPresenter.qryVolunteerTask(1, "", id, taskStatus, current, ApiConstants.size);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Requests the page after the last one; if that request fails, showErrorTip sets
            // current back to match the rows already shown.
            current += 1;
            mPresenter.qryVolunteerTask(1, "", id, taskStatus, current, ApiConstants.size);
        });
        taskMeAdapter.setOnClickItemUndo(new TaskMeAdapter.OnClickItemUndo() {
            @Override
            public void onClickItemUndo(int position, TaskBean.DataBean.RecordsBean recordsBean) {
                // Refusing goes through a dialog first, so nothing is sent until the user enters a
                // reason.
                showUndo(recordsBean.getId());
            }
        });
        taskMeAdapter.setOnClickItemConfirm(new TaskMeAdapter.OnClickItemConfirm() {
            @Override
            public void onClickItemConfirm(int position, TaskBean.DataBean.RecordsBean recordsBean) {
                // Only rows with task status 0 respond to the confirm button; they are sent with
                // status 1, and taskType 1 selects the "task received" toast.
                if (recordsBean.getTaskStatus() == 0) {
                    // 领任务/接受任务
                    taskType = 1;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", recordsBean.getId());
                    map.put("taskStatus", 1);
                    mPresenter.statusVolunteerTask(map);
                }
            }
        });
        taskMeAdapter.setOnClickItemReason(new TaskMeAdapter.OnClickItemReason() {
            @Override
            public void onClickItemReason(int position, TaskBean.DataBean.RecordsBean recordsBean) {
                // One button does two things depending on the row's status. Status 1 sends status
                // 3 with taskType 2, status 2 only shows the stored refuse reason, and any other
                // status does nothing.
                if (recordsBean.getTaskStatus() == 1) {
                    taskType = 2;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", recordsBean.getId());
                    map.put("taskStatus", 3);
                    mPresenter.statusVolunteerTask(map);
                } else if (recordsBean.getTaskStatus() == 2) {
                    showLongMessageDialog(recordsBean.getRefuseReason());
                }
            }
        });
    }

    /**
     * 拒绝理由
     *
     * @param id 任务id
     */
    private void showUndo(String id) {
        UndoDialog undoDialog = new UndoDialog(TaskMeActivity.this);
        undoDialog.setOnClickUndoListener(new UndoDialog.OnClickUndoListener() {
            @Override
            public void onClickUndo(String reason) {
                // An empty reason keeps the dialog open and shows a prompt. A non-empty one sends
                // status 2 with the reason, sets taskType 3 for the "refused" toast and closes the
                // dialog.
                if (!TextUtils.isEmpty(reason)) {
                    taskType = 3;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", id);
                    map.put("taskStatus", 2);
                    map.put("refuseReason", reason);
                    mPresenter.statusVolunteerTask(map);
                    undoDialog.dismiss();
                } else {
                    ToastUitl.showShort("请填写拒绝理由");
                }
            }

            @Override
            public void onClickClose() {
                // Closing sends nothing and leaves taskType as it was.
                undoDialog.dismiss();
            }
        }).show();
    }

    /**
     * 长消息对话框
     */
    private void showLongMessageDialog(String reason) {
        // Read-only dialog that shows the stored refuse reason under a fixed title; its single
        // action only closes it.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("拒绝理由")
                .setSkinManager(QMUISkinManager.defaultInstance(this))
                .setMessage(reason)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

}
