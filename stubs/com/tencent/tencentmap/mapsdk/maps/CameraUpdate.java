// 代替腾讯地图 SDK 的 CameraUpdate（com.tencent.tencentmap.mapsdk.maps）：一次视野移动。
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
