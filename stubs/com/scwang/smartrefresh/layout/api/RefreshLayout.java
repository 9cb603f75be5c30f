// 代替 SmartRefreshLayout 1.x 的 RefreshLayout 接口（com.scwang.smartrefresh.layout.api）：app 只在监听里收到它，不调用其成员。
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
