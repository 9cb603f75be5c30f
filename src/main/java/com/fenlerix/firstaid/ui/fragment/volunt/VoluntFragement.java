/*
 * Shows a paged, pull-to-refresh list of volunteers for the user id stored in EasySP. initView
 * reads that id once and requests page 1. Pull-down clears the list and requests page 1 again, and
 * pull-up requests the next page. returnVolunteerBody appends each page and hands the whole list
 * to the adapter. The page counter current is shared by all of these and is rolled back when a
 * request fails.
 */
package com.fenlerix.firstaid.ui.fragment.volunt;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.VoluntAdapter;
import com.fenlerix.firstaid.api.ApiConstants;
import com.fenlerix.firstaid.base.BaseFragment;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.VoluntBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.main.publish.PublishActivity;

import java.util.ArrayList;
import java.util.List;

public class VoluntFragement extends BaseFragment<VoluntPresenter, VoluntModel> implements VoluntContract.View {
    /**
     * Holds every record loaded so far across pages; it is emptied only by a pull-down refresh.
     */
    private List<VoluntBean.DataBean.RecordsBean> list = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private VoluntAdapter voluntAdapter;
    /**
     * The 1-based number of the page last requested. Load-more raises it before its request, and
     * endFailedQuery lowers it by one.
     */
    private int current = 1;
    private String id;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_volunt_z;
    }

    @Override
    protected void initView() {
        voluntAdapter = new VoluntAdapter(getActivity(), R.layout.volunt_item_z, 6);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(voluntAdapter);
        id = EasySP.init(getActivity()).getString("id");
        Log.e("22","==========id========="+id);
        //请求数据
        mPresenter.qryVolunteers(id,current,ApiConstants.size);
        setListeners();
    }

    /**
     * Left empty, so the loading call the presenter makes when a request starts shows nothing on
     * this screen.
     */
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
        // Example: a pull-up moved current from 1 to 2 and the request failed, so current returns
        // to 1 and the next pull-up asks for page 2 again. A failed refresh leaves current at 1.
        if (current > 1) {
            current--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void returnVolunteerBody(VoluntBean body) {
        // A non-zero code or missing data counts as a failure and ends both the refresh and
        // load-more states. This includes codes 5 and 6, which are handled below.
        if (body.getCode() != 0 || body.getData() == null) {
            endFailedQuery();
        }
        if(body.getCode()==0){
            if(body.getData()!=null) {
                list.addAll(body.getData().getRecords());
                // A page shorter than ApiConstants.size is taken as the last one and turns
                // load-more off. For example, with a page size of 10, a page of 7 records disables
                // it and a full page of 10 keeps it on.
                if (body.getData().getRecords().size() < ApiConstants.size) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                // current == 1 means the page came from initView or a pull-down, so the refresh
                // indicator ends; otherwise it came from a pull-up.
                if (current == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                voluntAdapter.refreshAdapter(list);
            }
        } else if(body.getCode()==5 || body.getCode()==6){
            // Codes 5 and 6 clear the stored token, phone, roleNo and loginNo, then open
            // LoginActivity.
            EasySP.init(getActivity()).putString("token","");
            EasySP.init(getActivity()).putString("phone", "");
            EasySP.init(getActivity()).putString("roleNo", "");
            EasySP.init(getActivity()).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // The list is cleared before the request, so the new page 1 replaces the old records
            // rather than joining them.
            list.clear();
            current = 1;
            mPresenter.qryVolunteers(id,current,ApiConstants.size);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            current++;
            mPresenter.qryVolunteers(id,current,ApiConstants.size);
        });

        voluntAdapter.setOnClickItemPhone(new VoluntAdapter.OnClickItemPhone() {
            @Override
            public void onClickItemPhone(int position, VoluntBean.DataBean.RecordsBean bean) {
                // Dials only when the record has user info with a non-empty phone number;
                // otherwise the tap does nothing.
                if(bean.getUserInfo()!=null && !TextUtils.isEmpty(bean.getUserInfo().getTelPhone())){
                    Utils.callPhone(getActivity(),bean.getUserInfo().getTelPhone());
                }
            }
        });

        voluntAdapter.setOnClickItemPush((position, bean) -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", bean.getUserId());
            // userId is always passed to PublishActivity; userName and avatar are added only when
            // user info is present.
            if (bean.getUserInfo() != null) {
                bundle.putString("userName", bean.getUserInfo().getUserName());
                bundle.putString("avatar", bean.getUserInfo().getAvatar());
            }
            startActivity(PublishActivity.class, bundle);
        });
    }
}
