package com.yd.time.pickerview.builder;

import android.content.Context;

import com.yd.common.custom.picker.view.TimePickerView;
import com.yd.time.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

/**
 * Builds the app's time picker dialog (com.yd.common.custom.picker.view.TimePickerView):
 * new TimePickerBuilder(context, listener).setType(...)....build().show(). For each setter the
 * last call wins. Defaults: year, month and day shown, one unit caption per wheel, a sheet at the
 * bottom of the screen, 18 sp wheel text.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;

    private boolean[] type = {true, true, true, false, false, false};
    private String[] labels;
    private boolean centerLabel = true;
    private boolean dialog;
    private String titleText = "";
    private Integer titleColor;
    private Integer submitColor;
    private Integer cancelColor;
    private Integer dividerColor;
    private int contentTextSize = 18;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Six flags: year, month, day, hour, minute, second shown. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** Unit texts of the six wheels. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /**
     * Item spacing of the wheels. Accepted for the call chain only: the framework wheels space
     * their items themselves.
     */
    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        return this;
    }

    /**
     * Horizontal text shifts of the six wheels, in pixels. Accepted for the call chain only: the
     * framework wheels centre their text.
     */
    public TimePickerBuilder setTextXOffset(int xYear, int xMonth, int xDay, int xHours, int xMins, int xSeconds) {
        return this;
    }

    /** true: one caption beside each wheel; false: every item carries its unit ("5月"). */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    /** Colour of the line between the title bar and the wheels. */
    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /** true: a dialog in the middle of the screen; false: a sheet at the bottom. */
    public TimePickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    /** Wheel text size in sp. */
    public TimePickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    /** The configured picker; show() opens it. */
    public TimePickerView build() {
        TimePickerView view = new TimePickerView(context, type);
        if (labels != null) {
            view.setLabels(labels);
        }
        view.setLabelOnEveryItem(!centerLabel);
        view.setCenterDialog(dialog);
        view.setTitle(titleText);
        if (titleColor != null) {
            view.setTitleColor(titleColor);
        }
        if (submitColor != null) {
            view.setSubmitColor(submitColor);
        }
        if (cancelColor != null) {
            view.setCancelColor(cancelColor);
        }
        if (dividerColor != null) {
            view.setDividerColor(dividerColor);
        }
        view.setContentTextSize(contentTextSize);
        view.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (listener != null) {
                    listener.onTimeSelect(date, null);
                }
            }
        });
        return view;
    }
}
