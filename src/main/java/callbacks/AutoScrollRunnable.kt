package callbacks

import coffee.fore2.fore.screens.loginV2.OnboardV2Fragment

/**
 * Turns the onboarding pager to its next page (after the last, back to the first) and posts
 * itself again, so the pages change every [DELAY_MS] while the screen is resumed. kind is the
 * index the shrunk code gave this action; the onboarding screen is its only user.
 */
class AutoScrollRunnable(private val fragment: OnboardV2Fragment, val kind: Int) : Runnable {

    override fun run() {
        val pager = fragment.imageViewPager
        val count = pager.adapter?.itemCount ?: 0
        if (count > 0) {
            pager.currentItem = (pager.currentItem + 1) % count
        }
        fragment.handler.postDelayed(this, DELAY_MS)
    }

    companion object {
        const val DELAY_MS = 3000L
    }
}
