// Stand-in for the PinEditTextField library, which no registry serves: an EditText that takes
// digits up to a fixed number of fields, draws one box per field, and reports the entry to its
// listener once every field is filled. The number of fields comes from android:maxLength (4 when
// it is not set).
package com.poovam.pinedittextfield;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class PinField extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** Told once the last field is filled; returning true also hides the keyboard. */
    public interface OnTextCompleteListener {
        boolean onTextComplete(String enteredText);
    }

    protected final int numberOfFields;
    protected final Paint fieldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int fieldColor = Color.GRAY;
    private OnTextCompleteListener onTextCompleteListener;

    public PinField(Context context) {
        this(context, null);
    }

    public PinField(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int fields = attrs == null ? 4 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4);
        numberOfFields = Math.max(1, fields);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(numberOfFields)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        fieldPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        fieldPaint.setColor(fieldColor);
    }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) {
        onTextCompleteListener = listener;
    }

    public int getFieldColor() {
        return fieldColor;
    }

    public void setFieldColor(int color) {
        fieldColor = color;
        fieldPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (text != null && text.length() == numberOfFields && lengthAfter > 0 && onTextCompleteListener != null) {
            if (onTextCompleteListener.onTextComplete(text.toString())) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Digits are always added and removed at the end.
        CharSequence text = getText();
        int end = text == null ? 0 : text.length();
        if (selStart != end || selEnd != end) {
            setSelection(end);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    /** As the library measures it: a field is 48dp wide whatever is typed, so the empty boxes show. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desired = (int) (numberOfFields * 48 * getResources().getDisplayMetrics().density) + getPaddingLeft() + getPaddingRight();
        super.onMeasure(MeasureSpec.makeMeasureSpec(resolveSize(desired, widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        float boxWidth = width / (float) numberOfFields;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        CharSequence text = getText() == null ? "" : getText();
        TransformationMethod method = getTransformationMethod();
        CharSequence shown = method == null ? text : method.getTransformation(text, this);
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float baseline = (top + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < numberOfFields; i++) {
            float boxLeft = left + i * boxWidth;
            drawField(canvas, boxLeft, top, boxLeft + boxWidth, bottom);
            if (i < shown.length()) {
                canvas.drawText(shown, i, i + 1, boxLeft + boxWidth / 2, baseline, textPaint);
            }
        }
    }

    /** Draws the decoration of one field; the base field draws none. */
    protected void drawField(Canvas canvas, float left, float top, float right, float bottom) {
    }
}
