/*
 * Names order and delivery voucher kinds; statusValues maps each string back, giving null for
 * unknown ones.
 */
package coffee.fore2.fore.data.model.purchasable

enum class PackageVoucherType(val type: String) {
    ORDER(type = "order"),
    DELIVERY(type = "delivery");

    companion object {
        val statusValues = PackageVoucherType.values().associateBy { it.type }
    }
}
