/*
 * One class serves as many small callbacks. Each instance pairs a target object with an integer
 * kind, and every method casts the target to the type it expects. accept routes RxJava items by
 * kind to fragments, sheets and view models. onEvent turns analytics events into JSON breadcrumbs
 * for a handler stored by registerBreadcrumbHandler. The two offset methods map cursor positions
 * through a '#' pattern, obtain and release share a deque pool, and the checkout callbacks drive a
 * payment activity. The secondary constructors fix the kind and build a matching target, so
 * calling a method whose cast does not fit the instance's target throws ClassCastException.
 */
package coffee.fore2.fore.screens.purchasable

import androidx.core.os.bundleOf
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.ui.text.input.OffsetMapping
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.koushikdutta.async.callback.CompletedCallback
import com.koushikdutta.async.callback.WritableCallback
import coffee.fore2.fore.data.model.ContactModel
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.deeplink_loaders.LoadPurchasableFragment
import coffee.fore2.fore.screens.referral.ReferralFragment
import coffee.fore2.fore.screens.referral.ReferralHistoryFragment
import coffee.fore2.fore.uiparts.CardFormProfileFragment
import coffee.fore2.fore.uiparts.ProductSelectionSheet
import coffee.fore2.fore.uiparts.ReviewOffer
import coffee.fore2.fore.uiparts.SearchBarRounded
import coffee.fore2.fore.uiparts.StoreInfoBottomSheet
import coffee.fore2.fore.uiparts.quickLogin.ModalQuickLogin
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.viewmodel.EditAddressViewModel
import coffee.fore2.fore.viewmodel.ErrorMessageViewModel
import coffee.fore2.fore.viewmodel.GoogleCodes
import coffee.fore2.fore.viewmodel.HomeViewModel
import coffee.fore2.fore.viewmodel.ProfileViewModel
import coffee.fore2.fore.viewmodel.RefreshViewModel
import com.midtrans.sdk.corekit.callback.CheckoutCallback
import com.midtrans.sdk.corekit.core.Logger
import com.midtrans.sdk.corekit.models.snap.Token
import com.midtrans.sdk.uikit.activities.PaymentMethodsActivity
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import crashreport.TransactionOptionsListener
import androidx.appcompat.app.AlertDialog.Builder
import io.sentry.android.core.SentryLogcatAdapter
import org.json.JSONException
import org.json.JSONObject
import payment.DialogActionListener
import pool.PooledEntry
import io.reactivex.rxjava3.functions.Consumer
import selection.SelectionState
import signin.GoogleSignInResult
import state.IntState
import toasts.ToastFactory
import app.appsflyer.AnalyticsTracker
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException
import kotlin.coroutines.CoroutineContext
import kotlin.math.min

