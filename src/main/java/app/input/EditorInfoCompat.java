/*
 * Stores the text around an editor's selection in an EditorInfo for input methods. From API 30 the
 * platform setter does the work. Below that, the text is limited to 2048 chars around the
 * selection and written to extras by putSurroundingText, with selection offsets relative to the
 * stored text. Calling putSurroundingText with null text and zero offsets clears the entry.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import java.util.Objects;

/**
 * Compatibility wrapper for EditorInfo API additions that vary by SDK level.
 * Provides a setInitialSurroundingText shim that works pre-API-30 by storing
 * the text in the top-level EditorInfo "extras" bundle.
 */
public abstract class EditorInfoCompat {

    public static final String[] EMPTY_MIME_TYPES = new String[0];

    public static void setInitialSurroundingText(
            EditorInfo editorInfo,
            CharSequence surroundingText
    ) {
        if (Build.VERSION.SDK_INT >= 30) {
            Api30Impl.setInitialSurroundingText(editorInfo, surroundingText);
            return;
        }

        Objects.requireNonNull(surroundingText);

        if (Build.VERSION.SDK_INT >= 30) {
            Api30Impl.setInitialSurroundingText(editorInfo, surroundingText);
            return;
        }

        int selStart = editorInfo.initialSelStart;
        int selEnd = editorInfo.initialSelEnd;
        // Orders the endpoints so that a backward selection, e.g. start 10 and end 4, becomes 4 to
        // 10.
        int selLo = selStart > selEnd ? selEnd : selStart;
        int selHi = selStart > selEnd ? selStart : selEnd;
        int sourceLen = surroundingText.length();

        // A selection outside the text clears the entry instead of storing offsets that don't fit
        // it.
        if (selLo < 0 || selHi > sourceLen) {
            putSurroundingText(editorInfo, null, 0, 0);

        } else {
            // Masking with 4095 keeps the class and variation bits; the three listed values get no
            // surrounding text.
            int cls = editorInfo.inputType & 4095;
            if (cls == 129 || cls == 225 || cls == 18) {
                putSurroundingText(editorInfo, null, 0, 0);
            } else {
                if (sourceLen <= 2048) {
                    putSurroundingText(editorInfo, surroundingText, selLo, selHi);
                } else {
                    int selLen = selHi - selLo;
                    // A selection over 1024 chars is left out, so the whole 2048 budget goes to
                    // the text before and after it.
                    int selLenCap = selLen > 1024 ? 0 : selLen;
                    int restLen = 2048 - selLenCap;
                    int snippetLen = surroundingText.length() - selHi;
                    // At most 80% of the remaining budget goes before the selection and the rest
                    // after it. For example, length 5000 with selection 3000 to 3010 gives restLen
                    // 2038, tail 408, head 1630 and headStart 1370, which is 2048 chars in all.
                    int tail = Math.min(snippetLen, restLen - Math.min(selLo, (int) (restLen * 0.8)));
                    int head = Math.min(selLo, restLen - tail);
                    int headStart = selLo - head;

                    // Trims one char at either end that would split a surrogate pair, so only
                    // whole code points are stored.
                    if (Character.isLowSurrogate(surroundingText.charAt(headStart))) {
                        headStart++;
                        --head;
                    }
                    if (Character.isHighSurrogate(surroundingText.charAt(selHi + tail - 1))) {
                        --tail;
                    }

                    int selHead = head + selLenCap;
                    CharSequence plain;
                    // With the selection left out, head and tail are joined and the stored
                    // selection is empty at offset head.
                    if (selLenCap != selLen) {
                        CharSequence headPart = surroundingText.subSequence(headStart, headStart + head);
                        CharSequence tailPart = surroundingText.subSequence(selHi, selHi + tail);
                        plain = TextUtils.concat(headPart, tailPart);
                    } else {
                        plain = surroundingText.subSequence(headStart, selHead + tail + headStart);
                    }
                    // In the example above, the stored offsets are 1630 and 1640.
                    putSurroundingText(editorInfo, plain, head, selHead);
                }
            }
        }
    }

    /**
     * Creates extras on first use. A null text stores null under the text key; any other text is
     * copied into a SpannableStringBuilder.
     */
    public static void putSurroundingText(EditorInfo editorInfo, CharSequence text, int selStart, int selEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        SpannableStringBuilder ssb;
        if (text != null) {
            ssb = new SpannableStringBuilder(text);
        } else {
            ssb = null;
        }
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", ssb);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd);
    }
}
