/*
 * Routes several unrelated jobs through one class: each instance stores an integer code in kind
 * and an object in target, and the code chosen at construction decides what the methods do with
 * that object. As an RxJava Consumer, accept switches on kind to handle one screen's event: it
 * updates view models, logs analytics, navigates, or shows dialogs for that fragment. The same
 * class also works as a SQLite driver, opening a connection over a stored open helper, and as a
 * Compose Shape, returning an outline for a stored Path. emojiLoadedState exposes emoji font
 * readiness as Compose state. kind is fixed when the instance is built and target is set at the
 * same time, so the constructor must pair each code with the object type that code's branch casts
 * to.
 */
package app.callbacks

import androidx.core.os.bundleOf
import app.callbacks2.CompleteCallback
import app.fore.callbacks.EndpointResultHandler
import app.adapter.ClickHandler
import app.format.DialogFactory
import app.model.LinkTextModel
import app.model.PhoneStatusModel
import loyalty.LoyaltyCategory
import androidx.emoji2.text.EmojiCompat
import observers.StateObserver
import app.appsflyer.AnalyticsTracker
import android.webkit.WebView
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.LayoutDirection
import androidx.work.impl.WorkDatabase
import coffee.fore2.fore.compose.UiActionHandler
import coffee.fore2.fore.compose.screens.UiActionHandler as ScreenAction
import coffee.fore2.fore.data.model.BYOSAdditionalModel
import coffee.fore2.fore.data.model.BYOSProductModel
import coffee.fore2.fore.data.model.LoginSocmedResultModel
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.GiftVoucherRepository
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.data.repository.VoucherRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.screens.BYOSAdditionalFragment
import coffee.fore2.fore.screens.BYOSMainFragment
import coffee.fore2.fore.screens.DevShortcutFragment
import coffee.fore2.fore.screens.GenericWebViewFragment
import coffee.fore2.fore.screens.LanguageSelectionFragment
import coffee.fore2.fore.screens.OrderHistoryFragment
import coffee.fore2.fore.screens.PaymentListFragment
import coffee.fore2.fore.screens.SettingFragment
import coffee.fore2.fore.screens.StoreMapFragment
import coffee.fore2.fore.screens.SubscriptionDetailFragment
import coffee.fore2.fore.screens.VoucherDetailFragment
import coffee.fore2.fore.screens.ViewActionHandler
import coffee.fore2.fore.screens.WebViewState
import coffee.fore2.fore.screens.ViewClickListener
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherCheckoutFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherCheckoutCallback
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherMainFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherOrderContactFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherOrderThemeFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherOrderVoucherFragment
import coffee.fore2.fore.screens.loginV2.LoginV2Fragment
import coffee.fore2.fore.screens.loginV2.OnboardV2Fragment
import coffee.fore2.fore.screens.loyalty.LoyaltyFragment
import coffee.fore2.fore.screens.payments.BluLinkFragment
import coffee.fore2.fore.screens.payments.GopayPageFragment
import coffee.fore2.fore.screens.payments.JeniusLinkFragment
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.DialogView
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.uiparts.RadioItem
import coffee.fore2.fore.uiparts.SwitchedFunction
import coffee.fore2.fore.utils.CatalogData
import coffee.fore2.fore.utils.clearBackStackAndNavigate
import coffee.fore2.fore.utils.handleEndpointResult
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.tryNavigateTo
import coffee.fore2.fore.viewmodel.SelectResult
import androidx.compose.ui.unit.Density
import java.util.Calendar
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.db.SupportSQLiteOpenHelper
import io.reactivex.rxjava3.functions.Consumer

// The value of [kind] selects which action this instance performs; [target] holds its target.
class MultiRoleCallback : Shape, SQLiteDriver, Consumer<Any> {
    /**
     * Holds the object the selected action works on; each branch casts it to the type that branch
     * expects, so a mismatch between the code in kind and the object here fails with a
     * ClassCastException when the action runs.
     */
    @JvmField
    var target: Any?

    @JvmField
    val kind: Int

