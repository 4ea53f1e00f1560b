/*
 * Stand-in for RefreshLayout of SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api);
 * the 1.0.x API is not served by the registry (only 2.x under other package names).
 */
package com.scwang.smartrefresh.layout.api;

/** The refresh container as the listeners receive it. */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setLoadmoreFinished(boolean finished);

    boolean autoRefresh();

    boolean autoLoadmore();
}
