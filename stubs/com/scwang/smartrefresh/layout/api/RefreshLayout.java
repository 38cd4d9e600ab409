// Stand-in for SmartRefreshLayout 1.1.0's RefreshLayout, which no reachable registry serves:
// the layout as the listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    boolean autoRefresh();

    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
