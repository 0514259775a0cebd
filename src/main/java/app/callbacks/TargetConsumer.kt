/*
 * Routes many unrelated callbacks and helpers through one Consumer, where the integer kind decides
 * how the untyped target and the incoming value are read. accept casts both to the types its kind
 * expects and then acts on a screen: navigation, cart removal, dialogs, toasts, analytics or a
 * store search. The secondary constructors choose a target per kind, such as a ViewModelProvider
 * under kind 7, which getOrCreateViewModel relies on, while hideKeyboard and requestViewFocus
 * expect a View. The companion's parsePathString turns path-command text into PathNode lists and
 * uses the target as a growable FloatArray for each command's numbers. A kind, target or value of
 * the wrong type fails with a ClassCastException at the first cast.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.callbacks

import androidx.core.os.bundleOf
import app.appsflyer.AnalyticsTracker
import android.os.Build
import android.os.Looper
import android.text.Editable
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.graphics.vector.PathNode
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import app.callbacks.CallbackTask
import coffee.fore2.fore.data.model.BYOSAdditionalModel
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.mocks.TestDeeplinkHandler
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.BYOSAdditionalFragment
import coffee.fore2.fore.screens.CartFragment
import coffee.fore2.fore.screens.DeactivateConfirmationFragment
import coffee.fore2.fore.screens.DevShortcutFragment
import coffee.fore2.fore.screens.FaqFragment
import coffee.fore2.fore.screens.FaqOrderFragment
import coffee.fore2.fore.screens.GenericWebViewFragment
import coffee.fore2.fore.screens.OrderHistoryFilterFragment
import coffee.fore2.fore.screens.PaymentListFragment
import coffee.fore2.fore.screens.PaymentListSubscriptionFragment
import coffee.fore2.fore.screens.ProfileFragment
import coffee.fore2.fore.screens.ReviewFragment
import coffee.fore2.fore.screens.SheetDismissAction
import coffee.fore2.fore.screens.SplashFragment
import coffee.fore2.fore.screens.StoreMapFragment
import coffee.fore2.fore.screens.SubscriptionHistoryDetailFragment
import coffee.fore2.fore.screens.VoucherDetailFragment
import coffee.fore2.fore.screens.WebViewState
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherCollectionChildFragment
import coffee.fore2.fore.uiparts.DialogView
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.RadioItem
import coffee.fore2.fore.uiparts.SearchBar
import coffee.fore2.fore.utils.AppUtils
import coffee.fore2.fore.viewmodel.StateUpdateLambda
import config.TextAppearanceUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import io.reactivex.rxjava3.functions.Consumer
import html.HtmlUtils
import app.model.PhoneStatusModel
import app.model.RadioItemModel
import java.util.Calendar
import kotlin.reflect.KClass

/**
 * Both fields are mutable JVM fields; parsePathString swaps target for a larger array when it
 * fills up, so the instance keeps that buffer between calls.
 */
class TargetConsumer(@JvmField var target: Any?, @JvmField var kind: Int) : Consumer<Any> {

    /**
     * Entry point that takes a Java Class and forwards to getOrCreateViewModel, so it has the same
     * requirement that target is a ViewModelProvider.
     */
    fun createViewModel(modelClass: Class<*>): ViewModel {
        return getOrCreateViewModel(modelClass.kotlin)
    }

