package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import coffee.fore2.fore.screens.StoryFragment
import coffee.fore2.fore.uiparts.StoryTab
import databinding.StoryScreenBinding

/** The story screen's progress tab, or null once its view is gone. */
internal fun StoryFragment.storyTabOrNull(): StoryTab? =
    view?.let { StoryScreenBinding.bind(it).storyTab }

/** Ends the running bar and starts bar [index], filling the bars before it and emptying those after. */
internal fun StoryTab.showStory(index: Int) {
    if (index < 0 || index >= bars.size) return
    animatingObject?.cancel()
    bars.forEachIndexed { i, bar -> bar.progress = if (i < index) 100 else 0 }
    animateBar(index)
}

/**
 * The story screen's button clicks: kind 0 is the next button (the next story), kind 1 the close
 * button (back to home).
 */
class StoryScreenClickListener(private val fragment: StoryFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.storyTabOrNull()?.let { it.showStory(it.animatingIndex + 1) }
            else -> fragment.navigateHome()
        }
    }
}

/** Holding the next button pauses the story; the touch listener resumes it on release. */
class NextButtonLongClickListener(private val fragment: StoryFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        fragment.storyTabOrNull()?.pauseAnimation()
        return true
    }
}

/** Holding the previous button pauses the story; the touch listener resumes it on release. */
class PreviousButtonLongClickListener(private val fragment: StoryFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        fragment.storyTabOrNull()?.pauseAnimation()
        return true
    }
}

/** Resumes a paused story when the finger leaves the screen; the touch itself goes on to the click. */
private fun resumeOnRelease(fragment: StoryFragment, event: MotionEvent?) {
    val action = event?.actionMasked
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
        val tab = fragment.storyTabOrNull() ?: return
        if (tab.animatingObject?.isPaused == true) tab.resumeAnimation()
    }
}

class NextButtonTouchListener(private val fragment: StoryFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        resumeOnRelease(fragment, event)
        return false
    }
}

class PreviousButtonTouchListener(private val fragment: StoryFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        resumeOnRelease(fragment, event)
        return false
    }
}
