/*
 * A reusable row for choosing a courier, showing name, subtitle, price, logo and a radio button.
 * setDataAndUpdateView rebuilds every part of the row from a CourierModel, so a recycled row can
 * be refilled. setScheduleDisabledState runs last and may hide or repurpose views that were set
 * earlier. setOnClickCallback sends clicks on the info area and on the radio button to one
 * callback.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import coffee.fore2.fore.R
import databinding.ViewShipmentChoiceBinding
import app.format.CurrencyConfig
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.model.CourierModel
import app.parcel.ImageLoader

class SelectCourierItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val placeholderDrawable: Drawable? =
        ResourcesCompat.getDrawable(resources, R.drawable.img_placeholder, null)
    private val nameView: TextView
    private val subtitleView: TextView
    private val detailView: TextView
    private val priceView: TextView
    private val priceContainer: CardView
    private val root: ConstraintLayout
    private val logoView: ImageView
    private val radioButton: RadioButton
    private val cardView: CardView

    /**
     * This holds an empty model until the first setDataAndUpdateView call. Callers read the bound
     * courier back through it, for example inside the click callback.
     */
    var data: CourierModel = CourierModel("", "", "", "", 0.0,0.0,0.0,"","", "", true ,false)
        private set

    init {
        val binding = ViewShipmentChoiceBinding.inflate(LayoutInflater.from(context), this, true)
        nameView = binding.courierNameText
        subtitleView = binding.serviceSubtitle
        detailView = binding.courierDetailText
        priceView = binding.courierPriceText
        root = binding.courierInfoText
        logoView = binding.courierLogo
        priceContainer = binding.courierPriceContainer
        cardView = binding.courierCardView
        radioButton = binding.courierCheckButton
        // The strike-through flag is added with a bitwise OR, so the other paint flags are kept.
        binding.courierPriceText.paintFlags =
            binding.courierPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /** A row with no courier chosen yet (the courier list's rows). */
    fun setDataAndUpdateView(data: CourierModel, minBasket: Double) = setDataAndUpdateView(data, minBasket, "")

    /**
     * The row's price views are chosen by minBasket. The radio is checked only when data.code
     * equals selectedCourier.
     */
    fun setDataAndUpdateView(data: CourierModel, minBasket: Double, selectedCourier: String) {
        this.data = data
        nameView.text = data.vendor
        subtitleView.isVisible = data.content.isNotEmpty()
        subtitleView.text = data.content
        radioButton.isVisible = true
        detailView.isVisible = true
        // The radio, the detail text and the strike-through are restored here because a disabled
        // state applied earlier to this row hid them and cleared the paint flags.
        priceView.paintFlags = priceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // A positive minBasket shows the struck-through estimatePrice, and the detail shows the
        // discounted price. For example, with estimatePrice 15000 and an after-discount price of
        // 0, the detail shows the free_delivery string. At 0 or below, only the plain
        // estimatePrice appears in the detail.
        if (minBasket > 0) {
            priceView.isVisible = true
            priceContainer.isVisible = true
            priceView.text = CurrencyConfig.formatPrice(null, data.estimatePrice)
            // A discounted price of 0.0 or less falls through to the free-delivery text.
            val discountPrice = data.estimatePriceAfterDiscount.takeIf {
                it > 0.0
            }?.let {
                CurrencyConfig.formatPrice(null, it)
            } ?: context.getString(R.string.free_delivery)
            detailView.text = discountPrice
        } else {
            priceView.isVisible = false
            priceContainer.isVisible = false
            detailView.text = CurrencyConfig.formatPrice(null, data.estimatePrice)
        }

        radioButton.isChecked = data.code == selectedCourier
        val imageUrl = data.image

        // A blank URL sets the placeholder directly; any other URL goes to the loader with the
        // same placeholder.
        if (imageUrl.isBlank()) logoView.setImageDrawable(placeholderDrawable)
        else ImageLoader.load(
            ImageRequestBuilder()
                .context(context)
                .data(imageUrl)
                .placeholder(R.drawable.img_placeholder)
                .target(logoView)
        )

        // This call must stay last, because when scheduling is disabled it overrides the
        // visibility and text set above.
        setScheduleDisabledState(!data.scheduleOrderEnabled)
    }

    /**
     * The same lambda is installed on both the root info view and the radio button, and each
     * listener passes this row. A later call replaces both listeners.
     */
    fun setOnClickCallback(callback: (SelectCourierItem)-> Unit) {
        root.setOnClickListener {
            callback(this)
        }
        radioButton.setOnClickListener {
            callback(this)
        }
    }

    /**
     * Disabling dims the card to 0.8 alpha and fades the title. It then hides the detail, the
     * price box and the radio, and reuses priceView to show schedule_not_available without
     * strike-through. Enabling only resets alpha and colour, so visibility comes back through
     * setDataAndUpdateView.
     */
    fun setScheduleDisabledState(disabled: Boolean) {
        cardView.alpha = if (disabled) SCHEDULE_DISABLED_ALPHA else NO_ALPHA
        val titleColor = ResourcesCompat.getColor(resources, if (disabled) R.color.inkFaded else R.color.ink, null)
        nameView.setTextColor(titleColor)
        if (disabled) {
            detailView.isVisible = false
            priceView.isVisible = true
            priceView.text = resources.getString(R.string.schedule_not_available)
            priceView.paintFlags = 0
            priceContainer.isVisible = false
            radioButton.isVisible = false
        }
    }

    companion object {
        /** Read by the courier click listener before it runs its callback. */
        const val DEFAULT_MODE = 0
        private const val SCHEDULE_DISABLED_ALPHA = 0.8f
        private const val NO_ALPHA = 1f
    }
}
