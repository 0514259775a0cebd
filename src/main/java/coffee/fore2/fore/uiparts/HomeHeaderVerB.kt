/*
 * Builds a header with a looping, auto-advancing banner pager and an inbox button with an unread
 * badge. Init inflates a fixed layout, checks four children, creates an adapter with an empty
 * banner list and binds it to the pager before wiring callbacks. Banner clicks go through the
 * adapter listener set by setOnClickBanner. Page changes go through onBannerPosChange and inbox
 * taps through onInboxClicked. Both properties are read when the event fires, so they can be
 * assigned after construction.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.asksira.loopingviewpager.LoopingViewPager
import com.google.android.material.card.MaterialCardView
import app.adapter.BannerPagerAdapter
import app.model.BannerModel
import app.databinding.ToolbarBinding
import views.ViewFinder

class HomeHeaderVerB @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var onBannerPosChange: ((pos: Int) -> Unit)? = null
    var onInboxClicked: (() -> Unit)? = null

    @JvmField
    val bannerAdapter: BannerPagerAdapter
    @JvmField
    val bannerLoopingPager: LoopingViewPager
    @JvmField
    val inboxButton: ImageView
    @JvmField
    val inboxBadge: MaterialCardView
    @JvmField
    val inboxBadgeText: TextView

    // The pager and the unread badge under the names the home screen's header lambda uses.
    val bannerPager: LoopingViewPager get() = bannerLoopingPager
    val headerCard: MaterialCardView get() = inboxBadge
    val headerText: TextView get() = inboxBadgeText

    /**
     * Stores the listener on the adapter created in init, so it affects clicks on banners the
     * adapter shows afterwards.
     */
    fun setOnClickBanner(onClickBaner: (BannerModel) -> Unit) {
        bannerAdapter.clickListener = onClickBaner
    }

    init {
        val view = LayoutInflater.from(context).inflate(2131558676, this, false)
        addView(view)
        val badge = ViewFinder.findChild(2131363790, view) as MaterialCardView?
                ?: throw missingView(view, 2131363790)
        val badgeText = ViewFinder.findChild(2131363791, view) as TextView?
                ?: throw missingView(view, 2131363791)
        val inbox = ViewFinder.findChild(2131364290, view) as ImageView?
                ?: throw missingView(view, 2131364290)
        val pager = ViewFinder.findChild(2131364922, view) as LoopingViewPager?
                ?: throw missingView(view, 2131364922)
        ToolbarBinding(view as ConstraintLayout, badge, badgeText, inbox, pager, 15)
        // Starts with an empty list, so the pager has nothing to show until the adapter receives
        // banners.
        bannerAdapter = BannerPagerAdapter(context, listOf())
        bannerLoopingPager = pager
        inboxButton = inbox
        inboxBadge = badge
        inboxBadgeText = badgeText

        bannerLoopingPager.adapter = bannerAdapter
        // Sets the pause between automatic page changes to 4000 milliseconds, so each banner stays
        // about four seconds.
        bannerLoopingPager.setInterval(4000)
        // Only the current index reaches onBannerPosChange; total is ignored.
        bannerLoopingPager.setOnIndicatorProgress { current, total ->
            onBannerPosChange?.invoke(current)
        }

        inboxButton.setOnClickListener {
            onInboxClicked?.invoke()
        }
    }

    private fun missingView(root: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
