/*
 * Routes many unrelated callbacks through one class: the integer kind picks what each interface
 * method does, and target is cast to whatever object that kind expects. accept covers the largest
 * set of kinds, mostly screen events that log analytics, navigate, toggle views or push values
 * into view models. onCompleted and toString switch on kind for async socket and HTTP request
 * handling, while notifyListener, construct, onEvent and onComplete ignore kind and cast target
 * directly. Every branch assumes the caller paired the right target with the kind; a mismatch
 * fails with ClassCastException when the method runs, not when the object is built.
 */
package coffee.fore2.fore.screens.giftvoucher

import androidx.core.os.bundleOf
import app.appsflyer.AnalyticsTracker
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import cache.BitmapCache
import coffee.fore2.fore.screens.purchasable.PurchasableOrderCallback
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.UiActionHandler
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.model.LoginSocmedResultModel
import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.data.model.VoucherDiscountType
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel
import coffee.fore2.fore.data.model.purchasable.PurchasableCartModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.loginV2.OnboardV2Fragment
import coffee.fore2.fore.screens.loyalty.LoyaltyFragment
import coffee.fore2.fore.screens.payments.JeniusLinkFragment
import coffee.fore2.fore.screens.payments.OVO3PageFragment
import coffee.fore2.fore.screens.payments.PaymentActionHandler
import coffee.fore2.fore.screens.purchasable.PurchasableActiveHistoryFragment
import coffee.fore2.fore.screens.purchasable.PurchasableCheckoutFragment
import coffee.fore2.fore.screens.purchasable.PurchasableOrderHistoryFragment
import coffee.fore2.fore.screens.referral.ReferralFragment
import coffee.fore2.fore.uiparts.CallbackWrapper
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.CountryModelComparator
import coffee.fore2.fore.uiparts.CourierSelectionSheet
import coffee.fore2.fore.uiparts.ModalCountrySelection
import coffee.fore2.fore.uiparts.SelectCourierItem
import coffee.fore2.fore.utils.NavigationUtils
import coffee.fore2.fore.viewmodel.AddressListViewModel
import coffee.fore2.fore.viewmodel.ResultCallback
import coffee.fore2.fore.viewmodel.EditAddressViewModel
import coffee.fore2.fore.viewmodel.RegisterViewModel
import app.model.PermissionModel
import coffee.fore2.fore.viewmodel.VoucherListViewModel
import com.google.android.gms.location.LocationResult
import com.koushikdutta.async.endException
import com.koushikdutta.async.isEnded
import com.koushikdutta.async.pendingData
import com.stripe.android.model.CardBrand
import com.stripe.android.uicore.elements.TextFieldState
import com.stripe.android.uicore.elements.TextFieldStateConstants
import com.koushikdutta.async.callback.CompletedCallback
import config.SettingsBuilder
import events.EventListener
import io.reactivex.rxjava3.functions.Consumer
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.Locale
import kotlin.Pair
import kotlin.Result
import kotlin.Unit
import com.google.android.gms.common.api.internal.ListenerHolder.Notifier
import com.google.android.gms.location.LocationCallback
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import toasts.ToastFactory

