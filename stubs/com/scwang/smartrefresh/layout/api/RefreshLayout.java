// 代替 SmartRefreshLayout 1.x 的 RefreshLayout 接口（com.scwang.smartrefresh.layout.api）：只含 app 调用的成员。
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    void setEnableLoadMore(boolean enabled);

    void finishRefresh();

    void finishLoadMore();

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);
}
