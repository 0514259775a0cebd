/*
 * Routes two-argument callbacks to one of many screen and service handlers, choosing the branch
 * from a kind number that is fixed at construction along with the object it acts on. Callers pass
 * an instance wherever a Function2 is expected. When it is invoked, the chosen branch casts
 * target, p1 and p2 to the types it needs, so a kind paired with the wrong target or argument
 * types fails at the cast. Most branches read p1 as a success flag and p2 as an optional
 * EndpointError, then show a toast on failure or navigate or refresh on success. A few render
 * Compose content, build an animation spec or answer an in-app display check, and the only state
 * touched lives in the targets and in repositories such as CountryRepository, UserRepository and
 * GiftVoucherRepository. The file-level suppression lets it reference declarations that Kotlin
 * visibility checks would otherwise reject.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.fore.callbacks

import app.callbacks.SwitchFunction
import androidx.core.content.ContextCompat
import errors.ErrorCodes
import androidx.compose.ui.unit.IntSize
import app.dravotia.ResultHandler2
import com.clevertap.android.sdk.inapp.evaluation.LimitAdapter
import app.interop.CloseableUtils
import coffee.fore2.fore.uiparts.ForeToast
import app.wallet.DanaHandler
import coffee.fore2.fore.PlaceholderFlagsHandler
import coffee.fore2.fore.compose.EstimationChip
import coffee.fore2.fore.compose.EstimationChipState
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.GiftVoucherRepository
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.AccountFragment
import coffee.fore2.fore.screens.AddressListFragment
import coffee.fore2.fore.screens.CartFragment
import coffee.fore2.fore.screens.CatalogV2Fragment
import coffee.fore2.fore.screens.DeactivateReasonsFragment
import coffee.fore2.fore.screens.DevShortcutFragment
import coffee.fore2.fore.screens.HomeNewFragment
import coffee.fore2.fore.screens.MapSelectFragment
import coffee.fore2.fore.screens.OrderUpdateResultListener
import coffee.fore2.fore.screens.PaymentListFragment
import coffee.fore2.fore.screens.PaymentListSubscriptionFragment
import coffee.fore2.fore.screens.SettingFragment
import coffee.fore2.fore.screens.SubscriptionDetailFragment
import coffee.fore2.fore.screens.SubscriptionHistoryDetailFragment
import coffee.fore2.fore.screens.SubscriptionListFragment
import coffee.fore2.fore.screens.VoucherListFragment
import coffee.fore2.fore.screens.ViewClickListener
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherClaimCallback
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherClaimFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherOrderReviewFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherReceiptFragment
import coffee.fore2.fore.screens.payments.DanaPageFragment
import coffee.fore2.fore.screens.payments.DanaWebviewFragment
import coffee.fore2.fore.screens.payments.GopayPageFragment
import coffee.fore2.fore.screens.payments.GopaySuccessFragment
import coffee.fore2.fore.screens.payments.OVO3PageFragment
import coffee.fore2.fore.screens.payments.OVO3SuccessFragment
import coffee.fore2.fore.screens.payments.ShopeePageFragment
import coffee.fore2.fore.screens.payments.ShopeeSuccessFragment
import coffee.fore2.fore.screens.purchasable.StateMapperLambda
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.popBackStackTo
import coffee.fore2.fore.viewmodel.ActiveSubsListener
import coffee.fore2.fore.viewmodel.MultiActionCallback
import coffee.fore2.fore.viewmodel.StateUpdateLambda
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.KeyframesSpec
import androidx.navigation.NavOptions
import coffee.fore2.fore.network.EndpointManager
import com.clevertap.android.sdk.inapp.evaluation.EvaluationManager
import org.json.JSONArray
import org.json.JSONObject
import androidx.core.content.res.ResourcesCompat
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer

/**
 * Holds the object a branch acts on and the kind that selects the branch. Both are read-only, so
 * one instance always runs the same branch against the same target. Any kind outside 0 to 28,
 * including negative values, falls into the final else branch and is treated as a
 * ShopeeSuccessFragment callback.
 */
