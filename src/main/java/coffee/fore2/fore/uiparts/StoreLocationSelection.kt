/*
 * Shows two rows, the chosen store (name, distance, closest flag) and the delivery address, and
 * passes the caller's click listeners to each row's click area. Init binds every view and then
 * puts the address row in its placeholder state. setAddressInformation and setNoAddressState both
 * set the name colour and the description visibility, so whichever ran last decides them. The
 * read-only aliases at the bottom return the same view objects as the var fields.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import androidx.core.content.ContextCompat
import app.databinding.StoreLocationSelectionBinding
import colors.ColorResources

class StoreLocationSelection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Assigned once in init; reassigning one only changes which view the setters write to, not
     * what the layout shows.
     */
    var storeIcon: ImageView
    var storeNameText: TextView
    var storeDistanceText: TextView
    var storeClosestFlag: TextView
    var storeClickArea: View
    var storeSeparator: View

    var locationSeparator: View
    var locationIcon: ImageView
    var locationNameText: TextView
    var locationAddressText: TextView
    var locationDescriptionText: TextView
    var locationClickArea: View

    var locationArrowIcon: ImageView
    var dottedLine: View

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.store_location_selection, this, false
        )
        addView(view)

        val binding = StoreLocationSelectionBinding.bind(view)

        storeIcon = binding.storeIcon
        storeNameText = binding.storeName
        storeDistanceText = binding.storeDistance
        storeClosestFlag = binding.storeClosestFlag
        storeSeparator = binding.storeSeparator
        storeClickArea = binding.storeClickArea

        locationSeparator = binding.locationSeparator
        locationIcon = binding.locationIcon
        locationNameText = binding.locationName
        locationAddressText = binding.locationAddress
        locationDescriptionText = binding.locationDescription
        locationClickArea = binding.locationClickArea

        locationArrowIcon = binding.locationArrowIcon
        dottedLine = binding.mapDottedLineSeparator

        // Runs after all bindings above because it writes to locationNameText, locationAddressText
        // and locationDescriptionText.
        setNoAddressState()
    }

    /**
     * Sets only the two texts; the closest-store badge is set separately through
     * setClosestStoreFlagState.
     */
    fun setStoreInformation(state : StoreCatalogState) {

        storeNameText.text = state.storeName
        storeDistanceText.text = state.distance

    }

    fun setAddressInformation(state: AddressCatalogState) {

        locationNameText.text = state.name
        locationAddressText.text = state.address

        val descriptionText = if(state.description == "") "" else state.description
        locationDescriptionText.text = descriptionText

        // Outerspace replaces the venus colour that setNoAddressState gives the placeholder title.
        locationNameText.setTextColor(ColorResources.getColor(context.resources, R.color.outerspace))
        // An empty description hides the line, for example "" gives GONE while "Near the gate"
        // gives VISIBLE.
        locationDescriptionText.visibility = if(descriptionText == "") GONE else VISIBLE
    }

    /**
     * Shows the address prompt strings and hides the description; the old description text stays
     * in the view, only hidden.
     */
    fun setNoAddressState() {

        locationNameText.text = resources.getString(R.string.address)
        locationAddressText.text = resources.getString(R.string.cta_address_selection)
        locationNameText.setTextColor(ColorResources.getColor(context.resources, R.color.venus))

        locationDescriptionText.visibility = GONE
    }

    /**
     * NONE hides the badge; OUT_OF_RANGE shows out_of_range in carmine; CLOSEST shows
     * store_closest in pistachio.
     */
    fun setClosestStoreFlagState(distanceFlag: StoreClosestFlag){
        when (distanceFlag) {
            StoreClosestFlag.NONE -> {
                storeClosestFlag.visibility = GONE
            }
            StoreClosestFlag.OUT_OF_RANGE -> {
                storeClosestFlag.visibility = VISIBLE
                storeClosestFlag.text = context.getString(R.string.out_of_range)
                storeClosestFlag.setTextColor(ContextCompat.getColor(context, R.color.carmine))
            }
            StoreClosestFlag.CLOSEST -> {
                storeClosestFlag.visibility = VISIBLE
                storeClosestFlag.text = context.getString(R.string.store_closest)
                storeClosestFlag.setTextColor(ContextCompat.getColor(context, R.color.pistachio))
            }
        }
    }

    /**
     * The listener goes on the row's click area, not on this whole view, and a later call replaces
     * the earlier listener.
     */
    fun setLocationClickListener(l: (View) -> Unit) {
        locationClickArea.setOnClickListener(l)
    }

    fun setStoreClickListener(l: (View) -> Unit) {
        storeClickArea.setOnClickListener(l)
    }

    /**
     * The address row under the names the catalog header binder switches by order mode: the row's
     * click area, its title, address and description lines, its separator, the dotted line to the
     * store row, and the row's icon (delivery or takeaway).
     */
    val addressLayout: View get() = locationClickArea
    val addressTitle: TextView get() = locationNameText
    val addressText: TextView get() = locationAddressText
    val addressWarning: TextView get() = locationDescriptionText
    val addressDivider: View get() = locationSeparator
    val deliveryDivider: View get() = dottedLine
    val modeIcon: ImageView get() = locationIcon
}
