package coffee.fore2.fore.viewmodel.payments

import coffee.fore2.fore.data.repository.payments.BluHandler
import coffee.fore2.fore.data.repository.payments.DanaHandler
import coffee.fore2.fore.data.repository.payments.GopayHandler
import coffee.fore2.fore.data.repository.payments.JeniusHandler
import coffee.fore2.fore.network.EndpointError

/*
 * The names under which the wallet handlers and link screens of this package call the wallet
 * repositories, each pointing at the repository's own member.
 */

fun GopayHandler.getAccountId(): String? = accountId

/** Refreshes the GoPay link status (and balance); reports whether the account is linked (enabled). */
fun GopayHandler.fetchStatus(callback: (Boolean, EndpointError?) -> Unit) =
    fetchStatusAndEnquire { ok, error -> callback(ok && isEnabled(), error) }

/** Refreshes the DANA profile (link state and balance). */
internal fun DanaHandler.fetchUserProfile(callback: (Boolean, EndpointError?) -> Unit) = getUserProfile(callback)

internal fun BluHandler.getPhoneNumber(): String? = phoneNumber

/** Registers a first blu phone number. */
internal fun BluHandler.saveBluNumber(phone: String, callback: ((Boolean, EndpointError?) -> Unit)?) = setBluNumber(phone, callback)

fun JeniusHandler.requestCashTag(callback: ((Boolean, String?, EndpointError?) -> Unit)?) = fetchCashTag(callback)

/** Registers a first Jenius cashtag. */
fun JeniusHandler.saveCashTag(cashTag: String, callback: ((Boolean, EndpointError?) -> Unit)?) = setCashTag(cashTag, callback)
