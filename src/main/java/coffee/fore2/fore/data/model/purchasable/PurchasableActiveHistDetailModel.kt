/*
 * Holds one package purchase transaction, with a status enum that maps status strings back to its
 * constants.
 */
package coffee.fore2.fore.data.model.purchasable

import java.util.Calendar

class PurchasableActiveHistDetailModel(
    val transId: Int,
    val status: PackageTransStatus,
    val storeName: String,
    val date: Calendar,
    val count: Int,
    val amount: Double,
    val discount: Double
) {
    /** The store and the unit price, under the names the purchase history list reads. */
    val location: String get() = storeName
    val itemPrice: Double get() = amount

    /**
     * Empty default: zero id, count and amounts, SUCCESSFUL status, blank store and the current
     * time as date.
     */
    constructor() : this(
        0,
        PackageTransStatus.SUCCESSFUL,
        "",
        Calendar.getInstance(),
        0,
        0.0,
        0.0
    )

    enum class PackageTransStatus(val status: String) {
        SUCCESSFUL("success"),
        CANCELLED("cancelled");

        companion object {
            /**
             * Keyed by each status string, so "cancelled" gives CANCELLED and an unknown string
             * looks up to null.
             */
            @JvmField
            val pkgStatus: Map<String, PackageTransStatus> = values().associateBy { it.status }
        }
    }
}
