// 代替腾讯地图 SDK 的 CameraPosition（com.tencent.tencentmap.mapsdk.maps.model）：视野中心与缩放级别。
package com.tencent.tencentmap.mapsdk.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