    /**
     * Each branch casts value and target to its own types; any kind not listed falls to the last
     * branch, which expects a ReceiveGiftModel.
     */
    override fun accept(value: Any) {
        when (kind) {
            11 -> {
                val link = value as String
                // A null navigator drops the link without error.
                val navigator = (target as TestDeeplinkHandler).navigator
                navigator?.navigate(link)
            }
            12 -> {
                val model = value as BYOSAdditionalModel
                val fragment = target as BYOSAdditionalFragment
                // The adapter is refreshed only when selectAdditional reports true, so an
                // unchanged selection causes no redraw.
                if (fragment.additionalViewModel().selectAdditional(model)) {
                    fragment.byosAdditionalAdapter.refreshItems()
                }
            }
            14 -> {
                val model = value as CartItemModel
                val fragment = target as CartFragment
                // Analytics is skipped when the fragment has no context, but the removal below
                // still runs.
                val context = fragment.context
                if (context != null) {
                    val label = context.getString(2132019672)
                    val productCode = model.productCode
                    AnalyticsTracker.logEvent(context, 2132017272, "getString(...)",
                        hashMapOf(Pair(label, productCode)))
                }
                val cartItems = fragment.cartViewModel.cartItemsLiveData
                val current = cartItems.value as List<*>?
                var existing: CartItemModel? = null
                if (current != null) {
                    // Finds the first entry with the same cartIdentifier; a null list leaves
                    // existing null, and nothing is removed or emitted.
                    existing = current.firstOrNull {
                        (it as CartItemModel).cartIdentifier == model.cartIdentifier
                    } as CartItemModel?
                }
                if (existing != null) {
                    var remaining: List<Any?>? = null
                    val items = cartItems.value as List<*>?
                    if (items != null) {
                        // Drops every entry with that identifier, not just the first match, into a
                        // new list that replaces the LiveData value.
                        remaining = items.filter {
                            (it as CartItemModel).cartIdentifier != model.cartIdentifier
                        }.toMutableList()
                    }
                    // setValue is LiveData's main-thread setter, so this branch must be invoked on
                    // the main thread.
                    @Suppress("UNCHECKED_CAST")
                    cartItems.setValue(remaining as List<CartItemModel>?)
                    // Emitted only after the list has been replaced, so subscribers see the item
                    // already gone.
                    fragment.itemRemovedSubject.onNext(Unit)
                }
            }
            15 -> {
                val phoneStatusModel = value as PhoneStatusModel
                val fragment = target as DeactivateConfirmationFragment
                // Registered numbers go to the destination with pin_mode 4, others to the one with
                // otp_mode 4; both carry the fragment's reason id and detail text.
                if (phoneStatusModel.isRegistered) {
                    AppUtils.navigateSafe(fragment, 2131363065, 2131361949,
                        bundleOf(Pair("reason_id", fragment.reasonId),
                            Pair("reason_detail_text", fragment.reasonDetailText), Pair("pin_mode", 4)), null, 24)
                } else {
                    AppUtils.navigateSafe(fragment, 2131363065, 2131361948,
                        bundleOf(Pair("reason_id", fragment.reasonId),
                            Pair("reason_detail_text", fragment.reasonDetailText), Pair("otp_mode", 4)), null, 24)
                }
            }
            16 -> {
                // A null Editable becomes the text "null", and that or any non-numeric text makes
                // toLongOrNull return null, so nothing happens; otherwise applyChanges runs and
                // only then is the override assigned.
                val number = (value as Editable?).toString().toLongOrNull()
                if (number != null) {
                    val longValue: Long = number
                    (target as DevShortcutFragment).applyChanges()
                    TextAppearanceUtils.overrideValue = longValue
                }
            }
            17 -> {
                val orderModel = value as OrderModel
                val fragment = target as FaqFragment
                AppUtils.navigateSafe(fragment, 2131363359, 2131361967,
                    bundleOf(Pair("order", orderModel)), null, 24)
            }
            18 -> {
                // A null FaqModel throws here; the fragment's own order travels with the chosen
                // FAQ.
                val faqModel = (value as FaqModel?)!!
                val fragment = target as FaqOrderFragment
                AppUtils.navigateSafe(fragment, 2131363360, 2131361968,
                    bundleOf(Pair("order", fragment.order), Pair("faq", faqModel)), null, 24)
            }
            19 -> {
                // Any load failure reported for this WebView moves the page into the
                // failed-to-load state.
                val webView = value as WebView?
                GenericWebViewFragment.onPageStateChanged(target as GenericWebViewFragment, webView, WebViewState.FAILED_TO_LOAD)
            }
            20 -> {
                val radioItem = value as RadioItem
                val fragment = target as OrderHistoryFilterFragment
                // childTags holds the children of the latest selected row that has any; since the
                // scan is one pass, only rows after that parent can be selected through it.
                // Example: rows A (children B, C), B, C; tapping A selects A, then B and C through
                // childTags, while tapping B selects only B and clears A and C.
                var childTags: List<Any?> = emptyList()
                for (itemModel: RadioItemModel in fragment.orderMethodItemsData) {
                    val selected = radioItem.data.tag == itemModel.tag || childTags.contains(itemModel.tag)
                    itemModel.isSelected = selected
                    if (selected) {
                        val children = itemModel.childTags
                        // A later selected row with its own children replaces the list; rows
                        // without children leave it as is.
                        if (!children.isEmpty()) {
                            childTags = children
                        }
                    }
                }
                // Any row's isSelected may have changed, so the whole adapter is redrawn.
                fragment.orderMethodRecyclerAdapter.notifyDataSetChanged()
            }
            21 -> {
                val paymentMethodModel = value as PaymentMethodModel
                val fragment = target as PaymentListFragment
                // Only a checkout flow whose method has no active subscription gets the
                // confirmation dialog; every other case is handled at once.
                if (fragment.fromCheckout && !paymentMethodModel.isSubscriptionActive()) {
                    // The pending action holding the fragment and method is built first and handed
                    // to the dialog's left button below.
                    val onConfirm = CallbackTask(23, fragment, paymentMethodModel)
                    val context = fragment.context
                    // Without a context no dialog is shown and the choice is dropped silently.
                    if (context != null) {
                        val dialogView = DialogView(context, 2)
                        val title = context.getString(2132017722)
                        val confirmText = context.getString(2132017514)
                        val cancelText = context.getString(2132020864)
                        // The body is bound empty and then replaced by the resource text rendered
                        // from HTML.
                        dialogView.bindContent(title, "", confirmText, cancelText)
                        val message = context.getString(2132018953)
                        val spanned = HtmlUtils.toSpanned(message)
                        (dialogView.contentView as TextView).text = spanned
                        dialogView.onCardClickListener = SheetDismissAction(dialogView, 1)
                        // The left button receives a task wrapping both the pending action and the
                        // dialog itself.
                        dialogView.leftButton = CallbackTask(22, onConfirm, dialogView)
                        dialogView.show()
                    }
                } else {
                    fragment.handlePaymentMethod(paymentMethodModel)
                }
            }
            22 -> {
                val paymentMethodModel = value as PaymentMethodModel
                // Hands the chosen method to the fragment's static dialog helper.
                PaymentListSubscriptionFragment.showDialog(target as PaymentListSubscriptionFragment, paymentMethodModel)
            }
            23 -> {
                val calendar = (value as Calendar?)!!
                val fragment = target as ProfileFragment
                val today = Calendar.getInstance()
                // today goes through resetTime before the comparison; a picked date comparing at
                // or after it gets a warning toast and is not stored.
                AppUtils.resetTime(today)
                if (calendar.compareTo(today) >= 0) {
                    // context!! throws if the fragment is detached when the date arrives.
                    val context = fragment.context!!
                    val foreToast = ForeToast.createWarningToast(context)
                    val message = fragment.getString(2132018058)
                    ForeToast.show(foreToast, message, null, null, 6)
                } else {
                    fragment.selectedBirthday = calendar
                    fragment.setBirthdayText(calendar)
                }
                // The dialog is dismissed and its reference cleared on both outcomes, so a
                // rejected date also closes the picker.
                fragment.birthdayDialog?.dismiss()
                fragment.birthdayDialog = null
            }
            24 -> {
                val isValid: Boolean = (value as Boolean?)!!
                val fragment = target as ReviewFragment
                // Only a valid state clears the error; an invalid one leaves whatever error is
                // shown.
                if (isValid) {
                    fragment.feedbackInput.setErrorAndBottomInfo(false, "")
                }
            }
            25 -> {
                (target as SplashFragment).tryFinishSplash()
            }
            26 -> {
                val searchBar = value as SearchBar
                val query = searchBar.getContent()
                val fragment = target as StoreMapFragment
                // Empty search text does nothing at all.
                if (query.length > 0) {
                    val viewModel = fragment.storeMapViewModel()
                    val currentLocation = fragment.currentLocation
                    // A fetch runs only when the query differs from the keyword the view model
                    // holds; loading is raised before it starts.
                    if (viewModel.keyword != query) {
                        viewModel.loading.setValue(true)
                        // Falls back to MapRepository.defaultLocation when no current location is
                        // known.
                        StoreRepository.fetchStores(query, currentLocation ?: MapRepository.defaultLocation, false, null,
                            null, null, StateUpdateLambda(12, viewModel, query))
                    }
                    // Analytics is logged for every non-empty query, including repeats that
                    // skipped the fetch.
                    if (query.length > 0) {
                        val keywordLabel = fragment.getString(2132019655)
                        val params = hashMapOf(Pair(keywordLabel, query))
                        val eventName = fragment.getString(2132017329)
                        AnalyticsTracker.logEvent(eventName, params)
                    }
                }
            }
            27 -> {
                // The value is ignored; any event just asks the view model to fetch subscription
                // status again.
                val viewModel = (target as SubscriptionHistoryDetailFragment).viewModel
                viewModel.fetchSubscriptionStatus()
            }
            28 -> {
                val endpointError = value as EndpointError?
                val fragment = target as VoucherDetailFragment
                // A null error means nothing to report, and a detached fragment also skips the
                // toast.
                if (endpointError != null) {
                    val context = fragment.context
                    if (context != null) {
                        ForeToast.createWarningToast(context).showError(endpointError)
                    }
                }
            }
            else -> {
                // Reached by every unlisted kind, so a wrong kind surfaces here as a
                // ClassCastException.
                val receiveGiftModel = value as ReceiveGiftModel
                (target as GiftVoucherCollectionChildFragment).openReceiveGift(receiveGiftModel)
            }
        }
    }

