// 代替腾讯地图 SDK 的 LatLng（com.tencent.tencentmap.mapsdk.maps.model）：经纬度。
package com.tencent.tencentmap.mapsdk.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