// The kind selects which callback this instance serves and what the target holds.
class PurchasableCallbackDispatcher(@JvmField var target: Any?, @JvmField val kind: Int) :
    Consumer<Any>, WritableCallback, CompletedCallback, OffsetMapping, AnalyticsEventReceiver, BreadcrumbSource,
    CheckoutCallback {

    constructor(size: Int) : this(IntState(size, 2), 29)

    // Reads the application meta-data (PackageManager.GET_META_DATA).
    constructor(context: Context) : this(
        context.packageManager.getApplicationInfo(context.packageName, 128).metaData ?: Bundle.EMPTY,
        18
    )

    constructor(workContext: CoroutineContext) : this(workContext, 22)

    /**
     * The marker byte only sets this signature apart from the primary constructor. Kind 24 leaves
     * the target null, kind 25 creates the empty deque that obtain and release share, and every
     * other kind gets a SelectionState(0) for onItemToggled.
     */
    constructor(kind: Int, marker: Byte) : this(
        when (kind) {
            24 -> null
            25 -> ArrayDeque<PooledEntry>()
            else -> SelectionState(0)
        },
        kind
    )

    /**
     * The handler replaces the target, so later onEvent calls forward to it; before this runs,
     * onEvent finds a null target and drops events.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Each branch casts target, and the value where it uses one, to its own types, so an instance
     * must only receive items matching its kind. Any kind outside 0 to 14 falls into the last
     * branch, which expects a LoadPurchasableFragment.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                (target as PurchasableActiveHistoryFragment).navigateSafe(2131364828, 2131362129)
            }
            1 -> {
                val error = value as EndpointError
                val context = (target as PurchasableCheckoutFragment).context
                // A null context means the fragment is not attached, so the toast is skipped
                // instead of failing.
                if (context != null) {
                    ToastFactory.createWarningToast(context).showError(error)
                }
            }
            2 -> {
                val order = value as PurchasableOrderModel
                val fragment = target as PurchasableOrderHistoryFragment
                val orderId = order.orderId
                // The bundle carries the order id and the whole order under separate keys.
                fragment.navigateSafe(
                    2131364833,
                    2131362139,
                    bundleOf(Pair("orderId", orderId), Pair("orderData", order))
                )
            }
            3 -> {
                val status = value as UserRepository.LoginStatus
                val fragment = target as ReferralFragment
                // Only LOGIN loads rewards; every other status sends the user to login.
                if (status == UserRepository.LoginStatus.LOGIN) {
                    fragment.loadRewards()
                } else {
                    fragment.navigateToLogin()
                }
            }
            4 -> {
                val fragment = target as ReferralHistoryFragment
                // Falls back to a fixed title when the fragment has no context.
                val title = fragment.context?.getString(2132017493) ?: "BAGIKAN KEBAIKAN"
                val template = fragment.resources.getString(2132019795)
                // For example, a template reading "get {discount}% off" becomes "get 50% off" in
                // Indonesia and "get 30% off" elsewhere.
                val text = template.replace(
                    "{discount}",
                    (if (CountryRepository.isIndonesia()) "50" else 30).toString()
                )
                fragment.viewModel
                IntentHelper.shareText(text, title)
                val eventName = fragment.getString(2132017345)
                AnalyticsTracker.track(eventName, null)
            }
            5 -> {
                (target as CardFormProfileFragment).updateSubmitButton()
            }
            6 -> {
                val searchBar = value as SearchBarRounded
                val content = searchBar.getContent()
                val sheet = target as ProductSelectionSheet
                // Keeps each category's products whose name contains the search text, ignoring
                // case, then drops categories left empty; empty text matches every name, so every
                // category that has products remains.
                val filtered = sheet.data
                    .mapValues { (_, products) -> products.filter { it.name.contains(content, true) } }
                    .filter { it.value.size != 0 }
                // Each search resets the selection to the default category before the category
                // adapter is refreshed.
                sheet.selectedCategory = sheet.defaultCategory
                sheet.categoryAdapter.update(sheet.selectedCategory, sheet.categoryData)
                // The category list is hidden while any search text is present.
                if (content.length > 0) {
                    sheet.categoryRecycler.visibility = View.GONE
                } else {
                    sheet.categoryRecycler.visibility = View.VISIBLE
                }
                // The placeholder shows only when no category has a match.
                if (filtered.size < 1) {
                    sheet.emptyPlaceholder.visibility = View.VISIBLE
                } else {
                    sheet.emptyPlaceholder.visibility = View.GONE
                }
                sheet.productAdapter.submit(filtered)
            }
            7 -> {
                val error = value as EndpointError?
                val context = (target as StoreInfoBottomSheet).context
                // Unlike kind 1, this throws if the error is null.
                if (context != null) {
                    ToastFactory.createWarningToast(context).showError(error!!)
                }
            }
            8 -> {
                (target as ReviewOffer).onStarClicked.onNext(value as Int)
            }
            9 -> {
                (target as ModalQuickLogin).onLoginSuccess()
            }
            10 -> {
                val contact = value as ContactModel
                val liveData = (target as EditAddressViewModel).selectedAddressLive
                val address = liveData.value
                // With no selected address the contact is ignored; otherwise the same object is
                // changed and set again so LiveData observers are notified.
                if (address != null) {
                    address.person = contact.name
                    address.phone = contact.phone
                    liveData.setValue(address)
                }
            }
            11 -> {
                val result = value as GoogleSignInResult
                val viewModel = target as ErrorMessageViewModel
                val token = result.token
                // A present token goes out as a message; otherwise the status code is looked up,
                // and codes not in the map fall back to a GoogleCodes entry with code -9999.
                if (token != null) {
                    viewModel.messageSubject.onNext(token)
                } else {
                    val code = viewModel.errorsByCode[result.statusCode] ?: GoogleCodes(-9999, 2132020529, true)
                    viewModel.errorSubject.onNext(code)
                }
            }
            12 -> {
                val profile = value as ProfileModel
                val viewModel = target as HomeViewModel
                viewModel.profile.value = profile
                // An empty name gets the plain greeting string; otherwise {user} in the template
                // is replaced by the name.
                if (profile.name.length > 0) {
                    val template = viewModel.baseContext.getString(2132018445)
                    viewModel.greeting.value = template.replace("{user}", profile.name)
                } else {
                    viewModel.greeting.value = viewModel.baseContext.getString(2132019493)
                }
            }
            13 -> {
                val viewModel = target as ProfileViewModel
                val wasGranted = viewModel.cameraPermissionGranted
                // The permission is checked again each time an item arrives.
                viewModel.cameraPermissionGranted = PermissionHelper.isGranted("android.permission.CAMERA")
                // Open the camera only right after the permission has been granted.
                if (!wasGranted && viewModel.cameraPermissionGranted) {
                    val intent = Intent("android.media.action.IMAGE_CAPTURE")
                    // The photo result returns to the activity's onActivityResult with request
                    // code 21.
                    IntentHelper.activity.startActivityForResult(intent, 21)
                }
            }
            14 -> {
                (target as RefreshViewModel).firstLoad = true
            }
            else -> {
                val fragment = target as LoadPurchasableFragment
                // The flag is set first so openPurchasable already sees the data as ready.
                fragment.isDataReady = true
                fragment.openPurchasable()
            }
        }
    }

    /**
     * Without a registered handler the event is dropped.
     */
    override fun onEvent(name: String, params: Bundle) {
        val handler = target as BreadcrumbHandler?
        if (handler != null) {
            try {
                // For an event named "buy" with one parameter "qty" of 2, the message is
                // $A${"name":"buy","parameters":{"qty":2}}.
                val message = "\$A\$:" + serializeEvent(name, params)
                // The handler (Crashlytics' own) stamps the breadcrumb with the time since its
                // start and logs it on its background worker.
                handler.handleBreadcrumb(message)
            } catch (e: JSONException) {
                // A value JSONObject rejects, such as a non-finite number, makes serializeEvent
                // throw; the event is then only logged as a warning.
                SentryLogcatAdapter.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Passes the socket's writable signal on to the callback stored on that socket, if it has one.
     */
    override fun onWriteable() {
        (target as com.koushikdutta.async.AsyncSSLSocketWrapper).writeableCallback?.onWriteable()
    }

    override fun onCompleted(e: Exception?) {
        when (kind) {
        }
    }

    /**
     * Only a checked toggle changes state, selecting that position; an unchecked toggle returns
     * without any change.
     */
    fun onItemToggled(position: Int, checked: Boolean) {
        val state = target as SelectionState
        if (checked) {
            state.select(position)
            return
        }
    }

    /**
     * Returns null when the key is absent, including when the constructor used Bundle.EMPTY for
     * missing meta-data, so null means unset rather than false.
     */
    fun isSessionsEnabled(): Boolean? {
        val metaData = target as Bundle
        if (metaData.containsKey("firebase_sessions_enabled")) {
            return metaData.getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    /**
     * Subtracts the literal (non-'#') characters that come before the offset in the pattern, and
     * one more past the pattern's end. With "##-##", offset 3 has prefix "##-" with one literal,
     * giving 2; offset 6 gives 6 - (1 + 1) = 4.
     */
    override fun transformedToOriginal(offset: Int): Int {
        // A null pattern leaves offsets unchanged in both directions.
        val pattern: String = (target as String?) ?: return offset
        if (offset == 0) {
            return 0
        }
        val patternPrefix = pattern.substring(0, min(offset, pattern.length))
        val literalCount = patternPrefix.filter { it != '#' }.length
        return offset - if (offset > pattern.length) literalCount + 1 else literalCount
    }

    /**
     * The deque comes from the kind-25 constructor. Both pool methods lock that same deque, and an
     * empty pool yields a fresh entry.
     */
    fun obtain(): PooledEntry {
        @Suppress("UNCHECKED_CAST")
        val pool = target as ArrayDeque<PooledEntry>
        val entry = synchronized(pool) { pool.poll() }
        return entry ?: PooledEntry()
    }

    fun release(entry: PooledEntry) {
        @Suppress("UNCHECKED_CAST")
        val pool = target as ArrayDeque<PooledEntry>
        synchronized(pool) {
            // Keep at most ten entries for reuse.
            if (pool.size < 10) {
                // When ten entries are already held, the released entry is not kept.
                pool.offer(entry)
            }
        }
    }

    override fun onError(error: Throwable) {
        val activity = target as PaymentMethodsActivity
        activity.V = true
        Logger.e("PaymentMethodsActivity", "checkout>error:" + error.message)
        PaymentMethodsActivity.z(activity, error)
    }

    /**
     * Chooses the dialog text from the token's error message by substring, in a fixed order: paid
     * or processed, sum mismatch, missing amount, missing order_id, timeout, then missing
     * currency. A null or empty message, or one matching none of these, keeps the generic text
     * from the first getString.
     */
    override fun onFailure(token: Token, reason: String) {
        Logger.d("PaymentMethodsActivity", "Failed to registering transaction: " + reason)
        val activity = target as PaymentMethodsActivity
        activity.V = true
        val errorMessage = token.errorMessage
        var message = activity.getString(2132018049)
        if (errorMessage != null && !errorMessage.isEmpty()) {
            // Order matters: a message containing both "has been paid" and "timeout" gets the paid
            // text, because that check runs first.
            if (!errorMessage.contains("has been paid") && !errorMessage.contains("transaction has been processed")) {
                if (errorMessage.contains("is not equal to the sum")) {
                    message = activity.getString(2132018042)
                } else if (errorMessage.contains("amount is required")) {
                    message = activity.getString(2132018043)
                } else if (errorMessage.contains("order_id is required")) {
                    message = activity.getString(2132018054)
                } else {
                    // These checks look at the whole message.
                    if (!errorMessage.contains("timed out") && !errorMessage.contains("timeout")) {
                        if (errorMessage.contains("Currency is not included")) {
                            message = activity.getString(2132017881)
                        }
                    } else {
                        message = activity.getString(2132020600)
                    }
                }
            } else {
                message = activity.getString(2132018050)
            }
        }
        // The dialog is built only while the activity is not finishing, so no dialog is shown on a
        // closing activity.
        if (!activity.isFinishing) {
            val builder = Builder(activity)
            builder.setMessage(message)
            // Both buttons use DialogActionListener on the activity, with 1 for the positive
            // button and 0 for the negative.
            val dialog = builder.setPositiveButton(2132017643, DialogActionListener(activity, 1))
                .setNegativeButton(2132017641, DialogActionListener(activity, 0))
                .create()
            activity.i0 = dialog
            dialog.show()
        }
    }

    override fun onSuccess(token: Token) {
        Logger.i("PaymentMethodsActivity", "checkout token received")
        val activity = target as PaymentMethodsActivity
        // The authentication token is set before transaction options are requested with the same
        // id; TransactionOptionsListener(activity, 1) receives the options.
        activity.X.setAuthenticationToken(token.tokenId)
        val tokenId = token.tokenId
        activity.X.getTransactionOptions(tokenId, TransactionOptionsListener(activity, 1))
    }

    override fun originalToTransformed(offset: Int): Int {
        val pattern: String = (target as String?) ?: return offset
        if (offset == 0) {
            return 0
        }
        var position = 0
        var placeholders = 0
        var result = -1
        // Find the position right after the offset-th '#' placeholder.
        for (char in pattern) {
            // The loop does not stop at the match, so afterwards placeholders holds the pattern's
            // total '#' count, which the fallback below needs.
            position++
            if (char == '#') {
                placeholders++
                if (placeholders == offset) {
                    // With "##-##" and offset 3, the third '#' is the fourth character, so the
                    // result is 4.
                    result = position
                }
            }
        }
        // Offsets beyond the placeholder count map past the pattern's end: with "##-##" (four
        // placeholders, length 5), offset 5 gives 5 - 4 + 6 = 7.
        if (result == -1) {
            return offset - placeholders + (pattern.length + 1)
        }
        return result
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun serializeEvent(name: String, params: Bundle): String {
            val event = JSONObject()
            val parameters = JSONObject()
            // Every bundle entry is copied into a nested parameters object; org.json's put removes
            // the key when the value is null and throws JSONException for non-finite numbers.
            for (key in params.keySet()) {
                parameters.put(key, params.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
