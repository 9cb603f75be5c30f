// 代替腾讯地图 SDK 的 CameraPosition（com.tencent.tencentmap.mapsdk.maps.model）：视野的缩放级别（替身地图不用中心点）。
package com.tencent.tencentmap.mapsdk.maps.model;

public class CameraPosition {
    public final float zoom;

    public CameraPosition(float zoom) {
        this.zoom = zoom;
    }
}