    fun getOrCreateViewModel(modelClass: KClass<*>): ViewModel {
        val canonicalName: String = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key is the DefaultKey prefix used by ViewModelProvider's default lookup plus the
        // class name, so repeated calls for one class return the instance held in the provider's
        // ViewModelStore, created through its factory on first use.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
        // Requires target to be a ViewModelProvider, as the store-and-factory constructors set up
        // under kind 7.
        @Suppress("UNCHECKED_CAST")
        return (target as ViewModelProvider).get(key, modelClass as KClass<ViewModel>)
    }

    fun hideKeyboard() {
        // A null target makes this a no-op; otherwise the input method manager hides the keyboard
        // for the view's window.
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun requestViewFocus() {
        val root = target as View?
        if (root != null) {
            // A view that is neither in edit mode nor a text editor defers to whatever currently
            // holds focus in its hierarchy; otherwise the view takes focus itself.
            var view: View?
            if (!root.isInEditMode && !root.onCheckIsTextEditor()) {
                view = root.rootView.findFocus()
            } else {
                root.requestFocus()
                view = root
            }
            if (view == null) {
                // With nothing focused, falls back to the window's content view.
                view = root.rootView.findViewById<View>(android.R.id.content)
            }
            // The keyboard is requested only while the window has focus, and post delays the call
            // to a later message on the view's thread.
            if (view != null && view.hasWindowFocus()) {
                view.post { (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0) }
            }
        }
    }

    constructor(kind: Int) : this(null, kind) {
        // Chooses the target per kind: a SparseArray of capacity 10 for 2, none for 3, an async
        // Handler on the main looper for 9, and for any other kind an empty MutableVector backed
        // by 16 slots.
        when (kind) {
            2 -> target = SparseArray<Any>(10)
            3 -> {
                // no target for this kind
            }
            9 -> target = androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper())
            else -> target = androidx.compose.runtime.collection.MutableVector(arrayOfNulls<Any>(16), 0)
        }
    }

