// 代替 SmartRefreshLayout 1.x 的下拉刷新监听（com.scwang.smartrefresh.layout.listener）。
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
