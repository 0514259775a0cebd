/*
 * A segmented story progress strip. The constructor inflates the layout, reads the segment count
 * from attributes and sizes the bars to share the screen width. It adds one horizontal ProgressBar
 * per segment and immediately animates the first. animateBar fills one bar over five seconds,
 * records its animator and index in shared fields, and hands this view to two listeners.
 * pauseAnimation and resumeAnimation act only on that recorded animator. onProgressChanged is
 * still null during the constructor's call, so it never hears about index 0.
 */
package coffee.fore2.fore.uiparts

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import coffee.fore2.fore.R

import components.StoryTabAnimationListener
import components.StoryTabBarAnimationListener

import databinding.StoryTabBinding

import kotlin.math.roundToInt

class StoryTab : LinearLayout {

    var onProgressChanged : ((Int) -> Unit)? = null
    var onPauseChanged : ((Boolean) -> Unit)? = null
    var canceling = false
    /**
     * Root of the inflated layout; the bars are added here, not directly to this view.
     */
    val parent : LinearLayout
    var animatingObject : ObjectAnimator? = null
    /**
     * Stays 0 when no attributes are given, so no bars are built and barWidth stays 0.
     */
    private var segmentCount = 0
    var barWidth = 0
    var animatingIndex = 0
    var bars : MutableList<ProgressBar> = ArrayList()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.story_tab, this, false)
        addView(rootView)
        parent = StoryTabBinding.bind(rootView).root

        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.StoryTab)
            // Reads the first StoryTab styleable attribute, defaulting to one segment.
            segmentCount= a.getInt(0,1)
            a.recycle()
        }
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        wm?.let {
            val  dm  = DisplayMetrics().apply {
                wm.defaultDisplay.getMetrics(this)
            }
            val ww = dm.widthPixels
            // Screen width minus 32dp converted to pixels, so the margin scales with density.
            val usableWidth = ww- TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, context.resources.displayMetrics).roundToInt()
            if (segmentCount > 0) {
                // Each gap is taken as 16 px; for example, usableWidth = 1000 and 4 segments give
                // (1000 - 64) / 4 = 234 px per bar.
                barWidth = (usableWidth - (segmentCount * 16))/segmentCount
            }
        }

        for (i in 1..segmentCount) {
            val bar = ProgressBar(this.context, null, 0, R.style.Widget_AppCompat_ProgressBar_Horizontal)
            bars.add(bar)
            val layoutParams = LayoutParams(barWidth,8)
            // Every bar except the last gets a 16 px right gap.
            layoutParams.setMargins(0,0,if (i == segmentCount) 0 else 16,0)
            bar.apply {
                this.layoutParams = layoutParams
                max = 100
                progressBackgroundTintMode = PorterDuff.Mode.SCREEN
                progressBackgroundTintList = ContextCompat.getColorStateList(context,R.color.white)
                progressDrawable = context.getDrawable(R.drawable.custom_progress)
            }
            parent.addView(bar)
        }
        animateBar(0)
    }
    fun animateBar(index : Int) {
        // A negative index is treated as 0. An index past the last bar does nothing: no callback
        // fires and the previous animator stays recorded.
        val idx = maxOf(index,0)
        val bar = bars.getOrNull(idx)
        if (bar != null) {
            onProgressChanged?.invoke(idx)
            // Animates the bar's progress property from its current value up to the max of 100.
            val va = ObjectAnimator.ofInt(bar,"progress",100)
            va.apply {
                duration = 5000
                animatingIndex = idx
                addListener(StoryTabAnimationListener(this@StoryTab))
                addListener(StoryTabBarAnimationListener(this@StoryTab, idx))
                // Cleared for each new animation before it starts.
                canceling = false
                start()
            }
            animatingObject = va
        }
    }
    fun pauseAnimation() {
        // Does nothing before any bar has been animated; the pause callback fires only when an
        // animator exists.
        animatingObject?.apply {
            pause()
            onPauseChanged?.invoke(true)
        }
    }
    fun resumeAnimation() {
        animatingObject?.apply {
            resume()
            onPauseChanged?.invoke(false)
        }
    }
}
