/*
 * Renders a selectable chip for a product option. init inflates the chip layout and keeps its
 * card, icon and label, and setItem then restyles all three from a name and two flags. Category
 * chips get a gray label and an icon picked by name. Other chips also recolor the card's stroke
 * and background and choose a selected or unselected icon. Names are matched without regard to
 * case, and any unknown name falls back to the coffee icon.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PagerBinding
import coffee.fore2.fore.R
import com.google.android.material.card.MaterialCardView
import colors.ColorResources
import views.ViewFinder
import androidx.core.content.res.ResourcesCompat

class ProductAdditionalChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = NONE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val NONE = 0
    }

    /**
     * These are drawable resource IDs. They become drawables only when setItem applies one to the
     * icon view.
     */
    private val defaultIcon = R.drawable.ic_coffee
    private val croissantSelectedIcon = R.drawable.ic_croissant_selected
    private val croissantIcon = R.drawable.ic_croissant
    private val paniniIconUnselected = R.drawable.ic_panini_unselected
    private val paniniIconSelected = R.drawable.ic_panini_selected
    private val paniniIcon = R.drawable.ic_panini
    private val icedIconUnselected = R.drawable.ic_iced_unselected
    private val icedIconSelected = R.drawable.ic_iced_selected
    private val icedIcon = R.drawable.ic_iced
    private val hotIconUnselected = R.drawable.ic_hot
    private val hotIconSelected = R.drawable.ic_hot_selected
    private val hotIcon = R.drawable.ic_hot
    /**
     * Both fonts are loaded once per chip at construction, and the selected state switches the
     * label between them.
     */
    private val boldTypeface = ResourcesCompat.getFont(context, R.font.bold)
    private val regularTypeface = ResourcesCompat.getFont(context, R.font.regular)
    private val card: MaterialCardView
    private val itemIcon: ImageView
    private val label: TextView

    init {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.uipart_product_additional_chip, this, false)
        addView(rootView)

        val cardView = ViewFinder.findChildView(2131362637, rootView) as MaterialCardView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362637))
        val iconView = ViewFinder.findChildView(2131363754, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363754))
        val labelView = ViewFinder.findChildView(2131365542, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131365542))
        PagerBinding(rootView as ConstraintLayout, cardView, iconView, labelView, 11)
        card = cardView
        itemIcon = iconView
        label = labelView
    }

    fun setItem(itemName: String, isSelected: Boolean, isCategory: Boolean) {
        val nameColor: Int
        val cardStrokeColor: Int
        val cardBackgroundColor: Int
        // Bold marks the selected state in both the category style and the item style.
        val typeface = if (isSelected) boldTypeface else regularTypeface
        var icon = defaultIcon

        // The category branch never touches the card's stroke or background, so they keep whatever
        // the layout or an earlier setItem call gave them.
        if (isCategory) {
            nameColor = R.color.gray_500
            when (itemName.lowercase()) {
                "panini" -> icon = paniniIcon
                "hot" -> icon = hotIcon
                "iced" -> icon = icedIcon
                "croissant" -> icon = croissantIcon
            }
        } else {
            nameColor = if (isSelected) R.color.green_500 else 2131099824
            cardStrokeColor =
                ColorResources.getColor(context.resources, if (isSelected) R.color.green_500 else R.color.gray_100)
            card.setStrokeColor(cardStrokeColor)
            cardBackgroundColor =
                ColorResources.getColor(context.resources, if (isSelected) R.color.green_600 else R.color.white)
            card.setCardBackgroundColor(cardBackgroundColor)

            // Example: setItem("Iced", true, false) lowercases the name to "iced" and picks
            // icedIconSelected, with a green stroke, a green background and a bold label. A name
            // outside these four cases keeps defaultIcon.
            when (itemName.lowercase()) {
                "panini" -> {
                    icon = if (isSelected) paniniIconSelected else paniniIconUnselected
                }
                "hot" -> {
                    icon = if (isSelected) hotIconSelected else hotIconUnselected
                }
                "iced" -> {
                    icon = if (isSelected) icedIconSelected else icedIconUnselected
                }
                "croissant" -> {
                    // An unselected croissant chip keeps the default icon
                    if (isSelected) {
                        icon = croissantSelectedIcon
                    }
                }
            }
        }

        // Only the first character is uppercased, so "panini" is shown as "Panini". An empty name
        // passes through unchanged.
        val label = if (itemName.isNotEmpty()) {
            itemName.replaceFirstChar { it.uppercase() }
        } else {
            itemName
        }

        this.label.text = label
        this.label.setTextColor(ColorResources.getColor(context.resources, nameColor))
        itemIcon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, icon, null))
        this.label.typeface = typeface
    }

    /**
     * The listener is attached to the card only, so taps on the chip outside the card never reach
     * it. This overload takes a Kotlin function rather than a View.OnClickListener.
     */
    fun setOnClickListener(listener: (View) -> Unit) {
        card.setOnClickListener {
            listener.invoke(it)
        }
    }
}
