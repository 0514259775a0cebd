package app.ui

import androidx.viewpager2.widget.ViewPager2
import coffee.fore2.fore.screens.loginV2.OnboardV2Fragment

/**
 * Follows the onboarding pager: the selected page's title and subtitle are shown under it, and the
 * auto-scroll waits its full delay again after each page change, also one made by a swipe. kind is
 * the index the shrunk code gave this callback; the onboarding screen is its only user.
 */
class PageChangeDispatcher(private val fragment: OnboardV2Fragment, val kind: Int) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val page = fragment.onboardList.getOrNull(position) ?: return
        fragment.titleText?.setText(page.title)
        fragment.subtitleText?.setText(page.subtitle)
        fragment.handler.removeCallbacks(fragment.autoScrollRunnable)
        fragment.handler.postDelayed(fragment.autoScrollRunnable, callbacks.AutoScrollRunnable.DELAY_MS)
    }
}
