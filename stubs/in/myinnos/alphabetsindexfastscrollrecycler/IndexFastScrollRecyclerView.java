// Stand-in for the AlphabetIndex Fast Scroll RecyclerView library, which no registry here serves:
// a RecyclerView that keeps the index bar settings the app gives it (the bar itself is not drawn).
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    private int indexTextSize = 12;
    private int indexBarColorRes;
    private int indexBarTextColorRes;

    public IndexFastScrollRecyclerView(Context context) {
        super(context);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Text size of the index letters, in sp. */
    public void setIndexTextSize(int size) {
        indexTextSize = size;
    }

    /** Background colour of the index bar, a colour resource. */
    public void setIndexBarColor(int colorRes) {
        indexBarColorRes = colorRes;
    }

    /** Colour of the index letters, a colour resource. */
    public void setIndexBarTextColor(int colorRes) {
        indexBarTextColorRes = colorRes;
    }
}
