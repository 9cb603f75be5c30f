// 代替腾讯地图聚合工具的 ClusterItem（com.tencent.tencentmap.mapsdk.vector.utils.clustering）：可聚合的一个点。
package com.tencent.tencentmap.mapsdk.vector.utils.clustering;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
