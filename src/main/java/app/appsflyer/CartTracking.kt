package app.appsflyer

import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.VoucherModel

/*
 * The cart, checkout, purchase and profile events of [AnalyticsTracker]. They take the app's data
 * models, so they sit next to them (outside the tracker object) and are imported by name.
 */

/** The properties of [cart] the cart and checkout events carry. */
private fun cartProperties(cart: CartModel): HashMap<String, Any?> {
    val items = cart.cartMap.values
    return hashMapOf(
        "Store Id" to cart.storeId,
        "Order Method" to cart.orderMethod.name,
        "Payment Method Id" to cart.paymentMethodId,
        "Total Quantity" to cart.totalQuantity(),
        "Total Price" to cart.totalPrice(),
        "Product Codes" to items.joinToString(",") { it.productCode },
        "Product Names" to items.joinToString(",") { it.productName },
        "Voucher Codes" to cart.getVoucherNames().joinToString(","),
    )
}

/** The user looks at [cart] (before checkout). */
fun AnalyticsTracker.trackCart(cart: CartModel) = logEvent("View Cart", cartProperties(cart))

/** The user goes to checkout with [cart]. */
fun AnalyticsTracker.trackCheckout(cart: CartModel) = logEvent("Checkout", cartProperties(cart))

/** The same as [trackCheckout]. */
fun AnalyticsTracker.logCheckout(cart: CartModel) = trackCheckout(cart)

/** The vouchers on the cart when the user goes to checkout: their codes and names. */
fun AnalyticsTracker.trackVouchers(vouchers: List<VoucherModel>) {
    if (vouchers.isEmpty()) return
    logEvent(
        "Vouchers Used",
        hashMapOf(
            "Voucher Codes" to vouchers.joinToString(",") { it.code },
            "Voucher Names" to vouchers.joinToString(",") { it.promoName },
        ),
    )
}

/** [item] was added to the cart (or changed there). */
fun AnalyticsTracker.trackCartItem(item: CartItemModel) {
    val properties = buildProductParams(
        item.productCode,
        item.categoryName,
        null,
        item.productBundleId.takeIf { it != 0 }?.toString(),
        item.selectedAdditionalList.joinToString(",") { it.combinedAddiNames }.ifEmpty { null },
    )
    properties["Product Name"] = item.productName
    properties["Quantity"] = item.quantity
    properties["Price"] = item.productDiscountPrice
    logEvent("Add To Cart", properties)
}

/** The same event as [trackCartItem], from the product detail screen. */
fun AnalyticsTracker.trackAddToCart(item: CartItemModel) = trackCartItem(item)

/** A paid order: CleverTap's "Charged" event with the order's figures. */
fun AnalyticsTracker.trackPurchase(
    orderId: Int,
    currency: String,
    storeId: Int,
    amount: Double,
    voucherCodes: String,
    orderMethod: String,
    paymentMethodId: Int,
    storeName: String,
    revenue: Double,
) = logEvent(
    "Charged",
    hashMapOf(
        "Charged ID" to orderId,
        "Currency" to currency,
        "Store Id" to storeId,
        "Amount" to amount,
        "Voucher Codes" to voucherCodes,
        "Order Method" to orderMethod,
        "Payment Method Id" to paymentMethodId,
        "Store Name" to storeName,
        "Revenue" to revenue,
    ),
)

/** Puts the signed-in user's [profile] on the analytics profile; nothing without a profile. */
fun AnalyticsTracker.trackProfile(profile: ProfileModel?) {
    if (profile == null) return
    val map = buildProfileMap(
        profile.name, profile.id.toString(), profile.email, profile.phone, profile.gender,
        profile.birthCalendar.time, null,
    )
    if (map.isNotEmpty()) pushProfile(map)
}

/** The user got into the app with a phone number and OTP: the profile, and the event. */
fun AnalyticsTracker.trackerRegistrationEvent(profile: ProfileModel?) {
    if (profile == null) return
    trackProfile(profile)
    logEvent("Login", hashMapOf("Identity" to profile.id.toString(), "Phone" to profile.phone))
}
