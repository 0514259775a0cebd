/*
 * Builds a bottom sheet for subscription actions whose visible sections depend on whether the
 * subscription is active. The constructor inflates one layout, finds each required child by ID and
 * throws if any is missing. It keeps the views it exposes as non-null properties and sets the
 * inflated root as the dialog content. isActive is used only during construction to switch between
 * two groups of views, so showing the other state needs a new sheet. The sheet attaches no click
 * listeners itself.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.SheetBinding
import com.google.android.material.card.MaterialCardView
import views.ViewFinder

/**
 * showMaxHalf is always false here. isActive is a plain constructor parameter, not a property, so
 * it can't be read or changed later.
 */
class SubscriptionMoreActionSheet(context: Context, isActive: Boolean) :
    BaseBottomSheetDialog(context, showMaxHalf = false) {

    /**
     * Returns the same fixed string for every instance, whatever isActive was.
     */
    override fun getAuthToken(): String = "Subscription More Action"

    /**
     * Every view property is a non-null val assigned once in init. Because each lookup throws when
     * its view is missing, a constructed sheet always has all of them.
     */
    val leftSection: LinearLayout
    val titleView: TextView
    val rightSection: LinearLayout
    val subtitleView: TextView
    val iconView: ImageView
    val activeLayout: LinearLayout
    val dividerTop: View
    val dividerBottom: View
    val cardView: CardView
    val labelView: TextView
    val trailingLayout: LinearLayout
    /** The action card of the active state (cancel the subscription). */
    val actionButton: MaterialCardView

    // Initialization: inflate and set content
    init {
        // Inflate the layout and look up its child views
        val view = LayoutInflater.from(context).inflate(2131558845, null, false)
        // Each lookup reuses id so the exception names the missing view's resource entry. Some
        // lookups keep no reference, but they still make construction fail when their view is
        // absent.
        var id = 2131362388
        ViewFinder.findChildViewById(id, view) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = 2131362624
        activeLayout = ViewFinder.findChildViewById(id, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = 2131362625
        ViewFinder.findChildViewById(id, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = 2131362628
        subtitleView = ViewFinder.findChildViewById(id, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = 2131362629
        rightSection = ViewFinder.findChildViewById(id, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = 2131362633
        cardView = ViewFinder.findChildViewById(id, view) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = 2131362634
        labelView = ViewFinder.findChildViewById(id, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = 2131362803
        iconView = ViewFinder.findChildViewById(id, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = 2131362804
        leftSection = ViewFinder.findChildViewById(id, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = 2131362805
        trailingLayout = ViewFinder.findChildViewById(id, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = 2131362806
        titleView = ViewFinder.findChildViewById(id, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = 2131362906
        val actionCard = ViewFinder.findChildViewById(id, view) as MaterialCardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = 2131362907
        val actionLabel = ViewFinder.findChildViewById(id, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = 2131363164
        dividerTop = ViewFinder.findChildViewById(id, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = 2131363165
        dividerBottom = ViewFinder.findChildViewById(id, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        id = 2131365662
        ViewFinder.findChildViewById(id, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        // actionButton and the actionCard passed to SheetBinding below are the same card.
        actionButton = actionCard
        val root = view as ConstraintLayout
        SheetBinding(root, activeLayout, subtitleView, rightSection, cardView, labelView, iconView, leftSection, trailingLayout, titleView, actionCard, actionLabel, dividerTop, dividerBottom)
        setContentView(root)
        // With isActive true, activeLayout and dividerTop show while leftSection, rightSection and
        // dividerBottom are GONE; with false the reverse applies, so the two groups never show
        // together. GONE rather than INVISIBLE also frees the space of the hidden group in the
        // layout.
        leftSection.visibility = if (isActive) View.GONE else View.VISIBLE
        rightSection.visibility = if (isActive) View.GONE else View.VISIBLE
        dividerBottom.visibility = if (isActive) View.GONE else View.VISIBLE
        activeLayout.visibility = if (isActive) View.VISIBLE  else View.GONE
        dividerTop.visibility = if (isActive) View.VISIBLE else View.GONE

    }
}
