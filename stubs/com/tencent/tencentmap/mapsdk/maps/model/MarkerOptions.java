// 代替腾讯地图 SDK 的 MarkerOptions（com.tencent.tencentmap.mapsdk.maps.model）：标记的位置、标题、图标等。
// 替身地图不绘制，只留标题。
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
    String title;

    public MarkerOptions(LatLng position) {
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions infoWindowEnable(boolean enable) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions viewInfoWindow(boolean viewInfoWindow) {
        return this;
    }
}
