package coffee.fore2.fore.data.model.purchasable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All defaults let PurchasableCartModel build an empty cart item with packageId 0.
 */
@Parcelize
data class PurchasableCartItemModel(
    val packageId: Int = 0,
    val packageName: String = "",
    val packagePrice: Double = 0.0,
    val packageDuration: Int = 0
) : Parcelable {
    /** The package id, price and duration under the names the package checkout view model uses. */
    val id: Int get() = packageId
    val price: Double get() = packagePrice
    val amount: Int get() = packageDuration
}