class EndpointResultHandler(val target: Any?, val kind: Int) :
    kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    // The first argument is ignored.
    constructor(tag: Int, kind: Int, target: Any?) : this(target, kind)

    /**
     * Returns Unit from every branch except kind 0, which returns a Boolean, and kind 3, which
     * returns a KeyframesSpec. A branch never casts an argument it does not read, such as p2 in
     * the Compose branches, p1 in kind 7 or both in kinds 1 and 23, so those arguments may hold
     * anything, including null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 takes p1 as an in-app definition and p2 as its id. A null p2 fails the
                // non-null String cast just as a wrong type would.
                val inAppJson = p1 as JSONObject
                val inAppId = p2 as String
                val inApp = target as EvaluationManager
                // optJSONArray yields null when the key is missing or not an array, so the empty
                // JSONArray makes the loop run zero times and an empty adapter list is checked.
                val limitsArray = inAppJson.optJSONArray("frequencyLimits") ?: JSONArray()
                val limitObjects = ArrayList<JSONObject>()
                for (index in 0 until limitsArray.length()) {
                    val item = limitsArray.get(index)
                    // Entries that are not JSON objects are skipped silently. For [{a}, "x", 5,
                    // {b}], only the two objects become LimitAdapters, and they keep their
                    // original order.
                    if (item is JSONObject) {
                        limitObjects.add(item)
                    }
                }
                val limitAdapters = limitObjects.map { LimitAdapter(it) }.toMutableList()
                // The result is the negation of matchWhenLimitsBeforeDisplay: true when that check
                // returns false for these limits and this id, and false when it returns true.
                return !inApp.matchWhenLimitsBeforeDisplay(limitAdapters, inAppId)
            }
            1 -> {
                // Kind 1 ignores both arguments and writes the header on the shared
                // EndpointManager.apiClient rather than on a per-call object.
                val countryId = CountryRepository.selectedCountryId()
                var tagged = false
                if (countryId != null) {
                    val messaging = EndpointManager.apiClient?.headers
                    if (messaging != null) {
                        messaging.setHeader("country-id", countryId)
                        // tagged becomes true only when a selected country id and the client's
                        // headers both exist. A null id or a null client leaves it false.
                        tagged = true
                    }
                }
                // Fall back to the default country when no country could be tagged.
                if (!tagged) {
                    // When apiClient or its headers are null, this safe call does nothing, so
                    // neither path sets a country-id.
                    val messaging = EndpointManager.apiClient?.headers
                    messaging?.setHeader("country-id", CountryRepository.defaultCountry.id.toString())
                }
                // Countries are fetched and the profile refreshed whatever happened to the header,
                // and the two calls start in this order.
                CountryRepository.fetchCountries(false, PlaceholderFlagsHandler())
                UserRepository.refreshProfile(SwitchFunction(23))
                return Unit
            }
            2 -> {
                // Kind 2 renders EstimationChip, using the chip state held as target and the
                // Composer passed as p1. updateChangedFlags(1) supplies the changed-flags argument
                // for that composable call.
                EstimationChip(target as EstimationChipState, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            3 -> {
                // IntSize keeps two 32-bit values in one Long: the high half is read with shr
                // 32 and the low half with a 0xffffffff mask. With initial (100, 40) and target
                // (200, 80), the first branch passes through (200, 40) at 150 ms and the second
                // through (100, 80).
                val initialSize = p1 as IntSize
                val targetSize = p2 as IntSize
                // Size keyframes: one dimension changes first, the other after 150 ms.
                return if ((target as AnimatedContentTransitionScope<*>).targetState as Boolean) {
                    // Each call builds a fresh config, so specs returned by earlier calls share
                    // nothing with this one. The targetState cast above throws unless the
                    // transition's state is a Boolean.
                    val config = KeyframesSpec.KeyframesSpecConfig<IntSize>()
                    val packed = CloseableUtils.packSize(
                        (targetSize.packedValue shr 32).toInt(),
                        (initialSize.packedValue and 0xffffffffL).toInt()
                    )
                    // Only one keyframe is added, at 150 ms. Start and end come from the initial
                    // and target sizes, so with a duration of 300 the intermediate size sits
                    // exactly at the midpoint.
                    with(config) { IntSize(packed) at 150 }
                    config.durationMillis = 300
                    KeyframesSpec(config)
                } else {
                    // The false branch swaps the roles: the width stays at its initial value while
                    // the height reaches its target first.
                    val config = KeyframesSpec.KeyframesSpecConfig<IntSize>()
                    val packed = CloseableUtils.packSize(
                        (initialSize.packedValue shr 32).toInt(),
                        (targetSize.packedValue and 0xffffffffL).toInt()
                    )
                    with(config) { IntSize(packed) at 150 }
                    config.durationMillis = 300
                    KeyframesSpec(config)
                }
            }
            4 -> {
                val success = p1 as Boolean
                // Kind 4 reads p1 as the success flag and p2 as the failure, if there is one.
                val error = p2 as EndpointError?
                val fragment = target as AccountFragment
                val context = fragment.context
                // A null context means the fragment is not attached, and then neither a toast nor
                // a list refresh happens.
                if (context != null) {
                    if (success) {
                        val toast = ForeToast.successToast(context)
                        toast.showMessage(fragment.resources.getString(2132018729))
                        val adapter = fragment.accountAdapter
                        // The whole item list is rebuilt and the adapter is told that all of its
                        // data changed, rather than one row being updated.
                        adapter.component = fragment.buildAccountItems()
                        adapter.notifyDataSetChanged()
                    } else {
                        val toast = ForeToast.errorToast(context)
                        // The fallback string is used whenever error?.text yields null, and that
                        // includes a null error.
                        toast.showMessage(error?.text ?: fragment.resources.getString(2132018730))
                    }
                }
                return Unit
            }
            5 -> {
                (target as AddressListFragment).Content(p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            6 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as CartFragment
                // Kind 6 shows an error only on failure. showErrorOrDefault receives the possibly
                // null error together with a fallback string.
                if (!success) {
                    val context = fragment.context
                    if (context != null) {
                        ForeToast.errorToast(context).showErrorOrDefault(error, fragment.getString(2132020531))
                    }
                } else {
                    // Fails if the cart view model is not initialised yet.
                    fragment.cartViewModel
                    // On success the fragment navigates only when the cart still has items. An
                    // empty cart leaves the screen where it is.
                    if (CartRepository.hasItems()) {
                        fragment.navigateSafeWithDefaults(2131362706, 2131361912)
                    }
                }
                return Unit
            }
            7 -> {
                // Kind 7 reads only p2, so with a null error nothing is shown, whatever p1 holds.
                val error = p2 as EndpointError?
                val fragment = target as CatalogV2Fragment
                val context = fragment.context
                if (context != null && error != null) {
                    // The code product_limit gets its own string, and every other error code goes
                    // through showEndpointError.
                    if (error.code == "product_limit") {
                        val toast = ForeToast.errorToast(fragment.requireContext())
                        toast.showMessage(context.getString(2132019995))
                    } else {
                        ForeToast.errorToast(fragment.requireContext()).showEndpointError(error)
                    }
                }
                return Unit
            }
            8 -> {
                // Kind 8 reads p1 as whether a reason is selected and p2 as that reason's id.
                val selected = p1 as Boolean
                val reasonId = p2 as Int
                val fragment = target as DeactivateReasonsFragment
                // Selecting stores the id and enables the confirm button. Deselecting only
                // disables the button and leaves selectedReasonId at its last value. Tint and text
                // colour change only when a context is available, but the enabled state changes
                // regardless.
                if (selected) {
                    fragment.selectedReasonId = reasonId
                    fragment.confirmButton.isEnabled = true
                    val context = fragment.context
                    if (context != null) {
                        fragment.confirmButton.backgroundTintList =
                            ResourcesCompat.getColorStateList(context.resources, 2131099806, context.theme)
                        fragment.confirmButton.setTextColor(ContextCompat.getColor(context, 2131099834))
                    }
                } else {
                    fragment.confirmButton.isEnabled = false
                    val context = fragment.context
                    if (context != null) {
                        fragment.confirmButton.backgroundTintList =
                            ResourcesCompat.getColorStateList(context.resources, 2131099827, context.theme)
                        fragment.confirmButton.setTextColor(ContextCompat.getColor(context, 2131099734))
                    }
                }
                return Unit
            }
            9 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as DevShortcutFragment
                // Kind 9 navigates on success. On failure, requireContext throws if the fragment
                // is detached.
                if (success) {
                    fragment.navigateSafeWithDefaults(2131363133, 2131364830)
                } else {
                    val toast = ForeToast.errorToast(fragment.requireContext())
                    toast.showErrorOrDefault(error, fragment.getString(2132020531))
                }
                return Unit
            }
            10 -> {
                val itemId = p1 as Int
                val position = p2 as Int
                val fragment = target as HomeNewFragment
                // Kind 10 reads p1 as the item id and p2 as its position, and hands both to
                // OrderUpdateResultListener. Reading viewModelLazy.value creates the view model on
                // first access.
                val viewModelLazy = fragment.viewModelLazy
                val busy = viewModelLazy.value.isLoading.value
                // The load is skipped only while isLoading holds true. A false or null value lets
                // it run.
                if (busy != true) {
                    viewModelLazy.value.loadOrderReview(itemId, OrderUpdateResultListener(itemId, position, fragment))
                }
                return Unit
            }
            11 -> {
                val latitude = p1 as Double
                // Kind 11 forwards p1 as the latitude and p2 as the longitude, in that order, to
                // updateCoordinates.
                val longitude = p2 as Double
                (target as MapSelectFragment).mapViewModel().updateCoordinates(latitude, longitude)
                return Unit
            }
            // Kind 12 renders PaymentListFragment's Content in the same way as kind 5.
            12 -> {
                (target as PaymentListFragment).Content(p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            13 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as PaymentListSubscriptionFragment
                // On success, kind 13 refreshes the list, reloads active subscriptions with the
                // payment list view model as listener, and then clears isInitialLoad. A failure
                // with a null error shows nothing.
                if (success) {
                    fragment.refreshList()
                    val model = fragment.paymentListViewModel()
                    SubscriptionRepository.loadActiveSubscriptions(ActiveSubsListener(model, 0), StateMapperLambda(20), true)
                    fragment.isInitialLoad = false
                } else if (error != null) {
                    ForeToast.errorToast(fragment.requireContext()).showEndpointError(error)
                }
                return Unit
            }
            14 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as SettingFragment
                // Kind 14 clears isLoading before branching, so both success and failure end the
                // loading state.
                fragment.isLoading = false
                if (success) {
                    // The pin toggle is set from the repository's pinStatus as read after the
                    // call, and it is true only for HAS_PIN.
                    fragment.setPinState(UserRepository.pinStatus == UserRepository.PinStatus.HAS_PIN)
                } else {
                    val context = fragment.context
                    if (context != null) {
                        if (error != null) {
                            ForeToast.errorToast(context).showEndpointError(error)
                        } else {
                            val toast = ForeToast.errorToast(context)
                            toast.showMessage(context.getString(2132020531))
                        }
                    }
                }
                return Unit
            }
            15 -> {
                val packageId = p1 as Int
                val quantity = p2 as Int
                val fragment = target as SubscriptionDetailFragment
                // Kind 15 fetches history for p1 first and then writes p2 into loadingState.
                fragment.detailViewModel().fetchHistory(packageId)
                fragment.detailViewModel().loadingState.value = quantity
                return Unit
            }
            16 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as SubscriptionHistoryDetailFragment
                if (success) {
                    val viewModel = fragment.historyViewModel()
                    viewModel.getLatestHistoryOrder()
                } else if (error != null) {
                    ForeToast.errorToast(fragment.requireContext()).showEndpointError(error)
                }
                return Unit
            }
            17 -> {
                val page = p1 as Int
                val pageSize = p2 as Int
                val fragment = target as SubscriptionListFragment
                // Kind 17 passes p1 to setSubscriptionId and then p2 to selectPlan.
                fragment.viewModel().setSubscriptionId(page)
                fragment.viewModel().selectPlan(pageSize)
                return Unit
            }
            18 -> {
                val success = p1 as Boolean
                // Kind 18 acts only on success. A false p1 returns before target is even cast.
                if (success) {
                    val fragment = target as VoucherListFragment
                    val toast = ForeToast.successToast(fragment.requireContext())
                    toast.showMessage(fragment.resources.getString(2132020769))
                }
                return Unit
            }
            19 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as GiftVoucherClaimFragment
                // Kind 19 hides the loading indicator before branching, so it is cleared on both
                // outcomes.
                fragment.showLoading(false)
                if (success) {
                    val viewModel = fragment.claimViewModel()
                    val onComplete = GiftVoucherClaimCallback(fragment, 2)
                    // giftMainData is read at the moment of success and passed, along with the
                    // claim view model and the callback, into the handler given to
                    // fetchGiftVoucherList.
                    val gift = GiftVoucherRepository.giftMainData
                    GiftVoucherRepository.fetchGiftVoucherList(ResultHandler2(viewModel, onComplete, gift, 1))
                } else {
                    val context = fragment.context
                    if (context != null) {
                        ForeToast.errorToast(context).showErrorOrDefault(error, context.getString(2132020531))
                    }
                }
                return Unit
            }
            20 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as GiftVoucherOrderReviewFragment
                // Kind 20 re-enables the pay button before branching, so it is enabled again after
                // either outcome.
                fragment.setPayButtonEnabled(true)
                if (success) {
                    fragment.navigateSafeWithDefaults(2131363509, 2131361988)
                } else {
                    // The literal text Error is passed as the fallback alongside the error.
                    ForeToast.errorToast(fragment.requireContext()).showErrorOrDefault(error, "Error")
                }
                return Unit
            }
            21 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as GiftVoucherReceiptFragment
                if (success) {
                    fragment.navigateSafeWithDefaults(2131363510, 2131361990)
                } else {
                    // In kind 21, a null error becomes an empty code, and that code is looked up
                    // in ErrorCodes.dialogErrorCodes like any other. A listed code opens a
                    // MessageSheet with fixed heading, body and button strings, and any other code
                    // shows a toast.
                    val code = error?.code ?: ""
                    if (ErrorCodes.dialogErrorCodes.contains(code)) {
                        val context = fragment.context
                        if (context != null) {
                            val sheet = MessageSheet(context, false)
                            sheet.setHeading(context.getString(2132019481))
                            sheet.setBody(context.getString(2132018930))
                            sheet.setButtonLabel(context.getString(2132018213))
                            // The button listener is given the sheet itself.
                            sheet.setOnButtonClick(ViewClickListener(sheet, 1))
                            sheet.show()
                        }
                    } else {
                        val context = fragment.context
                        if (context != null) {
                            val toast = ForeToast.errorToast(context)
                            toast.showErrorOrDefault(error, fragment.getString(2132020529))
                        }
                    }
                }
                return Unit
            }
            22 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as DanaPageFragment
                // In kind 22 the success toast needs a context, but navigateUp runs even when
                // there is none.
                if (success) {
                    val context = fragment.context
                    if (context != null) {
                        val toast = ForeToast.successToast(context)
                        toast.showMessage(context.getString(2132017905))
                    }
                    fragment.navigateUp()
                } else {
                    val context = fragment.context
                    if (context != null) {
                        ForeToast.errorToast(context).showErrorOrDefault(error, context.getString(2132020531))
                    }
                }
                return Unit
            }
            23 -> {
                val fragment = target as DanaWebviewFragment
                var url = ""
                // Kind 23 ignores both arguments and picks the URL from pageType. Type 1 uses the
                // DanaHandler user's topupUrl with the ott appended, types 2 and 3 both use
                // getTransactionUrl, and any other type or a null danaUser leaves url empty when
                // it is loaded.
                when (fragment.pageType) {
                    1 -> {
                        val session = DanaHandler.danaUser
                        if (session != null) {
                            // For a topupUrl T and an ott O, the loaded address is T?ott=O.
                            url = session.topupUrl + "?ott=" + session.ott
                        }
                    }
                    2 -> url = DanaHandler.getTransactionUrl()
                    3 -> url = DanaHandler.getTransactionUrl()
                }
                fragment.webView().loadUrl(url)
                return Unit
            }
            24 -> {
                val success = p1 as Boolean
                // Kind 24 differs from the other payment branches: p2 is a plain message string
                // rather than an EndpointError, and it is shown as is when non-null.
                val message = p2 as String?
                val fragment = target as GopayPageFragment
                if (success) {
                    fragment.navigateUp()
                } else {
                    val context = fragment.context
                    if (context != null) {
                        if (message != null) {
                            ForeToast.errorToast(context).showMessage(message)
                        } else {
                            val toast = ForeToast.errorToast(context)
                            toast.showMessage(context.getString(2132020531))
                        }
                    }
                }
                return Unit
            }
            25 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as GopaySuccessFragment
                if (success) {
                    // In kind 25, when popUpToId equals this particular destination id, the
                    // fragment pops back to destinationId. Otherwise it navigates to destinationId
                    // with new options.
                    if (fragment.navArgs().popUpToId == 2131364526) {
                        fragment.popBackStackTo(fragment.navArgs().destinationId)
                    } else {
                        val popUpToId = fragment.navArgs().popUpToId
                        // The options pop up to popUpToId inclusively, so that entry also leaves
                        // the back stack. They use slide animations for enter and exit, and the
                        // two -1 values leave the pop animations unset.
                        val options = NavOptions(false, false, popUpToId, true, false,
                            coffee.fore2.fore.R.anim.slide_in_right, coffee.fore2.fore.R.anim.slide_out_left, -1, -1)
                        fragment.navigateSafeWithDefaults(2131363569, fragment.navArgs().destinationId, navOptions = options)
                    }
                } else {
                    val context = fragment.context
                    if (context != null) {
                        if (error != null) {
                            ForeToast.errorToast(context).showEndpointError(error)
                        } else {
                            val toast = ForeToast.errorToast(context)
                            toast.showMessage(context.getString(2132020531))
                        }
                    }
                }
                return Unit
            }
            26 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as OVO3PageFragment
                // Kind 26 goes up one level on success. On failure it shows the error, or a
                // fallback string when there is none.
                if (success) {
                    fragment.navigateUp()
                } else {
                    val context = fragment.context
                    if (context != null) {
                        ForeToast.errorToast(context).showErrorOrDefault(error, context.getString(2132020529))
                    }
                }
                return Unit
            }
            27 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as OVO3SuccessFragment
                if (success) {
                    // Kind 27 pops up to the same id it navigates from, inclusive, and then opens
                    // sharedViewModel.checkoutNextId with slide animations.
                    val options = NavOptions(false, false, 2131361806, true, false,
                        coffee.fore2.fore.R.anim.slide_in_right, coffee.fore2.fore.R.anim.slide_out_left, -1, -1)
                    fragment.navigateSafeWithDefaults(2131361806,
                        fragment.sharedViewModel.checkoutNextId, navOptions = options)
                } else {
                    val context = fragment.context
                    if (context != null) {
                        if (error != null) {
                            ForeToast.errorToast(context).showEndpointError(error)
                        } else {
                            val toast = ForeToast.errorToast(context)
                            toast.showMessage(context.getString(2132020531))
                        }
                    }
                }
                return Unit
            }
            28 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as ShopeePageFragment
                // Kind 28 handles ShopeePageFragment the same way kind 26 handles
                // OVO3PageFragment.
                if (success) {
                    fragment.navigateUp()
                } else {
                    val context = fragment.context
                    if (context != null) {
                        ForeToast.errorToast(context).showErrorOrDefault(error, context.getString(2132020529))
                    }
                }
                return Unit
            }
            else -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as ShopeeSuccessFragment
                // The default branch follows kind 27: it pops up to its own id inclusively and
                // opens shopeeViewModel.checkoutFragmentId.
                if (success) {
                    val options = NavOptions(false, false, 2131365234, true, false,
                        coffee.fore2.fore.R.anim.slide_in_right, coffee.fore2.fore.R.anim.slide_out_left, -1, -1)
                    fragment.navigateSafeWithDefaults(2131365234,
                        fragment.shopeeViewModel.checkoutFragmentId, navOptions = options)
                } else {
                    val context = fragment.context
                    if (context != null) {
                        // A non-null error goes through showEndpointError, and a null one falls
                        // back to a fixed string, as in kinds 14, 25 and 27.
                        if (error != null) {
                            ForeToast.errorToast(context).showEndpointError(error)
                        } else {
                            val toast = ForeToast.errorToast(context)
                            toast.showMessage(context.getString(2132020531))
                        }
                    }
                }
                return Unit
            }
        }
    }
}
