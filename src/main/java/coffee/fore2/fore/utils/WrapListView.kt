/*
 * A ListView that measures itself tall enough to hold all of its rows rather than a limited
 * height.
 */
package coffee.fore2.fore.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

class WrapListView : ListView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(

        context, attrs, defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // MeasureSpec keeps its mode in the top two bits, so Int.MAX_VALUE shr 2 is the largest
        // size that fits. With AT_MOST, ListView measures its rows and takes their total height,
        // up to that bound.
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)

        super.onMeasure(widthMeasureSpec, expandSpec)

    }

}
