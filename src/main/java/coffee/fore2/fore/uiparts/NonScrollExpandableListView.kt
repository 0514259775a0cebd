/*
 * Makes an ExpandableListView that measures every row at full height and sets its own layout
 * height to match, so it can sit inside a scrolling parent without scrolling itself.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.widget.ExpandableListView

class NonScrollExpandableListView : ExpandableListView {

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Int.MAX_VALUE shr 2 is the largest size that fits in a MeasureSpec's size bits; with
        // AT_MOST, the list measures all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
        val params = layoutParams
        // Needs layoutParams to be non-null, which holds once the view has a parent.
        params.height = measuredHeight
    }
}
