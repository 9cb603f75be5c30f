/*
 * Shows one aid-equipment usage record. initView reads the "title" and "aidId" intent extras, sets
 * up a white top bar with a back button, and asks the presenter for the record by id.
 * returnEquipBean fills the state, take-out method, time labels and certification row from the
 * returned bean; on codes 5 and 6 it wipes the stored login values and opens the login screen
 * instead. The card values it saves are what the certification row's click handler forwards to the
 * real-name screen, so that click carries data only after a successful response with user info.
 */
package com.fenlerix.firstaid.ui.main.equip;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.EquipDetailBean;
import com.fenlerix.firstaid.bean.UsingRecordBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.main.RealNameActivity;
import com.fenlerix.firstaid.ui.main.equip.record.EquipContract;
import com.fenlerix.firstaid.ui.main.equip.record.EquipModel;
import com.fenlerix.firstaid.ui.main.equip.record.EquipPresenter;

// 设备详情
public class EquipDetailActivity extends BaseActivity<EquipPresenter, EquipModel> implements EquipContract.View {

    /**
     * Record id from the intent, passed as is to the presenter; it is null if the extra is absent.
     */
    private String aidId;
    private String title;
    /**
     * Card values taken from the response's real-name info. Both stay null until returnEquipBean
     * finds that info, and onClick sends whatever they hold at click time.
     */
    private String cardFront;
    private String cardSide;
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_equip_state)
    TextView tvEquipState;
    @BindView(R.id.tv_equip_way)
    TextView tvEquipWay;
    @BindView(R.id.tv_equip_certifi)
    TextView tvEquipCertifi;
    @BindView(R.id.tv_equip_time)
    TextView tvEquipTime;
    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;
    @BindView(R.id.tv_return)
    TextView tvReturn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equip_detail_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Zero insets and zero height hide the bar's bottom divider.
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        title = getIntent().getStringExtra("title");
        // setTitle returns the title view, which is then restyled to bold dark text.
        QMUIQQFaceView qmuiTopViewTitle = topBar.setTitle(title);
        qmuiTopViewTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        qmuiTopViewTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());

        // The id is read here, after the top bar is set up, and sent straight to the presenter.
        aidId = getIntent().getStringExtra("aidId");
        mPresenter.getAidRecord(aidId);
    }

    /**
     * The loading, error and other contract callbacks are left empty, so the presenter can show no
     * spinner or error tip on this screen.
     */
    @Override
    public void stopLoading() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnIsApp(CodeBean data) {

    }

    @Override
    public void returnUsingRecord(UsingRecordBean data) {

    }

    @Override
    public void returnEquipBean(EquipDetailBean data) {
        // Code 0 is handled as success; if its data is null, nothing on screen changes.
        if (data.getCode() == 0) {
            if (data.getData() != null) {
                Log.e("TAG", "returnEquipBean: =========EquipDetailBean========" + data.getData().toString());
                // Manner picks the take-out label: 1 ID card, 2 WeChat scan, 3 face, 10 emergency.
                // Any other value, such as 4, leaves the label as laid out.
                int manner = data.getData().getManner();
                if (manner == 1) {
                    tvEquipWay.setText("拿取方式：刷身份证");
                } else if (manner == 2) {
                    tvEquipWay.setText("拿取方式：微信扫描");
                } else if (manner == 3) {
                    tvEquipWay.setText("拿取方式：扫脸");
                } else if (manner == 10) {
                    tvEquipWay.setText("拿取方式：紧急拿出");
                }
                /*开门时间*/
                String lendTime = data.getData().getLendTime();

                // Status 1 marks the item as still lent, so the state and return-time fields turn
                // red and the return time reads pending. Any other status shows it as returned,
                // with backTime in dark grey.
                if (data.getData().getStatus() == 1) {
                    /*设备状态，1-租借中  其它-已归还 */
                    tvEquipState.setText("设备租借中");
                    tvEquipState.setTextColor(getResources().getColor(R.color.red_DF1320));

                    tvReturnTime.setText("待归还");
                    tvReturnTime.setTextColor(getResources().getColor(R.color.red_DF1320));
                } else {
                    tvEquipState.setText("已归还");
                    tvEquipState.setTextColor(getResources().getColor(R.color.color_333333));

                    tvReturnTime.setText(data.getData().getBackTime());
                    tvReturnTime.setTextColor(getResources().getColor(R.color.color_333333));
                }

                EquipDetailBean.DataBean.FacCabInfoBean facCabInfo = data.getData().getFacCabInfo();
                // With no cabinet info the time row keeps its layout text. tvReturn holds only the
                // caption; the time itself goes in tvReturnTime.
                if (facCabInfo != null) {
                    // 柜子类型 4 显示开门/关门时间，其它显示拿取/归还时间
                    if (facCabInfo.getCadType() == 4) {
                        tvEquipTime.setText("开门时间：" + lendTime);
                        tvReturn.setText("关门时间：");
                    } else {
                        tvEquipTime.setText("拿取时间：" + lendTime);
                        tvReturn.setText("归还时间：");
                    }
                }

                // The certification row is shown whenever user info exists, even without a
                // real-name part, and then the card fields keep their earlier values. INVISIBLE
                // keeps the row's space in the layout.
                if (data.getData().getUserInfo() != null) {
                    EquipDetailBean.DataBean.UserInfoBean.UserRealNameBean userRealName = data.getData().getUserInfo().getUserRealName();
                    if (userRealName != null) {
                        cardFront = userRealName.getCardFront();
                        cardSide = userRealName.getCardSide();
                    }
                    tvEquipCertifi.setVisibility(View.VISIBLE);
                } else {
                    tvEquipCertifi.setVisibility(View.INVISIBLE);
                }
            }
        } else if (data.getCode() == 5 || data.getCode() == 6) {
            // Each login value is overwritten with an empty string rather than removed, and then
            // the login screen is opened.
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(data.getMsg());
        } else {
            ToastUitl.showShort(data.getMsg());
        }
    }

    /*实名制报备*/
    @OnClick(R.id.tv_equip_certifi)
    public void onClick() {
        // Both extras are null if no real-name info was received.
        Bundle bundle = new Bundle();
        bundle.putString("cardFront", cardFront);
        bundle.putString("cardSide", cardSide);
        startActivity(RealNameActivity.class, bundle);
    }
}
