// Stand-in for the com.mcxtzhang.commonadapter library (not the library itself), written from the app's calls.
package com.mcxtzhang.commonadapter.rv;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row click callbacks of a {@link CommonAdapter}: the RecyclerView, the row view, the row's item
 * and its adapter position.
 */
public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T o, int position);

    /** Returns true when the long press is consumed. */
    boolean onItemLongClick(ViewGroup parent, View view, T o, int position);
}
