/*
 * Checkout row for opting into a paper bag. It pairs a switch with an overlay view that blocks the
 * switch and reports taps instead. The title is chosen by country at construction.
 * setAvailabilityPaperBag writes an availability or price line. setSelectionDisable and setEnabled
 * both drive the overlay's visibility, so whichever runs last decides whether it shows.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.CountryRepository
import app.format.CurrencyConfig
import coffee.fore2.fore.databinding.CheckoutPaperBagBinding
class CheckoutPaperBag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding: CheckoutPaperBagBinding = CheckoutPaperBagBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    init {
        binding.tvBagTitle.apply {
            text = context.getString(
                if (CountryRepository.isIndonesia()) {
                    R.string.paper_bag_title_id
                } else {
                    R.string.paper_bag_title
                }
            )
        }
    }

    fun setOnStateChangeListener(listener: (Boolean) -> Unit) {
        // Android calls this listener for any change of checked state, including changes made by
        // setState, not only user taps.
        binding.swPaperBag.setOnCheckedChangeListener { _, checked ->
            listener(checked)
        }
    }

    fun setState(state: Boolean) {
        binding.swPaperBag.isChecked = state
    }

    fun setOnSwitchClickListener(listener: (Boolean) -> Unit) {
        // A tap on the overlay reports the switch's current state without toggling it.
        binding.vBagOverlay.setOnClickListener {
            listener(binding.swPaperBag.isChecked)
        }
    }

    fun setSelectionDisable(disable: Boolean) {
        if (disable) {
            binding.vBagOverlay.visibility = View.VISIBLE
        } else {
            binding.vBagOverlay.visibility = View.GONE
        }
    }

    /**
     * Besides enabling or disabling the switch, this shows the overlay when disabled, so taps then
     * reach the setOnSwitchClickListener callback instead.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.swPaperBag.isEnabled = enabled
        if (enabled) {
            binding.vBagOverlay.visibility = View.GONE
        } else {
            binding.vBagOverlay.visibility = View.VISIBLE
        }
    }

    fun setPaperBagTitle(title: String) {
        binding.tvBagTitle.text = title
    }

    fun setAvailabilityPaperBag(
        isAvailable: Boolean,
        isFree: Boolean = false,
        price: Double = 0.0,
    ) {
        // Precedence runs as follows: not available gives the off title; available in Singapore
        // gives the Singapore title whatever isFree and price are; otherwise free gives the free
        // title; otherwise the price is formatted. For example, (true, false, 2000.0) outside
        // Singapore formats 2000.0.
        binding.tvPaperBagAvailability.text = if (isAvailable) {
            if (CountryRepository.isSingapore()) {
                context.getString(R.string.paper_bag_availability_singapore_title)
            } else if (isFree) {
                context.getString(R.string.paper_bag_availability_free_title)
            } else {
                CurrencyConfig.formatPrice(null, price)
            }
        } else {
            context.getString(R.string.paper_bag_availability_off_title)
        }
    }

    /** The paper bag switch, read by the click listener of the checkout screen. */
    val paperBagSwitch get() = binding.swPaperBag
}
