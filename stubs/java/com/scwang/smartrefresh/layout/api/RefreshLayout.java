// Stand-in for the com.scwang.smartrefresh library (not the library itself), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh container as its listeners see it.
 */
public interface RefreshLayout {

    /** Ends a running refresh (hides the spinner). */
    void finishRefresh();

    /** Ends a running load-more, so the next scroll to the end can load again. */
    void finishLoadMore();

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);
}
