/*
 * A GridLayoutManager whose only change is to report that it cannot scroll vertically.
 */
package com.fenlerix.firstaid.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 嵌在ScrollView中的网格：按全部内容测量高度，自身不滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Returned for both orientations; horizontal scrolling is still decided by
        // GridLayoutManager.
        return false;
    }
}
