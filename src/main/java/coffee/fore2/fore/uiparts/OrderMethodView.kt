/*
 * Draws the order-method card: delivery or pickup, with the chosen store and, for delivery, the
 * address and whether it can be reached. The caller fills storeData and addressData and sets
 * method and reachableStatus, then calls updateMethodUi. Changing those values does nothing on
 * screen until that call, which rewrites the visibility and text of the cached views for the
 * current method. setMethodGray and setDescOrderText set flags that updateMethodUi honours, so a
 * gray background or a scheduled description survives later updates.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.DeliveryReachableStatus
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.StoreType
import coffee.fore2.fore.data.repository.CountryRepository
import com.google.android.material.card.MaterialCardView
import androidx.core.content.ContextCompat
import coffee.fore2.fore.databinding.OrderMethodViewBinding
import html.HtmlUtils
import app.model.CardAddressModel
import app.model.CardStoreModel
import colors.ColorResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

class OrderMethodView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These models are mutable and shared with the caller. updateMethodUi reads the store's type,
     * name and distance strings and the address's name, street and detail location.
     */
    val storeData = CardStoreModel()
    val addressData = CardAddressModel()
    /**
     * Only DELIVERY and PICKUP change the views. Any other value makes updateMethodUi leave the
     * views as they were.
     */
    var method = OrderMethod.DELIVERY
    /**
     * This status is read only in the delivery branch; pickup ignores it.
     */
    var reachableStatus = DeliveryReachableStatus.ADDRESS_REACHABLE

    /**
     * These colors are applied to addressValueText: the primary color when the address has a name,
     * the negative color for the choose-location prompt.
     */
    private val availableTextColor = ContextCompat.getColor(context, R.color.textPrimary)

    private val unavailableTextColor = ContextCompat.getColor(context, R.color.systemNegative)

    init {
        // resolved without keeping the result
        ContextCompat.getColor(context, 2131099734)
        ContextCompat.getColor(context, 2131099731)
    }

    /**
     * The drawables are loaded once per view and reused on every update. On pickup, the active
     * icon is used when CountryRepository.isIndonesia() is true and the inactive one otherwise.
     */
    private val pickupIconInactive = ResourcesCompat.getDrawable(
        context.resources,
        R.drawable.ic_pick_up, null
    )

    private val pickupIconActive =
        ResourcesCompat.getDrawable(context.resources, R.drawable.ic_pick_up_selected, null)

    private val deliveryIcon =
        ResourcesCompat.getDrawable(context.resources, R.drawable.ic_delivery_selected, null)

    /**
     * Neither flag is ever reset. Once set, updateMethodUi keeps skipping the card background or
     * the description text, respectively.
     */
    var methodGray = false
    var showScheduleText = false

    val methodCard: RelativeLayout
    val methodIcon: ImageView
    val titleText: TextView
    val methodNameText: TextView
    val storeNameText: TextView
    val storeAddressText: TextView
    val addressValueText: TextView
    val addressTitleText: TextView
    val methodImage: ImageView
    val separator: View
    val arrowIcon: ImageView
    val checkIcon: ImageView
    val addressCard: CardView
    val selectCard: MaterialCardView
    val noteText: TextView
    val addressRow: RelativeLayout
    val unreachableText: TextView
    val storeRow: LinearLayout
    val detailsRow: LinearLayout
    val storeCard: CardView
    val coachMarkMethod: View
    val coachMarkAddress: View
    val descText: TextView
    val divider: View

    /**
     * Several properties wrap a binding view that has a different name; for example, methodCard is
     * cardAddress, addressCard is cardCheck, and addressRow is cardLocation. Check this mapping
     * before renaming anything in the layout.
     */
    init {
        val root: View =
            LayoutInflater.from(context).inflate(R.layout.order_method_view, this, false)
        addView(root)
        val binding = OrderMethodViewBinding.bind(root)
        selectCard = binding.selectCard
        noteText = binding.noteText
        addressValueText = binding.addressText
        addressTitleText = binding.titleText
        storeCard = binding.cardStore
        storeRow = binding.layoutStore
        methodCard = binding.cardAddress
        coachMarkAddress = binding.coachmarkAddress
        coachMarkMethod = binding.coachmarkMethod
        addressCard = binding.cardCheck
        addressRow = binding.cardLocation
        detailsRow = binding.detailRow

        methodImage = binding.img
        methodNameText = binding.methodText
        storeNameText = binding.storeName
        storeAddressText = binding.address
        titleText = binding.text
        descText = binding.pickupText
        methodIcon = binding.imgIcon
        checkIcon = binding.imgCheck
        separator = binding.line
        arrowIcon = binding.detailsIcon
        divider = binding.divider
        unreachableText = binding.unreachableText
    }

    /**
     * Every view touched in one branch is set explicitly, so switching between delivery and pickup
     * and calling this again leaves no state behind from the other method.
     */
    fun updateMethodUi() {
        val ctx = context
        val res = ctx.resources
        when (method) {
            OrderMethod.DELIVERY -> {
                methodIcon.setImageResource(R.drawable.home_delivery_method_icon_space_3)
                titleText.text = ctx.getString(R.string.delivery)

                //hide store
                if (storeData.storeType != StoreType.ALL) {
                    // The store row is shown only when the store type is ALL; any other type hides
                    // it.
                    storeRow.visibility = View.GONE
                } else {
                    storeRow.visibility = View.VISIBLE
                }

                // This is skipped after setMethodGray so that the gray background is not painted
                // over.
                if (!methodGray) {
                    methodCard.setBackgroundColor(
                        ColorResources.getColor(
                            res, R.color.backgroundPrimary
                        )
                    )
                }

                if (!showScheduleText) {
                    descText.text = res.getString(R.string.home_delivery_description)
                }
                methodImage.setImageDrawable(deliveryIcon)
                methodNameText.text = ctx.getString(R.string.home_location_pickup)
                storeNameText.text = storeData.name
                // When the delivery distance string is null, a fixed "no pick-up location" text is
                // shown instead.
                val storeAddress = storeData.distanceStringDelivery ?: ctx.getString(R.string.home_no_pick_up_location)
                storeAddressText.text = storeAddress
                arrowIcon.visibility = View.VISIBLE
                separator.visibility = View.VISIBLE
                checkIcon.visibility = View.VISIBLE
                addressValueText.visibility = View.VISIBLE
                addressTitleText.text = addressData.street
                coachMarkAddress.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE

                // Text appearance is applied before the color because a style can carry its own
                // text color. Applying the style second would undo setTextColor. Without a name,
                // the choose-location prompt appears and the details, title and store card are
                // hidden.
                if (addressData.name?.isNotEmpty() == true) {
                    TextViewCompat.setTextAppearance(addressValueText, R.style.B1_SemiBold)
                    addressValueText.text = addressData.name
                    addressValueText.setTextColor(availableTextColor)
                    detailsRow.visibility = View.VISIBLE
                    addressTitleText.visibility = View.VISIBLE
                } else {
                    TextViewCompat.setTextAppearance(addressValueText, R.style.B1_Medium)
                    addressValueText.text = ctx.getString(R.string.home_location_choose)
                    addressValueText.setTextColor(unavailableTextColor)
                    detailsRow.visibility = View.GONE
                    addressTitleText.visibility = View.GONE
                    storeCard.visibility = View.GONE
                }
                // detail location card
                if (addressData.detailLocation.isNotEmpty()) {
                    noteText.text = addressData.detailLocation
                } else {
                    noteText.text = ctx.getString(R.string.home_location_add_detail_hint)
                }

                // This block decides the store card last and so overrides the earlier branch.
                // REACHABLE shows the card only when the address has a name. NOT_SET hides the
                // card and the warning row. Any other status shows the out-of-range warning and
                // hides the card.
                when (reachableStatus) {
                    DeliveryReachableStatus.ADDRESS_REACHABLE -> {
                        addressRow.visibility = View.GONE
                        if (addressData.name.isNullOrEmpty().not()) {
                            storeCard.visibility = View.VISIBLE
                        }
                    }
                    DeliveryReachableStatus.ADDRESS_NOT_SET -> {
                        addressRow.visibility = View.GONE
                        storeCard.visibility = View.GONE
                    }
                    else -> {
                        addressRow.visibility = View.VISIBLE
                        val unreachableTextStr = ctx.getString(R.string.home_out_of_range_message)
                        unreachableText.text = unreachableTextStr
                        storeCard.visibility = View.GONE
                    }
                }
            }
            OrderMethod.PICKUP -> {
                methodIcon.setImageResource(R.drawable.home_pickup_method_icon)
                // The title, description and pickup icon all switch on the same country check, so
                // they change together.
                titleText.text =
                    ctx.getString(if (CountryRepository.isIndonesia()) R.string.home_to_go else R.string.home_outlet_pickup)
                if (storeData.storeType != StoreType.ALL) {
                    storeRow.visibility = View.GONE
                } else {
                    storeRow.visibility = View.VISIBLE
                }
                if (!methodGray) {
                    methodCard.setBackgroundColor(
                        ColorResources.getColor(
                            res, R.color.primary08
                        )
                    )
                }
                if (!showScheduleText) {
                    descText.text = res.getString(if (CountryRepository.isIndonesia()) R.string.home_pick_up_description else R.string.home_pickup_chill)
                }

                methodImage.setImageDrawable(if (CountryRepository.isIndonesia()) pickupIconActive else pickupIconInactive)
                methodNameText.text = ctx.getString(R.string.home_pickup)
                storeNameText.text = storeData.name
                storeAddressText.text = storeData.distanceString
                // Pickup hides every delivery-only view, including the store card and the warning
                // row, whatever reachableStatus holds.
                arrowIcon.visibility = View.GONE
                separator.visibility = View.GONE
                checkIcon.visibility = View.GONE
                addressTitleText.visibility = View.GONE
                addressValueText.visibility = View.GONE
                divider.visibility = View.GONE
                detailsRow.visibility = View.GONE
                coachMarkAddress.visibility = View.GONE
                addressRow.visibility = View.GONE
                storeCard.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * The flag makes later updateMethodUi calls keep this text instead of the default description.
     * The string is parsed as HTML, so markup in it is rendered as styled spans.
     */
    fun setDescOrderText(text: String) {
        showScheduleText = true
        val spannedText: Spanned? = HtmlUtils.fromHtml(text)
        descText.text = spannedText
    }

    /**
     * The gray is painted at once, and the flag stops updateMethodUi from restoring the method's
     * own background.
     */
    fun setMethodGray() {
        methodGray = true
        val gray = ContextCompat.getColor(context, R.color.gray200)
        methodCard.setBackgroundColor(gray)
    }

    /**
     * Only methodCard receives the listener. Taps on the other parts of this view, such as the
     * address or store cards, do not trigger it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        methodCard.setOnClickListener(l)
    }

    companion object {
        /** Read by the order method click listener before it runs its callback. */
        const val DEFAULT_FLAGS = 0
    }

}
