// Replacement for SmartRefreshLayout 1.1.x (not served here): what the refresh listeners may call on the layout that called them.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishLoadMoreWithNoMoreData();
}
