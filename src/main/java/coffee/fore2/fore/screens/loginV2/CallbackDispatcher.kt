/*
 * Routes many unrelated callbacks through one class: an integer label, fixed at construction,
 * decides which branch of accept or onCompleted runs and what type target must hold. The first
 * constructor takes any target with a label. The Context constructor fixes label 25 and clears
 * restored SharedPreferences. The label-only constructor builds its own target for labels 24 and
 * 29. Each branch casts the incoming object and target to the types its label expects, so a
 * mismatched pair throws ClassCastException at the first cast. onCompleted forwards connection
 * results to another dispatcher, and the card range lookups report no ranges.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package coffee.fore2.fore.screens.loginV2

import androidx.core.os.bundleOf
import app.model.ItemSelectionState

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Log
import android.util.SparseArray

import com.koushikdutta.async.callback.CompletedCallback

import coffee.fore2.fore.ResultCallback
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.data.model.LoginSocmedResultModel
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.purchasable.PurchasableModel
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.DialogClickListener
import coffee.fore2.fore.screens.loyalty.LoyaltyFragment
import coffee.fore2.fore.screens.payments.BluLinkFragment
import coffee.fore2.fore.screens.payments.DanaPageFragment
import coffee.fore2.fore.screens.payments.JeniusLinkFragment
import coffee.fore2.fore.screens.payments.PaymentActionHandler
import coffee.fore2.fore.screens.payments.ShopeePageFragment
import coffee.fore2.fore.screens.purchasable.PurchasableCheckoutFragment
import coffee.fore2.fore.screens.purchasable.PurchasableListFragment
import coffee.fore2.fore.screens.referral.ReferralDetailFragment
import coffee.fore2.fore.screens.referral.ReferralHistoryFragment
import coffee.fore2.fore.uiparts.BaseBottomSheetDialog
import coffee.fore2.fore.uiparts.CardFormProfileFragment
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.OrderTimeBar
import coffee.fore2.fore.uiparts.PackageInfoCard
import coffee.fore2.fore.uiparts.ProductSelectionSheet
import coffee.fore2.fore.uiparts.StoreInfoBottomSheet
import coffee.fore2.fore.uiparts.quickLogin.ModalQuickLogin
import coffee.fore2.fore.utils.AppUtils
import coffee.fore2.fore.viewmodel.CheckoutViewModel
import coffee.fore2.fore.viewmodel.FaqViewModel
import coffee.fore2.fore.viewmodel.HomeViewModel
import coffee.fore2.fore.viewmodel.MutableStateViewModel
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import coffee.fore2.fore.viewmodel.ProfileViewModel
import coffee.fore2.fore.viewmodel.SubscriptionStateHandler

import androidx.core.content.ContextCompat

import coil.disk.DiskCache.Editor

import loyalty.LoyaltyCategory

import io.reactivex.rxjava3.functions.Consumer

import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList

import javax.net.ssl.SSLException

import kotlin.jvm.internal.Ref

import app.model.LinkTextModel
import app.model.PermissionModel

import toasts.ToastFactory
import toasts.ToastPresenter

/**
 * Shared callback implementation; [label] selects which handler runs and what [target] holds.
 */
class CallbackDispatcher : Consumer<Any>, CompletedCallback, com.stripe.android.cards.CardAccountRangeSource {
    /**
     * Branch selector read by accept and onCompleted; val, so one instance always takes the same
     * branch.
     */
    @JvmField
    val label: Int

    /**
     * Holds whatever the chosen branch casts to, such as a fragment, view model, SharedPreferences
     * or another dispatcher; it may be null only for labels whose code never reads it.
     */
    @JvmField
    var target: Any? = null

    /**
     * General form: the caller is responsible for pairing the label with a target of the type that
     * branch casts to.
     */
    constructor(target: Any?, label: Int) {
        this.label = label
        this.target = target
    }

