// Stand-in for the PinEditTextField library's LinePinField, which no registry serves: a PinField
// that draws a line under each field in the field colour.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class LinePinField extends PinField {
    public LinePinField(Context context) {
        super(context);
    }

    public LinePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinePinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawField(Canvas canvas, float left, float top, float right, float bottom) {
        float gap = (right - left) / 8;
        float y = bottom - fieldPaint.getStrokeWidth() / 2;
        canvas.drawLine(left + gap, y, right - gap, y, fieldPaint);
    }
}
