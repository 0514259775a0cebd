/*
 * Implements one Function1 whose body is picked at call time by the integer kind, so a single
 * class can stand in for many small lambdas. These include view click handlers that log an
 * analytics event, Compose list and size callbacks, PIN and OTP login flows, database insert
 * steps, and cart or payment result handlers. The owner and callback fields are untyped. Each
 * branch casts them, and the argument, to the types it expects, so an instance must be built with
 * values that match its kind.
 */
package coffee.fore2.fore.uiparts

import callbacks.AddressSelectionHandler
import app.appsflyer.AnalyticsTracker
import android.app.Application
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import coffee.fore2.fore.compose.UiActionHandler
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.GiftVoucherRepository
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.giftvoucher.FragmentActionRunnable
import coffee.fore2.fore.screens.payments.PaymentActionHandler
import coffee.fore2.fore.uiparts.quickLogin.ModalBottomOtp
import coffee.fore2.fore.uiparts.quickLogin.ModalBottomPin
import coffee.fore2.fore.uiparts.quickLogin.ModalQuickLogin
import coffee.fore2.fore.uiparts.quickLogin.OtpCompletionAction
import coffee.fore2.fore.uiparts.quickLogin.QuickLoginClickAction
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.viewmodel.LoginViewModel
import coffee.fore2.fore.viewmodel.ResultCallback
import coffee.fore2.fore.viewmodel.MultiActionCallback
import coffee.fore2.fore.viewmodel.ResponseHandler
import app.core2.SubscriptionInsertAdapter
import app.core2.MultiEntityInsertAdapter
import app.core2.SubsHistoryDao
import app.core2.SubscriptionDao
import app.core2.SplashVideoDao
import app.core2.SubscriptionActiveDao
import androidx.sqlite.SQLiteConnection
import errors.ErrorCallback
import results.EmptyResult
import app.dravotia.DravoTiaViewModel
import loyalty.LoyaltyViewModel
import app.model.SplashVideoModel
import app.model.SubscriptionActiveModel
import app.purchase.CartViewModel

/**
 * Runs one of several callbacks, chosen by [kind], with [owner] and [callback] as its captured values.
 */
