// Stand-in for the com.bigkoo.pickerview library (not the library itself), written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the chosen index of each option level when the picker is confirmed. */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
