// Stand-in for the com.scwang.smartrefresh library (not the library itself), written from the app's calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the list is scrolled (or pulled up) past its end. */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
