package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.utils.FormatUtils
import com.google.android.gms.maps.model.LatLng
import app.model.ModelParcelCreator

/**
 * Defaults let a store be built with no data; an id of zero or less marks it invalid.
 */
data class StoreModel(
    val id: Int = 0,
    val name: String = "",
    val desc: String = "",
    val status: StoreStatus = StoreStatus.INACTIVE,
    val openHour: String = "",
    val closeHour: String = "",
    val address: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val distance: Float = 0f,
    val isOpen: Boolean = true,
    val imagePaths: List<String> = listOf(),
    val concept: String = "",
    val displayConcept: String = "",
    val link: String = "",
    val storeType: StoreType = StoreType.ALL,
    val deliExist: Boolean = true,
    val storeCurrency: StoreCurrencyModel = StoreCurrencyModel(),
    val crowdLevel: CrowdLevel = CrowdLevel.NORMAL,
) : Parcelable {

    /**
     * Stores of type ALL allow both pickup and delivery; only the opposite single-mode type
     * disables one.
     */
    val pickupAvailable = storeType != StoreType.DELIVERY_ONLY

    val deliveryAvailable = storeType != StoreType.PICKUP_ONLY

    fun isIdInvalid() = id <= 0

    /** The names the store screens use for [desc], [getLatLng] and the pickup/delivery flags. */
    val description: String get() = desc
    @get:JvmName("latLngValue")
    val latLng: LatLng get() = getLatLng()
    val isPickupAvailable: Boolean get() = pickupAvailable
    val isDeliveryAvailable: Boolean get() = deliveryAvailable

    /** Whether the store may be chosen: not coming soon, and open unless closed stores are allowed. */
    fun canOrder(allowClosed: Boolean): Boolean = !isComingSoon() && (isOpen || allowClosed)

    /** "open" while the store is active and open now, "coming_soon" before it opens, else "closed". */
    val operatingStatus: String
        get() = when {
            status == StoreStatus.COMING_SOON -> "coming_soon"
            status == StoreStatus.ACTIVE && isOpen -> "open"
            else -> "closed"
        }

    fun getLatLng(): LatLng = LatLng(latitude, longitude)

    /**
     * Distance is held in metres; 2500f shows as the formatting of 2.5 km.
     */
    fun getDistanceText() = FormatUtils.formatDistanceKm(distance / 1000)

    fun isComingSoon() = status == StoreStatus.COMING_SOON

    /** The store id, as the subscription store lookup compares it. */
    val storeId: Int get() = id

    /** The store's currency symbol (as formatPrice takes it), or null when the store names none. */
    val currency: String? get() = storeCurrency.countryCurrencyLabel.ifEmpty { null }

    /**
     * Order here is the wire format, so any reader must consume fields in exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(name)
            writeString(desc)
            // Enums are stored by constant name, so renaming a constant breaks restoring older
            // parcels.
            writeString(status.name)
            writeString(openHour)
            writeString(closeHour)
            writeString(address)
            writeDouble(latitude)
            writeDouble(longitude)
            writeFloat(distance)
            // Booleans are written as 1 or 0 ints.
            writeInt(if (isOpen) 1 else 0)
            writeStringList(imagePaths)
            writeString(concept)
            writeString(displayConcept)
            writeString(link)
            writeString(storeType.name)
            writeInt(if (deliExist) 1 else 0)
            // The currency is inlined rather than written as a nested parcelable, so no type
            // marker precedes it.
            storeCurrency.writeToParcel(this, flags)
            writeString(crowdLevel.name)
        }
    }

    override fun describeContents() = 0

    companion object {

        // The index selects this model in the shared creator
        @JvmField
        val CREATOR: Parcelable.Creator<StoreModel> = ModelParcelCreator(3)
    }
}
