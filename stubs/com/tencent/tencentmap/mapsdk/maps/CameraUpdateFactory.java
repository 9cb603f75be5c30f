// 代替腾讯地图 SDK 的 CameraUpdateFactory（com.tencent.tencentmap.mapsdk.maps）。
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        // Drops latLng and keeps only the zoom.
        return new CameraUpdate(new CameraPosition(zoom));
    }
}
