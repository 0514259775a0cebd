/*
 * Packs the arguments of several composable calls, or of one subscription cancellation result,
 * into a single two-argument function object, and its kind picks the branch that invoke runs. The
 * constructors put their arguments into the shared content, target, callback and flags slots in
 * different orders, so each branch casts the slots back in the order its constructor stored them.
 * The composable kinds take the two invoke arguments as a Composer and a changed mask and run
 * their composable again with the stored flags. Kind 4 takes them as a success flag and an
 * endpoint error, and drives the cancel-done dialog and the reason survey.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose

import callbacks.AddressSelectionHandler
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.callbacks.NoArgAction
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.SubscriptionListInfoScreenState
import coffee.fore2.fore.compose.screens.VoucherScreens
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.ScreenActionFunction
import coffee.fore2.fore.screens.SubscriptionDetailFragment
import coffee.fore2.fore.uiparts.DialogView
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.HomeLoyaltyBannerState
import coffee.fore2.fore.uiparts.SubscriptionConfirmDialog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.network.handlers.ResponseListener
import org.json.JSONObject
import resources.DimensResources
import coffee.fore2.fore.utils.runComposable

// kind selects which composable restart or cancellation callback this instance runs
class SubscriptionCancelLambda private constructor(
    val kind: Int,
    val content: Any?,
    val target: Any?,
    val callback: Any?,
    val flags: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Kind 1: the text goes into content and the modifier into target, which are the slots the
     * ActionButton branch reads them from.
     */
    constructor(modifier: Modifier.Companion, text: String, onClick: Function0<Unit>, changed: Int) :
        this(1, text, modifier, onClick, changed)

    /**
     * Kind 4: the reason id is kept in flags and the message in content, so the result branch
     * reads the reason back from flags, not from a changed mask.
     */
    constructor(dialog: SubscriptionConfirmDialog, fragment: SubscriptionDetailFragment, reasonId: Int, message: String) :
        this(4, message, dialog, fragment, reasonId)

    /**
     * Takes the kind as an explicit argument for the kinds that have no dedicated constructor;
     * their branches read callback and target in the slot order used here.
     */
    constructor(content: Any?, callback: Function0<Unit>, target: Any?, flags: Int, kind: Int) :
        this(kind, content, target, callback, flags)

    /**
     * Kind 0: the title goes into content and the subtitle into target, in the order ActionCard
     * reads them.
     */
    constructor(text: String, subtitle: String, onClick: Function0<Unit>, changed: Int) :
        this(0, text, subtitle, onClick, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                p2 as Int
                // The stored flags get their lowest bit set and pass through updateChangedFlags
                // before ActionCard runs with them; the incoming mask p2 is only cast.
                val changedFlags = updateChangedFlags(flags or 1)
                ActionCardComposables.ActionCard(
                    content as String,
                    target as String,
                    callback as Function0<Unit>,
                    composer,
                    changedFlags
                )
            }
            1 -> {
                val composer = p1 as Composer
                p2 as Int
                val changedFlags = updateChangedFlags(flags or 1)
                ActionCardComposables.ActionButton(
                    target as Modifier.Companion,
                    content as String,
                    callback as Function0<Unit>,
                    composer,
                    changedFlags
                )
            }
            2 -> {
                val composer = p1 as Composer
                p2 as Int
                val changedFlags = updateChangedFlags(flags or 1)
                // Here callback holds the no-argument handler and target holds the one-argument
                // handler, which is the reverse of their order in the general constructor's
                // parameter list.
                ActionCardComposables.LoyaltyBanner(
                    content as HomeLoyaltyBannerState,
                    callback as Function0<Unit>,
                    target as Function1<Any?, Unit>,
                    composer,
                    changedFlags
                )
            }
            3 -> {
                val composer = p1 as Composer
                p2 as Int
                val changedFlags = updateChangedFlags(flags or 1)
                // TicketCard takes no composer or flags argument, so it runs through runComposable
                // on the composer passed in.
                composer.runComposable { coffee.fore2.fore.compose.screens.TicketCard(
                    content as SubscriptionListInfoScreenState,
                    callback as Function0<Unit>,
                    target as Function0<Unit>,
                ) }
            }
            4 -> {
                // p1 reports whether the cancellation succeeded, and p2 carries the endpoint
                // error, which may be null.
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val confirmDialog = target as SubscriptionConfirmDialog
                val fragment = callback as SubscriptionDetailFragment
                if (success) {
                    // On success the confirm dialog closes and the subscription data is refreshed
                    // before the done dialog reads historyUpdate.
                    confirmDialog.dismiss()
                    fragment.subscriptionViewModel.refresh()
                    val foreDialog = DialogView(fragment.requireContext(), 1)
                    val calendarInstance = Calendar.getInstance()
                    // endDate is parsed with this pattern, then written out again as day, short
                    // month and time in the locale of the selected app language.
                    val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val value = fragment.subscriptionViewModel.historyUpdate?.subData?.endDate ?: ""
                    calendarInstance.time = sdf.parse(value)
                    // The placeholder {package} in the localized template becomes the plan title,
                    // and {end_date} below becomes the formatted end date; a missing title becomes
                    // an empty string.
                    val template = fragment.requireContext().getString(R.string.sub_cancelationINFO2)
                    val value1 = template.replace(
                        "{package}",
                        fragment.subscriptionViewModel.historyUpdate?.subData?.title ?: ""
                    )
                    val date = calendarInstance.time
                    val locale = Locale.forLanguageTag(LanguageHelper.selectedLanguage)
                    val formatted = SimpleDateFormat("dd MMM, HH:mm", locale).format(date)
                    foreDialog.titleText?.text = value1.replace("{end_date}", formatted)
                    foreDialog.setOnButtonClickListener { ScreenActionFunction(foreDialog, 18)() }
                    foreDialog.setModalName("Subscription Cancel Done")
                    foreDialog.show()
                    val subscriptionViewModel = fragment.subscriptionViewModel
                    val info = content as String
                    val historyUpdate = subscriptionViewModel.historyUpdate
                    // The survey is sent only when historyUpdate is present, and its order id
                    // names the cancelled subscription.
                    if (historyUpdate != null) {
                        val orderId = historyUpdate.subData!!.orderId
                        val endpoint = NoArgAction(24)
                        // The response handler discards the response and runs the NoArgAction.
                        val dataHandler = { _: api.ApiResponse -> endpoint() }
                        // reason id 0 means the user typed their own reason
                        val isOther = flags == 0
                        val formValue = if (isOther) "others" else "predefine"
                        val infoJson = JSONObject()
                        infoJson.put("type", formValue)
                        // Example: reason id 3 gives info {"type":"predefine","qo_id":3}, and
                        // reason id 0 with message X gives {"type":"others","answer":"X"}; both
                        // are then wrapped together with subscription_order_id.
                        infoJson.put(if (isOther) "answer" else "qo_id", if (isOther) info else flags)
                        val jsonParams = JSONObject()
                        jsonParams.put("subscription_order_id", orderId)
                        jsonParams.put("info", infoJson)
                        val apiRequest = com.bumptech.glide.ApiRequestFactory.post(
                            "survey/survey/questions/subscription-cancellation",
                            jsonParams
                        )
                        apiRequest.setListener(ResponseListener(dataHandler))
                        // The request is queued only if the shared client exists; without a client
                        // no survey is sent.
                        coffee.fore2.fore.network.EndpointManager.apiClient?.add(apiRequest)
                    }
                } else {
                    // On failure the confirm button is enabled again so it can be pressed once
                    // more, and an error toast appears only when an error object came back.
                    confirmDialog.setConfirmEnabled(true)
                    if (error != null) {
                        val context = fragment.requireContext()
                        ForeToast.from(context).showError(error)
                    }
                }
            }
            5 -> {
                val composer = p1 as Composer
                p2 as Int
                val changedFlags = updateChangedFlags(flags or 1)
                // content is the message, and callback and target are its two actions, in that
                // order.
                DimensResources.MessageWithActions(
                    content as String,
                    callback as Function0<Unit>,
                    target as Function0<Unit>,
                    composer,
                    changedFlags
                )
            }
            else -> {
                val composer = p1 as Composer
                p2 as Int
                val changedFlags = updateChangedFlags(flags or 1)
                // Any kind outside 0 to 5 lands here: content must be the address list and target
                // the selection handler, while the modifier is always the empty Modifier.
                coffee.fore2.fore.uiparts.SavedAddressList(
                    content as List<*>,
                    callback as Function0<Unit>,
                    target as AddressSelectionHandler,
                    Modifier,
                    composer,
                    changedFlags
                )
            }
        }
    }
}