    /**
     * Label 25: target becomes the preferences file, and a marker file is kept in the no-backup
     * directory, which Android auto backup does not copy.
     */
    constructor(context: Context) {
        label = 25
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        target = sharedPreferences
        val noBackupDir = ContextCompat.getNoBackupFilesDir(context)
        val file = File(noBackupDir, "com.google.android.gms.appid-no-backup")
        // If the marker exists, this install has already been checked, so nothing else runs.
        if (!file.exists()) {
            try {
                // createNewFile returns false if another caller created the file first, in which
                // case the preference check is skipped.
                if (file.createNewFile()) {
                    // Reads under the same monitor that clearPreferences holds, so the read cannot
                    // interleave with a clear from this instance.
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    // A missing marker beside non-empty preferences means the preferences came
                    // back from a backup without the marker, so the restored state is wiped.
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        clearPreferences()
                    }
                }
            } catch (e: IOException) {
                // Level 3 is Log.DEBUG; the failure is only logged at that level, and the
                // constructor still finishes with target set.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    /**
     * Label 24 gets an empty SparseArray and label 29 gets a StateFlow of false; every other label
     * leaves target null.
     */
    constructor(label: Int) {
        this.label = label
        when (label) {
            24 -> target = SparseArray<Any?>()
            29 -> target = com.stripe.android.uicore.utils.stateFlowOf(false)
            else -> {}
        }
    }

    /**
     * None of the constructors here creates an Editor, so one must be passed in through the
     * two-argument constructor before this is called.
     */
    fun openSnapshot(): coil.disk.DiskCache.Snapshot? {
        // Only valid when target is a Editor. Any other target throws on this cast.
        val editor = target as Editor
        // Commits the edit and reads the entry back under the cache lock (coil's RealEditor).
        return editor.commitAndOpenSnapshot()
    }

    /**
     * Each numbered branch serves one screen or view model; any label outside 0 to 20 falls to the
     * permission branch at the end.
     */
    override fun accept(o: Any) {
        when (label) {
            // Labels 0 and 1 show an endpoint error as a warning toast, and do nothing if the
            // fragment is no longer attached to a context.
            0 -> {
                val e = o as EndpointError
                val context = (target as LoginV2Fragment).context
                if (context != null) {
                    ToastPresenter.showError(context, 2132020529, "getString(...)", ToastFactory.createWarningToast(context), e)
                }
            }
            1 -> {
                val e = o as EndpointError
                val context = (target as OnboardV2Fragment).context
                if (context != null) {
                    ToastPresenter.showError(context, 2132020531, "getString(...)", ToastFactory.createWarningToast(context), e)
                }
            }
            2 -> {
                val event = o as LoyaltyCategory
                (target as LoyaltyFragment).scrollToCategory(event)
            }
            3 -> {
                BluLinkFragment.onLinkEvent(target as BluLinkFragment)
            }
            // Label 4 acts on a tapped link by its tag; tags other than the four listed are
            // ignored.
            4 -> {
                val linkText = o as LinkTextModel
                val fragment = target as DanaPageFragment
                when (linkText.tag) {
                    "unlink" -> {
                        // The unlink confirmation is built once and cached in loadingDialog, so
                        // later taps reuse the same dialog and click listener.
                        if (fragment.loadingDialog == null) {
                            val context = fragment.context
                            if (context != null) {
                                val confirmDialog = ConfirmDialog(context, 2)
                                confirmDialog.setTitleText(context.getString(2132017898))
                                confirmDialog.setSubtitleText(context.getString(2132017895))
                                confirmDialog.disableAllCaps()
                                confirmDialog.setPrimaryText(context.getString(2132017901))
                                confirmDialog.setFooterText(context.getString(2132017892))
                                fragment.loadingDialog = confirmDialog
                            }
                            // Runs only when the dialog was just built; if the context was null,
                            // loadingDialog stays null, this call does nothing and no dialog is
                            // shown.
                            fragment.loadingDialog?.setPrimaryClickListener(UiActionHandler(fragment, 27))
                        }
                        val dialog: BaseBottomSheetDialog? = fragment.loadingDialog
                        dialog?.show()
                    }
                    "helpdesk" -> {
                        // helpdesk and term navigate identically with webview_mode 3, while topup
                        // uses webview_mode 1.
                        AppUtils.navigateSafeWithDefaults(fragment, 2131363041, 2131361946,
                                bundleOf(Pair("webview_mode", 3)), null, 24)
                    }
                    "term" -> {
                        AppUtils.navigateSafeWithDefaults(fragment, 2131363041, 2131361946,
                                bundleOf(Pair("webview_mode", 3)), null, 24)
                    }
                    "topup" -> {
                        AppUtils.navigateSafeWithDefaults(fragment, 2131363041, 2131361946,
                                bundleOf(Pair("webview_mode", 1)), null, 24)
                    }
                    else -> {}
                }
            }
            5 -> {
                JeniusLinkFragment.navigateAfterLink(target as JeniusLinkFragment)
            }
            // Label 6 reacts only to the putuskan_tautan tag; the confirmation dialog is created
            // once and cached in progressDialog, as in label 4.
            6 -> {
                val linkText = o as LinkTextModel
                val fragment = target as ShopeePageFragment
                if (linkText.tag == "putuskan_tautan") {
                    if (fragment.progressDialog == null) {
                        val context = fragment.context
                        if (context != null) {
                            val confirmDialog = ConfirmDialog(context, 2)
                            confirmDialog.setTitleText(context.getString(2132019961))
                            confirmDialog.setSubtitleText(context.getString(2132019959))
                            confirmDialog.setPrimaryText(context.getString(2132019965))
                            confirmDialog.setFooterText(context.getString(2132019958))
                            confirmDialog.setPrimaryClickListener(PaymentActionHandler(fragment, 6))
                            fragment.progressDialog = confirmDialog
                        }
                    }
                    val dialog: BaseBottomSheetDialog? = fragment.progressDialog
                    dialog?.show()
                }
            }
            // Label 7 requires the checkout view model to already hold a payment method id,
            // otherwise the !! throws before any navigation.
            7 -> {
                val paymentResult = o as PaymentResultModel
                val fragment = target as PurchasableCheckoutFragment
                val paymentMethodId = fragment.getCheckoutViewModel().paymentMethodId.value!!
                val pair = Pair("paymentMethodId", paymentMethodId)
                val snapToken = fragment.getCheckoutViewModel().snapToken
                val bundle = bundleOf(pair, Pair("snapToken", snapToken),
                        Pair("paymentResult", paymentResult))
                AppUtils.putValue(bundle, "orderType",
                        PaymentListViewModel.CheckoutType.PURCHASABLE_CHECKOUT)
                AppUtils.navigateSafeWithDefaults(fragment, 2131364830, 2131362131, bundle, null, 24)
            }
            8 -> {
                val purchasableModel = (o as PurchasableModel?)!!
                val fragment = target as PurchasableListFragment
                // The dialog sits in an ObjectRef so DialogClickListener can reach the same card
                // instance after it is shown.
                val dialogRef = Ref.ObjectRef<BaseBottomSheetDialog>()
                val context = fragment.requireContext()
                val resources = fragment.resources
                val packageInfoCard: BaseBottomSheetDialog = PackageInfoCard(context, resources)
                dialogRef.element = packageInfoCard
                // The card cannot be dismissed by the user, so closing it is left to the click
                // listener.
                packageInfoCard.setDismissible(false)
                (dialogRef.element as PackageInfoCard).setHeaderText(fragment.resources.getString(2132019307))
                val body = fragment.htmlHelper.fromHtml(purchasableModel.promo.overView)
                (dialogRef.element as PackageInfoCard).setBodyText(body)
                (dialogRef.element as PackageInfoCard).setFooterText(fragment.requireContext().getString(2132019306))
                (dialogRef.element as PackageInfoCard).setOnCardClickListener(DialogClickListener(dialogRef, 5))
                (dialogRef.element as PackageInfoCard).show()
            }
            9 -> {
                val action = o as ItemSelectionState
                (target as ReferralDetailFragment).selectCategory(action)
            }
            // Label 10 moves the adapter highlight to the given position, redraws every row, then
            // publishes the same index to the history view model.
            10 -> {
                val value = o as Int
                val fragment = target as ReferralHistoryFragment
                val categoryAdapter = fragment.categoryAdapter
                categoryAdapter.selectedPosition = value
                categoryAdapter.notifyDataSetChanged()
                fragment.getHistoryViewModel().selectedCategory.value = value
            }
            11 -> {
                (target as CardFormProfileFragment).updateSubmitButton()
            }
            // Label 12: the query must be non-null, and unless it equals the string resource that
            // means all items, it must be a key of sheet.data, otherwise the !! throws.
            12 -> {
                val searchText = (o as String?)!!
                val sheet = target as ProductSelectionSheet
                sheet.searchQuery = searchText
                sheet.categoryAdapter.filter(searchText, sheet.categoryData)
                // Compares the stored query, just set to searchText, against that resource. On a
                // match the full map is shown; otherwise a one-entry map keyed by the query is
                // shown.
                val filteredData = if (sheet.searchQuery == sheet.context.getString(2132019935)) {
                    sheet.data
                } else {
                    mapOf(Pair(searchText, sheet.data[searchText]!!))
                }
                sheet.productAdapter.setData(filteredData)
            }
            13 -> {
                (target as StoreInfoBottomSheet).dismiss()
            }
            // Label 14: shows the current time plus orderInterval minutes; for example, 10:55 with
            // an interval of 10 displays 11:05, and Calendar carries the overflow into the next
            // hour or day.
            14 -> {
                val instance = Calendar.getInstance()
                val orderTimeBar = target as OrderTimeBar
                instance.add(Calendar.MINUTE, orderTimeBar.orderInterval)
                orderTimeBar.setOrderDateText(instance)
                orderTimeBar.setOrderTimeText(instance)
            }
            15 -> {
                // Label 15: after a social login, the modal restarts with only the Phone screen on
                // its stack. The social token is kept as the pending token, and the returned user
                // name fills both the view model and the name input.
                val loginResult = o as LoginSocmedResultModel
                val modalQuickLogin = target as ModalQuickLogin
                val screenStates = ArrayDeque<ModalQuickLogin.ScreenState>()
                screenStates.addLast(ModalQuickLogin.ScreenState.Phone)
                modalQuickLogin.screenState.value = screenStates
                val mainViewModel = modalQuickLogin.mainViewModel
                mainViewModel.pendingToken = mainViewModel.socialToken
                val username = loginResult.userName
                mainViewModel.setName(username)
                modalQuickLogin.modalInputName.setName(username)
            }
            // Label 16 only checks that the object is a Throwable, then reports the result to the
            // callback as null.
            16 -> {
                o as Throwable
                (target as ResultCallback).invoke(null)
            }
            17 -> {
                (target as CheckoutViewModel).onLocationUpdated()
            }
            18 -> {
                (target as FaqViewModel).profile.setValue(o as ProfileModel?)
            }
            // Label 19 publishes the login status and the guest flag, where guest means exactly
            // NOT_LOGIN, then always refetches subscriptions.
            19 -> {
                val loginStatus = o as UserRepository.LoginStatus
                val homeViewModel = target as HomeViewModel
                homeViewModel.loginStatusLiveData.setValue(loginStatus)
                homeViewModel.isGuest.value = loginStatus == UserRepository.LoginStatus.NOT_LOGIN
                SubscriptionRepository.fetch(SubscriptionStateHandler(homeViewModel, 2),
                        SubscriptionStateHandler(homeViewModel, 3), true)
                // Content is refreshed here for every status other than LOGIN, including
                // NOT_LOGIN.
                if (loginStatus != UserRepository.LoginStatus.LOGIN) {
                    homeViewModel.refreshContent("", false)
                }
            }
            20 -> {
                // Label 20 scales with integer arithmetic, keeping the aspect ratio. A 2048x1024
                // image becomes 512x256, and 1000x333 becomes 512x170, since 333*512/1000
                // truncates 170.496.
                val bitmap = o as Bitmap
                var width = bitmap.width
                var height = bitmap.height
                // Scale down so the longer side is at most 512 pixels
                if (Math.max(bitmap.width, bitmap.height) > 512) {
                    if (bitmap.width > bitmap.height) {
                        height = bitmap.height * 512 / bitmap.width
                        width = 512
                    } else {
                        width = bitmap.width * 512 / bitmap.height
                        height = 512
                    }
                }
                // Called even when no resizing was needed, with width and height unchanged;
                // filtering is off.
                val source = Bitmap.createScaledBitmap(bitmap, width, height, false)
                (target as ProfileViewModel).profileSubject.onNext(source)
            }
            else -> {
                // A granted result triggers a fresh location permission check, and the state is
                // written only when it differs from the stored value.
                val permission = o as PermissionModel
                val viewModel = target as MutableStateViewModel
                if (permission.isGranted) {
                    val granted = PermissionHelper.hasLocationPermission()
                    val permissionState = viewModel.permissionState
                    if (granted != permissionState.value) {
                        permissionState.value = granted
                    }
                }
            }
        }
    }

    /**
     * Valid for label 29, whose constructor stores a StateFlow holding false; any other target
     * type throws on read.
     */
    @Suppress("UNCHECKED_CAST")
    override val loading: kotlinx.coroutines.flow.StateFlow<Boolean>
        get() = target as kotlinx.coroutines.flow.StateFlow<Boolean>

    /**
     * Shares the instance monitor with the read in the Context constructor; commit writes
     * synchronously rather than in the background like apply.
     */
    @Synchronized
    fun clearPreferences() {
        (target as SharedPreferences).edit().clear().commit()
    }

    /**
     * Only label 26 acts; for all other labels completion is ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCompleted(e: Exception?) {
        when (label) {
            26 -> {
                // Target is another dispatcher whose own target must be a ConnectCallback.
                val dispatcher = target as CallbackDispatcher
                if (e != null) {
                    dispatcher.forwardError(e, null)
                } else {
                    // A completion with no exception still counts as a failure here: it is
                    // reported as an SSLException, and the socket passed on is null in both cases.
                    dispatcher.forwardError(SSLException("socket closed during handshake"), null)
                }
            }
        }
    }

    /**
     * Passes the result straight to the ConnectCallback held in target.
     */
    fun forwardError(e: Exception?, socket: com.koushikdutta.async.AsyncSocket?) {
        (target as com.koushikdutta.async.callback.ConnectCallback).onConnectCompleted(e, socket)
    }

    /**
     * Reports no known range for any card number, whatever the input.
     */
    override suspend fun getAccountRange(cardNumber: com.stripe.android.cards.CardNumber.Unvalidated): com.stripe.android.model.AccountRange? {
        return null
    }

    /** Like getAccountRange: no ranges for any card number. */
    override suspend fun getAccountRanges(cardNumber: com.stripe.android.cards.CardNumber.Unvalidated): List<com.stripe.android.model.AccountRange>? = null
}
