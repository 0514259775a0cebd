/*
 * Bundles many unrelated callbacks into one two-argument function object, PaymentCallback, whose
 * integer kind picks which branch of invoke runs and how target, p1 and p2 are cast. The branches
 * cover several jobs: navigating or showing an error toast after an endpoint call, banner and
 * header page changes, small Compose calls, and country selection in a quick-login modal. Others
 * replay queued requests after a token refresh, search for delimiters, handle checkout payment
 * help and wallet card refreshes, complete a purchase, and page loyalty history and vouchers. A
 * caller must pair each kind with a target and arguments of the matching types, because nothing is
 * checked when the object is built and a wrong pairing fails only at invoke time with a
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package coffee.fore2.fore.screens.payments

import androidx.core.os.bundleOf
import app.appsflyer.PurchaseEventLogger
import androidx.compose.runtime.Composer
import app.network.handlers.TokenRefreshHandler
import callbacks.SimpleCallback
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.VoucherItemState
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.GiftVoucherRepository
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.screens.purchasable.PurchasableListFragment
import coffee.fore2.fore.uiparts.HomeBannerList
import coffee.fore2.fore.uiparts.HomeHeaderVerB
import coffee.fore2.fore.uiparts.SwitchedFunction
import coffee.fore2.fore.uiparts.expiryLabel
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentDANA
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentGopay
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentHolder
import coffee.fore2.fore.uiparts.payments.GopayCard
import coffee.fore2.fore.uiparts.payments.OVO3Card
import coffee.fore2.fore.uiparts.quickLogin.ModalQuickLogin
import coffee.fore2.fore.uiparts.quickLogin.MultiCaseFunction1
import coffee.fore2.fore.utils.getTimeDifference
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import app.format.CurrencyConfig
import app.dravotia.CartObserver
import app.dravotia.DravoTiaViewModel
import loyalty.LoyaltyHistoryViewModel
import loyalty.LoyaltyViewModel
import org.json.JSONObject
import results.EmptyResult
import ui.createWarningToast
import app.wallet.DanaHandler
import app.wallet.FeatureFlags
import app.wallet.GopayHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import toasts.ToastPresenter

/**
 * Holds the receiver for the chosen branch in target and the branch selector in kind; any kind not
 * matched from 0 to 16 falls through to the loyalty voucher branch.
 */
class PaymentCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Secondary constructor with a different argument order; its first Int is discarded and only
     * target and kind are stored.
     */
    constructor(ignored: Int, kind: Int, target: Any?) : this(target, kind)

    /**
     * Dispatches on kind; most branches return Unit, while kinds 8 and 9 return a Pair of match
     * index and match length, or null when nothing is found.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch casts p1, p2 and target to the types it expects, so the types the caller
        // passes must match the kind it chose.
        when (kind) {
            // Shopee webview result: a true flag navigates on, and otherwise a connection-error
            // toast is shown with the endpoint error.
            0 -> {
                val shouldRedirect = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as ShopeeWebviewFragment
                if (shouldRedirect) {
                    fragment.navigateSafeWithDefaults(2131365235, 2131362188)
                } else {
                    // The toast is skipped when the fragment has no context, for example after it
                    // has been detached.
                    fragment.context?.let { ctx ->
                        ToastPresenter.showError(
                            ctx,
                            R.string.valid_connection_error,
                            "getString(...)",
                            createWarningToast(ctx),
                            error
                        )
                    }
                }
                return Unit
            }

            // Same handling as kind 0, but for the purchasable list fragment and its own
            // navigation destination.
            1 -> {
                val shouldRedirect = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as PurchasableListFragment
                if (shouldRedirect) {
                    fragment.navigateSafeWithDefaults(2131364832, 2131362134)
                } else {
                    fragment.context?.let { ctx ->
                        ToastPresenter.showError(
                            ctx,
                            R.string.valid_connection_error,
                            "getString(...)",
                            createWarningToast(ctx),
                            error
                        )
                    }
                }
                return Unit
            }

            // Banner page change: moves the page indicator to the newly selected position.
            2 -> {
                val position = p1 as Int
                val banner = target as HomeBannerList
                banner.indicator.animatePageSelected(position)
                return Unit
            }

            // Header banner change: forwards the position to the optional listener, and does
            // nothing if no listener is set.
            3 -> {
                val position = p1 as Int
                val header = target as HomeHeaderVerB
                header.onBannerPosChange?.invoke(position)
                return Unit
            }

            // Composes a Spacer that uses target as its Modifier, passing the change flags from
            // updateChangedFlags(1) along with the Composer from p1.
            4 -> {
                val composer = p1 as Composer
                val code = androidx.compose.runtime.updateChangedFlags(1)
                val spacer: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.foundation.layout.Spacer(target as androidx.compose.ui.Modifier) }
                (spacer as Function2<Composer, Int, Unit>).invoke(composer, code)
                return Unit
            }

            // Composes the expiry label for the Date held in target, with the same change-flag
            // handling as kind 4.
            5 -> {
                val composer = p1 as Composer
                val code = androidx.compose.runtime.updateChangedFlags(1)
                (target as Date).expiryLabel(composer, code)
                return Unit
            }

            // Country selection in the quick-login modal: the chosen code becomes the default,
            // both phone-entry views get the code and an image that may be null, and the picker
            // screen is popped last.
            6 -> {
                val countryCode = p1 as String
                val countryImage = p2 as String?
                val modal = target as ModalQuickLogin
                modal.defaultPhoneCode = countryCode
                modal.modalInputPhone.setPhoneCode(countryCode)
                modal.modalInputPhone.setCountryImage(countryImage)
                modal.modalGoogleSelection.setPhoneCode(countryCode)
                modal.modalGoogleSelection.setCountryImage(countryImage)
                modal.popScreen()
                return Unit
            }

            // Token refresh outcome. p1 tells whether the refresh succeeded, and the presenter's
            // queued requests are replayed, kept or dropped depending on the result.
            7 -> {
                val shouldRefresh = p1 as Boolean
                val error = p2 as EndpointError?
                val isAuthError = error?.code == "auth008"
                val presenter = target as TokenRefreshHandler
                // On success the refreshing flag is cleared and every pending request is re-added
                // to the API client queue in list order, if that queue exists.
                if (shouldRefresh) {
                    presenter.isRefreshing = false
                    val queue = coffee.fore2.fore.network.EndpointManager.apiClient
                    val pending = presenter.pendingRequests
                    if (queue != null) {
                        for (request in pending) {
                            queue.add(request)
                        }
                    }
                    // The pending list is emptied in both cases, whether or not a queue was
                    // available to take the requests.
                    pending.clear()
                    return Unit
                }
                // For error code auth008 a new token is fetched and its result is handed to
                // MultiCaseFunction1 with kind 4; the flag and the pending list are left as they
                // are.
                if (isAuthError) {
                    UserRepository.fetchToken { MultiCaseFunction1(presenter, 4)(it) }
                    return Unit
                }
                // Any other failure stops the refresh and discards the waiting requests.
                presenter.isRefreshing = false
                presenter.pendingRequests.clear()
                return Unit
            }

            // Finds the earliest match of any delimiter in input at or after startIndex,
            // case-sensitively, and returns its index and the delimiter length.
            8 -> {
                val input = p1 as CharSequence
                val startIndex = p2 as Int
                @Suppress("UNCHECKED_CAST")
                val delimiters = target as List<String>
                // A single delimiter uses indexOf directly. Several delimiters are checked
                // position by position, and at each position the first one in list order that
                // matches wins.
                val found: Pair<Int, String>? = if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val hit = input.indexOf(delimiter, startIndex, false)
                    if (hit < 0) null else Pair(hit, delimiter)
                } else {
                    // A negative startIndex is clamped to 0, and the scan runs up to and including
                    // input.length.
                    var cursor = startIndex.coerceAtLeast(0)
                    val range = IntProgression.fromClosedRange(cursor, input.length, 1)
                    val step = range.step
                    val last = range.last
                    if (input is String) {
                        // The range is null only when the start is past its end, which with step 1
                        // means startIndex is greater than input.length.
                        if ((step <= 0 || cursor > last) &&
                            (step >= 0 || last > cursor)
                        ) null
                        else {
                            // Example: input "a,b;c", delimiters [",", ";"], startIndex 2.
                            // Position 2 matches neither, position 3 matches ";", so the result is
                            // Pair(3, ";") and the method returns Pair(3, 1).
                            var match: Pair<Int, String>? = null
                            while (true) {
                                val matched = delimiters.firstOrNull { candidate ->
                                    candidate.regionMatches(0, input, cursor, candidate.length, false)
                                }
                                if (matched != null) {
                                    match = Pair(cursor, matched)
                                    break
                                }
                                // Stops after testing the last index, and match stays null if no
                                // delimiter matched anywhere.
                                if (cursor == last) break
                                cursor += step
                            }
                            match
                        }
                    } else if ((step <= 0 || cursor > last) &&
                        (step >= 0 || last > cursor)
                    ) null
                    else {
                        // The same scan as for String input, run on other CharSequence types.
                        var match: Pair<Int, String>? = null
                        while (true) {
                            val matched = delimiters.firstOrNull { candidate ->
                                candidate.regionMatches(0, input, cursor, candidate.length, false)
                            }
                            if (matched != null) {
                                match = Pair(cursor, matched)
                                break
                            }
                            if (cursor == last) break
                            cursor += step
                        }
                        match
                    }
                }
                // Replaces the matched delimiter with its length, so callers get the index and how
                // many characters to skip.
                return found?.let { Pair(it.first, it.second.length) }
            }

            // Single-character version of kind 8: finds the first of the given chars at or after
            // startIndex, and a match always has length 1.
            9 -> {
                val input = p1 as CharSequence
                val startIndex = p2 as Int
                val delimiters = target as CharArray
                val hit = input.indexOfAny(delimiters, startIndex, false)
                return if (hit < 0) null else Pair(hit, 1)
            }

            // Payment help action in checkout, chosen by the payment id of the method. A null
            // method or any id other than 2, 4 or 5 does nothing.
            10 -> {
                val method = p1 as PaymentMethodModel?
                val helpType = p2 as String?
                val holder = target as CheckoutPaymentHolder
                if (method != null) {
                    // Every navigation below goes through holder.fragment with a safe call, so
                    // nothing happens when the holder has no fragment.
                    when (method.paymentId) {
                        2 -> {
                            holder.fragment?.navigateSafeWithDefaults(
                                holder.checkoutFragmentId,
                                R.id.action_global_webviewXVerB
                            )
                        }

                        4 -> {
                            // A null or unknown help type falls back to HELPDESK, which opens the
                            // phone dialer with a fixed support number.
                            when (CheckoutPaymentGopay.HelpType.Companion.typesString[helpType.orEmpty()] ?: CheckoutPaymentGopay.HelpType.HELPDESK) {
                                CheckoutPaymentGopay.HelpType.HELPDESK -> IntentHelper.dialPhone("+622150849000")
                                // TOPUP opens the in-app webview on a top-up guide page, with a
                                // localized title and JavaScript enabled.
                                CheckoutPaymentGopay.HelpType.TOPUP -> {
                                    val args = bundleOf(
                                        "headerTitle" to holder.context.getString(R.string.gopay_topup),
                                        "url" to "https://gopay.co.id/en/cara-top-up",
                                        "useJavascript" to true
                                    )
                                    holder.fragment?.navigateSafeWithDefaults(
                                        holder.checkoutFragmentId,
                                        R.id.webviewFragmentXVerB,
                                        args
                                    )
                                }
                                else -> Unit
                            }
                        }

                        5 -> {
                            // Opens the webview in mode 2 from the checkout fragment.
                            val args = bundleOf("webview_mode" to 2)
                            holder.fragment?.navigateSafeWithDefaults(
                                holder.checkoutFragmentId,
                                R.id.webviewFragment,
                                args
                            )
                        }
                    }
                }
                return Unit
            }

            // Rebuilds the GoPay checkout card from GopayHandler's current balance and connection
            // state. The paylater flags are always set to false, and p2 is cast but not read.
            11 -> {
                val error = p2 as EndpointError?
                val card = JSONObject()
                val gopayBalance = GopayHandler.getGopayBalance()
                val gopayEnabled = GopayHandler.isEnabled()
                val paylaterBalance = GopayHandler.getPayLaterBalance()
                card.put("is_paylater_enabled", false)
                card.put("gopay_balance", gopayBalance)
                card.put("paylater_balance", paylaterBalance)
                card.put("is_gopay_connected", gopayEnabled)
                card.put("is_paylater_connected", false)
                (target as CheckoutPaymentGopay).setData(card)
                return Unit
            }

            // Rebuilds the DANA checkout card from DanaHandler's balance and linked state.
            12 -> {
                val error = p2 as EndpointError?
                val card = JSONObject()
                val danaBalance = DanaHandler.getBalance()
                val danaLinked = DanaHandler.isLinked()
                card.put("dana_balance", danaBalance)
                card.put("is_dana_connected", danaLinked)
                (target as CheckoutPaymentDANA).setData(card)
                return Unit
            }

            // Tells the GoPay card to reload its balance, whatever the endpoint result was.
            13 -> {
                val error = p2 as EndpointError?
                (target as GopayCard).refreshBalance()
                return Unit
            }

            // Rebinds the OVO card using the current currency model from FeatureFlags.
            14 -> {
                val error = p2 as EndpointError?
                val entitled = FeatureFlags.currencyModel
                (target as OVO3Card).bind(entitled)
                return Unit
            }

            // Payment result. A non-null result finishes the cart checkout and logs the purchase,
            // an error goes to the model's error stream, and if both are null a localized
            // connection error is emitted.
            15 -> {
                val result = p1 as PaymentResultModel?
                val error = p2 as EndpointError?
                val model = target as DravoTiaViewModel
                if (result != null) {
                    // The cart is initialized before checkoutCart is called, then read back so the
                    // purchase log uses its user, order method, payment method and store.
                    val checkonTime = SimpleCallback(25)
                    GiftVoucherRepository.initCartData()
                    val cartData = GiftVoucherRepository.cartData
                    GiftVoucherRepository.checkoutCart(cartData, checkonTime)
                    val cart = GiftVoucherRepository.getCartData()
                    PurchaseEventLogger.logPurchase(
                        result.orderTotal,
                        CurrencyConfig.currencyCode,
                        cart.userId,
                        result.orderCode,
                        "",
                        cart.orderMethod.getValueString(),
                        cart.paymentMethodId,
                        cart.storeId,
                        result.orderCode
                    )
                    // The double-bang operator throws if quantity has no value, so quantity must
                    // be set before a result arrives.
                    val quantity = (model.quantity.value!! as Number).toInt()
                    val onComplete = SwitchedFunction(11, model, result)
                    val onFailed = CartObserver(model, 3)
                    // When quantity is 5, a DANA profile fetch starts before completion; in both
                    // branches onComplete then receives an EmptyResult.
                    if (quantity == 5) {
                        DanaHandler.fetchProfile(SimpleCallback(26))
                        onComplete.invoke(EmptyResult())
                    } else {
                        onComplete.invoke(EmptyResult())
                    }
                } else if (error != null) {
                    model.errorSubject.onNext(error)
                } else {
                    // Builds the connection-error text and uses it for both localized variants,
                    // then resolves it in the selected language for the emitted error.
                    val fallbackText = AppUtils.getStringResource(
                        model.context,
                        R.string.valid_connection_error,
                        "getString(...)",
                        "value",
                        "value"
                    )
                    val fallback = AppUtils.createLocalizedText(fallbackText, fallbackText)
                    AppUtils.emitError("", fallback, fallback.resolve(LanguageHelper.selectedLanguage), model.errorSubject)
                }
                // The loading flag is cleared on every outcome, including success, error and
                // neither.
                model.loadingState.setValue(false)
                return Unit
            }

            // Loyalty history result: a successful load replaces the items with only those entries
            // that are LoyaltyHistoryItem instances, and non-matching entries are dropped.
            16 -> {
                val isSuccess = p1 as Boolean
                val entries = p2 as List<*>
                val historyModel = target as LoyaltyHistoryViewModel
                if (isSuccess) {
                    historyModel.items.setValue(entries.filterIsInstance<loyalty.LoyaltyHistoryItem>())
                }
                // Both the LiveData loading state and the plain loading flag are reset, even when
                // the load failed.
                historyModel.loadingState.setValue(false)
                historyModel.loading = false
                return Unit
            }

            else -> {
                // Loyalty voucher page: p1 holds the page of vouchers and p2 holds the user's
                // point count.
                @Suppress("UNCHECKED_CAST")
                val loyaltyVouchers = p1 as List<VoucherModel>
                val userPointCount = p2 as Int
                // A full page, with size equal to pageSize, means more may follow, so the page
                // index advances and a reload is flagged; a shorter page ends paging.
                if (loyaltyVouchers.size == (target as LoyaltyViewModel).pageSize) {
                    target.currentPage++
                    target.needsReload = true
                } else {
                    target.needsReload = false
                }
                // New voucher rows are appended to the existing list rather than replacing it, so
                // the rows keep their page order.
                target.rewardsState.value = target.rewardsState.value +
                    loyaltyVouchers.map { voucher ->
                        val endsSoon = getTimeDifference(voucher.endCalendar.time, TimeUnit.HOURS) < 24
                        val endLabelText = if (endsSoon) {
                            // For example, a reported difference of 5 hours puts "5" in place of
                            // {hours} in the localized expiry string.
                            val hours = getTimeDifference(voucher.endCalendar.time, TimeUnit.HOURS).toString()
                            target.context.getString(R.string.voucher_expires_in_hours)
                                .replace("{hours}", hours)
                        } else {
                            // Other vouchers show their end date as day, short month and year,
                            // formatted in the selected language.
                            SimpleDateFormat(
                                "dd MMM yyyy",
                                Locale.forLanguageTag(LanguageHelper.selectedLanguage)
                            ).format(voucher.endCalendar.time).trim().toString()
                        }
                        // A minimum order of zero or less shows the no-minimum text, and anything
                        // higher is shown as a formatted price.
                        val minimumTrans = target.context.takeIf { voucher.minOrder <= 0.0 }
                            ?.getString(R.string.no_min_transaction)
                            ?: CurrencyConfig.formatPrice(null, voucher.minOrder)
                        VoucherItemState(
                            title = voucher.promoName,
                            subtitle = voucher.shortDesc,
                            minTrans = minimumTrans,
                            dateExpired = endLabelText,
                            isExpiredNear = endsSoon,
                            code = voucher.code,
                            voucher = voucher
                        )
                    }
                // The point count is shown only when it is positive; zero or a negative count
                // leaves the note blank.
                target.note.value = if (userPointCount > 0) userPointCount.toString() else ""
                return Unit
            }
        }
    }
}
