// 代替腾讯地图 SDK 的 BitmapDescriptor（com.tencent.tencentmap.mapsdk.maps.model）：标记图标；替身地图不绘制，不留内容。
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