class SwitchedFunction(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val callback: Any?,
) : Function1<Any?, Any?> {
    /**
     * Dispatches on kind, and every branch returns Unit. An argument, owner or callback of the
     * wrong type fails at its cast, and kinds outside 0 to 13 fall into the final branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Click handler: logs an event with no parameters, named by a string resource read
            // through the owning MessageSheet's context. Only then does it pass the view on to the
            // payment handler.
            0 -> {
                val view = p1 as View
                val eventName = (owner as MessageSheet).context.getString(2132017334)
                AnalyticsTracker.logEvent(eventName, HashMap())
                (callback as PaymentActionHandler).invoke(view)
                Unit
            }
            // Same pattern for a DialogView, forwarding the clicked view to a plain lambda.
            1 -> {
                val view = p1 as View
                val eventName = (owner as DialogView).context.getString(2132017259)
                AnalyticsTracker.logEvent(eventName, HashMap())
                (callback as (View) -> Any?).invoke(view)
                Unit
            }
            // Lazy-list content: emits one item per element of owner. Keys are null, so items are
            // tracked by position. The content type and the item content come from the
            // SavedAddressItemsDefault helpers, and the item content also receives the address
            // selection handler.
            2 -> {
                val scope = p1 as LazyListScope
                val list = owner as List<*>
                scope.items(
                    list.size,
                    null,
                    SavedAddressItemsDefault3(SavedAddressItemsDefault1.INSTANCE, list),
                    androidx.compose.runtime.internal.composableLambdaInstance(
                        -632812321,
                        true,
                        SavedAddressItemsDefault4(list, callback as AddressSelectionHandler)
                    ) as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            // Converts a measured pixel height to Dp using the owner density and stores it in the
            // state. For example, 300 px at density 2.0 gives 150 dp.
            3 -> {
                val size = p1 as IntSize
                val height = with(owner as Density) { size.height.toDp() }
                (callback as MutableState<Dp>).value = height
                Unit
            }
            // PIN login: the full number is the modal's phoneCode followed by the view model's
            // phoneNumber value, so "62" and "8123" give "628123". Loading is switched on before
            // the request starts, and the outcome is routed through ResultCallback to the success
            // or error action.
            4 -> {
                val pin = p1 as String
                val login = owner as ModalQuickLogin
                val viewModel: LoginViewModel = login.viewModel
                val phoneCode = login.phoneCode
                val onSuccess = QuickLoginClickAction(login, 12)
                val onError = FragmentActionRunnable(callback as ModalBottomPin, 28)
                val countryId = CountryRepository.selectedCountry.id
                val phoneNumber = phoneCode + viewModel.phoneNumber.value
                viewModel.isLoading.value = true
                UserRepository.loginWithPin(
                    phoneNumber,
                    pin,
                    SocialMediaVendor.NONE,
                    null,
                    countryId,
                    ResultCallback(viewModel, onSuccess, onError, 2),
                )
                Unit
            }
            // OTP step: a new user is registered with the entered code, along with name, referral
            // code and a device id from the application context. An existing user is logged in
            // with it instead. Both paths build the phone number and switch loading on as kind 4
            // does.
            5 -> {
                val code = p1 as String
                val login = owner as ModalQuickLogin
                val isNewUser = login.isNewUser
                val otp = callback as ModalBottomOtp
                if (isNewUser) {
                    val viewModel: LoginViewModel = login.viewModel
                    val phoneCode = login.phoneCode
                    val onSuccess = app.callbacks.NoArgAction(23)
                    val onError = OtpCompletionAction(otp, 0)
                    val countryId = CountryRepository.selectedCountry.id
                    val phoneNumber = phoneCode + viewModel.phoneNumber.value
                    viewModel.isLoading.value = true
                    val name = viewModel.name.value
                    val referralCode = viewModel.referralCode
                    val applicationContext = viewModel.getApplication<Application>().applicationContext
                    UserRepository.register(
                        phoneNumber,
                        code,
                        name,
                        true,
                        referralCode = referralCode,
                        countryId = countryId,
                        deviceId = FormatUtils.getUniqueId(applicationContext),
                        onTokenReceived = MultiActionCallback(viewModel, 0),
                        callback = ResponseHandler(viewModel, onSuccess, onError),
                    )
                } else {
                    val viewModel: LoginViewModel = login.viewModel
                    val phoneCode = login.phoneCode
                    val onSuccess = QuickLoginClickAction(login, 13)
                    val onError = OtpCompletionAction(otp, 1)
                    val countryId = CountryRepository.selectedCountry.id
                    val phoneNumber = phoneCode + viewModel.phoneNumber.value
                    viewModel.isLoading.value = true
                    UserRepository.login(
                        phoneNumber,
                        code,
                        SocialMediaVendor.NONE,
                        null,
                        countryId,
                        ResultCallback(viewModel, onSuccess, onError, 1),
                    )
                }
                Unit
            }
            // Database steps take a SQLiteConnection argument. Kinds 6 and 7 hand a single model
            // to a DAO method, while 8 and 9 pass the connection and a list to an insert adapter.
            6 -> {
                val connection = p1 as SQLiteConnection
                (owner as SplashVideoDao)
                    .saveVideoSplash(callback as SplashVideoModel)
                Unit
            }
            7 -> {
                val connection = p1 as SQLiteConnection
                (owner as SubscriptionActiveDao)
                    .insert(callback as SubscriptionActiveModel)
                Unit
            }
            8 -> {
                val connection = p1 as SQLiteConnection
                SubscriptionInsertAdapter(owner as SubscriptionDao)
                    .insert(connection, callback as List<app.model.SubscriptionModel>)
                Unit
            }
            9 -> {
                val connection = p1 as SQLiteConnection
                (owner as SubsHistoryDao).let { MultiEntityInsertAdapter(2) }
                    .insert(connection, callback as List<*>)
                Unit
            }
            // The cart refresh runs whether fromFetch is true or false, and the flag is then
            // passed unchanged to the UI handler.
            10 -> {
                val fromFetch = p1 as Boolean
                val viewModel = owner as DravoTiaViewModel
                if (fromFetch) {
                    viewModel.refreshCart()
                } else {
                    viewModel.refreshCart()
                }
                (callback as UiActionHandler).invoke(fromFetch)
                Unit
            }
            // pendingCode is cleared before the payment result is emitted, so subscribers reacting
            // to the emission already see no pending code.
            11 -> {
                p1 as EmptyResult
                val viewModel = owner as DravoTiaViewModel
                viewModel.pendingCode = null
                viewModel.successSubject.onNext(callback as PaymentResultModel)
                Unit
            }
            // A null error is not forwarded; in both cases the promo is hidden afterwards.
            12 -> {
                val error = p1 as EndpointError?
                if (error != null) {
                    (callback as ErrorCallback).invoke(error)
                }
                (owner as LoyaltyViewModel).setPromoVisible(false)
                Unit
            }
            // Same shape as kind 10, but resets the CartViewModel instead.
            13 -> {
                val fromFetch = p1 as Boolean
                val viewModel = owner as CartViewModel
                if (fromFetch) {
                    viewModel.resetCart()
                } else {
                    viewModel.resetCart()
                }
                (callback as UiActionHandler).invoke(fromFetch)
                Unit
            }
            else -> {
                // Catch-all branch, reached by kind 14 and any other value outside 0 to 13. It
                // clears lastSelection and then emits the payment result, mirroring kind 11 for
                // the CartViewModel.
                p1 as EmptyResult
                val viewModel = owner as CartViewModel
                viewModel.lastSelection = null
                viewModel.resultSubject.onNext(callback as PaymentResultModel)
                Unit
            }
        }
    }
}
