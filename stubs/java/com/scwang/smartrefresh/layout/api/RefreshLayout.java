// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served for the support library): the layout handed to the refresh listener.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void autoRefresh();
}
