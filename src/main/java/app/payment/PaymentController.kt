package app.payment

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding.ContentBinding
import app.parcel.ImageLoader
import coffee.fore2.fore.R
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import coffee.fore2.fore.imageloader.PlaceholderType
import coffee.fore2.fore.uiparts.ButtonIcon
import colors.ColorResources

/**
 * The row of a wallet payment method that checks its link state or balance before it can be
 * picked: blu (kind 2) and OVO through its v3 API (kind 3), in the payment lists. The row shows the
 * wallet's logo, name, a subtitle, a description, a hint for subscriptions, the "new" badge, the
 * wallet's action text (balance, number or the activation prompt), an info button and the radio.
 *
 * The two kinds differ in one place only: in the blu row the slot after the name holds the
 * description and the trailing slot the radio (descriptionOrRadio / radioOrHint), in the OVO row
 * the radio comes first and the hint last. The views are built in code; the row's root is a
 * ConstraintLayout, which the caller adds to its list.
 */
class PaymentController(container: ViewGroup, val kind: Int) {

    val context: Context = container.context

    val root: ConstraintLayout = ConstraintLayout(context)
    val image: ImageView = ImageView(context)
    val titleText: TextView = TextView(context)
    val subtitle: TextView = TextView(context)
    val description: TextView = TextView(context)
    val hint: TextView = TextView(context)
    val actionText: TextView = TextView(context)
    val loader: ProgressBar = ProgressBar(context)
    val card: CardView = CardView(context)
    val icon: ButtonIcon = ButtonIcon(context)
    val radio: RadioButton = RadioButton(context)

    val binding: ContentBinding

    init {
        val density = context.resources.displayMetrics.density
        val pad = (16 * density).toInt()
        val logoSize = (40 * density).toInt()

        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(pad, pad / 2, pad, pad / 2)

        image.scaleType = ImageView.ScaleType.FIT_CENTER
        row.addView(image, LinearLayout.LayoutParams(logoSize, logoSize))

        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.setPadding(pad / 2, 0, pad / 2, 0)
        titleText.setTypeface(titleText.typeface, Typeface.BOLD)
        column.addView(titleText)
        column.addView(subtitle)
        column.addView(description)
        column.addView(hint)
        val actionRow = LinearLayout(context)
        actionRow.orientation = LinearLayout.HORIZONTAL
        actionRow.gravity = Gravity.CENTER_VERTICAL
        actionRow.addView(actionText)
        actionRow.addView(loader, LinearLayout.LayoutParams((16 * density).toInt(), (16 * density).toInt()))
        column.addView(actionRow)
        row.addView(column, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

        // The "new" badge.
        val badgeText = TextView(context)
        badgeText.setText(R.string.new_faq_title)
        badgeText.setPadding(pad / 4, 0, pad / 4, 0)
        card.addView(badgeText)
        row.addView(card)
        row.addView(icon)
        row.addView(radio)

        root.addView(row, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        subtitle.visibility = View.GONE
        hint.visibility = View.GONE
        card.visibility = View.GONE
        loader.visibility = View.GONE

        binding = ContentBinding(root, descriptionOrRadio, card, actionText, icon, image, radio, titleText, subtitle, description, hint, kind)
    }

    /** The blu row: the description; the OVO row: the radio. */
    val descriptionOrRadio: View get() = if (kind == 3) radio else description

    /** The blu row: the radio; the OVO row: the hint. */
    val radioOrHint: View get() = if (kind == 3) hint else radio

    // The names the holders and click actions use for the same views.
    val rootLayout: ConstraintLayout get() = root
    val view: ConstraintLayout get() = root
    val content: ContentBinding get() = binding
    val cardContainer: View get() = card
    val badgeCard: View get() = card
    val descriptionText: View get() = description
    val subtitleText: View get() = subtitle
    val actionButton: View get() = icon
    val bluRadio: View get() = radio
    val ovoRadio: View get() = radio
    val bluRadioButton: View get() = radio
    val jeniusRadioButton: View get() = radio

    fun setTitle(text: String) {
        titleText.text = text
    }

    fun setPlainTitle(text: String) = setTitle(text)

    /** Loads the wallet's logo, with the light placeholder while it loads. */
    fun setImage(url: String) {
        val builder = ImageRequestBuilder()
        builder.setContext(context)
        builder.setUrl(url)
        builder.placeholderType = PlaceholderType.DRAWABLE
        builder.placeholder = ResourcesCompat.getDrawable(context.resources, R.drawable.placeholder_on_light, null)
        builder.setTarget(image)
        ImageLoader.load(builder)
    }

    fun loadIcon(url: String) = setImage(url)

    /**
     * Shows the wallet's action text. isError colors it red (the balance does not cover the order,
     * or the check failed), isActive lets a tap on the row act on it, isLoading shows the spinner
     * next to it while the wallet is asked.
     */
    fun setActionText(text: String, isError: Boolean, isActive: Boolean, isLoading: Boolean) {
        actionText.text = text
        actionText.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        actionText.isEnabled = isActive
        actionText.setTextColor(
            ColorResources.getColor(context.resources, if (isError) R.color.colorRed else R.color.mediumGray)
        )
        loader.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun showActionText(text: String, isError: Boolean, isActive: Boolean) = setActionText(text, isError, isActive, false)

    fun updateText(text: String, isError: Boolean, isActive: Boolean) = setActionText(text, isError, isActive, false)

    fun updateTextState(text: String, isError: Boolean, isActive: Boolean, isLoading: Boolean) =
        setActionText(text, isError, isActive, isLoading)

    fun onTextChanged(text: String, isError: Boolean, check: Boolean, isDeferredPayment: Boolean) =
        setActionText(text, isError, check, isDeferredPayment)

    fun setAmount(text: String, isError: Boolean, isActive: Boolean, isLoading: Boolean) =
        setActionText(text, isError, isActive, isLoading)

    fun setPlainAmount(text: String, isError: Boolean, isActive: Boolean) = setActionText(text, isError, isActive, false)

    fun disableConfirmButton(text: String, isError: Boolean, isActive: Boolean, isLoading: Boolean) =
        setActionText(text, isError, isActive, isLoading)

    fun disableJeniusConfirmButton(text: String, isError: Boolean, isActive: Boolean, isLoading: Boolean) =
        setActionText(text, isError, isActive, isLoading)

    fun disableJeniusConfirmButton(text: String, isError: Boolean, isActive: Boolean) =
        setActionText(text, isError, isActive, false)

    /** Back to the resting state: the spinner hidden and the action text in its plain color. */
    fun reset() {
        loader.visibility = View.GONE
        actionText.setTextColor(ColorResources.getColor(context.resources, R.color.mediumGray))
    }

    fun clearLabel() = reset()

    fun dismissAfterProcessing() = reset()
}
