/*
 * Stand-in for OnLoadmoreListener of SmartRefreshLayout 1.0.x
 * (com.scwang.smartrefresh.layout.listener); the 1.0.x API is not served by the registry.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
