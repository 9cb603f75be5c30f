// 代替腾讯地图 SDK 的 Marker（com.tencent.tencentmap.mapsdk.maps.model）：地图上的一个标记。
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;

    /** owner：所在地图的标记表，remove 时从中移除 */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
        owner.add(this);
    }

    public String getTitle() {
        return options.title;
    }

    /** 替身地图不画信息窗 */
    public void showInfoWindow() {
    }

    public void remove() {
        owner.remove(this);
    }
}
