/*
 * Shows a selectable courier row: an icon, a name, an optional arrow and a voucher badge whose
 * colors and text reflect whether a voucher applies. Colors and the placeholder drawable are
 * resolved once at construction, before the layout is inflated and its children looked up. Callers
 * drive the row through independent setters. setVoucherState chooses the badge's style and text,
 * while setVoucherVisibility only decides whether the badge shows, so the two are set separately.
 * Both click listener overloads attach to the inner root layout rather than to this view.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.MultiLayoutBinding
import app.format.CurrencyConfig
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import colors.ColorResources
import androidx.core.content.res.ResourcesCompat
import views.ViewFinder

class CourierBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val NONE: Int = 0
    }

    /**
     * Resolved once in init, so setCourierName only switches between stored values on each call.
     */
    private val activeTextColor: Int
    private val inactiveTextColor: Int
    /**
     * Nullable because ResourcesCompat.getDrawable can return null. Setting a null drawable clears
     * the icon instead of showing a placeholder.
     */
    private val placeholderDrawable: Drawable?
    private val rootLayout: ConstraintLayout
    private val nameTextView: TextView
    private val arrowImageView: ImageView
    private val courierImageView: ImageView
    private val voucherImageView: ImageView
    private val voucherCardView: CardView
    private val voucherTextView: TextView

    /**
     * Lambda overload. Both overloads target rootLayout, so whichever is called last replaces the
     * other's listener.
     */
    fun setOnClickListener(l: Function1<View, Unit>) {
        rootLayout.setOnClickListener(IndexedClickListener(17, l))
    }

    /**
     * Forwards to the inflated root instead of this container, so listeners set through the
     * standard View API land on the same view as the lambda overload. Passing null removes the
     * listener there.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        rootLayout.setOnClickListener(listener)
    }

    /**
     * Strings that are empty or contain only whitespace show the placeholder at once, with no
     * request. Otherwise the loader gets the same drawable resource ID as its placeholder, to show
     * while the URL loads.
     */
    fun setCourierIcon(image: String) {
        if (image.isBlank()) {
            courierImageView.setImageDrawable(placeholderDrawable)
        } else {
            ImageRequestBuilder().apply {
                setContext(context)
                setUrl(image)
                setPlaceholder(2131231046)
                setTarget(courierImageView)
                ImageLoader.load(this)
            }
        }
    }

    /**
     * The text appearance is applied first and the color afterwards, because setTextAppearance can
     * set its own text color and the explicit color must win. Devices below API 23 need the older
     * overload that takes a Context.
     */
    fun setCourierName(courierName: String, isSelected: Boolean = false) {
        with(nameTextView) {
            text = courierName

            val resId =
                if (isSelected) 2132083057 else 2132083056
            if (Build.VERSION.SDK_INT >= 23) {
                setTextAppearance(resId)
            } else {
                setTextAppearance(this@CourierBar.context, resId)
            }

            setTextColor(if (isSelected) activeTextColor else inactiveTextColor)
        }
    }

    fun setArrowImageVisibility(visibility: Int) {
        arrowImageView.visibility = visibility
    }

    fun setVoucherVisibility(visible: Boolean) {
        voucherCardView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * When active, the text comes from setVoucherNominal and the image tint, card background and
     * text color switch to one color set. When inactive, nominal is ignored and a fixed string is
     * shown. Because the default is 0.0, setVoucherState(true) without an amount formats a zero
     * nominal.
     */
    fun setVoucherState(isActive: Boolean, nominal: Double = 0.0) {
        if (isActive) {
            setVoucherNominal(nominal)
            voucherImageView.imageTintList =
                ContextCompat.getColorStateList(context, 2131099759)
            voucherCardView.setCardBackgroundColor(
                ColorResources.getColor(context.resources, 2131099823)
            )
            voucherTextView.setTextColor(
                ColorResources.getColor(context.resources, 2131099759)
            )
        } else {
            voucherImageView.imageTintList =
                ContextCompat.getColorStateList(context, 2131099808)
            voucherCardView.setCardBackgroundColor(
                ColorResources.getColor(context.resources, 2131099725)
            )
            voucherTextView.text = context.getString(2132020702)
            voucherTextView.setTextColor(
                ColorResources.getColor(context.resources, 2131099808)
            )
        }
    }

    /**
     * Replaces {nominal} in the template with the price formatted by CurrencyConfig. It changes
     * only the text, so the colors stay as the last setVoucherState left them.
     */
    fun setVoucherNominal(nominal: Double) {
        voucherTextView.text = context.getString(2132017858)
            .replace("{nominal}", CurrencyConfig.formatPrice(null, nominal))
    }

    //----------------------------------------------------------------------------------------------

    init {
        activeTextColor = ColorResources.getColor(resources, 2131099726)
        inactiveTextColor = ColorResources.getColor(resources, 2131099824)
        placeholderDrawable = ResourcesCompat.getDrawable(
            resources, 2131231046, null
        )

        // With attachToRoot false, inflate returns the layout's own root, which is added here and
        // later cast to ConstraintLayout.
        val rootView = LayoutInflater.from(context).inflate(2131558562, this, false)
        addView(rootView)

        // Looks up a child of the inflated layout, failing when it is missing
        fun requireChild(id: Int): View = ViewFinder.findChildById(id, rootView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )

        val cardView = requireChild(2131362347) as CardView
        val voucherText = requireChild(2131362348) as TextView
        val arrowImage = requireChild(2131362982) as ImageView
        val courierImage = requireChild(2131362983) as ImageView
        val nameText = requireChild(2131362984) as TextView
        val layout = rootView as ConstraintLayout
        // Required by the layout even though not kept here
        requireChild(2131362998) as CardView
        requireChild(2131363004) as TextView
        val voucherImage = requireChild(2131365858) as ImageView
        // The binding receives the looked-up views, but the setters work only through the fields
        // assigned below.
        MultiLayoutBinding(
            layout, cardView, voucherText, arrowImage, courierImage, nameText, layout, voucherImage, 18
        )
        rootLayout = layout
        nameTextView = nameText
        arrowImageView = arrowImage
        courierImageView = courierImage
        voucherImageView = voucherImage
        voucherCardView = cardView
        voucherTextView = voucherText
    }

    //----------------------------------------------------------------------------------------------

}
