// 代替腾讯地图 SDK 的 TencentMap（com.tencent.tencentmap.mapsdk.maps）：不渲染（原 SDK 的本地渲染库在 JVM 上
// 加载不了），只保存标记和视野，视野变化时通知监听者，打开定位层时激活 LocationSource。
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(10);
    private OnCameraChangeListener cameraChangeListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        // Only the zoom moves; the target position was already dropped by CameraUpdateFactory.
        cameraPosition = update.position;
        if (cameraChangeListener != null) cameraChangeListener.onCameraChangeFinished(cameraPosition);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers);
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled || locationSource == null) return;
        myLocationEnabled = enabled;
        if (enabled) locationSource.activate(location -> { }); // 替身不画"我的位置"
        else locationSource.deactivate();
    }

    public interface OnCameraChangeListener {
        void onCameraChangeFinished(CameraPosition position);
    }
}
