// 代替腾讯地图 SDK 的 BitmapDescriptorFactory（com.tencent.tencentmap.mapsdk.maps.model）。
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * resId is ignored here; the SDK's factory loads the icon image from that resource.
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }
}
