/*
 * Packs many unrelated callbacks into one Function1 class: caseId picks a branch, which casts
 * receiver and the argument to the types that branch expects and then forwards to the receiver.
 * Most branches take an ApiResponse, copy parts of its JSON payload into shared singletons such as
 * GopayHandler, FeatureFlags or ExperimentFlags, and only then call the receiver, so the receiver
 * reads the updated state. Other branches push a value into an adapter's subject, navigate to a
 * screen, run a transaction task or fill in a view. A caseId paired with the wrong receiver or
 * argument type fails with ClassCastException when invoked.
 */
package app.ui.adapters

import androidx.core.os.bundleOf
import app.adapter.FilterAdapter
import app.adapter.MultiTypeListAdapter
import app.adapter.OptionAdapter
import api.ApiResponse
import app.callbacks2.CompleteCallback
import subscription.BaseAction
import coffee.fore2.fore.utils.navControllerOf
import app.fore.callbacks.EndpointResultHandler
import app.model.ItemSelectionState
import referral.ReferralHistoryItem
import androidx.core.content.res.ResourcesCompat
import androidx.sqlite.SQLiteConnection
import topup.TopupItem
import topup.TopupGroup
import app.wallet.DanaHandler
import app.wallet.FeatureFlags
import app.wallet.GopayHandler
import app.wallet.ExperimentFlags
import app.wallet.PaymentConstants
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.CatalogScreenStates
import coffee.fore2.fore.compose.screens.NewUserVoucherTooltipState
import coffee.fore2.fore.data.model.payment.GopayLinkModel
import coffee.fore2.fore.data.repository.payments.GopayAccountStatus
import coffee.fore2.fore.mocks.TestGopayFlow
import coffee.fore2.fore.screens.ButtonCallback
import coffee.fore2.fore.screens.PaymentResultHandler
import coffee.fore2.fore.screens.payments.DanaLoginCallback
import coffee.fore2.fore.screens.payments.OvoConfirmCallback
import coffee.fore2.fore.screens.payments.OvoLinkCallback
import coffee.fore2.fore.uiparts.HomeGetVoucherModal
import coffee.fore2.fore.uiparts.StoreLocationSelection
import android.view.View

// The task a Room transaction runs.
private typealias CallableTask = java.util.concurrent.Callable<*>

