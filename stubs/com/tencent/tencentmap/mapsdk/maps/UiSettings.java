// 代替腾讯地图 SDK 的 UiSettings（com.tencent.tencentmap.mapsdk.maps）：替身地图不画控件、不响应手势，设置无效果。
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setScaleViewEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setLogoScale(float scale) {
    }
}
