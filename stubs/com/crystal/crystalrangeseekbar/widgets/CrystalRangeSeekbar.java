// A stand-in for Crystal Range Seekbar's CrystalRangeSeekbar (the library is not served), written from
// its callers: a two-thumb range bar over whole values. setMinValue/setMaxValue set the bar's span and
// put the thumbs at its ends; setMaxStartValue and then apply move the right thumb; a touch drags the
// nearer thumb, never past the other one or the span. The listener hears the selected range when it
// is set and whenever a thumb moves.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float minValue = 0, maxValue = 100, selectedMin = 0, selectedMax = 100, maxStartValue = -1;
    // 0 no thumb, 1 the left (start) thumb, 2 the right (end) thumb.
    private int dragging;
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 12 * context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (2 * radius + 0.5f));
    }

    public void setMinValue(float value) {
        minValue = selectedMin = value;
        invalidate();
    }

    public void setMaxValue(float value) {
        maxValue = selectedMax = value;
        invalidate();
    }

    public void setMaxStartValue(float value) {
        maxStartValue = value;
    }

    public void apply() {
        if (maxStartValue >= 0) {
            selectedMax = Math.max(selectedMin, Math.min(maxValue, maxStartValue));
        }
        invalidate();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        notifyRange();
    }

    private void notifyRange() {
        if (listener != null) {
            listener.valueChanged(Math.round(selectedMin), Math.round(selectedMax));
        }
    }

    private float xOf(float value) {
        float span = maxValue - minValue;
        return radius + (span <= 0 ? 0 : (value - minValue) / span * (getWidth() - 2 * radius));
    }

    private float valueAt(float x) {
        float track = getWidth() - 2 * radius;
        return minValue + (track <= 0 ? 0 : Math.round((x - radius) / track * (maxValue - minValue)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float left = Math.abs(event.getX() - xOf(selectedMin)), right = Math.abs(event.getX() - xOf(selectedMax));
                dragging = left < right || (left == right && event.getX() < xOf(selectedMin)) ? 1 : 2;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: a tap moves the thumb too
            case MotionEvent.ACTION_MOVE:
                float value = valueAt(event.getX());
                if (dragging == 1) {
                    selectedMin = Math.max(minValue, Math.min(selectedMax, value));
                } else if (dragging == 2) {
                    selectedMax = Math.min(maxValue, Math.max(selectedMin, value));
                }
                invalidate();
                notifyRange();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(isEnabled() ? Color.rgb(0xE0, 0x74, 0x16) : Color.GRAY);
        canvas.drawLine(xOf(selectedMin), y, xOf(selectedMax), y, paint);
        canvas.drawCircle(xOf(selectedMin), y, radius, paint);
        canvas.drawCircle(xOf(selectedMax), y, radius, paint);
    }
}
