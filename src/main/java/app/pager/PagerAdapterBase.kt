package app.pager

import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A [PagerAdapter] whose pages live in a [ViewPager]: subclasses add, remove and pick pages on the
 * pager itself.
 */
abstract class PagerAdapterBase : PagerAdapter() {

    abstract fun instantiateItem(container: ViewPager, position: Int): Any

    abstract fun destroyItem(container: ViewPager, position: Int, `object`: Any)

    /** Called when [position] becomes the page shown; nothing to do by default. */
    open fun setPrimaryItem(container: ViewPager, position: Int, `object`: Any) {}

    final override fun instantiateItem(container: ViewGroup, position: Int): Any =
        instantiateItem(container as ViewPager, position)

    final override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
        destroyItem(container as ViewPager, position, `object`)

    final override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        setPrimaryItem(container as ViewPager, position, `object`)
    }
}
