/*
 * The stars are drawn as paths in onDraw, not from images. Each star sits in a square cell of
 * starSize plus starPadding and is filled gold up to the rounded rating, grey after it. onMeasure
 * asks for exactly five cells plus padding, and onTouchEvent maps the x position of a lifted
 * finger to a cell index. setRating clamps the value to 0..5 and ignores a value equal to the
 * current one, so the listener hears only real changes.
 */
package com.yd.dscx.utils.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a whole-number rating. While the bar is clickable a tap on the n-th
 * star sets the rating to n; every change is reported to the OnRatingChangeListener.
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;

    private final float starSize;
    private final float starPadding;
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = 24 * density;
        starPadding = 4 * density;
        fullPaint.setColor(Color.parseColor("#FFB400"));
        emptyPaint.setColor(Color.parseColor("#DCDCDC"));
        // Clickable from the start, so taps set the rating unless a caller turns clicking off.
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        // Clamped into range: 7 becomes 5 and -1 becomes 0.
        rating = Math.max(0, Math.min(NUM_STARS, rating));
        // Setting the same rating again neither redraws nor calls the listener.
        if (rating == this.rating) {
            return;
        }
        this.rating = rating;
        invalidate();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 a cell is 48 + 8 = 56 px, so five stars need 280 px before padding.
        int width = (int) Math.ceil(NUM_STARS * (starSize + starPadding)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(starSize + starPadding) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = starSize / 2;
        for (int i = 0; i < NUM_STARS; i++) {
            // The centre of cell i is the cell's left edge, plus half the padding, plus the
            // radius.
            float cx = getPaddingLeft() + i * (starSize + starPadding) + starPadding / 2 + radius;
            float cy = getPaddingTop() + starPadding / 2 + radius;
            star.reset();
            for (int p = 0; p < 10; p++) {
                // Ten points, 36 degrees apart, alternate between the outer radius and 0.45 of it,
                // starting from the top point.
                double angle = Math.PI / 2 + p * Math.PI / 5;
                float r = p % 2 == 0 ? radius : radius * 0.45f;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy - (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            // Math.round decides the fill: a rating of 2.5 fills three stars and 2.4 fills two.
            canvas.drawPath(star, i < Math.round(rating) ? fullPaint : emptyPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The cast truncates toward zero to pick the cell. At density 2 with no padding, x =
            // 100 gives 100 / 56 = 1, so the rating becomes 2. A tap past the last cell is clamped
            // to 5, and a tap slightly left of the padding truncates to 0 and gives 1.
            int index = (int) ((event.getX() - getPaddingLeft()) / (starSize + starPadding));
            setRating(index + 1, true);
            performClick();
        }
        // Taking every event while enabled and clickable keeps the gesture, so its ACTION_UP
        // reaches this method.
        return true;
    }
}
