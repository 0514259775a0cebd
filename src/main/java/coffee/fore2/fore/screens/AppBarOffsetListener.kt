/*
 * Turns the collapsing app bar's scroll position into a transparency fraction for the product
 * detail header. It adds or removes the header's left card elevation only when that fraction
 * crosses the fragment's threshold, using lastOffset as the previous value.
 */
package coffee.fore2.fore.screens

import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(private val fragment: ProductDetailFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val scrolledOffset = appBarLayout.y
        // y is 0 or negative while collapsing, so negating gives 0 to 1; for example y = -150 with
        // a range of 300 gives 0.5.
        val transparency = (scrolledOffset / fragment.appBar.totalScrollRange) * -1
        fragment.headerBar.setTransparency(transparency)
        fragment.headerBar.setTextTransparency(transparency)
        if (transparency >= fragment.elevationThreshold && fragment.lastOffset < fragment.elevationThreshold) {
            fragment.headerBar.setLeftCardElevation(0)
        } else if (transparency < fragment.elevationThreshold && fragment.lastOffset >= fragment.elevationThreshold) {
            fragment.headerBar.setLeftCardElevation(20)
        }
        fragment.lastOffset = transparency
    }
}