public class ResultHandler(public val receiver: Any, public val caseId: Int) : Function1<Any, Any?> {
  // Returns Unit from every branch except 22, which returns the task's own result. A caseId with
  // no branch of its own, including 23 and 24, falls to else and expects a HomeGetVoucherModal.
  override operator fun invoke(p1: Any): Any? {
    when (caseId) {
      // Re-emits the chosen filter item on the adapter's listData, cast to a PublishSubject, so
      // each call reaches only the subject's current subscribers.
      0 -> { val it = p1 as ItemSelectionState
                ((receiver as FilterAdapter).listData as io.reactivex.rxjava3.subjects.PublishSubject<Any>).onNext(
                        it) }
      1 -> { val it = p1 as Int
                (receiver as OptionAdapter).selectionSubject.onNext(it) }
      // Shares its subject with case 25, so subscribers of MultiTypeListAdapter.subject receive
      // both ReferralHistoryItem and String values and must tell them apart.
      2 -> { val it = p1 as ReferralHistoryItem
                (receiver as MultiTypeListAdapter).subject.onNext(it) }
      // Forwards success and the parsed error without touching any shared state.
      3 -> { val response = p1 as ApiResponse
                (receiver as DanaLoginCallback).invoke(response.isSuccess(),
                        EndpointError.fromResponse(response)) }
      4 -> { val res = p1 as ApiResponse
                // The cached Dana user is cleared before the receiver runs, so the receiver
                // already sees it cleared; a failure leaves it in place.
                if (res.isSuccess()) {
        DanaHandler.danaUser = null
      }
                (receiver as EndpointResultHandler).invoke(res.isSuccess(), EndpointError.fromResponse(res)) }
      5 -> { val res = p1 as ApiResponse
                // On success the Gopay state is reset and no error is passed; on failure only the
                // error's text is passed, which is null when fromResponse yields no error.
                if (res.isSuccess()) {
        GopayHandler.reset()
        (receiver as EndpointResultHandler).invoke(true, null)
      } else {
        (receiver as EndpointResultHandler).invoke(false, EndpointError.fromResponse(res)?.text)
      }
 }
      6 -> { val res = p1 as ApiResponse
                // Starts as a model with a null link, so failures, and successes without an
                // activation entry, still hand the receiver a model.
                var links = GopayLinkModel(null)
                // On failure the payload is ignored and the receiver gets whatever accountStatus
                // GopayHandler already held from earlier calls.
                if (res.isSuccess()) {
                    res.body().optJSONObject("payload")?.run {
                        GopayHandler.accountId = this.optString("user_id")
                        // A status string that typesString does not contain maps to NONE instead
                        // of null.
                        GopayHandler.accountStatus = GopayAccountStatus.typesString[this.optString("account_status")] ?: GopayAccountStatus.NONE
                        this.optJSONArray("gopay_actions")?.run {
                            links = GopayLinkModel(
                                (0 until this.length()).firstNotNullOfOrNull {
                                    this.getJSONObject(it).takeIf { obj -> obj.optString("name") == "activation-link-url" }?.optString("url", "")
                                },
                            )
                        }
                    }
                    (receiver as PaymentResultHandler).invoke(res.isSuccess(), GopayHandler.accountStatus, links, EndpointError.fromResponse(res))
                } else {
                    (receiver as PaymentResultHandler).invoke(false, GopayHandler.accountStatus, links, EndpointError.fromResponse(res))
                }
 }
      7 -> { val response = p1 as ApiResponse
                // Stays empty on failure or when the payload or topupDestinations is missing, so
                // the receiver always gets a list.
                val destinations = arrayListOf<TopupGroup>()
                val error = EndpointError.fromResponse(response)
                if (response.isSuccess()) {
                    response.body().optJSONObject("payload")?.run {
                        this.optJSONArray("topupDestinations")?.also {
                            // One TopupGroup per destination entry, each holding its
                            // topupListMenus as TopupItems in JSON order; a destination without
                            // topupListMenus gets an empty menu list.
                            for (i in 0 until it.length()) {
                                val json = it.getJSONObject(i)
                                val id = json.optString("id")
                                val name = json.optString("name")
                                val menus = arrayListOf<TopupItem>()
                                json.optJSONArray("topupListMenus")?.also {
                                    for (j in 0 until it.length()) {
                                        it.getJSONObject(j).apply {
                                            val displayText = this.optString("displayText")
                                            val icon = this.optString("icon")
                                            val url = this.optString("url")
                                            menus.add(TopupItem(displayText, icon, url))
                                        }
                                    }
                                }
                                destinations.add(TopupGroup(id, name, menus))
                            }
                        }
                    }
                } else {
                    // opVerifyEnabled is fed the error only when the request failed, while
                    // opConfirmEnabled below runs either way.
                    FeatureFlags.opVerifyEnabled(error)
                }
                FeatureFlags.opConfirmEnabled(error)
                (receiver as coffee.fore2.fore.screens.ResultHandler).invoke(response.isSuccess(), destinations, error) }
      // Same flag handling as the top-up branch: verify only on failure, confirm always.
      8 -> { val response = p1 as ApiResponse
                val error = EndpointError.fromResponse(response)
                if (!response.isSuccess()) {
        FeatureFlags.opVerifyEnabled(error)
      }
                FeatureFlags.opConfirmEnabled(error)
                (receiver as OvoConfirmCallback).invoke(response.isSuccess(), error) }
      // Unlike case 8, both flag calls run whatever the result.
      9 -> { val response = p1 as ApiResponse
                val error = EndpointError.fromResponse(response)
                FeatureFlags.opVerifyEnabled(error)
                FeatureFlags.opConfirmEnabled(error)
                (receiver as OvoConfirmCallback).invoke(response.isSuccess(), error) }
      // A success marks both verify and verify-confirm as requested before the error is applied to
      // the confirm flag; a failure leaves both request flags as they were.
      10 -> { val response = p1 as ApiResponse
                if (response.isSuccess()) {
        FeatureFlags.isOpVerifyRequested = true
        FeatureFlags.isOpVerifyConfirmRequested = true
      }
                val error = EndpointError.fromResponse(response)
                FeatureFlags.opConfirmEnabled(error)
                (receiver as OvoConfirmCallback).invoke(response.isSuccess(), error) }
      11 -> { val response = p1 as ApiResponse
                val error = EndpointError.fromResponse(response)
                FeatureFlags.opVerifyEnabled(error)
                FeatureFlags.opConfirmEnabled(error)
                (receiver as OvoConfirmCallback).invoke(response.isSuccess(), error) }
      12 -> { val response = p1 as ApiResponse
                // link stays null and countdown 0 unless a successful response carries a payload;
                // countdown also falls back to 0 when the payload lacks it.
                var link: String? = null
                var countdown = 0L
                if (response.isSuccess()) {
        response.body().optJSONObject("payload")?.also {
          link = it.optString("url")
                    countdown = it.optLong("countdown", 0)
        }
      }
                val error = EndpointError.fromResponse(response)
                (receiver as PaymentResultHandler).invoke(response.isSuccess(), link, countdown, error) }
      13 -> { val response = p1 as ApiResponse
                // getJSONObject throws JSONException when payload is absent, so this branch needs
                // a payload on every successful response, unlike the optJSONObject reads in the
                // other branches.
                if (response.isSuccess()) PaymentConstants.ovoLocalPhoneNumber = response.body().getJSONObject("payload").optString("emy_number")
                val error = EndpointError.fromResponse(response)
                (receiver as OvoLinkCallback).invoke(response.isSuccess(), error) }
      14 -> { val response = p1 as ApiResponse
                val error = EndpointError.fromResponse(response)
                // On success balances and the later-pay status are copied from the payload, with
                // 0.0 and inactive as defaults, and loaded is set even when the payload is absent.
                // On failure the cache is cleared only if it had been loaded and the error code is
                // in errorCodes; for example a listed code after a load passes 0.0 balances to the
                // receiver, while any other failure passes the previous balances unchanged.
                if (response.isSuccess()) {
        response.body().optJSONObject("payload")?.also {
          ExperimentFlags.balance = it.optDouble("balance", 0.0)
          ExperimentFlags.spayLaterBalance = it.optDouble("spay_later_balance", 0.0)
          ExperimentFlags.spayLaterActive = it.optString("spay_later_status", "inactive") == "active"
        }
        ExperimentFlags.loaded = true
      } else if (ExperimentFlags.loaded && error?.code in ExperimentFlags.errorCodes) {
        ExperimentFlags.loaded = false
        ExperimentFlags.balance = 0.0
        ExperimentFlags.spayLaterBalance = 0.0
        ExperimentFlags.spayLaterActive = false
      }
                (receiver as ButtonCallback).invoke(response.isSuccess(), ExperimentFlags.balance, ExperimentFlags.spayLaterBalance, error) }
      15 -> { val response = p1 as ApiResponse
                // A success marks the data unloaded and the later-pay option inactive but leaves
                // both balances as they were until the next load.
                if (response.isSuccess()) {
        ExperimentFlags.loaded = false
        ExperimentFlags.spayLaterActive = false
      }
                (receiver as EndpointResultHandler).invoke(response.isSuccess(), EndpointError.fromResponse(response)) }
      16 -> { val response = p1 as ApiResponse
                // Only a success sets loaded; a failure leaves it unchanged.
                if (response.isSuccess()) {
        ExperimentFlags.loaded = true
      }
                (receiver as CompleteCallback).invoke(response.isSuccess(), EndpointError.fromResponse(response)) }
      17 -> { val response = p1 as ApiResponse
                // Starts empty, so a failure or a missing payload gives the receiver an empty URL
                // rather than null.
                var redirectUrl = ""
                if (response.isSuccess()) {
        response.body().also {
          it.optJSONObject("payload")?.also {
            redirectUrl = it.optString("url") ?: ""
          }
        }
      }
                (receiver as app.dravotia.ResultHandler).invoke(response.isSuccess(), redirectUrl, EndpointError.fromResponse(response)) }
      // The Boolean is only type-checked; none of the navigation branches reads its value.
      18 -> { p1 as Boolean
                // Does nothing when the cashback screen is already showing; from its terms screen
                // it takes the global action, and from anywhere else it navigates to the
                // destination id directly.
                navControllerOf((receiver as BaseAction).activity).apply {
        if (currentDestination?.id == R.id.verticalCashbackFragment) {
          return@apply
        }
        if (currentDestination?.id == R.id.TncFragment) {
          navigate(R.id.action_global_verticalCashbackFragment, null, null, null)
        } else {
          navigate(R.id.verticalCashbackFragment, null, null, null)
        }
      } }
      19 -> { p1 as Boolean
                // Same rule as the cashback branch, applied to the points screen and its terms
                // screen.
                navControllerOf((receiver as BaseAction).activity).apply {
        if (currentDestination?.id == R.id.verticalPointsFragment) {
          return@apply
        }
        if (currentDestination?.id == R.id.TncFragmentPoints) {
          navigate(R.id.action_global_verticalPointsFragment, null, null, null)
        } else {
          navigate(R.id.verticalPointsFragment, null, null, null)
        }
      } }
      20 -> { p1 as Boolean
                navControllerOf((receiver as BaseAction).activity).apply {
        // The referral_v2 flag picks which referral screen and global action are used; both
        // variants treat TncFragmentReferralv2 as the terms screen to leave by the global action.
        if (coffee.fore2.fore.data.repository.FeatureFlags.isFlagEnabled("referral_v2")) {
          if (currentDestination?.id == R.id.referralV2Fragment) {
            return@apply
          }
          if (currentDestination?.id == R.id.TncFragmentReferralv2) {
            navigate(R.id.action_global_referralV2Fragment, null, null, null)
          } else {
            navigate(R.id.referralV2Fragment, null, null, null)
          }
        } else {
          if (currentDestination?.id == R.id.ReferralFragment) {
            return@apply
          }
          if (currentDestination?.id == R.id.TncFragmentReferralv2) {
            navigate(R.id.action_global_ReferralFragment, null, null, null)
          } else {
            navigate(R.id.ReferralFragment, null, null, null)
          }
        }
      } }
      21 -> { p1 as Boolean
                navControllerOf((receiver as BaseAction).activity).apply {
        if (currentDestination?.id == R.id.termConditionFragment) {
          return@apply
        }
        // The only navigation branch that passes arguments, so the terms screen can tell it was
        // opened with from_deeplink set to true.
        val args = bundleOf(kotlin.Pair("from_deeplink", true))
        if (currentDestination?.id == R.id.TncFragmentGeneral) {
          navigate(R.id.action_global_termConditionFragment, args, null, null)
        } else {
          navigate(R.id.termConditionFragment, args, null, null)
        }
      } }
      // Runs the transaction task and returns its result; the connection argument is only
      // type-checked.
      22 -> { p1 as SQLiteConnection
                return (receiver as CallableTask).call()
 }
      25 -> { val it = p1 as String
                (receiver as MultiTypeListAdapter).subject.onNext(it) }
      26 -> { p1 as View
                (receiver as TestGopayFlow).activity }
      // Ignores the Boolean and re-runs the country check on the activity.
      27 -> { p1 as Boolean
                (receiver as MainActivity).checkCountry() }
      28 -> {
                val locationView = p1 as StoreLocationSelection
                val receiver = this.receiver as CatalogScreenStates

                // Set store info
                locationView.setStoreInformation(receiver.storeState)
                locationView.setClosestStoreFlagState(receiver.storeState.isClosestStore)

                // Set address info
                val address = receiver.addressState
                // An empty address text shows the no-address state instead of a blank address.
                if (address.addressText.isEmpty()) {
                    locationView.setNoAddressState()
                } else {
                    locationView.setAddressInformation(address)
                }

                // Set visibility states based on delivery mode
                val isDeliveryMode = receiver.isDelivery
                // With isDelivery true the address rows, arrow and separator show, the store
                // distance becomes INVISIBLE and the icon is ic_delivery; with false the address
                // rows and warning hide, the distance shows and the icon is ic_takeaway. In
                // delivery mode addressWarning keeps whatever visibility it had, and INVISIBLE
                // keeps the distance's space in the layout.
                locationView.apply {
                    addressLayout.visibility = if (isDeliveryMode) View.VISIBLE else View.GONE
                    addressLayout.visibility = if (isDeliveryMode) View.VISIBLE else View.GONE
                    addressTitle.visibility = if (isDeliveryMode) View.VISIBLE else View.GONE
                    addressText.visibility = if (isDeliveryMode) View.VISIBLE else View.GONE
                    addressDivider.visibility = if (isDeliveryMode) View.VISIBLE else View.GONE
                    if (!isDeliveryMode) addressWarning.visibility = View.GONE
                    deliveryInfo.visibility = if (isDeliveryMode) View.VISIBLE else View.GONE
                    deliveryDivider.visibility = if (isDeliveryMode) View.VISIBLE else View.GONE
                    pickupLabel.visibility = if (isDeliveryMode) View.INVISIBLE else View.VISIBLE
                    deliveryNote.visibility = if (isDeliveryMode) View.VISIBLE else View.GONE
                    modeIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            if (isDeliveryMode) R.drawable.ic_delivery
                            else R.drawable.ic_takeaway,
                            null,
                        ),
                    )
                }
 }
      else -> { val view = p1 as HomeGetVoucherModal
                // Fills the voucher modal with the tooltip text held by the state.
                view.set((receiver as NewUserVoucherTooltipState).text) }
    }
    return Unit
  }
}

// The store-and-address selector's views under the names the delivery-mode switch uses: the
// address row's arrow (delivery only), the store distance (pickup only) and the line between the
// store row and the address rows (delivery only).
private val coffee.fore2.fore.uiparts.StoreLocationSelection.deliveryInfo get() = locationArrowIcon
/**
 * Each alias returns the underlying view itself, so setting visibility through the alias changes
 * that view.
 */
private val coffee.fore2.fore.uiparts.StoreLocationSelection.pickupLabel get() = storeDistanceText
private val coffee.fore2.fore.uiparts.StoreLocationSelection.deliveryNote get() = storeSeparator