    /**
     * Pairs an open helper with code 5; open() casts target to SupportSQLiteOpenHelper, so an
     * instance built this way is the one that can serve as a driver.
     */
    constructor(openHelper: SupportSQLiteOpenHelper) {
        target = openHelper
        kind = 5
    }

    /**
     * Stores the work database as target under code 6.
     */
    constructor(workDatabase: WorkDatabase) {
        target = workDatabase
        kind = 6
    }

    /**
     * Lets the caller choose both values, and the pair must match a branch of accept; for example
     * (a BYOSMainFragment, 9) reaches the product-selection branch.
     */
    constructor(o: Any?, i: Int) {
        target = o
        kind = i
    }

    /**
     * The no-argument form stores no target, so only actions that do not read target can use it.
     */
    constructor() {
        target = null
        kind = 2
    }

    /**
     * Each numbered branch casts the argument and target, does its work and returns early; without
     * those returns, control would fall into the default handling at the bottom.
     */
    override fun accept(o: Any) {
        when (kind) {
            // Adds the chosen additional to the cup currently selected, emits the changed cup and
            // redraws the list; when no cup is selected the value is null and the tap does
            // nothing.
            8 -> {
                val additional = o as BYOSAdditionalModel
                val fragment = this.target as BYOSAdditionalFragment
                val viewModel = fragment.viewModel
                val currentCup = viewModel.selectionLiveData.value
                if (currentCup != null) {
                    currentCup.addAdditional(additional)
                    // Emits the same mutated cup object, so subscribers see the added item; the
                    // adapter is refreshed afterwards so the list matches the new state.
                    viewModel.updateSubject.onNext(currentCup)
                    val adapter = fragment.byosAdditionalAdapter
                    adapter.refreshItems()
                }
                return
            }
            // Logs analytics only while the fragment has a context, but navigates in either case,
            // passing the product in the bundle under "byos_product".
            9 -> { // BYOSProductModel
                val product = o as BYOSProductModel
                val fragment = this.target as BYOSMainFragment

                val context = fragment.context
                if (context != null) {
                    val productName = context.getString(2132019672)
                    val productCode = product.productCode
                    // The map has one entry, keyed by a localized string with the product code as
                    // its value.
                    val array = hashMapOf(
                        Pair(productName, productCode)
                    )
                    AnalyticsTracker.logEvent(context, 2132017268, "getString(...)", array)
                }

                navigateSafeWithDefaults(
                    fragment, 2131361796, 2131361869, bundleOf(
                        Pair("byos_product", product)
                    )
                )
                return
            }
            // Moves the calendar into the app's zone before storing it as the latest voucher time
            // and persisting it; the save must come after the assignment or the old value would be
            // written.
            10 -> {
                val calendar = o as Calendar
                val fragment = this.target as DevShortcutFragment
                fragment.devShortcutViewModel
                // rawOffset leaves out daylight saving, so when the calendar's zone has a raw
                // offset of 0 and the app zone's is 25,200,000 ms, the line below adds 25,200,000
                // ms and 10:00 becomes 17:00 in the calendar's fields.
                val rawOffset = calendar.timeZone.rawOffset
                // Shifts the time by the difference between the app's and the calendar's zone offsets
                calendar.add(Calendar.MILLISECOND, CatalogData.jakartaTimeZone.rawOffset - rawOffset)
                VoucherRepository.latestVoucher = calendar
                VoucherRepository.saveLastSeenVoucher()
                return
            }
            11 -> { // WebView
                val webView = o as WebView
                val fragment = this.target as GenericWebViewFragment
                // Marks the page as no longer loading through the fragment's static handler.
                GenericWebViewFragment.onPageStateChanged(fragment, webView, WebViewState.NOT_LOADING)
                return
            }
            // Checks only the rows whose tag equals the tapped item's tag and unchecks all others,
            // redraws the whole list because several rows may change, then saves the language
            // through the view model.
            12 -> { // Language selection list
                val item = o as RadioItem
                val fragment = this.target as LanguageSelectionFragment
                val currItemList = fragment.currentItems
                for (i in currItemList) {
                    i.isChecked = (i.tag == item.data.tag)
                }
                val adapter = fragment.radioItemAdapter
                adapter.notifyDataSetChanged()
                fragment.viewModel.setLanguage(item.data.tag)
                return
            }
            13 -> {
                val order = o as OrderModel
                val fragment = this.target as OrderHistoryFragment
                val viewModel = fragment.viewModel
                // Taps are ignored while a load is running or when the order has not finished.
                if (viewModel.events.isLoading || !order.isFinished) {
                    return
                }
                // With an empty cart the order is repeated at once; otherwise a confirmation
                // dialog is shown first, and its bottom button hands the order and the dialog to
                // the click handler. When the fragment has no context, nothing is shown.
                if (CartRepository.isCartEmpty()) {
                    val vm = fragment.viewModel
                    val callback = CompleteCallback(11, fragment, order)
                    vm.events.repeatOrder(order, callback)
                } else {
                    fragment.context?.let {
                        val createModal = DialogFactory.create(it)
                        val cb = ClickHandler(fragment, order, createModal, 8)
                        createModal.setButtonBottomClickListener { cb(it) }
                        createModal.show()
                    }
                }
                return
            }
            14 -> {
                val expect = o as PaymentMethodModel
                val fragment = this.target as PaymentListFragment
                // Hands the chosen payment method to the fragment's static dialog helper.
                PaymentListFragment.showDialog(fragment, expect)
                return
            }
            // Dispatches on the link's tag; an unrecognised tag does nothing. While hasLoaded is
            // true, every tap returns early.
            15 -> {
                val link = o as LinkTextModel
                val fragment = this.target as SettingFragment
                if (fragment.hasLoaded) {
                    return
                }
                when(link.tag) {
                    "country" -> {
                        // Passes from_setting as true so the destination knows it was opened from
                        // settings.
                        var args = true
                        navigateSafeWithDefaults(
                            fragment, 2131365213, 2131362181, bundleOf(
                        Pair("from_setting", args))
                        )
                    }
                    "notif" -> {
                        navigateSafeWithDefaults(fragment, 2131365213, 2131362182)
                    }
                    "pin_fore" -> {
                        // An UNCHECKED status starts an asynchronous pin check and sets hasLoaded
                        // first, so later taps return early while the flag stays true; a known
                        // status opens the pin screen with true only for HAS_PIN.
                        val status = UserRepository.pinStatus
                        if (status == UserRepository.PinStatus.UNCHECKED) {
                            fragment.hasLoaded = true
                            UserRepository.checkPinStatus { ok, error -> EndpointResultHandler(fragment, 14)(ok, error) }
                        } else {
                            fragment.openPinScreen(
                                UserRepository.pinStatus == UserRepository.PinStatus.HAS_PIN
                            )
                        }
                    }
                    "location_permission" -> {
                        // Runs only when publicState is not true, which covers both false and
                        // null.
                        if (fragment.viewModel.publicState.value != true) {
                            val context = fragment.context
                            if (context != null) {
                                // The sheet is built once and cached in infoDialog, so later taps
                                // show the same instance.
                                if (fragment.infoDialog == null) {
                                    val sheet = MessageSheet(context, false)
                                    sheet.setValueText(context.getString(2132019481))
                                    sheet.setButtonText2(context.getString(2132018668))
                                    sheet.setLabelText(sheet.context.getString(2132019060))
                                    sheet.setClickAction { ViewClickListener(sheet, 0)(it as android.view.View) }
                                    fragment.infoDialog = sheet
                                }
                                fragment.infoDialog?.show()
                            }
                        }
                    }
                    "clear_cache" -> {
                        // Tracks the event only when a context exists, passing the same string as
                        // the first and third argument, then shows the confirm modal the fragment
                        // already holds.
                        val context = fragment.context
                        if (context != null) {
                            val string = context.getString(2132017249)
                            AppUtils.trackEvent(string, "getString(...)", string)
                        }
                        val cachingModal = fragment.modalConfirm
                        cachingModal.show()
                    }
                    "language" -> {
                        // Builds a new dialog on every tap, using an empty list when languages is
                        // null; requireContext throws if the fragment is detached, unlike the
                        // branches that check context for null.
                        var dialogView = DialogView(fragment.requireContext(), fragment.settingViewModel, fragment.languages ?: ArrayList<Any>())
                        var neon = ViewActionHandler(17, fragment, dialogView)
                        dialogView.cardView?.setOnClickListener { SwitchedFunction(1, dialogView, neon)(it) }
                        dialogView.show()
                    }
                }


                return
            }
            16 -> {
                val store = o as SelectResult
                val fragment = this.target as StoreMapFragment
                // Forwards the store selection result to the shared endpoint-result handler.
                handleEndpointResult(fragment, store)
                return
            }
            // When logged in and the flag "fore_subscription" is enabled, the tap does nothing;
            // otherwise the outcome of tryNavigateTo chooses between a navigation action and
            // clearing the back stack. A logged-out user is sent through a different action.
            17 -> {
                val status = o as UserRepository.LoginStatus
                val fragment = this.target as SubscriptionDetailFragment
                if (status == UserRepository.LoginStatus.LOGIN) {
                    if (FeatureFlags.isFlagEnabled("fore_subscription")) {
                        return
                    }
                    if (fragment.tryNavigateTo(2131363683)) {
                        navigateSafeWithDefaults(fragment, 2131365478, 2131362210)
                    } else {
                        fragment.clearBackStackAndNavigate(2131363683)
                    }
                } else {
                    navigateSafeWithDefaults(fragment, 2131365478, 2131362211)
                }
                return
            }
            // Ignores the argument; the source fragment id picks the destination, and a delivery
            // checkout from that source simply goes back one screen.
            18 -> {
                val fragment = this.target as VoucherDetailFragment
                if (fragment.sourceFragmentId == 2131362825) {
                    if (fragment.isDeliveryCheckout) {
                        navigateUp(fragment)
                        return
                    }
                    navigateSafeWithDefaults(fragment, 2131365813, 2131362231)
                } else {
                    navigateSafeWithDefaults(fragment, 2131365813, 2131362235)
                }
                return
            }
            // Ignores the argument; isUsePoint becomes true only when the switch value is exactly
            // true, so null counts as false.
            19 -> {
                val fragment = this.target as GiftVoucherCheckoutFragment
                val viewModel = fragment.viewModel
                var cartData = GiftVoucherRepository.getCurrentCart()
                cartData.isUsePoint = viewModel.enabled.value == true
                val checkoutViewModel = fragment.viewModel
                val completeCallback = UiActionHandler(25)
                // Once the cart is updated, it is paid (GiftVoucherCheckoutCallback 1: checkout/cart/pay).
                checkoutViewModel.submitCartUpdate(cartData) { SwitchedFunction(10, checkoutViewModel, completeCallback)(it); GiftVoucherCheckoutCallback(fragment, 1)(it) }
                return
            }
            // A logged-in user first gets the cached main data pushed to the view model and the
            // callback, so the screen fills at once, and then a fresh list is fetched. A
            // logged-out user is sent to login.
            20 -> {
                val status = o as UserRepository.LoginStatus
                val fragment = this.target as GiftVoucherMainFragment
                 if (status == UserRepository.LoginStatus.LOGIN) {
                     val viewModel = fragment.viewModel
                     val cb = ScreenAction(fragment, 23)
                     val data = GiftVoucherRepository.giftMainData
                     viewModel.updateGiftState(data)
                     cb(data)
                     GiftVoucherRepository.fetchGiftVoucherList(app.dravotia.ResultHandler2(viewModel, cb, data, 0))
                 } else {
                     fragment.openLogin()
                 }
                return
            }
            21 -> {
                val fragment = this.target as GiftVoucherOrderContactFragment
                // The error is shown only for a name that is not empty and shorter than three
                // characters: length 0 gives no error, 2 gives an error and 3 gives none.
                val err1 = fragment.nameInput.content.length > 0
                val err2 = fragment.nameInput.content.length < 3

                // The message is read only while the fragment is attached.
                val errStr = fragment.context?.getString(2132018299) ?: ""
                val input = fragment.nameInput
                input.setErrorAndBottomInfo(if (err1) { err2 }  else { false }, errStr)
                // Recomputes the confirm button after the error state changes, so the button
                // follows the new validation result.
                fragment.updateConfirmButton()

                return
            }
            22 -> {
                val card = o as GiftCardModel
                val vm = (this.target as GiftVoucherOrderThemeFragment).viewModel
                // Publishes the chosen card to the view model.
                vm.giftCard.value = card
                return
            }
            23 -> {
                val giftVoucher = o as GiftVoucherProductModel
                val fragment = this.target as GiftVoucherOrderVoucherFragment
                // Logs the product name and nominal under localized keys before publishing the
                // selection.
                var prodName = fragment.getString(2132019704)
                val map = hashMapOf(
                    Pair(prodName, giftVoucher.productName),
                    Pair(fragment.getString(2132019705), giftVoucher.voucherNominal)
                )
                AnalyticsTracker.logEvent(fragment.getString(2132017339), map)
                fragment.viewModel.giftProduct.value = giftVoucher
                return
            }
            24 -> {
                val expect = o as PhoneStatusModel
                val fragment = this.target as LoginV2Fragment
                // Unregistered numbers go to registration, registered numbers with a pin go to pin
                // entry in mode 1, and the rest go to OTP in mode 1; the social-media keys are
                // left at NONE and null because this is a phone login.
                if (!expect.isRegistered) {
                    navigateSafeWithDefaults(
                        fragment, 2131363979, 2131362041, bundleOf(
                        Pair("phone", fragment.viewModel.phoneInput.value),
                        Pair("login_nav_link", fragment.navLink),
                        Pair("socmed_vendor", SocialMediaVendor.NONE),
                        Pair("socmed_token", null),
                        Pair("socmed_data", null),
                        Pair("previous_fragment", 2131363979))
                    )
                } else if (expect.hasPin) {
                    navigateSafeWithDefaults(
                        fragment, 2131363979, 2131362042, bundleOf(
                        Pair("phone", fragment.viewModel.phoneInput.value!!),
                        Pair("pin_mode", 1),
                        Pair("login_nav_link", fragment.navLink),
                        Pair("socmed_vendor", SocialMediaVendor.NONE),
                        Pair("socmed_token", null),
                        Pair("socmed_data", null),
                        Pair("prev_fragment_id", 2131363979))
                    )
                } else {
                    navigateSafeWithDefaults(
                        fragment, 2131363979, 2131362038, bundleOf(
                        Pair("phone", fragment.viewModel.phoneInput.value!!),
                        Pair("otp_mode", 1),
                        Pair("login_nav_link", fragment.navLink),
                        Pair("socmed_vendor", SocialMediaVendor.NONE),
                        Pair("socmed_token", null),
                        Pair("socmed_data", null))
                    )
                }
                return
            }
            25 -> {
                val expect = o as LoginSocmedResultModel
                val fragment = this.target as OnboardV2Fragment

                // Vendor and token are read from the auth view model at the moment the result
                // arrives and sent along with the login result.
                val vendor = fragment.authViewModel.vendor
                val token = fragment.authViewModel.socialToken

                navigateSafeWithDefaults(fragment, 2131364300, 2131362066, bundleOf(
                    Pair("login_nav_link", fragment.navLink),
                    Pair("socmed_vendor", vendor),
                    Pair("socmed_token", token),
                    Pair("socmed_data", expect),
                    Pair("previous_fragment", 2131364300)))
                return
            }
            26 -> {
                val fragment = this.target as LoyaltyFragment
                // Sets the page number to the id of a newly made LoyaltyCategory and scrolls back
                // to the top.
                fragment.viewModel.pageNumber.value = LoyaltyCategory().id
                fragment.scrollView.scrollTo(0, 0)
                return
            }
            27 -> {
                val expect = o as EndpointError
                val fragment = this.target as BluLinkFragment
                // Hands the link error to the fragment's static handler.
                BluLinkFragment.handleLinkError(fragment, expect)
                return
            }
            28 -> {
                val link = o as LinkTextModel
                val fragment = this.target as GopayPageFragment
                // The two web-page tags differ only in the URL; both send the same header title
                // and enable JavaScript. A title read while detached is null.
                when(link.tag) {
                    "cara_topup" -> {
                        var fragmentName = fragment.context?.getString(2132018363)
                        var data = Pair("url", "https://gopay.co.id/en/cara-top-up")
                        navigateSafeWithDefaults(fragment, 2131363568, 2131362012, bundleOf(
                        Pair("headerTitle", fragmentName), data, Pair("useJavascript", true))
                        )
                    }
                    "term" -> {
                        var fragmentName = fragment.context?.getString(2132018363)
                        var data = Pair("url", "https://www.gojek.com/gopay/kebijakan-privasi/")
                        navigateSafeWithDefaults(fragment, 2131363568, 2131362012, bundleOf(
                        Pair("headerTitle", fragmentName), data, Pair("useJavascript", true))
                        )
                    }
                    "hubungi_cs" -> {
                        // Tracks the support event when a context exists, then dials a fixed
                        // number whether or not it was tracked.
                        val context = fragment.context
                        if (context != null) {
                            val string = context.getString(2132017262)
                            AppUtils.trackEvent(string, "getString(...)", string)
                        }
                        IntentHelper.dialPhone("+622150849000")
                    }
                    "putuskan_tautan" -> {
                        // The confirm dialog is built once, cached in loadingDialog, and shown on
                        // every tap; its primary button runs screen action 28.
                        if (fragment.loadingDialog == null) {
                            fragment.context?.let {
                                var modal = ConfirmDialog(it, 2)
                                modal.setTitleText(it.getString(2132018399))
                                modal.setSubtitleText(it.getString(2132018379))
                                modal.setPrimaryText(it.getString(2132018406))
                                modal.setSecondaryText(it.getString(2132018372))
                                modal.setPrimaryClickListener { ScreenAction(fragment, 28)(it) }
                                fragment.loadingDialog = modal
                            }
                        }
                        fragment.loadingDialog?.show()
                    }
                    else -> {

                    }
                }
                return
            }
        }

        // Every code not matched above falls through to here, so codes 0 to 7 and anything above
        // 28 all treat target as a JeniusLinkFragment and the argument as an EndpointError.
        val fragment = this.target as JeniusLinkFragment
        // Any code without a branch casts the argument to EndpointError and shows it on the Jenius
        // link screen.
        JeniusLinkFragment.showLinkError(fragment, o as EndpointError)
    }



