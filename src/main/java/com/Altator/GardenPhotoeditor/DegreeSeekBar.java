/*
 * Draws a horizontal scale of integer values from min to max, step pixels apart, shifted so the
 * current value sits under a fixed centre line. A drag records the finger's x and the value at
 * touch-down. It then sets the value to that start value plus the distance moved in whole steps,
 * which setCurrentDegrees clamps. The listener gets a start call on down, onScroll only when the
 * value changes, and an end call on up or cancel.
 */
package com.Altator.GardenPhotoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ruler slider: one mark per value, the current value under the centre. Dragging sideways moves the
 * ruler with the finger (left raises the value), within the range.
 */
public class DegreeSeekBar extends View {

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int degrees);

        void onScrollEnd();
    }

    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Pixels between two values. */
    private final float step;
    /**
     * The default range is -45..45 and current starts at 0; after every setter call, current is
     * within min..max.
     */
    private int min = -45, max = 45, current;
    private float downX;
    private int downValue;
    private ScrollingListener listener;

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 6dp, so 18 px at density 3.
        step = 6 * density;
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setColor(Color.LTGRAY);
        centerTextPaint.setTextSize(13 * density);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setPointColor(int color) {
        pointPaint.setColor(color);
        invalidate();
    }

    public void setDegreeRange(int min, int max) {
        this.min = min;
        this.max = max;
        // Re-clamps the value to the new range without telling the listener: 30 with range -15..15
        // becomes 15.
        setCurrentDegrees(current);
    }

    /** Sets the value (kept within the range) without telling the listener. */
    public void setCurrentDegrees(int degrees) {
        current = Math.max(min, Math.min(max, degrees));
        invalidate();
    }

    public int getCurrentDegrees() {
        return current;
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() * 0.65f;
        for (int v = min; v <= max; v++) {
            // The mark sits (v - current) steps from the centre; for v 10, current 4 and step 18,
            // x is cx + 108.
            float x = cx + (v - current) * step;
            // Marks outside the view are skipped, so only visible ones are drawn.
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Every multiple of ten gets a longer tick and a label, negatives too, since -40 % 10
            // is 0.
            boolean major = v % 10 == 0;
            // Half-heights are 8/6 or 4/6 of a step, which is 8dp or 4dp because step is 6dp.
            canvas.drawLine(x, cy - (major ? 8 : 4) * step / 6, x, cy + (major ? 8 : 4) * step / 6, pointPaint);
            // The label at the current value is skipped because the centre text draws it.
            if (major && v != current) {
                canvas.drawText(String.valueOf(v), x, cy - 3 * step, textPaint);
            }
        }
        canvas.drawLine(cx, cy - 2 * step, cx, cy + 2 * step, centerTextPaint);
        canvas.drawText(String.valueOf(current), cx, cy - 3 * step, centerTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = event.getX();
                downValue = current;
                if (listener != null) {
                    listener.onScrollStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int old = current;
                // Measured from touch-down, not from the last move, so rounding does not add up.
                // Moving 40 px left with step 18 gives round(2.22) = 2, so the value rises by 2.
                setCurrentDegrees(downValue + Math.round((downX - event.getX()) / step));
                // Compared with the value before this move, so onScroll fires only on a real
                // change.
                if (current != old && listener != null) {
                    listener.onScroll(current);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onScrollEnd();
                }
                return true;
        }
        // Other actions, such as extra pointers, fall to the default handling.
        return super.onTouchEvent(event);
    }
}