/**
 * Shared callback whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class DispatchCallback(val target: Any, val kind: Int) : Consumer<Any>,
    com.google.gson.internal.ObjectConstructor<Any>,
    CompletedCallback, OnCompleteListener<Any?>, Notifier<LocationCallback>, EventListener {

    /**
     * Only kind 27 gets a real target: a BitmapCache sized at one-eighth of the maximum heap in
     * KiB. For example, a 256 MiB heap gives 268435456 / 1024 = 262144 KiB, and 262144 / 8 =
     * 32768. Every other kind gets Unit, so that kind's methods must not read target.
     */
    constructor(kind: Int) : this(
        when (kind) {
            27 -> BitmapCache((Runtime.getRuntime().maxMemory() / 1024).toInt() / 8, 1)
            else -> Unit
        },
        kind
    )

    /**
     * Copies the builder's map into a new HashMap before wrapping it, so later edits to source.map
     * don't reach this snapshot and callers can't modify it.
     */
    constructor(source: SettingsBuilder) : this(Collections.unmodifiableMap(HashMap(source.map)), 18)

    companion object {
        // The order of checks matters: an empty number is Blank before any brand test. An Unknown
        // brand is Full only at exactly lengthCardMax and Limitless at any other length, even a
        // longer one. For a brand whose maxCvcLength isn't -1 and lengthCardMax 16, 15 digits give
        // Incomplete, 17 give Invalid and 16 give Full. Anything else is Invalid.
        @JvmStatic
        fun validateCardNumber(cardBrand: CardBrand, number: String, lengthCardMax: Int): TextFieldState {
            val isMax = cardBrand.maxCvcLength != -1
            return when {
                number.isEmpty() -> TextFieldStateConstants.Error.Blank
                cardBrand == CardBrand.Unknown && number.length == lengthCardMax -> TextFieldStateConstants.Valid.Full
                cardBrand == CardBrand.Unknown && number.length != lengthCardMax -> TextFieldStateConstants.Valid.Limitless
                isMax && number.length < lengthCardMax -> TextFieldStateConstants.Error.Incomplete(2132020230)
                isMax && number.length > lengthCardMax -> TextFieldStateConstants.Error.Invalid(2132020230)
                isMax && number.length == lengthCardMax -> TextFieldStateConstants.Valid.Full
                else -> TextFieldStateConstants.Error.Invalid(2132020230)
            }
        }
    }

    /**
     * Stores under the string form of key.hashCode(), and only when nothing is cached there yet,
     * so the first bitmap for a key wins. The lock on this makes the check and the put one step
     * for callers of this method on the same instance. Requires the kind-27 constructor, or the
     * cast fails.
     */
    fun putBitmap(key: String, bitmap: Bitmap) {
        synchronized(this) {
            if ((this.target as BitmapCache).get(key.hashCode().toString()) == null) {
                this.target.put(
                    key.hashCode().toString(),
                    bitmap
                )
            }
        }
    }

    /**
     * Each branch casts p0 and target to the types its kind expects. Any kind not listed, 17 or
     * higher included, falls through to the voucher-list search branch at the end.
     */
    override fun accept(p0: Any) {
        when (kind) {
            // Logs the product name and voucher price first, then opens the detail screen with the
            // model passed under "selected_voucher".
            0 -> {
                val model = p0 as GiftVoucherProductModel
                val fragment = target as GiftVoucherMainFragment
                val map = hashMapOf<String, Any?>(
                    Pair(fragment.getString(2132019704), model.productName),
                    Pair(fragment.getString(2132019705), model.voucherPrice)
                )

                AnalyticsTracker.logEvent(
                    fragment.getString(2132017289),
                    map
                )

                NavigationUtils.navigate(
                    fragment,
                    R.id.giftVoucherMainFragment,
                    R.id.action_global_giftVoucherDetailFragment,
                    bundleOf(Pair("selected_voucher", model))
                )
            }
            // The error shows only for input that is non-empty and shorter than 5 characters.
            // "1234" gets the error, while "" and "12345" don't. Without a context the error text
            // is empty. The confirm button is recomputed on every change.
            1 -> {
                val fragment = target as GiftVoucherOrderContactFragment
                val isNotEmpty = fragment.phoneInput.content.length > 0
                val isTooShort = fragment.phoneInput.content.length < 5
                val errorText = fragment.context?.getString(2132018301) ?: ""
                fragment.phoneInput.setErrorAndBottomInfo(isNotEmpty && isTooShort, errorText)
                fragment.updateConfirmButton()
            }
            2 -> {
                val fragment = target as GiftVoucherOrderThemeFragment
                fragment.messageInput.visibility = View.VISIBLE
                fragment.resetMessageText.visibility = View.VISIBLE
            }
            3 -> {
                val fragment = target as GiftVoucherReceiptFragment
                // The receipt timer's tick (GiftVoucherReceiptFragment.onResume): the tick value is unused.
                fragment.showReceiptDialog()
            }
            // The warning toast is skipped when the fragment has no context, but navigation still
            // runs. Registered users go to the fragment's login link. Others go to another screen
            // carrying the phone, pin_mode 2, no social-media token and this screen as the
            // previous fragment. phoneInput.value must be set, or the !! throws.
            4 -> {
                val model = p0 as LoginSocmedResultModel
                val fragment = target as OnboardV2Fragment
                val context = fragment.context
                if (context != null) {
                    val message = context.getString(2132018711)
                    ToastFactory.createWarningToast(context).showMessage(message)
                }
                if (model.isRegistered) {
                    fragment.viewDelegate.navigate(fragment.loginNavLink)
                } else {
                    val phone = fragment.authViewModel.phoneInput.value!!
                    NavigationUtils.navigate(
                        fragment,
                        2131364300,
                        2131362068,
                        bundleOf(
                            Pair("phone", phone),
                            Pair("pin_mode", 2),
                            Pair("login_nav_link", fragment.loginNavLink),
                            Pair("socmed_vendor", SocialMediaVendor.NONE),
                            Pair("socmed_token", null),
                            Pair("socmed_data", null),
                            Pair("prev_fragment_id", 2131364300)
                        )
                    )
                }
            }
            // A null status counts as not logged in and sends the user to login. A logged-in user
            // goes to the product list only when the "fore_loyalty" flag is off; with the flag on
            // nothing happens.
            5 -> {
                val fragment = target as LoyaltyFragment
                val status = p0 as UserRepository.LoginStatus?
                if (status != UserRepository.LoginStatus.LOGIN) {
                    fragment.navigateToLogin()
                } else if (!FeatureFlags.isEnabled("fore_loyalty")) {
                    NavigationUtils.navigate(
                        fragment,
                        R.id.loyaltyFragment,
                        R.id.action_global_purchasableProductListFragment
                    )
                }
            }
            6 -> {
                JeniusLinkFragment.navigateAfterLink(target as JeniusLinkFragment)
            }
            // Picks the action from the tapped link's tag; a tag not listed here is ignored.
            7 -> {
                val tupple = p0 as app.model.LinkTextModel
                val fragment = target as OVO3PageFragment
                when (tupple.tag) {
                    "cara_topup" -> {
                        NavigationUtils.navigate(fragment, 2131361805, 2131361884)
                    }
                    "hubungi_cs" -> {
                        NavigationUtils.navigate(fragment, 2131361805, 2131361883)
                    }
                    "term" -> {
                        // The header title becomes null if the fragment has lost its context; the
                        // bundle is still passed.
                        NavigationUtils.navigate(
                            fragment,
                            2131361805,
                            2131361885,
                            bundleOf(
                                Pair("headerTitle", fragment.context?.getString(2132019203)),
                                Pair("url",
                                    "https://ovo.id/syarat-ketentuan")
                            )
                        )
                    }
                    "putuskan_tautan" -> {
                        // The unlink confirmation sheet is built once and reused.
                        if (fragment.loadingDialog == null) {
                            // Without a context no dialog is built, and the safe call below then
                            // shows nothing.
                            fragment.context?.let { contextLocal ->

                                val alertDialog = ConfirmDialog(contextLocal, 2)
                                alertDialog.setTitleText(contextLocal.getString(2132019226))
                                alertDialog.setSubtitleText(contextLocal.getString(2132019195))
                                alertDialog.setPrimaryText(contextLocal.getString(2132019229))
                                alertDialog.setSecondaryText(contextLocal.getString(2132019220))
                                alertDialog.setPrimaryClickListener(PaymentActionHandler(fragment, 2))
                                fragment.loadingDialog = alertDialog
                            }
                        }
                        fragment.loadingDialog?.show()
                    }
                }
            }
            // The toast appears only when the fragment still has a context and an error was
            // actually given.
            8 -> {
                val error = p0 as EndpointError?
                val fragment = target as PurchasableActiveHistoryFragment
                if (fragment.context != null && error != null) {
                    ToastFactory.createWarningToast(fragment.context!!).showError(error)
                }
            }
            // isLoading is set before the request starts. The order result passes through
            // PurchasableOrderCallback, which wraps a CallbackWrapper around the UiActionHandler,
            // all tied to the same view model.
            9 -> {
                val fragment = target as PurchasableCheckoutFragment
                val localCart: PurchasableCartModel = fragment.viewModel.localCart()
                val viewModel = fragment.viewModel
                val handler = UiActionHandler(28)
                val wrapper = CallbackWrapper(13, viewModel, handler)
                viewModel.isLoading.setValue(true)
                PurchasableRepository.createOrder(localCart, PurchasableOrderCallback(24, viewModel, wrapper))
            }
            // Opens order details with only the order id and its expired flag.
            10 -> {
                val model = p0 as PurchasableOrderModel
                val fragment = target as PurchasableOrderHistoryFragment
                NavigationUtils.navigate(
                    fragment,
                    2131364833,
                    2131362137,
                    bundleOf(
                        Pair("orderId", model.orderId),
                        Pair("isExpired", model.isExpired)
                    )
                )
            }
            // A null value throws at the !! before navigation.
            11 -> {
                val value = p0 as Int?
                (target as ReferralFragment).navigateToCategory(value!!)
            }
            // Sets the selection, then re-sorts the country list with CountryModelComparator so
            // the adapter shows the new choice before the sheet closes. The countries LiveData
            // must already hold a list, or the !! throws.
            12 -> {
                val model = (p0 as CountryModel?)!!
                val selection = target as ModalCountrySelection
                selection.viewModel.selectedCountry.setValue(model)
                val countries = selection.viewModel.countries.value!!
                selection.countryAdapter.updateCountries(
                    countries.sortedWith(CountryModelComparator()),
                    model,
                    selection.viewModel.selectedIndex
                )
                selection.dismiss()
            }
            // Non-selectable items are ignored, analytics included. A selectable item is always
            // logged, but the courier changes only when the sheet isn't busy and the code is
            // non-empty.
            13 -> {
                val item = p0 as SelectCourierItem
                if (item.data.isSelectable) {
                    val sheet = target as CourierSelectionSheet
                    if (sheet.viewModel.isBusy.value != true) {
                        val courierCode = item.data.code
                        val hasDescription = item.data.description.length > 0
                        if (courierCode.length > 0) {
                            // Delivery vouchers are dropped for couriers without a description.
                            if (!hasDescription) {
                                val checkoutViewModel = sheet.checkoutViewModel
                                val type = VoucherDiscountType.DELIVERY
                                val vouchers = checkoutViewModel.selectedVouchers
                                @Suppress("UNCHECKED_CAST")
                                val current = vouchers.value
                                // A null voucher list is treated as empty, so the filter still
                                // produces a list to set.
                                val iterable = current?.toMutableList() ?: ArrayList()
                                // Keeps every selected voucher except those of DELIVERY discount
                                // type.
                                vouchers.setValue(iterable.filter { it.prmDiscountType != type })
                            }
                            val adapter = sheet.courierAdapter
                            adapter.selectedTag = courierCode
                            adapter.notifyDataSetChanged()
                            val viewModel = sheet.viewModel
                            // The old code is read before it is overwritten, so ResultCallback
                            // receives both the new and the previous courier.
                            val previousCourier = CartRepository.getCourierCode()
                            CartRepository.setCourierCode(courierCode)
                            // Changes go to a copy of the cart, and that copy is what updateCart
                            // receives.
                            val cart = CartRepository.getCart().duplicate()
                            val state = viewModel.courierState.value
                            // If the state, its courier list or a matching code is missing, the
                            // copy is sent without resetDelivery and without courierChanged.
                            if (state != null) {
                                val couriers = state.couriers
                                if (couriers != null) {
                                    val option = couriers.firstOrNull { it.code == courierCode }
                                    if (option != null) {
                                        // When the matching option has an empty description, the
                                        // cart's delivery is reset. courierChanged is set for any
                                        // matching option.
                                        if (option.description.length == 0) {
                                            cart.resetDelivery()
                                        }
                                        cart.courierChanged = true
                                    }
                                }
                            }
                            viewModel.isLoading.setValue(true)
                            CartRepository.updateCart(
                                cart,
                                false,
                                false,
                                ResultCallback(viewModel, courierCode, previousCourier, 9)
                            )
                        }
                    }
                    val eventParams = hashMapOf<String, Any?>(
                        Pair(sheet.context.getString(2132019648), item.data.code)
                    )
                    AnalyticsTracker.logEvent(sheet.context.getString(2132017257), eventParams)
                }
            }
            // Only location permission results change enabled; other permission types are ignored.
            14 -> {
                val tupple = p0 as PermissionModel
                val viewModel = target as AddressListViewModel
                if (tupple.isLocation) {
                    viewModel.enabled.setValue(tupple.status)
                }
            }
            // Only contact permission results are handled, and the live flag mirrors the status
            // whether it is granted or denied.
            15 -> {
                val tupple = p0 as PermissionModel
                val viewModel = target as EditAddressViewModel
                if (tupple.isContact) {
                    val success = tupple.status
                    viewModel.hasContactsPermissionLive.setValue(success)
                    if (success) {
                        // The form is refreshed only when the permission was granted.
                        viewModel.eventSubject1.onNext(Unit)
                    }
                }
            }
            16 -> {
                (target as RegisterViewModel).phoneNumberInput.onNext(p0 as String)
            }
            else -> {
                (target as VoucherListViewModel).onSearchTextChanged(p0 as String)
            }
        }
    }

    /**
     * Kind 22 treats the first completion as final: it marks the wrapper ended, keeps the error
     * and ignores later calls. The end callback fires here only when no pending data remains.
     * Every other kind detaches the socket's end callback before closing it.
     */
    override fun onCompleted(error: Exception?) {
        when (kind) {
            22 -> {
                val task = target as com.koushikdutta.async.AsyncSSLSocketWrapper
                if (!task.isEnded) {
                    task.isEnded = true
                    task.endException = error
                    if (!task.pendingData.hasRemaining()) {
                        val acceptor = task.endCallback
                        acceptor?.onCompleted(error)
                    }
                }
            }
            else -> {
                val socket = target as com.koushikdutta.async.AsyncSocket
                socket.setEndCallback(null)
                socket.close()
            }
        }
    }

    /**
     * Only kind 23 builds an HTTP request line; every other kind uses Object's default text.
     */
    override fun toString(): String {
        return when(kind) {
            23 -> {
                val httpRequest = target as com.koushikdutta.async.http.AsyncHttpRequest
                // With a proxy the request line carries the full URI instead of just the path.
                if (httpRequest.proxyHost != null) {
                    return String.format(
                        Locale.ENGLISH,
                        "%s %s %s",
                        httpRequest.method,
                        httpRequest.uri,
                        httpRequest.requestLineProtocol
                    )
                }
                var path: String? = httpRequest.uri.encodedPath
                // An empty or missing path becomes "/". With path "/menu" and query "id=5", the
                // line reads "GET /menu?id=5" followed by the protocol.
                if (path == null || path.isEmpty()) path = "/"
                val query: String? = httpRequest.uri.encodedQuery
                if (query != null && query.isNotEmpty()) path = "$path?$query"
                // Locale.ENGLISH keeps the formatting independent of the device locale.
                String.format(
                    Locale.ENGLISH, "%s %s %s",
                    httpRequest.method,
                    path,
                    httpRequest.requestLineProtocol
                )
            }
            0 -> super.toString()
            else -> super.toString()
        }
    }

    /**
     * Requires a LocationResult target, which is handed unchanged to each notified listener.
     */
    override fun notifyListener(listener: LocationCallback) {
        listener.onLocationResult(target as LocationResult)
    }

    override fun onNotifyListenerFailed() {
    }

    /**
     * Calls the no-argument constructor through reflection. An InstantiationException becomes a
     * RuntimeException, and an IllegalAccessException becomes an AssertionError. An
     * InvocationTargetException is unwrapped so the RuntimeException carries what the constructor
     * itself threw.
     */
    override fun construct(): Any {
        val constructor = target as Constructor<*>
        return try {
            constructor.newInstance()
        } catch (ex: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", ex)
        } catch (ex: IllegalAccessException) {
            throw AssertionError(ex)
        } catch (ex: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $constructor with no args", ex.targetException)
        }
    }

    /**
     * Forwards the bundle, possibly null, to the connector under origin "clx" and event name
     * "_ae".
     */
    override fun onEvent(bundle: Bundle?) {
        (target as AnalyticsConnector).logEvent("clx", "_ae", bundle)
    }

    /**
     * Resumes the continuation with the Task object itself as a success, even when the task
     * failed, so the resumed code must check the task's outcome.
     */
    override fun onComplete(p0: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        (target as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(Result.success(p0))
    }
}
