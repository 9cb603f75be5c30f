// 代替腾讯地图聚合工具的 DefaultClusterRenderer：按当前缩放级别把点分进约 100 像素见方的格子，
// 一格里够 minClusterSize 个点时只放一个标题为点数的聚合标记，否则每点一个标记。
package com.tencent.tencentmap.mapsdk.vector.utils.clustering.view;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private final TencentMap map;
    private final List<Marker> markers = new ArrayList<>();
    private int minClusterSize = 4;

    public DefaultClusterRenderer(Context context, TencentMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    public void setMinClusterSize(int minClusterSize) {
        this.minClusterSize = minClusterSize;
    }

    /** 由 ClusterManager 调用：撤下旧标记，按格子重新上图 */
    public void render(Collection<T> items) {
        for (Marker m : markers) m.remove();
        markers.clear();
        // This grid is fixed in degrees, not screen pixels. At zoom 10 a cell is 360/1024*100/256
        // ≈ 0.137 degrees on a side.
        double cell = 360 / Math.pow(2, map.getCameraPosition().zoom) * 100 / 256; // 度
        Map<String, List<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            String key = Math.floor(p.latitude / cell) + "," + Math.floor(p.longitude / cell);
            List<T> list = cells.get(key);
            if (list == null) cells.put(key, list = new ArrayList<>());
            list.add(item);
        }
        for (List<T> group : cells.values()) {
            if (group.size() >= minClusterSize) {
                markers.add(map.addMarker(new MarkerOptions(group.get(0).getPosition()).title(String.valueOf(group.size()))));
            } else {
                for (T item : group) markers.add(map.addMarker(new MarkerOptions(item.getPosition())));
            }
        }
    }
}
