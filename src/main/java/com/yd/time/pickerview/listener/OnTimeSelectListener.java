package com.yd.time.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called with the picked time when the user confirms a picker built by TimePickerBuilder.
 */
public interface OnTimeSelectListener {

    /**
     * @param date the picked time
     * @param v    the view the picker was opened from; the pickers here are opened with show(),
     *             so it is null
     */
    void onTimeSelect(Date date, View v);
}