    /**
     * Uses empty CreationExtras.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) :
        this(store, factory, CreationExtras.Empty)

    /**
     * Wraps store, factory and extras in a ViewModelProvider under kind 7, the form
     * getOrCreateViewModel needs.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationExtras) :
        this(ViewModelProvider(store, factory, defaultCreationExtras), 7)

    /**
     * Keeps the scope as target under kind 5.
     */
    constructor(owner: androidx.constraintlayout.compose.ConstraintLayoutScope) : this(owner, 5)

    companion object {
        /**
         * Parses SVG path data into path nodes, using the parser's float array as scratch
         * space for each command's arguments (grown as needed).
         */
        @JvmStatic
        fun parsePathString(parser: TargetConsumer, s: String): ArrayList<PathNode> {
            // parser.target must already be a FloatArray with at least one slot; it collects each
            // command's numbers and may be swapped for a larger array.
            val list = ArrayList<PathNode>()
            // Characters at or below the space, tabs and newlines included, are trimmed from both
            // ends; end then bounds every scan below.
            var end = s.length
            var index = 0
            while (index < end && s[index] <= ' ') {
                index++
            }
            while (end > index && s[end - 1] <= ' ') {
                end--
            }
            // Number of floats collected for the current command; reset for every command except
            // close, which uses none.
            var count = 0
            while (index < end) {
                var next: Int
                var command: Char
                // Look for the next command letter; 'e' and 'E' belong to float literals
                while (true) {
                    next = index + 1
                    command = s[index]
                    // Setting bit 0x20 folds case, and the product of the two differences is zero
                    // or negative only when the folded code lies between the two bounds inclusive;
                    // everything else, separators and stray numbers included, is skipped.
                    val lower = command.code or 0x20
                    if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                        break
                    }
                    // No command letter before end: the sentinel ends the outer loop without
                    // adding a node.
                    if (next >= end) {
                        command = '\u0000'
                        break
                    }
                    index = next
                }
                // index now sits just past the command letter.
                index = next
                if (command != '\u0000') {
                    // Close takes no numbers, so argument parsing is skipped for it.
                    if ((command.code or 0x20) != 122) {
                        count = 0
                        while (true) {
                            // Whitespace is skipped before each number and commas after it, so "10
                            // 20" and "10,20" read alike.
                            while (index < end && s[index] <= ' ') {
                                index++
                            }
                            val start = index
                            // Packs the end index in the upper 32 bits and the float bits in the lower 32 bits
                            val packed: Long = run parse@{
                                // Nothing left: NaN signals that no number was found and index
                                // stays at start.
                                if (start == end) {
                                    return@parse (start.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                }
                                var ch = s[start]
                                // Only a minus counts as a sign; a digit or dot must follow it,
                                // otherwise NaN is returned with index just past the sign.
                                val isNegative = ch == '-'
                                var digitsStart = start
                                if (isNegative) {
                                    digitsStart = start + 1
                                    if (digitsStart == end) {
                                        return@parse (digitsStart.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    }
                                    ch = s[digitsStart]
                                    // Converting the difference to Char wraps negative values to
                                    // large ones, so the single comparison accepts exactly the ten
                                    // digits; the same trick is used in the loops below.
                                    if (!((ch - '0').toChar() < '\n' || ch == '.')) {
                                        return@parse (digitsStart.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    }
                                }
                                // Reads past the string length yield the null character, which is
                                // not a digit and ends any digit loop.
                                val strLength = s.length
                                var signBits = 0L
                                var intEnd = digitsStart
                                var mantissa = 0L
                                while (intEnd != end) {
                                    val digit = ch.code - 48
                                    if (digit.toChar() >= '\n') {
                                        break
                                    }
                                    mantissa = mantissa * 10L + digit
                                    intEnd++
                                    ch = if (intEnd < strLength) s[intEnd] else '\u0000'
                                }
                                // Starts as the number of integer digits, leading zeros included.
                                var digitCount = intEnd - digitsStart
                                val fractionStart: Int
                                var exponent: Int
                                var numberEnd: Int
                                // Example "1.25": the integer loop leaves mantissa 1 and intEnd 1;
                                // the fraction raises mantissa to 125 with fractionStart 2 and
                                // numberEnd 4, so exponent is -2 and digitCount 3.
                                if (intEnd != end && ch == '.') {
                                    fractionStart = intEnd + 1
                                    numberEnd = fractionStart
                                    // Consume four fraction digits at a time while possible
                                    while (end - numberEnd >= 4) {
                                        // Four characters are packed into one Long at sixteen bits
                                        // each; if any is not a digit the mask test gives -1 and
                                        // the per-digit loop below takes over, otherwise all four
                                        // are appended at once.
                                        val chunk = s[numberEnd].code.toLong() or (s[numberEnd + 1].code.toLong() shl 16) or
                                            (s[numberEnd + 2].code.toLong() shl 32) or (s[numberEnd + 3].code.toLong() shl 48)
                                        val shifted = chunk - 13511005043687472L
                                        val fourDigits = if ((((chunk + 19703549022044230L) or shifted) and 0x7f007f007f007fL.inv()) != 0L) {
                                            -1
                                        } else {
                                            ((shifted * 281475406208040961L) ushr 48).toInt()
                                        }
                                        if (fourDigits < 0) {
                                            break
                                        }
                                        mantissa = mantissa * 10000L + fourDigits
                                        numberEnd += 4
                                    }
                                    var fractionChar = if (numberEnd < strLength) s[numberEnd] else '\u0000'
                                    while (numberEnd != end) {
                                        val digit = fractionChar.code - 48
                                        if (digit.toChar() >= '\n') {
                                            break
                                        }
                                        mantissa = mantissa * 10L + digit
                                        numberEnd++
                                        fractionChar = if (numberEnd < strLength) s[numberEnd] else '\u0000'
                                    }
                                    // exponent is minus the number of fraction digits, and
                                    // subtracting it adds them to digitCount.
                                    exponent = fractionStart - numberEnd
                                    digitCount -= exponent
                                    ch = fractionChar
                                } else {
                                    // Without a dot there are no fraction digits and exponent
                                    // stays 0.
                                    numberEnd = intEnd
                                    fractionStart = numberEnd
                                    exponent = 0
                                }
                                // No digits on either side of the dot, as in "." or "-.", gives
                                // NaN with index after the consumed characters.
                                if (digitCount == 0) {
                                    return@parse (numberEnd.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                }
                                var parseEnd: Int
                                var exponentValue: Int
                                // Optional exponent part: a marker, an optional sign, then digits;
                                // exponentValue stops growing once it reaches 1024 so huge
                                // exponents cannot overflow Int, while the remaining digits are
                                // still consumed.
                                if ((ch.code or 0x20) == 101) {
                                    parseEnd = numberEnd + 1
                                    val signChar = if (parseEnd < strLength) s[parseEnd] else '\u0000'
                                    val isExponentNegative = signChar == '-'
                                    if (isExponentNegative || signChar == '+') {
                                        parseEnd = numberEnd + 2
                                    }
                                    var exponentChar = s[parseEnd].code
                                    exponentValue = 0
                                    while (parseEnd != end) {
                                        exponentChar -= 48
                                        if (exponentChar.toChar() >= '\n') {
                                            break
                                        }
                                        if (exponentValue < 1024) {
                                            exponentValue = exponentValue * 10 + exponentChar
                                        }
                                        parseEnd++
                                        exponentChar = if (parseEnd < strLength) s[parseEnd].code else 0
                                    }
                                    if (isExponentNegative) {
                                        exponentValue = -exponentValue
                                    }
                                    // Example "1.5e-3": mantissa 15 and exponent -1 from the
                                    // fraction, exponentValue -3, so exponent ends at -4.
                                    exponent += exponentValue
                                } else {
                                    parseEnd = numberEnd
                                    exponentValue = 0
                                }
                                var tooManyDigits = false
                                // More than 19 counted digits may have overflowed mantissa, so it
                                // may be rebuilt from the leading digits below.
                                if (digitCount > 19) {
                                    // Leading zeros and the dot do not count as significant digits
                                    var zeroChar = s[digitsStart]
                                    var zeroIndex = digitsStart
                                    while (parseEnd != end && (zeroChar == '0' || zeroChar == '.')) {
                                        if (zeroChar == '0') {
                                            digitCount--
                                        }
                                        zeroIndex++
                                        zeroChar = if (zeroIndex < strLength) s[zeroIndex] else '\u0000'
                                    }
                                    // Still too long: mantissa is rebuilt from integer digits
                                    // until it reaches 10^18, then, if needed, from fraction
                                    // digits; exponent is recomputed for the digits left out, and
                                    // tooManyDigits rules out the single-multiply path.
                                    if (digitCount > 19) {
                                        var digitChar = s[digitsStart].code
                                        mantissa = 0L
                                        while (digitsStart != intEnd) {
                                            if (mantissa.toULong() >= 1000000000000000000uL) {
                                                break
                                            }
                                            digitChar -= 48
                                            mantissa = mantissa * 10L + digitChar
                                            digitsStart++
                                            digitChar = if (digitsStart < strLength) s[digitsStart].code else 0
                                        }
                                        if (mantissa.toULong() >= 1000000000000000000uL) {
                                            // The integer part alone reached the cap: the unread
                                            // integer digits become the exponent, e.g. 25 integer
                                            // digits without leading zeros leave 6 unread, so
                                            // exponent is 6 plus any written exponent.
                                            exponent = intEnd - digitsStart + exponentValue
                                            tooManyDigits = true
                                        } else {
                                            var fractionChar = s[fractionStart]
                                            var fractionIndex = fractionStart
                                            while (fractionIndex != numberEnd && mantissa.toULong() < 1000000000000000000uL) {
                                                mantissa = mantissa * 10L + (fractionChar.code - 48)
                                                fractionIndex++
                                                fractionChar = if (fractionIndex < strLength) s[fractionIndex] else '\u0000'
                                            }
                                            // Fraction digits fill the cap instead, and exponent
                                            // is minus the number of fraction digits used plus the
                                            // written exponent.
                                            exponent = fractionStart - fractionIndex + exponentValue
                                            tooManyDigits = true
                                        }
                                    }
                                }
                                // Fast path: an exponent from -10 to 10 and a mantissa within the
                                // fixed cap need one multiply or divide by a PowersOfTen entry,
                                // e.g. "1.25" is 125f divided by the entry at index 2.
                                if (-10 <= exponent && exponent < 11 && !tooManyDigits && mantissa.toULong() <= 16777216uL) {
                                    val floatValue = mantissa.toFloat()
                                    val powersOfTen = androidx.compose.ui.graphics.vector.PowersOfTen
                                    var result = if (exponent < 0) {
                                        floatValue / powersOfTen[-exponent]
                                    } else {
                                        floatValue * powersOfTen[exponent]
                                    }
                                    if (isNegative) {
                                        result = -result
                                    }
                                    return@parse (parseEnd.toLong() shl 32) or (result.toRawBits().toLong() and 0xffffffffL)
                                }
                                // A zero mantissa keeps the sign, so "-0" yields -0.0f.
                                if (mantissa == 0L) {
                                    return@parse (parseEnd.toLong() shl 32) or
                                        ((if (isNegative) -0.0f else 0.0f).toRawBits().toLong() and 0xffffffffL)
                                }
                                // Exponents outside this range go straight to the string
                                // conversion at the end.
                                if (-126 <= exponent && exponent < 128) {
                                    // Multiply by the 64-bit power of ten and round to a double
                                    val power = androidx.compose.ui.graphics.vector.Mantissa64[exponent + 325].toLong()
                                    // The mantissa is shifted until its top bit is set, and the
                                    // 64-by-64-bit multiply is built from 32-bit halves, keeping
                                    // only the upper 64 bits of the full product.
                                    val leadingZeros = java.lang.Long.numberOfLeadingZeros(mantissa)
                                    val normalized = mantissa shl leadingZeros
                                    val normalizedLow = normalized and 0xffffffffL
                                    val normalizedHigh = normalized ushr 32
                                    val powerLow = power and 0xffffffffL
                                    val powerHigh = power ushr 32
                                    val cross = powerHigh * normalizedLow
                                    val product = normalizedHigh * powerHigh +
                                        ((normalizedHigh * powerLow + ((normalizedLow * powerLow) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
                                        (cross ushr 32)
                                    // The product's top bit decides whether the significand is
                                    // taken one bit lower, and shift records the matching exponent
                                    // change.
                                    val upperBit = (product ushr 63).toInt()
                                    val significand = product ushr (upperBit + 9)
                                    var shift = leadingZeros + (upperBit xor 1)
                                    val lowBits = product and 0x1ffL
                                    // Low bits all ones, or all zeros while the significand's low
                                    // two bits equal 1, leave rounding undecided, so those cases
                                    // fall through to string conversion.
                                    if (lowBits != 511L && (lowBits != 0L || (significand and 3L) != 1L)) {
                                        // Rounds by adding one and dropping the extra bit; a carry
                                        // into the next power of two is renormalized by lowering
                                        // shift.
                                        var rounded = (significand + 1L) ushr 1
                                        if (rounded >= 9007199254740992L) {
                                            shift--
                                            rounded = 4503599627370496L
                                        }
                                        // Clears the implicit leading bit, leaving the stored
                                        // fraction field.
                                        val fraction = rounded and 0x10000000000000L.inv()
                                        val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - shift
                                        // Only biased exponents in the normal double range 1..2046
                                        // are built here; others fall through.
                                        if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                                            val bits = (biasedExponent shl 52) or fraction
                                            if (isNegative) {
                                                signBits = Long.MIN_VALUE
                                            }
                                            // Builds the double from exponent, fraction and sign
                                            // bits, then narrows it to Float.
                                            val floatValue = Double.fromBits(bits or signBits).toFloat()
                                            return@parse (parseEnd.toLong() shl 32) or (floatValue.toRawBits().toLong() and 0xffffffffL)
                                        }
                                    }
                                }
                                // Every case the shortcuts reject goes to the platform float
                                // parser over exactly the consumed text.
                                val parsed = s.substring(start, parseEnd).toFloat()
                                (parseEnd.toLong() shl 32) or (parsed.toRawBits().toLong() and 0xffffffffL)
                            }
                            index = (packed ushr 32).toInt()
                            val value = Float.fromBits((packed and 0xffffffffL).toInt())
                            // NaN means no number: nothing is stored and the loop stops below, so
                            // the outer loop searches for the next command from index.
                            if (!value.isNaN()) {
                                val floats = parser.target as FloatArray
                                floats[count++] = value
                                // The array grows right after the write that fills it, to count*2,
                                // so the next write always has a slot; e.g. size 4 becomes 8 after
                                // the fourth value, and the new array is stored in target for
                                // later commands and calls.
                                if (count >= floats.size) {
                                    val grown = FloatArray(count * 2)
                                    parser.target = grown
                                    floats.copyInto(grown)
                                }
                            }
                            while (index < end && s[index] == ',') {
                                index++
                            }
                            // Stops at the end of input or after a failed parse.
                            if (index >= end || value.isNaN()) {
                                break
                            }
                        }
                    }
                    // Read again because growing may have replaced target.
                    val floats = parser.target as FloatArray
                    // Each command consumes its numbers in fixed-size groups and ignores an
                    // incomplete trailing group, e.g. "L30 40 50" gives one LineTo; a letter with
                    // no branch throws IllegalArgumentException.
                    when (command) {
                        'z', 'Z' -> list.add(PathNode.Close)
                        'm' -> {
                            // The first pair is the move and every further pair an implicit line;
                            // fewer than two numbers add nothing.
                            val last = count - 2
                            if (last >= 0) {
                                list.add(PathNode.RelativeMoveTo(floats[0], floats[1]))
                                for (i in 2..last step 2) {
                                    list.add(PathNode.RelativeLineTo(floats[i], floats[i + 1]))
                                }
                            }
                        }
                        'M' -> {
                            val last = count - 2
                            if (last >= 0) {
                                list.add(PathNode.MoveTo(floats[0], floats[1]))
                                for (i in 2..last step 2) {
                                    list.add(PathNode.LineTo(floats[i], floats[i + 1]))
                                }
                            }
                        }
                        'l' -> {
                            val last = count - 2
                            // With fewer than two numbers last is negative and the range is empty.
                            for (i in 0..last step 2) {
                                list.add(PathNode.RelativeLineTo(floats[i], floats[i + 1]))
                            }
                        }
                        'L' -> {
                            val last = count - 2
                            for (i in 0..last step 2) {
                                list.add(PathNode.LineTo(floats[i], floats[i + 1]))
                            }
                        }
                        'h' -> {
                            // One node per number.
                            val last = count - 1
                            for (i in 0..last) {
                                list.add(PathNode.RelativeHorizontalTo(floats[i]))
                            }
                        }
                        'H' -> {
                            val last = count - 1
                            for (i in 0..last) {
                                list.add(PathNode.HorizontalTo(floats[i]))
                            }
                        }
                        'v' -> {
                            val last = count - 1
                            for (i in 0..last) {
                                list.add(PathNode.RelativeVerticalTo(floats[i]))
                            }
                        }
                        'V' -> {
                            val last = count - 1
                            for (i in 0..last) {
                                list.add(PathNode.VerticalTo(floats[i]))
                            }
                        }
                        'c' -> {
                            // Six numbers per curve: two control points and the end point.
                            val last = count - 6
                            for (i in 0..last step 6) {
                                list.add(PathNode.RelativeCurveTo(floats[i], floats[i + 1], floats[i + 2], floats[i + 3],
                                    floats[i + 4], floats[i + 5]))
                            }
                        }
                        'C' -> {
                            val last = count - 6
                            for (i in 0..last step 6) {
                                list.add(PathNode.CurveTo(floats[i], floats[i + 1], floats[i + 2], floats[i + 3],
                                    floats[i + 4], floats[i + 5]))
                            }
                        }
                        's' -> {
                            // Four numbers per node; the same grouping holds for both quad forms
                            // below.
                            val last = count - 4
                            for (i in 0..last step 4) {
                                list.add(PathNode.RelativeReflectiveCurveTo(floats[i], floats[i + 1], floats[i + 2], floats[i + 3]))
                            }
                        }
                        'S' -> {
                            val last = count - 4
                            for (i in 0..last step 4) {
                                list.add(PathNode.ReflectiveCurveTo(floats[i], floats[i + 1], floats[i + 2], floats[i + 3]))
                            }
                        }
                        'q' -> {
                            val last = count - 4
                            for (i in 0..last step 4) {
                                list.add(PathNode.RelativeQuadTo(floats[i], floats[i + 1], floats[i + 2], floats[i + 3]))
                            }
                        }
                        'Q' -> {
                            val last = count - 4
                            for (i in 0..last step 4) {
                                list.add(PathNode.QuadTo(floats[i], floats[i + 1], floats[i + 2], floats[i + 3]))
                            }
                        }
                        't' -> {
                            val last = count - 2
                            for (i in 0..last step 2) {
                                list.add(PathNode.RelativeReflectiveQuadTo(floats[i], floats[i + 1]))
                            }
                        }
                        'T' -> {
                            val last = count - 2
                            for (i in 0..last step 2) {
                                list.add(PathNode.ReflectiveQuadTo(floats[i], floats[i + 1]))
                            }
                        }
                        'a' -> {
                            // Arcs take seven numbers; the fourth and fifth become flags, true for
                            // any nonzero value.
                            val last = count - 7
                            for (i in 0..last step 7) {
                                list.add(PathNode.RelativeArcTo(floats[i], floats[i + 1], floats[i + 2],
                                    floats[i + 3].compareTo(0.0f) != 0, floats[i + 4].compareTo(0.0f) != 0,
                                    floats[i + 5], floats[i + 6]))
                            }
                        }
                        'A' -> {
                            val last = count - 7
                            for (i in 0..last step 7) {
                                list.add(PathNode.ArcTo(floats[i], floats[i + 1], floats[i + 2],
                                    floats[i + 3].compareTo(0.0f) != 0, floats[i + 4].compareTo(0.0f) != 0,
                                    floats[i + 5], floats[i + 6]))
                            }
                        }
                        else -> throw IllegalArgumentException("Unknown command for: $command")
                    }
                }
            }
            // Example "M10,20 L30 40z" yields MoveTo(10, 20), LineTo(30, 40) and Close; numbers
            // after a close are skipped by the command search and never used.
            return list
        }
    }
}
