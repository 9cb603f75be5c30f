/*
 * Shows the user's messages as a paged, pull-to-refresh list and opens a follow-up screen when an
 * entry is tapped. initView builds the list and asks the presenter for page 1. returnUserMsg
 * appends each page to list and hands the whole list back to the adapter. showErrorTip rewinds the
 * page counter after any failure. The field current is shared by the refresh and load-more
 * listeners, the response handler and the error path, so it must always match the last page
 * requested. A tapped message either opens an equipment detail screen directly or first fetches
 * cabinet data, whose reply in returnFacCabinet opens the video screen.
 */
package com.fenlerix.firstaid.ui.main.mess;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.MessageAdapter;
import com.fenlerix.firstaid.api.ApiConstants;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.MessageBean;
import com.fenlerix.firstaid.bean.VideoMessBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.main.equip.AedDetailActivity;
import com.fenlerix.firstaid.ui.main.equip.EquipDetailActivity;
import com.fenlerix.firstaid.ui.main.video.VideoActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter, MessageModel> implements MessageContract.View {

    private MessageAdapter messageAdapter;
    /**
     * Holds every record loaded so far across pages; the adapter is always given this whole list,
     * not just the newest page.
     */
    private List<MessageBean.DataBean.RecordsBean> list = new ArrayList<>();
    /**
     * 1-based number of the page last requested; refresh resets it to 1 and load-more increments
     * it before the request goes out.
     */
    private int current = 1;
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_res_rec_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView titleView = topBar.setTitle("消息");
        titleView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> {
            finish();
        });
        messageAdapter = new MessageAdapter(this, R.layout.mess_item_z, 4);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(messageAdapter);
        // The first page is requested only after the adapter is attached, because returnUserMsg
        // writes straight into messageAdapter.
        mPresenter.qryUserMsg(current, ApiConstants.size);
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
        // Both spinners are stopped because this one method handles failures from the first load,
        // a refresh, a load-more and the cabinet lookup.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Example with a page size of 10: 20 records are shown and page 3 fails, so current
        // becomes (20 + 9) / 10 = 2; an empty list gives max(1, 0) = 1.
        current = Math.max(1, (list.size() + ApiConstants.size - 1) / ApiConstants.size); // back to the pages shown: the next load-more asks for the failed one
        ToastUitl.showShort(msg);
    }

    @Override
    public void returnUserMsg(MessageBean body) {
        Log.e("TAG", "returnUserMsg: =======getCode=====" + body.getCode());
        // Code 0 is the only branch that adds data; codes 5 and 6 send the user to login, and any
        // other code just shows the server message.
        if (body.getCode() == 0) {
            Log.e("TAG", "returnUserMsg: =======getData=====" + body.getData());
            if (body.getData() != null) {
                // Records are appended, so a refresh relies on its listener having cleared list
                // before the request.
                list.addAll(body.getData().getRecords());
                // A page shorter than the page size is taken as the last one and turns load-more
                // off; a full page keeps it on even if no more records exist.
                if (body.getData().getRecords().size() < ApiConstants.size) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                // current tells which gesture started this request: page 1 comes from the first
                // load or a refresh, anything higher from load-more.
                if (current == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                messageAdapter.refreshAdapter(list);
            } else {
                showErrorTip(body.getMsg());
            }
        } else if(body.getCode() == 5 || body.getCode() == 6){
            // Blanks the four stored login strings before opening LoginActivity; this activity is
            // not finished and stays underneath it.
            EasySP.init(this).putString("token","");
            EasySP.init(this).putString("phone","");
            EasySP.init(this).putString("roleNo","");
            EasySP.init(this).putString("loginNo","");
            startActivity(LoginActivity.class);
            showErrorTip(body.getMsg());
        } else {
            showErrorTip(body.getMsg());
        }
    }

    @Override
    public void returnFacCabinet(VideoMessBean body) {
        // Code 0 with null data does nothing, so the tap has no visible effect.
        if (body.getCode() == 0) {
            Log.e("TAG", "returnFacCabinet: =======getData=====" + body.getData());
            if (body.getData() != null) {
                // The video screen receives the cabinet id, its series number under serialNo, the
                // hkCore value under code, and source fixed at 1.
                Bundle bundle = new Bundle();
                bundle.putString("id", body.getData().getId());
                bundle.putString("serialNo", body.getData().getSeriesNum());
                bundle.putString("code", body.getData().getHkCore());
                bundle.putInt("source", 1);
                startActivity(VideoActivity.class, bundle);
            }
        } else if(body.getCode() == 5 || body.getCode() == 6){
            EasySP.init(this).putString("token","");
            EasySP.init(this).putString("phone","");
            EasySP.init(this).putString("roleNo","");
            EasySP.init(this).putString("loginNo","");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clearing the list and resetting current before the request makes the reply take the
            // refresh branch and replace the list rather than extend it.
            list.clear();
            current = 1;
            mPresenter.qryUserMsg(current, ApiConstants.size);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The counter moves ahead before the request; if the request fails, showErrorTip moves
            // it back.
            current++;
            mPresenter.qryUserMsg(current, ApiConstants.size);
        });
        messageAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<MessageBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, MessageBean.DataBean.RecordsBean resultsBean, Object type) {

                int messState = resultsBean.getMessState();
                // States 2 and 3 open a detail screen straight from the record, states 4 and 5
                // need a server lookup first, and any other state ignores the tap.
                if (messState == 2 || messState == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("aidId", String.valueOf(resultsBean.getRecoId()));
                    // facType 1 picks the AED detail screen; every other facType goes to the
                    // general equipment detail screen with the wheelchair title.
                    if (resultsBean.getFacType() == 1) {
                        bundle.putString("title", "AED");
                        startActivity(AedDetailActivity.class, bundle);
                    } else {
                        bundle.putString("title", "轮椅");
                        startActivity(EquipDetailActivity.class, bundle);
                    }

                } else if (messState == 4 || messState == 5) {
                    // An empty or null cadId skips the lookup, so the tap does nothing.
                    if (!TextUtils.isEmpty(resultsBean.getCadId())) {
                        mPresenter.getOneFacCabinet(resultsBean.getCadId());
                    }
                }
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, int position, MessageBean.DataBean.RecordsBean itemData, Object type) {

            }
        });
    }
}
