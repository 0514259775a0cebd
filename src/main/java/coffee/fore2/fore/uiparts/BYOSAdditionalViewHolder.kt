/*
 * Inflates the byos_additional_item card with the given container's context and exposes its child
 * views as fields for a caller to fill. Construction runs bind straight away, so every lateinit
 * view field is set once the constructor returns. If any required child is missing, construction
 * ends with a NullPointerException that names the resource. The container only supplies layout
 * params and the card is not attached to it, so the caller adds rootCard itself. The two colors
 * are resolved once per holder from the context's resources.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.CardRootBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.BYOSAdditionalModel

class BYOSAdditionalViewHolder(container: ViewGroup) {

    /**
     * Taken from the container, so inflation and color lookups use its theme.
     */
    val context: Context = container.context
    /**
     * Resolved once at construction rather than on each bind, so a theme change after the holder
     * exists is not picked up.
     */
    val primaryColor: Int = androidx.core.content.ContextCompat.getColor(context, R.color.primary)
    val secondaryColor: Int = androidx.core.content.ContextCompat.getColor(context, R.color.coffeeBrown)

    lateinit var layout: ConstraintLayout
    lateinit var contentLayout: ConstraintLayout
    lateinit var thumbnail: ImageView
    lateinit var badgeImage: ImageView
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var priceText: TextView
    lateinit var actionButton: ButtonIcon
    lateinit var editButton: ButtonIcon
    lateinit var deleteButton: ButtonIcon
    /**
     * Not set by this class; it stays null until a caller assigns it.
     */
    var additionalModel: BYOSAdditionalModel? = null
    lateinit var rootCard: CardView
    lateinit var quantityText: TextView
    lateinit var moreButton: ButtonIcon

    init { bind(container) }

    private fun bind(container: ViewGroup) {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot false, the container only supplies layout params, and the returned
        // view is the card root itself rather than the container.
        val view = inflater.inflate(R.layout.byos_additional_item, container, false)
        // Each lookup casts to the expected widget type and throws missingView's error when the id
        // is absent, so a layout without any of these children fails at construction instead of on
        // first use.
        val addIconRoot = findView(2131362564, view) as ConstraintLayout?
            ?: throw missingView(view, 2131362564)
        val contentRoot = findView(2131362565, view) as ConstraintLayout?
            ?: throw missingView(view, 2131362565)
        val removeIcon = findView(2131362566, view) as ButtonIcon?
            ?: throw missingView(view, 2131362566)
        val imageView = findView(2131362567, view) as ImageView?
            ?: throw missingView(view, 2131362567)
        val title = findView(2131362568, view) as TextView?
            ?: throw missingView(view, 2131362568)
        val editIcon = findView(2131362569, view) as ButtonIcon?
            ?: throw missingView(view, 2131362569)
        val contentIndicator = findView(2131362570, view) as ImageView?
            ?: throw missingView(view, 2131362570)
        // The result is not kept; this lookup only checks that the child exists.
        findView(2131362571, view) as ImageView?
            ?: throw missingView(view, 2131362571)
        val quantityBadge = findView(2131362572, view) as TextView?
            ?: throw missingView(view, 2131362572)
        val price = findView(2131362573, view) as TextView?
            ?: throw missingView(view, 2131362573)
        findView(2131362574, view) as FrameLayout?
            ?: throw missingView(view, 2131362574)
        findView(2131362575, view) as FrameLayout?
            ?: throw missingView(view, 2131362575)
        val moreIcon = findView(2131362576, view) as ButtonIcon?
            ?: throw missingView(view, 2131362576)
        val subtitle = findView(2131362577, view) as TextView?
            ?: throw missingView(view, 2131362577)
        val deleteIcon = findView(2131362578, view) as ButtonIcon?
            ?: throw missingView(view, 2131362578)
        findView(2131362821, view) as ImageView?
            ?: throw missingView(view, 2131362821)
        CardRootBinding(
            view as CardView, addIconRoot, contentRoot, removeIcon, imageView, title,
            editIcon, contentIndicator, quantityBadge, price, moreIcon, subtitle, deleteIcon
        )

        // A failed lookup above throws from the constructor, so no holder with half-set fields is
        // ever returned.
        rootCard = view
        layout = addIconRoot
        contentLayout = contentRoot
        // Follow these assignments rather than the local names: thumbnail is the view found as
        // contentIndicator, and badgeImage the one found as imageView.
        thumbnail = contentIndicator
        titleText = title
        priceText = price
        subtitleText = subtitle
        actionButton = removeIcon
        editButton = editIcon
        deleteButton = deleteIcon
        quantityText = quantityBadge
        badgeImage = imageView
        moreButton = moreIcon
    }

    /** The view with [id] under [parent] (itself included), or null. */
    private fun findView(id: Int, parent: View): View? = androidx.viewbinding.ViewBindings.findChildViewById(parent, id)

    // Error raised when a required child view is absent from the inflated layout.
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
