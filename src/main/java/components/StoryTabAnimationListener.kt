package components

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import coffee.fore2.fore.uiparts.StoryTab

/**
 * Marks the story tab as canceling when its bar animation is cancelled, so the end that follows a
 * cancel does not move on to the next bar.
 */
class StoryTabAnimationListener(private val tab: StoryTab) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        tab.canceling = true
    }
}
