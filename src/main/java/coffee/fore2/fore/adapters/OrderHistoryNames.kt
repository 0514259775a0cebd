package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderPriceModel
import coffee.fore2.fore.data.model.StoreCurrencyModel

/*
 * The names under which the order history list reads an order, each pointing at the model's own
 * member.
 */

val OrderModel.deliveryAddress: AddressModel get() = address
val AddressModel.fullAddress: String get() = street
val OrderModel.productNames: List<String> get() = productStrings
val OrderModel.totalItems: Int get() = productCount
/** The order's store country (its currency and country code). */
val OrderModel.country: StoreCurrencyModel get() = storeCurrency
val StoreCurrencyModel.currency: String get() = countryCurrencyLabel
val StoreCurrencyModel.code: String get() = countryCodeISO2
val CountryModel.countryCode: String get() = codeIso2
val OrderModel.payment: OrderPriceModel get() = price
val OrderPriceModel.totalPrice: Double get() = total
/** Payment deadline in epoch seconds. */
val OrderModel.paymentDeadline: Long get() = paymentTimeout

/** A finished order that had items can be ordered again. */
fun OrderModel.canReorder(): Boolean = isFinished && productList.isNotEmpty()
