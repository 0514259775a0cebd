/*
 * Immutable state of the voucher list screen: display flags, three voucher lists and the search
 * text, with the flags defaulting to false and the lists to empty. vouchers joins the three lists
 * on every read, so recommended [a], top [b, c] and an empty bottom list give [a, b, c]. Because
 * it is declared in the body, vouchers is left out of equals, hashCode, copy and the string form.
 */
package coffee.fore2.fore.compose.screens

public data class VoucherListScreenState(
    @kotlin.jvm.JvmField public final val isSearching: Boolean = false,
    @kotlin.jvm.JvmField public final val showSubscriptionInfo: Boolean = false,
    @kotlin.jvm.JvmField public final val recommendedVoucherList: List<Any?> = emptyList(),
    @kotlin.jvm.JvmField public final val topVoucherList: List<Any?> = emptyList(),
    @kotlin.jvm.JvmField public final val bottomVoucherList: List<Any?> = emptyList(),
    @kotlin.jvm.JvmField public final val showBottomButton: Boolean = false,
    @kotlin.jvm.JvmField public final val showDeliveryNotification: Boolean = false,
    @kotlin.jvm.JvmField public final val searchText: String = ""
) {
    /** Every voucher the screen lists: the recommended, then the top and the bottom list. */
    val vouchers: List<Any?>
        get() = recommendedVoucherList + topVoucherList + bottomVoucherList

    /**
     * Writes each constructor field in declaration order as name=value, so a default state begins
     * VoucherListScreenState(isSearching=false.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("VoucherListScreenState(isSearching=")
        sb.append(this.isSearching)
        sb.append(", showSubscriptionInfo=")
        sb.append(this.showSubscriptionInfo)
        sb.append(", recommendedVoucherList=")
        sb.append(this.recommendedVoucherList)
        sb.append(", topVoucherList=")
        sb.append(this.topVoucherList)
        sb.append(", bottomVoucherList=")
        sb.append(this.bottomVoucherList)
        sb.append(", showBottomButton=")
        sb.append(this.showBottomButton)
        sb.append(", showDeliveryNotification=")
        // This writes the field, so the text form shows showDeliveryNotification as it is set.
        sb.append(this.showDeliveryNotification)
        sb.append(", searchText=")
        return sb.append(this.searchText).append(")").toString()
    }
}
