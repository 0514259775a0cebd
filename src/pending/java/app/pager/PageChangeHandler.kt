/*
 * Forwards a pager's page-change callbacks to one target, chosen by kind: kind 0 casts target to a
 * LoopingViewPager, kind 1 to a BaseVaPaymentStatusActivity, and any other kind to a
 * CircleIndicator. For kind 0 the three callbacks work together. Scrolling reports remapped
 * indicator positions. Selection records the page and restarts a delayed post. Settling to idle
 * jumps without animation from an outer page to the inner page at count-2 or 1. Kind 1 reacts only
 * to selection.
 */
package app.pager

import android.view.KeyEvent
import app.viewpager.PageChangeListener
import app.viewpager.PagerAdapterBase
import coffee.fore2.fore.R
import com.asksira.loopingviewpager.LoopingViewPager
import com.midtrans.sdk.uikit.abstracts.BaseVaPaymentStatusActivity
import me.relex.circleindicator.CircleIndicator

class PageChangeHandler : PageChangeListener {

    val target: KeyEvent.Callback
    val kind // 0: LoopingViewPager 1: BaseVaPaymentStatusActivity 2: CircleIndicator
            : Int

    /**
     * Nothing checks kind against target, so a mismatched pair throws ClassCastException at the
     * first callback that casts.
     */
    constructor(target: KeyEvent.Callback, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            0 -> {
                val loopingViewPager = target as LoopingViewPager
                if (loopingViewPager.onIndicatorProgress != null) {
                    val onIndicatorProgress = loopingViewPager.onIndicatorProgress
                    if (onIndicatorProgress != null) {
                        var newPosition = position
                        // Remapping runs only when B0 is set and an adapter exists; otherwise the
                        // raw position passes through. With count 5, position 0 maps to 2,
                        // position 4 (above count-2) maps to 0, and positions 1..3 map to 0..2.
                        if (loopingViewPager.B0 && loopingViewPager.adapter != null) {
                            if (position == 0) {
                                newPosition =
                                    (loopingViewPager.adapter as PagerAdapterBase?)!!.getCount() - 3
                            } else if (position > (loopingViewPager.adapter as PagerAdapterBase?)!!.getCount() - 2) {
                                newPosition = 0
                            } else {
                                newPosition = position - 1
                            }
                        }
                        // The offset is passed on unchanged; only the position is remapped.
                        onIndicatorProgress(newPosition, positionOffset)
                    }
                }
            }

            1 -> {}
            else -> {}
        }
    }

    override fun onPageSelected(i: Int) {
        when (kind) {
            0 -> {
                val loopingViewPager = target as LoopingViewPager
                loopingViewPager.H0 = i
                // While I0 holds, K0 is removed from J0 before being posted again after G0, so the
                // delay restarts from each selection and earlier posts of K0 are dropped.
                if (loopingViewPager.I0) {
                    loopingViewPager.J0.removeCallbacks(loopingViewPager.K0)
                    loopingViewPager.J0.postDelayed(loopingViewPager.K0, loopingViewPager.G0)
                }
            }

            1 -> {
                val baseVaPaymentStatusActivity = target as BaseVaPaymentStatusActivity
                // Any selection, whatever its index, sets L to the view_more string and makes it
                // bold.
                baseVaPaymentStatusActivity.L.text =
                    baseVaPaymentStatusActivity.getString(R.string.view_more)
                baseVaPaymentStatusActivity.L.setTextBold()
            }

            else -> {
                val circleIndicator = target as CircleIndicator
                // Returns early when there is no adapter or it has no pages, so a(i) is reached
                // only when pages are present.
                if (circleIndicator.t.adapter == null || circleIndicator.t.adapter
                        .getCount() <= 0
                ) {
                    return
                }
                circleIndicator.a(i)
            }
        }
    }


    override fun onPageScrollStateChanged(i: Int) {
        when (kind) {
            0 -> {
                val loopingViewPager = target as LoopingViewPager
                val previousState = loopingViewPager.M0
                loopingViewPager.M0 = i
                // State 0 is idle, so the jump happens only after scrolling settles. With count 5,
                // resting on item 0 moves to 3 and resting on item 4 moves to 1, both with
                // smoothScroll false. Counts below 2 never jump.
                if (i == 0 && loopingViewPager.B0 && loopingViewPager.adapter != null) {
                    val count =
                        (if (loopingViewPager.adapter == null) 0 else (loopingViewPager.adapter as PagerAdapterBase?)!!.getCount())
                    if (count >= 2) {
                        val currentItem = loopingViewPager.currentItem
                        if (currentItem == 0) {
                            loopingViewPager.setCurrentItem(count - 2, false)
                        } else if (currentItem == count - 1) {
                            loopingViewPager.setCurrentItem(1, false)
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
