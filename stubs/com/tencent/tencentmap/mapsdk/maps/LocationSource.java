// 代替腾讯地图 SDK 的 LocationSource（com.tencent.tencentmap.mapsdk.maps）：给地图提供"我的位置"。
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
