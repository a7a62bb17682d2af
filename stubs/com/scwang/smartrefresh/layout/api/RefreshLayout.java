// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the pull-to-refresh container as seen by listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the current refresh after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    boolean isRefreshing();
}
