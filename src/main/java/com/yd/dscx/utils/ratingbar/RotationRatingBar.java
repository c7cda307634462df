package com.yd.dscx.utils.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rating bar the screens place in their layouts: BaseRatingBar's row of stars.
 */
public class RotationRatingBar extends BaseRatingBar {

    public RotationRatingBar(Context context) {
        super(context);
    }

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotationRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
