package components

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import coffee.fore2.fore.uiparts.StoryTab

/**
 * When bar [index] has filled (and was not cancelled), starts the next bar of the story tab.
 */
class StoryTabBarAnimationListener(private val tab: StoryTab, private val index: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!tab.canceling) {
            tab.animateBar(index + 1)
        }
    }
}
