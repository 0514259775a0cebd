// Stand-in for the Midtrans payment SDK's text view, which no registry serves: a TextView that can
// switch its text to bold.
package com.midtrans.sdk.uikit.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DefaultTextView extends AppCompatTextView {
    public DefaultTextView(Context context) {
        super(context);
    }

    public DefaultTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextBold() {
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
