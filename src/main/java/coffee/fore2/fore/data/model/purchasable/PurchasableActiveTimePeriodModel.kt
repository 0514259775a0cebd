/*
 * Pairs a package duration with its period type; the empty constructor gives zero, monthly.
 */
package coffee.fore2.fore.data.model.purchasable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PurchasableActiveTimePeriodModel(
    val duration: Int,
    val type: PurchasableModel.PackageType
) : Parcelable {

    constructor() : this(0, PurchasableModel.PackageType.MONTHLY)
}
