/*
 * Builds a transparent card for a store entry; the children it looks up are named for an image, a
 * shimmer layout, a name, a status, a distance, an address and hours. Construction inflates a
 * fixed layout, adds it as a child and checks that every expected child exists with the expected
 * type, throwing at the first failed lookup. No references are kept in fields and no setters
 * exist, so after init the class only holds the inflated layout.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.CardItemBinding
import views.ViewFinder

class HomeCardStore @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        val view = LayoutInflater.from(context).inflate(2131558670, this, false)
        addView(view)
        // A lookup whose result is discarded still enforces presence and type. A missing view
        // throws before any later lookup runs.
        ViewFinder.findChild(2131362698, view) as TextView? ?: throw missingView(view, 2131362698)
        val dividerView = ViewFinder.findChild(2131363161, view)
                ?: throw missingView(view, 2131363161)
        // The cast assumes the inflated root is a CardView; any other root type throws
        // ClassCastException here.
        val card = view as CardView
        val contentLayout = ViewFinder.findChild(2131363692, view) as ConstraintLayout?
                ?: throw missingView(view, 2131363692)
        val storeImage = ViewFinder.findChild(2131363693, view) as ImageView?
                ?: throw missingView(view, 2131363693)
        ViewFinder.findChild(2131363694, view) as LinearLayout? ?: throw missingView(view, 2131363694)
        val shimmerLayout = ViewFinder.findChild(2131363695, view) as ShimmerFrameLayout?
                ?: throw missingView(view, 2131363695)
        val storeNameText = ViewFinder.findChild(2131363696, view) as TextView?
                ?: throw missingView(view, 2131363696)
        val statusIcon = ViewFinder.findChild(2131363697, view) as ImageView?
                ?: throw missingView(view, 2131363697)
        val statusText = ViewFinder.findChild(2131363698, view) as TextView?
                ?: throw missingView(view, 2131363698)
        val detailLayout = ViewFinder.findChild(2131363699, view) as ConstraintLayout?
                ?: throw missingView(view, 2131363699)
        ViewFinder.findChild(2131363700, view) as ImageView? ?: throw missingView(view, 2131363700)
        val distanceText = ViewFinder.findChild(2131363701, view) as TextView?
                ?: throw missingView(view, 2131363701)
        ViewFinder.findChild(2131363702, view) as LinearLayout? ?: throw missingView(view, 2131363702)
        val addressText = ViewFinder.findChild(2131363703, view) as TextView?
                ?: throw missingView(view, 2131363703)
        val hoursText = ViewFinder.findChild(2131363704, view) as TextView?
                ?: throw missingView(view, 2131363704)
        CardItemBinding(card, dividerView, card, contentLayout, storeImage, shimmerLayout, storeNameText,
                statusIcon, statusText, detailLayout, distanceText, addressText, hoursText)
        // Sets this outer card's own background to transparent; the inflated child keeps whatever
        // background its layout gives it.
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Same helper as in the other home cards: the message names the resource entry of the id that
     * was not found.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
