// Stand-in for the WheelPicker library, which no registry serves: a view that shows a list of
// items on a vertical wheel, scrolls and flings through them (wrapping round when cyclic), snaps
// to the item in the middle and reports that item to its listener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * The wheel always shows five rows in this stub, with no way to change it, unlike the
     * library's wheel, which has setVisibleItemCount.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private List<?> data = new ArrayList<>();
    private int itemTextColor = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    private boolean curved;
    private boolean cyclic;
    private boolean atmospheric;
    private OnItemSelectedListener listener;
    private int selectedPosition;
    private int scrollOffset;
    private float lastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 18);
    }

    public void setData(List<?> data) {
        // A null list is taken as empty in this stub, unlike the library's wheel, which throws a
        // NullPointerException when given null data.
        this.data = data == null ? new ArrayList<>() : data;
        selectedPosition = Math.min(selectedPosition, Math.max(0, this.data.size() - 1));
        scroller.forceFinished(true);
        scrollOffset = selectedPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public void setSelectedItemPosition(int position, boolean animated) {
        if (data.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, data.size() - 1));
        scroller.forceFinished(true);
        if (animated) {
            int target = nearestOffsetOf(position);
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset);
        } else {
            scrollOffset = position * itemHeight();
            settle();
        }
        invalidate();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    /** Text size in pixels. */
    public void setItemTextSize(int size) {
        paint.setTextSize(size);
        scrollOffset = selectedPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    /** Items away from the middle are drawn squeezed, as on a drum. */
    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    /** Scrolling past either end continues from the other end. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Items away from the middle fade out. */
    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    private int itemHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return Math.max(1, (int) Math.ceil((metrics.descent - metrics.ascent) * 1.5f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = data.size();
        if (count == 0) {
            return;
        }
        int itemHeight = itemHeight();
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        float radius = itemHeight * (VISIBLE_ITEMS / 2 + 1);
        int middle = Math.floorDiv(scrollOffset + itemHeight / 2, itemHeight);
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        for (int i = middle - VISIBLE_ITEMS / 2 - 1; i <= middle + VISIBLE_ITEMS / 2 + 1; i++) {
            int index = cyclic ? Math.floorMod(i, count) : i;
            if (index < 0 || index >= count) {
                continue;
            }
            float distance = i * itemHeight - scrollOffset;
            float y = centerY + distance;
            float scale = 1f;
            if (curved) {
                double angle = Math.max(-Math.PI / 2, Math.min(Math.PI / 2, distance / radius));
                y = centerY + (float) (Math.sin(angle) * radius);
                scale = (float) Math.cos(angle);
            }
            paint.setColor(Math.abs(distance) < itemHeight / 2f ? selectedItemTextColor : itemTextColor);
            if (atmospheric) {
                float fade = 1f - Math.min(1f, Math.abs(distance) / radius);
                paint.setAlpha((int) (Color.alpha(paint.getColor()) * fade));
            }
            canvas.save();
            canvas.scale(1f, scale, centerX, y);
            canvas.drawText(String.valueOf(data.get(index)), centerX, y + textOffset, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset = clamp(scrollOffset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : (data.size() - 1) * itemHeight();
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, min, max);
                } else {
                    snap();
                }
                recycleTracker();
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                snap();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                snap();
            }
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Moves to the nearest whole item, then reports it once there. */
    private void snap() {
        int itemHeight = itemHeight();
        int target = Math.round(scrollOffset / (float) itemHeight) * itemHeight;
        if (target != scrollOffset) {
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset);
            invalidate();
        } else {
            settle();
        }
    }

    private void settle() {
        int count = data.size();
        if (count == 0) {
            return;
        }
        int itemHeight = itemHeight();
        int position = Math.floorMod(Math.round(scrollOffset / (float) itemHeight), count);
        // Offsets far from zero are brought back so a cyclic wheel never runs out of range.
        scrollOffset = position * itemHeight;
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        invalidate();
        if (changed && listener != null) {
            listener.onItemSelected(this, data.get(position), position);
        }
    }

    private int nearestOffsetOf(int position) {
        int itemHeight = itemHeight();
        if (!cyclic) {
            return position * itemHeight;
        }
        int span = data.size() * itemHeight;
        int base = position * itemHeight;
        int turns = Math.round((scrollOffset - base) / (float) span);
        return base + turns * span;
    }

    private int clamp(int offset) {
        if (cyclic) {
            return offset;
        }
        return Math.max(0, Math.min(offset, (data.size() - 1) * itemHeight()));
    }
}
