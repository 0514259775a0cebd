package listeners

import android.view.View
import coffee.fore2.fore.screens.StoryFragment
import databinding.StoryScreenBinding

/**
 * The story screen's previous button (kind 1): goes back one story; on the first story it starts
 * that story again.
 */
class PreviousButtonClickListener(private val fragment: StoryFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val tab = fragment.view?.let { StoryScreenBinding.bind(it).storyTab } ?: return
        val index = maxOf(tab.animatingIndex - 1, 0)
        tab.animatingObject?.cancel()
        tab.bars.forEachIndexed { i, bar -> bar.progress = if (i < index) 100 else 0 }
        tab.animateBar(index)
    }
}
