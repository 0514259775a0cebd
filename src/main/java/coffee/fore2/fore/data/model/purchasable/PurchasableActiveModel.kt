package coffee.fore2.fore.data.model.purchasable

import android.os.Parcelable
import coffee.fore2.fore.data.model.VoucherDiscountType
import kotlinx.parcelize.Parcelize
import java.util.Calendar

@Parcelize
class PurchasableActiveModel(
    val packageId: Int,
    val quantity: Int,
    val name: String,
    val status: PackageStatus,
    val endDate: Calendar,
    val usedCount: Int,
    val totalCount: Int,
    val autoRenew: Boolean,
    val cancelled: Boolean,
    val detail: Detail?,
    val discountType: VoucherDiscountType
) : Parcelable {

    /**
     * Empty instance defaults to INACTIVE with no detail, so isActive is false and isInactive is
     * true until real data replaces it.
     */
    constructor() : this(
        0,
        0,
        "",
        PackageStatus.INACTIVE,
        Calendar.getInstance(),
        0,
        0,
        false,
        false,
        null,
        VoucherDiscountType.ORDER
    )
    
    /**
     * for an active package
     */
    val isActive: Boolean
        get() = status == PackageStatus.ACTIVE

    /**
     * for an inactive package
     */
    val isInactive: Boolean
        get() = status == PackageStatus.INACTIVE

    /** The package plan's subscription id (pkgplan_subs_id, kept in quantity), for fore-package/subsplan/{id}. */
    val id: Int
        get() = quantity

    /** The day the package ends (endDate). */
    val validUntil: Calendar
        get() = endDate

    /** The package was already used today (one use a day; is_today_pkg_used, kept in cancelled). */
    val isOneDay: Boolean
        get() = cancelled

    @Parcelize
    data class Detail(
        val vcId: Int,
        val vcCode: String,
        val prmId: Int,
        val prmName: String,
        val discNominal: Double,
        val minOrder: Double
    ) : Parcelable {
        val id: Int get() = vcId
        val code: String get() = vcCode
        val description: String get() = prmName
    }

    enum class PackageStatus(val status: String) {
        ACTIVE("active"),
        INACTIVE("inactive"),
        /**
         * The wire value "fully_used" differs from the constant name, so look up by status string,
         * never by name.
         */
        USED("fully_used");

        companion object {
            /**
             * Lookup by wire string; a status not listed here yields null.
             */
            val pkgStatus = values().associateBy { it.status }
        }
    }
}
