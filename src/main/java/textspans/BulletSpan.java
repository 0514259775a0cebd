/*
 * Leading-margin span that draws a bullet or a number such as "3." in the margin of the paragraph
 * it covers, and reserves a fixed margin width for it.
 */
package textspans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public final class BulletSpan implements LeadingMarginSpan {
    // -1 draws a bullet instead of a number
    public final int bulletNumber;

    public BulletSpan() {
        this.bulletNumber = -1;
    }

    public BulletSpan(int bulletNumber) {
        this.bulletNumber = bulletNumber;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean first) {
        // The first flag is ignored, so numbered items reserve 12 and bullets reserve 8 on every
        // line of the span.
        if (this.bulletNumber != -1) {
            return 12;
        }
        return 8;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // The marker is drawn only on the line where the span starts, so a wrapped item shows it
        // once.
        if (((Spanned) text).getSpanStart(this) == start) {
            // The paint style is saved, forced to FILL for the marker, and then restored, so text
            // drawn afterwards keeps its own style.
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            if (this.bulletNumber != -1) {
                // The marker is drawn at x + dir on the line baseline. A bulletNumber of 3 draws
                // "3.".
                canvas.drawText(this.bulletNumber + ".", x + dir, baseline, paint);
            } else {
                canvas.drawText("\u2022", x + dir, baseline, paint);
            }
            paint.setStyle(style);
        }
    }
}
