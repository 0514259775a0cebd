package app.ui

import androidx.viewpager2.widget.ViewPager2
import coffee.fore2.fore.screens.loginV2.OnboardV2Fragment
import coffee.fore2.fore.screens.purchasable.PurchasableListFragment

/**
 * Follows a pager, by kind: 3 the package list (the package on the selected page becomes the chosen
 * one); any other kind the onboarding pager (the selected page's title and subtitle are shown under
 * it, and the auto-scroll waits its full delay again after each page change, also one made by a
 * swipe).
 */
class PageChangeDispatcher(private val target: Any, val kind: Int) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        if (kind == 3) {
            val list = target as PurchasableListFragment
            list.viewModel.selectedIndex = position
            list.packageAdapter.items.getOrNull(position)?.let { list.viewModel.selectedModelData.value = it }
            return
        }
        val fragment = target as OnboardV2Fragment
        val page = fragment.onboardList.getOrNull(position) ?: return
        fragment.titleText?.setText(page.title)
        fragment.subtitleText?.setText(page.subtitle)
        fragment.handler.removeCallbacks(fragment.autoScrollRunnable)
        fragment.handler.postDelayed(fragment.autoScrollRunnable, callbacks.AutoScrollRunnable.DELAY_MS)
    }
}
