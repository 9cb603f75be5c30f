// 代替腾讯地图聚合工具的 ClusterManager：保存各点，加点或视野变化后交渲染器重新聚合上图。
package com.tencent.tencentmap.mapsdk.vector.utils.clustering;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClusterManager<T extends ClusterItem> implements TencentMap.OnCameraChangeListener {
    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;

    public ClusterManager(Context context, TencentMap map) {
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
        cluster();
    }

    public void addItems(Collection<T> items) {
        this.items.addAll(items);
        cluster();
    }

    @Override
    public void onCameraChangeFinished(CameraPosition position) {
        cluster();
    }

    /**
     * The whole item list goes straight to the renderer here, whereas the SDK's ClusterManager
     * first groups nearby items into clusters with its clustering algorithm and hands the renderer
     * those clusters.
     */
    private void cluster() {
        if (renderer != null) renderer.render(items);
    }
}
