/*
 * Shows a volunteer's tasks as a paged list under two tabs, ongoing (status 20) and history
 * (status 30). Every load goes through the presenter's qryVolunteerTask with the id stored under
 * "id". The result comes back to returnTaskBody, which appends records to array, the list shared
 * with TaskAdapter. The fields taskStatus and current hold the active tab's status and page. Tab
 * clicks, pull-to-refresh and a successful revoke all clear array and restart at page 1, while
 * load-more advances current. Revoking a task posts status 10 through statusVolunteerTask and
 * reloads on success.
 */
package com.fenlerix.firstaid.ui.fragment.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.TaskAdapter;
import com.fenlerix.firstaid.api.ApiConstants;
import com.fenlerix.firstaid.base.BaseFragment;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.TaskBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.view.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TaskFragment extends BaseFragment<TaskPresenter, TaskModel> implements TaskContract.View {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TaskAdapter taskAdapter;
    /**
     * Tab titles, filled in initView before initMagicIndicator, whose getCount and getTitleView
     * read this list.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Records of every page loaded since the last reset. The same list is given to TaskAdapter and
     * passed again to setDate after each append.
     */
    private List<TaskBean.DataBean.RecordsBean> array = new ArrayList<>();
    /**
     * Status filter sent with each query: 20 for the first tab and 30 for the second, so the
     * default matches the tab shown first.
     */
    private int taskStatus = 20;
    /**
     * Page number of the latest query, starting at 1. returnTaskBody uses it to tell a refresh
     * from a load-more.
     */
    private int current = 1;

    /**
     * Volunteer id read from preferences and sent as manUserId. Every query here sends the userid
     * argument empty.
     */
    private String id;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_task_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        list.add("进行中");
        list.add("历史任务");

        taskAdapter = new TaskAdapter(getActivity(), array);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(taskAdapter);
        // Comes after the two list.add calls, because the navigator adapter reads its titles from
        // list.
        initMagicIndicator();

        id = EasySP.init(getActivity()).getString("id");
        array.clear();
        // First load: page 1 of the ongoing tab.
        mPresenter.qryVolunteerTask(1, id, "", taskStatus, current, ApiConstants.size);
        // Must run after taskAdapter is created, since it registers the undo listener on it.
        setListeners();

    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showErrorTip(String msg) {
        // A failed request may be either a refresh or a load-more, so both spinners are stopped.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void returnTaskBody(TaskBean body) {
        // 请求未成功：收起刷新/加载，退回加载更多时加上的页码
        if (body.getCode() != 0 || body.getData() == null) {
            // Only a load-more raises current. For example, a failed request for page 3 leaves
            // current at 2, so the next load-more asks for page 3 again, while page 1 never drops
            // to 0.
            if (current > 1) {
                current--;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // A code of 0 with null data was already handled above and does nothing more here.
        if (body.getCode() == 0) {
            if (body.getData() != null) {
                array.addAll(body.getData().getRecords());

                // 本页不足一页时不再加载更多
                if (body.getData().getRecords().size() < ApiConstants.size) {
                    // With ApiConstants.size at 10, a page of 7 records turns load-more off, while
                    // a full page of 10 keeps it on even if the next page turns out empty.
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                // Page 1 comes from a first load, a tab switch, a refresh or a reload after a
                // revoke, so the refresh spinner is the one to close.
                if (current == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();

                }
                // Passes the whole accumulated list back to the adapter after the append.
                taskAdapter.setDate(array);

            }
        } else if (body.getCode() == 5 || body.getCode() == 6) {
            // Codes 5 and 6 clear the stored token, phone, roleNo and loginNo, then open
            // LoginActivity. The stored id is left as it is.
            EasySP.init(getActivity()).putString("token", "");
            EasySP.init(getActivity()).putString("phone", "");
            EasySP.init(getActivity()).putString("roleNo", "");
            EasySP.init(getActivity()).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        }  else {
            ToastUitl.showShort(body.getMsg());

        }
    }

    @Override
    public void returnDeleteTask(CodeBean body) {
        // After a successful revoke, page 1 of the current tab is reloaded so the list reflects
        // the server's state.
        if (body.getCode() == 0) {
            ToastUitl.showShort("任务撤销成功");
            array.clear();
            current = 1;
            mPresenter.qryVolunteerTask(1, id, "", taskStatus, current, ApiConstants.size);
        } else if (body.getCode() == 5 || body.getCode() == 6) {
            // Same session handling as in returnTaskBody.
            EasySP.init(getActivity()).putString("token", "");
            EasySP.init(getActivity()).putString("phone", "");
            EasySP.init(getActivity()).putString("roleNo", "");
            EasySP.init(getActivity()).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        }  else {
            ToastUitl.showShort(body.getMsg());

        }
    }

    private void initMagicIndicator() {
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setSkimOver(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#084C8F"));
                simplePagerTitleView.setOnClickListener(view -> {
                    // The indicator is not driven by a pager here, so the click itself reports the
                    // selection and a scroll settled at index, which updates the title colors.
                    magicIndicator.onPageSelected(index);
                    magicIndicator.onPageScrolled(index, 0.0f, 0);
                    // Tab 0 queries status 20, and any other tab queries status 30.
                    if (index == 0) {
                        taskStatus = 20;
                    } else {
                        taskStatus = 30;
                    }
                    // Switching tabs drops the previous tab's records and restarts at page 1.
                    array.clear();
                    current = 1;
                    mPresenter.qryVolunteerTask(1, id, "", taskStatus, current, ApiConstants.size);

                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is supplied, so only the title colors mark the selected tab.
                return null;
            }
        });
        magicIndicator.setNavigator(navigator);
    }

    private void setListeners() {

        refreshLayout.setOnRefreshListener(refreshlayout -> {

            array.clear();
            current = 1;
            mPresenter.qryVolunteerTask(1, id, "", taskStatus, current, ApiConstants.size);

        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {

            // Load-more asks for the next page. returnTaskBody rolls current back if the reply has
            // a non-zero code or no data.
            current = current+1;
            mPresenter.qryVolunteerTask(1, id, "", taskStatus, current, ApiConstants.size);

        });
        taskAdapter.setOnClickItemUndo(new TaskAdapter.OnClickItemUndo() {
            @Override
            public void onClickItemUndo(int position, TaskBean.DataBean.RecordsBean bean) {
                // Status 0 offers a revoke confirmation and status 2 shows the refuse reason. Any
                // other status ignores the click.
                if (bean.getTaskStatus() == 0) {
                    showDialog("确定撤销任务吗？", 0, bean.getId());
                } else if (bean.getTaskStatus() == 2) {
                    showLongMessageDialog(bean.getRefuseReason());
                }
            }
        });
    }

    /**
     * @param type 为0时确认后撤销任务
     */
    private void showDialog(String mess, int type, String id) {
        // Here the id parameter is the task's own id from the record, and it hides the volunteer
        // id field.
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setSingle(false).setMessage(mess).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                if (type == 0) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", id);
                    // Status 10 is the value a revoke sends, and the reply arrives in
                    // returnDeleteTask.
                    map.put("taskStatus", 10);

                    mPresenter.statusVolunteerTask(map);
                }
                // The dialog closes whether or not a request was sent.
                commonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }
    private void showLongMessageDialog(String mess) {

        // Shows the refuse reason with a single action that only dismisses the dialog.
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("拒绝理由")
                .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                .setMessage(mess)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

}
