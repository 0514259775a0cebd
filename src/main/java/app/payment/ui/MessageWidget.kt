/*
 * Builds one payment-method row from the `_simple_message_widget` layout, resolving each child
 * view at construction and failing at once if any is missing. Callers fill the row through the
 * bind and set methods: title text and colour, a remote logo image, and a detail line whose
 * visibility and colour follow flags. Many later methods and properties are aliases that route to
 * the same views and calls. Colour setters override one another, so whichever is called last wins.
 */
package app.payment.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ContentBinding
import app.parcel.ImageLoader
import coffee.fore2.fore.R
import coffee.fore2.fore.imageloader.PlaceholderType
import coffee.fore2.fore.uiparts.ButtonIcon
import colors.ColorResources
import androidx.core.content.res.ResourcesCompat
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import views.ViewFinder

class MessageWidget(
    container: ViewGroup
) {

    val binding: ContentBinding
    val cardView: CardView
    val labelText: TextView

    val view: ConstraintLayout
    val image: ImageView
    val detailText: TextView
    val radioButton: RadioButton
    val titleText: TextView
    val badgeText: TextView
    val context: Context
    val iconButton: ButtonIcon

    init {
        context = container.context
        // Inflated with attachToRoot false, so the row is not added to `container`; the caller
        // must add `view` (or `root`) itself.
        val root = LayoutInflater.from(context)
            .inflate(R.layout._simple_message_widget, container, false)

        // Looks up a required child view and fails with its resource name when it is absent.
        fun requireView(id: Int): View =
            ViewFinder.find(id, root) ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )

        cardView = requireView(R.id._simple_message_widget_root) as CardView
        labelText = requireView(R.id._simple_message_widget_label) as TextView
        // The inflated root itself is the ConstraintLayout; the cast fails if the layout's top
        // element changes type.
        view = root as ConstraintLayout
        iconButton = requireView(R.id._simple_message_widget_icon) as ButtonIcon
        image = requireView(R.id._simple_message_widget_imageView) as ImageView
        radioButton = requireView(R.id._simple_message_widget_radioButton) as RadioButton
        badgeText = requireView(R.id._simple_message_widget_badge_text) as TextView
        detailText = requireView(R.id._simple_message_widget_details) as TextView
        // Only the presence of this view is checked.
        requireView(R.id._simple_message_widget_loader) as LinearLayout
        titleText = requireView(R.id._simple_message_widget_title) as TextView

        binding = ContentBinding(
            view,
            cardView,
            labelText,
            iconButton,
            image,
            radioButton,
            badgeText,
            detailText,
            titleText,
            27
        )

        // The badge starts hidden on every new row; nothing in this class shows it again.
        badgeText.setVisibility(View.GONE)
    }

    /**
     * Queues an asynchronous load into the logo, showing the light placeholder drawable until the
     * image arrives.
     */
    fun loadImage(sourceUrl: String) {

        val builder = ImageRequestBuilder()
        builder.setContext(context)
        builder.setUrl(sourceUrl)
        // No theme is passed, so the placeholder is resolved without theme attributes.
        val placeholder = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.placeholder_on_light,
            null
        )
        builder.placeholderType = PlaceholderType.DRAWABLE
        builder.placeholder = placeholder
        builder.setTarget(image)
        ImageLoader.load(builder)

    }


    /**
     * Empty text hides and clears the detail and keeps its previous colour. Non-empty text is
     * stored and coloured even when `isInvalid` hides it. For example, ("Applied", true, false)
     * shows it in the success colour, and ("Applied", true, true) sets it but keeps it GONE.
     */
    fun bindDetail(text: String, isApplied: Boolean, isInvalid: Boolean) {
        if (text.length == 0) {
            detailText.setVisibility(View.GONE)
            detailText.setText("")
        } else {
            detailText.setVisibility(if (isInvalid) View.GONE else View.VISIBLE)
            detailText.setText(text)
            detailText.setTextColor(
                ColorResources.getColor(
                    binding.rootView.resources,
                    if (isApplied) R.color.successColor else R.color.cementColor
                )
            )
        }
    }

    /**
     * Always resets the title colour to a fixed palette colour, so a custom colour must be applied
     * with `setTitleTextColor` after this call, not before.
     */
    fun bindTitle(text: String) {
        titleText.setText(text)
        titleText.setTextColor(
            ColorResources.getColor(
                binding.rootView.resources,
                R.color.iron_rod_dark_palomino
            )
        )
    }

    /**
     * Overrides any colour set by `bindTitle`; it has effect only when called after it.
     */
    fun setTitleTextColor(colorRes: Int) {
        titleText.setTextColor(ColorResources.getColor(context.resources, colorRes))
    }

    // The names the payment rows (the Doku row) use for the same views and calls: the label is the
    // method's description, the detail its action text, the badge the subscription hint.
    val root: ConstraintLayout get() = view
    val content: ContentBinding get() = binding
    val card: CardView get() = cardView
    val badgeView: View get() = cardView
    val radio: RadioButton get() = radioButton
    val icon: ButtonIcon get() = iconButton
    val logo: ImageView get() = image
    val desc: TextView get() = labelText
    val hint: TextView get() = badgeText
    val detailView: View get() = detailText
    /**
     * Looks the loader up again on every read; the cast throws if the view cannot be found.
     */
    val placeholderView: View get() = ViewFinder.find(R.id._simple_message_widget_loader, view) as View

    /** The row's subtitle line, added to the row the first time it is asked for; it starts empty. */
    val subtitle: TextView by lazy {
        // The view is created and appended to the ConstraintLayout on first access only; later
        // reads return the same hidden instance.
        TextView(context).also {
            it.visibility = View.GONE
            view.addView(it)
        }
    }

    fun setTitle(text: String) = bindTitle(text)

    fun setTitleColor(colorRes: Int) = setTitleTextColor(colorRes)

    fun setTextColorRes(colorRes: Int) = setTitleTextColor(colorRes)

    fun setImage(sourceUrl: String) = loadImage(sourceUrl)

    fun loadIcon(sourceUrl: String) = loadImage(sourceUrl)

    /**
     * The action text (balance or prompt): hidden when empty; isActive lets it take taps,
     * emphasize shows it in red instead of the plain grey.
     */
    fun setActionText(text: String, isActive: Boolean, emphasize: Boolean) {
        detailText.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        detailText.text = text
        // A disabled detail line keeps its text and visibility; only `isEnabled` and colour change
        // with the flags.
        detailText.isEnabled = isActive
        detailText.setTextColor(
            ColorResources.getColor(context.resources, if (emphasize) R.color.colorRed else R.color.cementColor)
        )
    }

    fun setAmount(text: String, isActive: Boolean, emphasize: Boolean) = setActionText(text, isActive, emphasize)

    fun showMessage(text: String, isActive: Boolean, emphasize: Boolean) = setActionText(text, isActive, emphasize)

    /**
     * Overrides the colour chosen by `setActionText` or `bindDetail`, so it must be called after
     * them.
     */
    fun setMessageColor(colorRes: Int) {
        detailText.setTextColor(ColorResources.getColor(context.resources, colorRes))
    }
}
