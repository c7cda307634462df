// Stand-in for the com.scwang.smartrefresh library (not the library itself), written from the app's calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the user pulls the list down to refresh it. */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
