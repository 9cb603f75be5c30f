/*
 * Shows one equipment lending record, chosen by the aidId extra: how it was taken, when it was
 * taken and returned, the taker's ID-card images and the cabinet's place on a static map. initView
 * requests the record. returnEquipBean fills the screen and stores facCabInfo, lendTime, cardFront
 * and cardSide, which the click handlers read later. Tapping the video area first calls
 * isAppTestWay on the presenter, and returnIsApp opens playback only when that reply's data is 0.
 * The lifecycle overrides at the end pass each step on to the map view.
 */
package com.fenlerix.firstaid.ui.main.equip;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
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

public class AedDetailActivity extends BaseActivity<EquipPresenter, EquipModel> implements EquipContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;

    @BindView(R.id.tv_aed_address)
    TextView tvAedAddress;

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_aed_way)
    TextView tvAedWay;
    @BindView(R.id.tv_aed_certifi)
    TextView tvAedCertifi;
    @BindView(R.id.tv_aed_time)
    TextView tvAedTime;
    @BindView(R.id.tv_aed_return)
    TextView tvAedReturn;
    @BindView(R.id.tv_aed_return_time)
    TextView tvAedReturnTime;
    @BindView(R.id.relative_video)
    RelativeLayout relativeVideo;

    private String picUrl;
    private String aidId;
    /**
     * Set from each record reply; used both in the time label and in the playback bundle.
     */
    private String lendTime;

    /**
     * Card image values for the real-name screen; they stay null until a reply carries a
     * userRealName.
     */
    private String cardFront;
    private String cardSide;

    private TencentMap tencentMap;
    private UiSettings uiSettings;

    /**
     * Cabinet info from the last successful reply; it stays null until then, so a video tap before
     * that shows the no-video toast.
     */
    private EquipDetailBean.DataBean.FacCabInfoBean facCabInfo;
    private String title;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aed_detail_z;
    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        title= getIntent().getStringExtra("title");
        QMUIQQFaceView titleView = topBar.setTitle(title);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());

        aidId = getIntent().getStringExtra("aidId");

        Log.e("TAG", "initView: ===========aidId=======" + aidId);

        mPresenter.getAidRecord(aidId);

        tencentMap = mapView.getMap();
        uiSettings = tencentMap.getUiSettings();
        // Gestures, compass and scale bar are all turned off, so the map acts as a fixed preview
        // that returnEquipBean centres.
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleViewEnabled(false);
    }


    @OnClick({R.id.relative_video, R.id.tv_aed_certifi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_video:
                // Playback is not opened here; returnIsApp decides once the presenter answers.
                mPresenter.isAppTestWay();
                break;
            case R.id.tv_aed_certifi:
                // Both card values must be non-empty, otherwise the tap does nothing; this also
                // covers taps made before the record has loaded.
                if (!TextUtils.isEmpty(cardFront) && !TextUtils.isEmpty(cardSide)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cardFront", cardFront);
                    bundle.putString("cardSide", cardSide);
                    startActivity(RealNameActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void returnEquipBean(EquipDetailBean bean) {
        int code = bean.getCode();
        if (code == 0) {
            if (bean.getData() != null) {

                picUrl = bean.getData().getPicUrl();
                facCabInfo = bean.getData().getFacCabInfo();

                Log.e("TAG", "returnEquipBean: =========EquipDetailBean========" + bean.getData().toString());
                //拿取方式 1-刷身份证 2-微信扫描 3-扫脸 10-紧急拿出
                int manner = bean.getData().getManner();

                // A manner value not listed leaves tvAedWay with whatever text it already had.
                switch (manner) {
                    case 1:
                        tvAedWay.setText("拿取方式：刷身份证");
                        break;
                    case 2:
                        tvAedWay.setText("拿取方式：微信扫描");
                        break;
                    case 3:
                        tvAedWay.setText("拿取方式：扫脸");
                        break;
                    case 10:
                        tvAedWay.setText("拿取方式：紧急拿出");
                        break;
                    default:
                }

                lendTime = bean.getData().getLendTime();

                // Status 1 shows the awaiting-return text in red; any other status shows
                // getBackTime in the normal dark colour.
                if (bean.getData().getStatus() == 1) {
                    tvAedReturnTime.setText("待归还");
                    tvAedReturnTime.setTextColor(getResources().getColor(R.color.red_DF1320));
                } else {

                    tvAedReturnTime.setText(bean.getData().getBackTime());
                    tvAedReturnTime.setTextColor(getResources().getColor(R.color.color_333333));
                }

                if (bean.getData().getUserInfo() != null) {
                    EquipDetailBean.DataBean.UserInfoBean.UserRealNameBean userRealName = bean.getData().getUserInfo().getUserRealName();

                    // INVISIBLE rather than GONE keeps the label's space in the layout when there
                    // is no real-name data.
                    if (userRealName != null) {
                        cardFront = userRealName.getCardFront();
                        cardSide = userRealName.getCardSide();
                        tvAedCertifi.setVisibility(View.VISIBLE);
                    }else {
                        tvAedCertifi.setVisibility(View.INVISIBLE);
                    }

                }else {
                    tvAedCertifi.setVisibility(View.INVISIBLE);
                }

                // This local shadows the field set above; both hold the same getFacCabInfo result.
                EquipDetailBean.DataBean.FacCabInfoBean facCabInfo = bean.getData().getFacCabInfo();
                if (facCabInfo != null) {
                    tvAedAddress.setText("设备当前位置：" + facCabInfo.getAddress());

                    LatLng latLng = new LatLng(facCabInfo.getLatitude(), facCabInfo.getLongitude());
                    // Centres the camera on the cabinet at zoom 16 before the marker is added.
                    tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

                    Marker marker = tencentMap.addMarker(new MarkerOptions(latLng)
                            .infoWindowEnable(false)
                            .title(facCabInfo.getAddress())
                            .anchor(0.3f, 0.3f)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker))
                            .viewInfoWindow(true));

                    marker.showInfoWindow();

                    // Cabinet type 4 relabels the rows as door opening and closing times, and
                    // every other type uses take and return times. Both read lendTime, assigned
                    // above.
                    if (facCabInfo.getCadType() == 4) {
                        tvAedTime.setText("开门时间：" + lendTime);
                        tvAedReturn.setText("关门时间：");
                    } else {
                        tvAedTime.setText("拿取时间：" + lendTime);
                        tvAedReturn.setText("归还时间：");
                    }
                }
            }
        }else if (code==5 || code==6) {
            EasySP.init(AedDetailActivity.this).putString("token","");
            EasySP.init(AedDetailActivity.this).putString("phone","");
            EasySP.init(AedDetailActivity.this).putString("roleNo","");
            EasySP.init(AedDetailActivity.this).putString("loginNo","");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(bean.getMsg());
        } else {
            ToastUitl.showShort(bean.getMsg());
        }
    }

    @Override
    public void returnUsingRecord(UsingRecordBean recordBean) {
    }

    @Override
    public void returnIsApp(CodeBean body) {
        Log.e("TAG", "returnIsApp: ======body=========" + body.toString());

        // Playback opens only when the code is 0, data is 0 and facCabInfo has already been
        // loaded; the other two no-video cases show the same toast.
        if (body.getCode() == 0) {
            if (body.getData() == 0) {
                if (facCabInfo != null) {
                    // PlaybackActivity receives the cabinet's seriesNum and hkCore plus the
                    // record's lendTime.
                    Bundle bundle = new Bundle();
                    bundle.putString("seriesNum", facCabInfo.getSeriesNum());
                    bundle.putString("hkCore", facCabInfo.getHkCore());
                    bundle.putString("lendTime", lendTime);

                    startActivity(PlaybackActivity.class, bundle);
                } else {
                    ToastUitl.showShort("暂无视频");
                }
            } else {
                ToastUitl.showShort("暂无视频");
            }
        } else if (body.getCode()==5 || body.getCode()==6) {
            EasySP.init(AedDetailActivity.this).putString("token","");
            EasySP.init(AedDetailActivity.this).putString("phone","");
            EasySP.init(AedDetailActivity.this).putString("roleNo","");
            EasySP.init(AedDetailActivity.this).putString("loginNo","");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }


    /**
     * These view callbacks show nothing on this screen.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Each lifecycle override calls super first, then passes the same step to mapView, so the map
     * starts, pauses and releases its resources along with the activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mapView.onRestart();
    }
}