    /**
     * fileName is ignored: the connection always wraps the helper's writable database, so its name
     * and location come from the helper's own configuration. Each call makes a new wrapper around
     * that database.
     */
    override fun open(fileName: String): SQLiteConnection {
        val handle = androidx.sqlite.driver.SupportSQLiteConnection((this.target as SupportSQLiteOpenHelper).writableDatabase)

        return handle
    }

    /**
     * Size, layout direction and density are ignored, so the outline is always the stored Path at
     * its own coordinates and does not scale with the component.
     */
    override fun createOutline(size: Size, direction: LayoutDirection, density: Density): Outline {
        val path = (this.target as Path)
        return Outline.Generic(path)
    }


    /**
     * EmojiCompat.get() throws if EmojiCompat was never initialised. When the load state equals 1,
     * a state that is already true is returned and nothing is registered.
     */
    fun emojiLoadedState(): State<Boolean> {
        val impl = EmojiCompat.get()
        if (impl.getLoadState() == 1) {
            val mutableState = androidx.compose.runtime.mutableStateOf(true, androidx.compose.runtime.structuralEqualityPolicy())

            return mutableState
        } else {
            // Otherwise the state starts false, and a StateObserver holding that state and this
            // instance is registered as the init callback, so the observer can update the same
            // state once loading ends.
            val mutableState = androidx.compose.runtime.mutableStateOf(false, androidx.compose.runtime.structuralEqualityPolicy())
            val observer = StateObserver(mutableState, this)
            impl.registerInitCallback(observer)

            return mutableState
        }
    }

}
