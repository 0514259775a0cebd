/*
 * Runs one of three actions on a ReceiptFragment for each value an RxJava source emits, chosen by
 * the kind given at construction. Kind 0 may show email verification, kind 1 reloads the order
 * review with a result code, and any other kind ends the refresh and shows a pending-payment
 * warning.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.ScreenResultHandler
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.uiparts.CardInfoV2
import coffee.fore2.fore.uiparts.ForeToast
import io.reactivex.rxjava3.functions.Consumer

class ReceiptConsumer4(
    private val fragment: ReceiptFragment,
    private val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> with(fragment) {
                val data = value as CardInfoV2
                // Without a profile value a default ProfileModel is used, so the
                // pending-verification check still runs.
                val profile = cardFormProfile.viewModel.profileLiveData.value ?: ProfileModel()
                if (profile.isEmailPendingVerification) {
                    showEmailVerification(profile)
                }
            }
            1 -> with(fragment) {
                val data = value as Int?
                val resultCode = data!!
                val loading = sharedViewModel.value.loading.value
                // A null loading flag counts as idle, so the review loads unless a load is already
                // running.
                if (loading == null || !loading) {
                    sharedViewModel.value
                        .loadOrderReview(orderId, ScreenResultHandler(this, resultCode))
                }
            }
            else -> with(fragment) {
                pendingRefresh.isRefreshing = false
                // order.value must be non-null here, or the !! throws before the toast is shown.
                dispatchOrderUpdate(getOrderViewModel().order.value!!)
                val message = getString(R.string.status_pending_payment)
                context?.let { ForeToast.createWarningToast(it).showMessage(message) }
            }
        }
    }
}
