// 代替腾讯地图 SDK 的 MapView（com.tencent.tencentmap.mapsdk.maps）：普通 View（不加载本地渲染库），
// 只显示底色，持有一个 TencentMap；生命周期方法无事可做。
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final TencentMap map = new TencentMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shows only a plain background colour and never any map tiles.
        setBackgroundColor(0xFFE8ECEF);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }
}
