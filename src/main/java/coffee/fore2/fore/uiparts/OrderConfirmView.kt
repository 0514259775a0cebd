/*
 * Renders an order confirmation summary whose cards change with the order method. Callers fill
 * storeData and addressData and set orderMethod, then call updateForOrderMethod to push those
 * values into the bound views. DELIVERY shows store distance, the address, the pickup info card
 * and optional instructions. PICKUP hides the address rows and the extra cards. setEstimation
 * manages the estimation card on its own, and clearSchedule hides it by passing an empty string.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.repository.CountryRepository
import com.google.android.material.card.MaterialCardView
import androidx.core.content.ContextCompat
import coffee.fore2.fore.databinding.OrderConfirmViewBinding
import app.model.CardAddressModel
import app.model.CardStoreModel
import colors.ColorResources
import androidx.core.content.res.ResourcesCompat

class OrderConfirmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Header Card
    private val instructionsCard: MaterialCardView
    private val instructionsText: TextView

    // Order method header
    private val methodCard: CardView
    private val methodIcon: ImageView
    private val methodTitle: TextView
    private val methodSubtitle: TextView

    // Store info
    private val storeName: TextView
    private val storeAddress: TextView
    private val storeIcon: ImageView
    private val storeDivider: View

    // Address info
    private val addressText: TextView
    private val addressLabel: TextView
    private val addressIcon: ImageView
    private val addressDivider: View

    // Estimation card
    private val estimationCard: CardView
    private val estimationText: TextView
    private val estimationIcon: ImageView

    private val pickupCard: CardView

    /**
     * Mutable models read only by updateForOrderMethod; changing their fields shows nothing until
     * that method runs again.
     */
    val storeData: CardStoreModel = CardStoreModel()
    val addressData: CardAddressModel = CardAddressModel()
    /**
     * Defaults to DELIVERY; assigning it alone does not redraw, so updateForOrderMethod must
     * follow.
     */
    var orderMethod: OrderMethod = OrderMethod.DELIVERY

    /**
     * These colors are resolved once in init and reused by updateForOrderMethod and setEstimation.
     */
    private val placeholderColor: Int
    private val neutralColor: Int
    private val highlightColor: Int

    /**
     * Loaded once and swapped into addressIcon according to method and country.
     */
    private val branchIconDrawable: Drawable?
    private val deliveryIconDrawable: Drawable?
    private val pickupIconDrawable: Drawable?

    ////////
    init {
        placeholderColor = ContextCompat.getColor(context, R.color.text_200_color)
        neutralColor =  ContextCompat.getColor(context, R.color.text_500_color)
        highlightColor =  ContextCompat.getColor(context, R.color.primary_color)

        branchIconDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.color143_branch, null)
        deliveryIconDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.color143_basket_delivery, null)
        pickupIconDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.color143_basket_pickup, null)

        // Inflated with attachToRoot true, so the confirmation layout becomes this view's child
        // before the fields are bound.
        val binding = OrderConfirmViewBinding.inflate(LayoutInflater.from(context), this, true)
        instructionsCard = binding.orderConfirmCardInstructions
        instructionsText = binding.orderConfirmCardInstructionsText
        addressLabel = binding.orderConfirmAddressLabel
        addressText = binding.orderConfirmAddressText
        addressDivider = binding.orderConfirmAddressDivider
        addressIcon = binding.orderConfirmAddressIcon
        methodCard = binding.orderConfirmCardMethod
        methodIcon = binding.orderConfirmMethodIcon
        methodTitle = binding.orderConfirmMethodTitle
        methodSubtitle = binding.orderConfirmMethodSubtitle
        storeName = binding.orderConfirmStoreName
        storeAddress = binding.orderConfirmStoreAddress
        storeIcon = binding.orderConfirmStoreIcon
        storeDivider = binding.orderConfirmStoreDivider
        estimationCard = binding.orderConfirmEstimationCard
        estimationText = binding.orderConfirmEstimationText
        estimationIcon = binding.orderConfirmEstimationIcon
        pickupCard = binding.orderConfirmCardPickup
    }

    ////////

    fun updateForOrderMethod() {
        // Each branch sets visibility explicitly in both directions, so switching between DELIVERY
        // and PICKUP restores views the other hid. A value matching neither branch leaves the
        // views unchanged.
        when {
            ///// DELIVERY
            orderMethod == OrderMethod.DELIVERY -> {
                methodIcon.setImageResource(R.drawable.color104ge_basket_delivery)
                methodTitle.setText(context.getString(R.string.order_method_delivery_title))
                methodCard.setCardBackgroundColor(ColorResources.getColor(context.resources, R.color.light_green))
                addressIcon.setImageDrawable(deliveryIconDrawable)
                methodSubtitle.setText(context.getString(R.string.order_method_delivery))

                // store info
                val store = storeData
                storeName.setText(store.name)

                val distanceDelivery = store.distanceStringDelivery
                // A null delivery distance shows the over-threshold message instead of a distance.
                if (distanceDelivery == null) {
                    storeAddress.setText(context.getString(R.string.order_method_more_than_threshold_distance))
                } else {
                    storeAddress.setText(distanceDelivery)
                }

                // These views are re-shown here because the PICKUP branch hides them.
                storeIcon.setVisibility(VISIBLE)
                storeDivider.setVisibility(VISIBLE)

                // addres info
                addressText.setVisibility(VISIBLE)
                val address = addressData
                // The street is written first but hidden below when the address has no name.
                addressLabel.setText(address.street)
                addressDivider.setVisibility(VISIBLE)

                // For example, a null or empty name shows placeholder text in placeholderColor and
                // hides the street label; a non-empty name is shown in highlightColor with the
                // label visible.
                if (address.name.isNullOrEmpty()) {
                    addressText.setText(context.getString(R.string.order_method_empty_address))
                    addressText.setTextColor(placeholderColor)
                    addressLabel.setVisibility(GONE)
                }
                else {
                    addressText.setText(address.name)
                    addressText.setTextColor(highlightColor)
                    addressLabel.setVisibility(VISIBLE)
                }

                // Info
                pickupCard.setVisibility(VISIBLE)

                // Instructions
                instructionsCard.setVisibility(when (address.detailLocation.length > 0) {
                    true -> VISIBLE
                    false -> GONE
                })

                // When detailLocation is empty, the card is hidden and keeps its previous text.
                if (address.detailLocation.length > 0) {
                    instructionsText.setText(address.detailLocation)
                }


            }

            ///// PICKUP
            orderMethod == OrderMethod.PICKUP -> {

                methodIcon.setImageResource(R.drawable.color135ge_storefront)
                // Indonesia uses the branch title and, below, the branch icon; other countries use
                // the pickup variants.
                methodTitle.setText(context.getString(when(CountryRepository.isIndonesia()) {
                    true -> R.string.order_method_branch_title
                    else -> R.string.order_method_pickup_title
                }))
                methodCard.setCardBackgroundColor(ColorResources.getColor(context.resources, 2131099792))
                addressIcon.setImageDrawable(when(CountryRepository.isIndonesia()) {
                    true -> branchIconDrawable
                    else -> pickupIconDrawable
                })
                methodSubtitle.setText(context.getString(R.string.order_method_pickup))

                // store info
                val store = storeData
                storeName.setText(store.name)
                // Pickup uses distanceString with no null fallback, unlike the delivery branch.
                storeAddress.setText(store.distanceString)
                storeIcon.setVisibility(GONE)
                storeDivider.setVisibility(GONE)

                // addres info
                addressLabel.setVisibility(GONE)
                addressText.setVisibility(GONE)
                addressDivider.setVisibility(GONE)

                // Info
                pickupCard.setVisibility(GONE)

                // Instructions
                instructionsCard.setVisibility(GONE)
            }
        }
    }

    /**
     * An empty estimation hides the card. Otherwise the prioritized flag picks the icon, tint and
     * background together. For example, ("15 min", true) shows the fast-delivery icon tinted
     * highlightColor on R.color.prim, and ("15 min", false) shows the clock icon tinted
     * neutralColor on R.color.prim_bg.
     */
    fun setEstimation(estimation: String, prioritized: Boolean) {
        when (estimation.length > 0) {
            true -> {
                estimationCard.setVisibility(VISIBLE)
                estimationText.setText(estimation)
                val icon = when (prioritized) {
                    true -> R.drawable.color188ge_deliver_fast
                    else -> R.drawable.color132ge_time
                }
                estimationIcon.setImageResource(icon)
                estimationIcon.setColorFilter(
                    when (prioritized) {
                        true -> highlightColor
                        else -> neutralColor
                    }
                )
                estimationCard.setCardBackgroundColor(
                    ColorResources.getColor(
                        context.resources, when (prioritized) {
                            true -> R.color.prim
                            else -> R.color.prim_bg
                        }
                    )
                )
            }
            else -> {
                estimationCard.setVisibility(GONE)
            }
        }
    }


    /** Clears the scheduled time shown for an order now: the estimation card is hidden. */
    fun clearSchedule() = setEstimation("", false)
}
