/*
 * Shows a Tencent map of points passed in by the caller, grouped into clusters, and tracks the
 * device's own location on the same map. initView requests location and phone-state permissions,
 * and in the result callback it gets the map, configures its controls, builds one cluster item per
 * LocationBean and then calls initLocation. initLocation creates the location manager and request
 * before registering this activity as the map's location source, because activate uses both to
 * start updates. Each fix arrives in onLocationChanged and is passed to the map's listener;
 * deactivate stops updates and clears that state, and the lifecycle overrides forward to the
 * MapView.
 */
package com.fenlerix.firstaid.ui.main.ark;

import android.Manifest;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.DefaultClusterRenderer;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：腾讯地图
 */
public class ArkMapActivity extends BaseActivity implements LocationSource, TencentLocationListener {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.map_view)
    MapView mapView;
    /**
     * Callback supplied by the map, saved in activate and cleared in deactivate; fixes are
     * forwarded only while it is set.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    private RxPermissions rxPermissions;
    private TencentMap tencentMap;
    private DefaultClusterRenderer defaultClusterRenderer;
    private UiSettings uiSettings;
    private ClusterManager clusterManager;
    private List<LocationBean> locationList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ark_map_z;
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(ArkMapActivity.this);
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView title = topBar.setTitle("柜机管理");
        title.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        /*设置粗体样式*/
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        /*添加左侧的按钮*/
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left)
                .setOnClickListener(v -> finish());
        Button rightTextButton = topBar.addRightTextButton("切换", R.color.color_084C8F);
        rightTextButton.setTextColor(ContextCompat.getColor(this, R.color.color_084C8F));
        rightTextButton.setOnClickListener(v -> finish());
        // The caller must put a List of LocationBean under "locationList"; the cast is unchecked
        // and the log below calls toString on it, so the extra must be present.
        locationList = (List<LocationBean>) getIntent().getSerializableExtra("locationList");
        Log.e("TAG", "initView: ==========locationList========" + locationList.toString());
        // All map setup runs inside the subscriber, so the map, clustering and location source are
        // configured only once the permission result is delivered.
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.READ_PHONE_STATE)
                .subscribe(aBoolean -> {
                    tencentMap = mapView.getMap();
                    //设置定位图标是否可见
                    uiSettings = tencentMap.getUiSettings();
                    uiSettings.setMyLocationButtonEnabled(true);
                    //设置指南针是否可见
                    uiSettings.setCompassEnabled(true);
                    //设置比例尺是否可见
                    uiSettings.setScaleViewEnabled(true);
                    uiSettings.setLogoScale(0.7f);


                    // Renderer and manager share the one map, and the manager draws its items
                    // through the renderer set below.
                    clusterManager = new ClusterManager(this, tencentMap);
                    defaultClusterRenderer = new DefaultClusterRenderer(this, tencentMap, clusterManager);
                    // Sets the cluster-size threshold to 3; the renderer uses it to decide whether
                    // a group is drawn as one cluster icon or as separate markers.
                    defaultClusterRenderer.setMinClusterSize(3);

                    clusterManager.setRenderer(defaultClusterRenderer);
                    ArrayList<MapMarker> markers = getMarkers(locationList);
                    clusterManager.addItems(markers);
                    // The manager receives camera changes so it can recompute the grouping as the
                    // user zooms or pans.
                    tencentMap.setOnCameraChangeListener(clusterManager);

                    // Runs last because initLocation uses tencentMap, which is only assigned
                    // above.
                    initLocation();
                });
    }

    @Override
    public void initPresenter() {

    }

    private void initLocation() {
        // Manager and request are built before setLocationSource below, since activate reads both
        // when the map starts location updates.
        locationManager = TencentLocationManager.getInstance(this);
        // GCJ-02 is the coordinate system the Tencent map uses, so fixes line up with the map.
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        locationRequest = TencentLocationRequest.create();
        // Asks for a new fix every 3000 ms, i.e. every 3 seconds.
        locationRequest.setInterval(3000);
        //定位周期（单位：毫秒）
        locationRequest.setRequestLevel(3);
        //        设置定位模式，直接使用TencentLocationRequest.REQUEST_LEVEL_XXXX
//        允许使用GPS
        locationRequest.setAllowGPS(true);
//        允许获取方向
        locationRequest.setAllowDirection(true);
//        是否使用室内定位模式
        locationRequest.setIndoorLocationMode(true);
        //激活定位资源
        tencentMap.setLocationSource(this);
        //显示定位控件
        tencentMap.setMyLocationEnabled(true);
    }

    /**
     * Builds one MapMarker per LocationBean, keeping list order; an empty list gives an empty
     * marker list.
     */
    private ArrayList<MapMarker> getMarkers(List<LocationBean> locations) {
        ArrayList<MapMarker> markerList = new ArrayList<>();
        for (LocationBean location : locations) {
            markerList.add(new MapMarker(location.getLatitude(), location.getLongitude()));

        }
        return markerList;
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener;
        // Updates are delivered on the calling thread's looper, and the returned code is checked
        // for three failure values.
        int errNo = locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
        // Codes other than 1, 2 and 3 fall through without a log.
        switch (errNo) {
            case 1:
//                设备缺少使用腾讯定位服务需要的基本条件
                Log.e("TAG", "activate: ====设备缺少使用腾讯定位服务需要的基本条件");
                break;
            case 2:
//                manifest 中配置的 key 不正确
                Log.e("TAG", "activate: =======manifest 中配置的 key 不正确");
                break;
            case 3:
//                自动加载libtencentloc.so失败
                Log.e("TAG", "activate: =============自动加载libtencentloc.so失败");
                break;
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String s1) {
        // Fixes carrying an error code, or arriving while no listener is attached, are dropped.
        if (error == TencentLocation.ERROR_OK && locationChangedListener != null) {
            // Copies provider, latitude, longitude and accuracy into an Android Location, the type
            // the map listener accepts; no other fields are carried over.
            Location location = new Location(tencentLocation.getProvider());
            //设置位置事件
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());

            locationChangedListener.onLocationChanged(location);
            Log.e("TAG", "onLocationChanged: =======getLatitude======" + tencentLocation.getLatitude());
            Log.e("TAG", "onLocationChanged: =======getLongitude======" + tencentLocation.getLongitude());

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
        // Status changes are only logged and do not affect the map.
        Log.e("TAG", "onStatusUpdate: ======s=======" + s + "======s1======" + s1);
    }

    /**
     * Stops updates and nulls the manager, request and listener, so onLocationChanged ignores any
     * fix that arrives afterwards.
     */
    @Override
    public void deactivate() {
        //清除定位资源
        locationManager.removeUpdates(this);
        locationManager = null;
        locationRequest = null;
        locationChangedListener = null;
    }


    /**
     * Each lifecycle callback from here down is forwarded to the MapView so it can start, pause,
     * resume and release its rendering along with the activity.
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

    /**
     * Cluster item for one point; getPosition builds a fresh LatLng from the stored latitude and
     * longitude on each call.
     */
    private class MapMarker implements ClusterItem {
        private double lat;
        private double lon;

        public MapMarker(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }

        @Override
        public LatLng getPosition() {

            return new LatLng(lat, lon);
        }
    }

}
