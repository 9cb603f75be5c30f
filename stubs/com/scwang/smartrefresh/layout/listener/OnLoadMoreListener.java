// 代替 SmartRefreshLayout 1.x 的加载更多监听（com.scwang.smartrefresh.layout.listener）。
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
