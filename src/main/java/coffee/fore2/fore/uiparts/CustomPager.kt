package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose height follows the page that is current: the adapters set [currentView] in
 * setPrimaryItem and ask for a new layout, and the pager then measures to that page's height.
 */
class CustomPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var currentView: View? = null

    /** The same as [currentView], under the name the order pagers use. */
    var fixedHeightView: View?
        get() = currentView
        set(value) { currentView = value }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        val page = currentView
        if (page != null) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val height = page.measuredHeight + paddingTop + paddingBottom
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
