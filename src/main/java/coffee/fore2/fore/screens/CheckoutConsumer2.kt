/*
 * Handles three kinds of checkout events as one RxJava Consumer, with the branch fixed at
 * construction: 0 raises a cart item by one, 1 handles a finished payment by updating counters and
 * coachmark state and then navigating on, and any other value shows an error dialog. Each branch
 * casts the value to its own type, so the subscribed stream must match the branch. Branch 1 reads
 * and writes the view model's shared preferences (larcePrefs and coachmarkPrefs) before
 * navigation, and the error branch reuses the fragment's single errorDialog.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.PaymentRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.DetailsDialog
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.putEnumOrdinal
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import io.reactivex.rxjava3.functions.Consumer

class CheckoutConsumer2(
    private val fragment: CheckoutFragment,
    private val branch: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (branch) {
            0 ->
                if (fragment.cartViewModel.updateCartItemQuantity(t as CartItemModel, 1)) {
                    fragment.cartAdapter.addDirtyItem(t)
                    fragment.cartAdapter.notifyDataSetChanged()
                    fragment.updateLoadingState(true)
                    fragment.selectionSubject.emit(true)
                }
            1 -> {
                fragment.modalOrderConfirm.dismissSheet()
                val largeCupPrefs = fragment.cartViewModel.larcePrefs
                // The stored count starts at 0 when absent, so the first payment writes 1.
                val largeCupCount = largeCupPrefs.getInt("large_cup_count", 0) + 1
                val largeCupEditor = largeCupPrefs.edit()
                largeCupEditor.putInt("large_cup_count", largeCupCount)
                largeCupEditor.apply()
                // apply() queues the write and commit() then writes the same edit synchronously,
                // so the value is on disk before navigation.
                largeCupEditor.commit()
                val bundle = bundleOf(
                    "paymentMethodId" to fragment.cartViewModel.selectedPaymentIdState.value!!,
                    "snapToken" to fragment.cartViewModel.pendingVoucherCode,
                    "paymentResult" to t
                )
                bundle.putEnumOrdinal("orderType", PaymentListViewModel.CheckoutType.NORMAL_CHECKOUT)
                
                val cvm = fragment.cartViewModel
                // Entered when either the view model says the top coachmark applies to the current
                // payment id (0 when there is none), or the checkout coachmark flag (default true)
                // is still set and the country is Indonesia.
                if (cvm.shouldShowTopCoachmark(cvm.paymentMethodLiveData.value?.paymentId ?: 0) || (cvm.coachmarkPrefs.getBoolean("need_coachmark_checkout", true) && CountryRepository.isIndonesia())) {
                    fragment.paymentTopCoachMark.visibility = View.GONE
                    // Remember that the top coachmark was shown for the current payment method
                    val shownList = cvm.coachmarkPrefs.getStringSet("top_coachmark_payment_shown_list", emptySet()) ?: emptySet()
                    val coachmarkEditor = cvm.coachmarkPrefs.edit()
                    coachmarkEditor.putStringSet(
                        "top_coachmark_payment_shown_list",
                        shownList + (cvm.paymentMethodLiveData.value?.paymentId ?: 0).toString()
                    )
                    coachmarkEditor.apply()
                    coachmarkEditor.commit()
                    
                    val retryList = PaymentRepository.paymentMethodRetryAvailable
                    // If the current method is in the retry list, any selected id also in that
                    // list counts as the same card; otherwise the selected id must equal
                    // paymentMethodState's id (0 when null).
                    val isSameCard = if (retryList.contains(cvm.paymentMethodLiveData.value?.paymentId ?: 0)) {
                        retryList.contains(cvm.selectedPaymentId.value)
                    } else {
                        cvm.selectedPaymentId.value == (cvm.paymentMethodState.value?.paymentId ?: 0)
                    }
                    if (isSameCard) {
                        fragment.showPaymentCoachMark(false)
                    }
                }
                // Navigation runs whether or not the coachmark block ran.
                fragment.navigateSafeWithDefaults(
                    R.id.paymentPendingFragment,
                    R.id.receiptFragment,
                    args = bundle)
            }
            else -> {
                val error = t as EndpointError
                // The error text replaces "{message}" in the template; without a context the label
                // gets an empty string.
                val safeErrorMessage =
                    fragment.context?.getString(R.string.checkout_error_message)
                        ?.replace("{message}", error.text) ?: ""
                if (fragment.errorDialog == null && fragment.context != null) {
                    fragment.errorDialog =
                        DetailsDialog(fragment.context!!, true).apply {
                            setThirdLabelText(fragment.getString(R.string.foxie_confirm_yes))
                            setFirstLabelText(fragment.getString(R.string.cancel))
                            setSecondLabelText(fragment.getString(R.string.error_edit_amount_foxie))
                            setFirstClickListener { dismiss() }
                            // Both buttons only dismiss, so this dialog takes no action on the
                            // cart.
                            setSecondClickListener { dismiss() }
                            setCancelable(false)
                        }
                }
                fragment.errorDialog?.setFourthLabelText(safeErrorMessage)
                fragment.errorDialog?.show()
            }
        }
    }
}
