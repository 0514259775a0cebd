/*
 * Text span that maps an int code to a Layout alignment for the paragraph it covers.
 */
package textspans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public final class AlignedSpan implements AlignmentSpan {
    public final int alignmentType;

    public AlignedSpan(int alignmentType) {
        this.alignmentType = alignmentType;
    }

    @Override // android.text.style.AlignmentSpan
    public final Layout.Alignment getAlignment() {
        // Code 0 gives ALIGN_NORMAL and 1 gives ALIGN_OPPOSITE. Any other value, such as 2 or -1,
        // falls through to ALIGN_CENTER.
        switch (this.alignmentType) {
            case 0:
                return Layout.Alignment.ALIGN_NORMAL;
            case 1:
                return Layout.Alignment.ALIGN_OPPOSITE;
            default:
                return Layout.Alignment.ALIGN_CENTER;
        }
    }
}
