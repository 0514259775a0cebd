/*
 * Feeds checkout LiveData values into the subscription checkout screen, casting each value by
 * kind. The chosen package fills the summary card and price. A country id sets the payment method
 * and its validity, and a map of method and retry date revalidates payment. Price rows refresh the
 * adapter, a flag enables the pay button, and the active subscription's data is copied onto the
 * payment holder.
 */
package coffee.fore2.fore.screens

import androidx.lifecycle.Observer
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentHolder
import app.model.SubscriptionActiveModel
import app.model.SubscriptionModel
import coffee.fore2.fore.viewmodel.PaymentListViewModel

// Observer shared by SubscriptionCheckoutFragment; kind selects which observed value is handled
class SubscriptionCheckoutObserver(
    val fragment: SubscriptionCheckoutFragment,
    val kind: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val item = value as SubscriptionModel
                fragment.selectedPackage.setData(
                    title = item.title,
                    price = item.finalPrice,
                    isSelected = false,
                    imageUrl = item.imageUrl
                )
                fragment.paymentViewHolder.updatePrice(item.realPrice)
            }
            1 -> {
                val countryId = value as Int
                fragment.paymentViewHolder.setPaymentMethod(countryId)
                // Takes realPrice from the package currently selected, or 0.0 if none is loaded
                // yet, so the shown price is refreshed even when only the country changes.
                val finalPrice = fragment.checkoutViewModel.selectedPackageData.value?.realPrice ?: 0.0
                fragment.paymentViewHolder.updatePrice(finalPrice)
                fragment.paymentListViewModel.persistCountryId(countryId)
                PaymentListViewModel.setCartCountryId(countryId)
                // Zero skips validation and marks payment invalid. Any other id is validated
                // through the holder, with the fragment's validatePayload receiving the result.
                if (countryId == 0) {
                    fragment.checkoutViewModel.setPaymentValid(false)
                } else {
                    CheckoutPaymentHolder.validatePayment(fragment.paymentViewHolder, fragment::validatePayload)
                }
            }
            2 -> {
                val map = value as Map<*, *>
                val selectedCountry = map["paymentMethod"] as Int
                val retryDate = map["retryDate"] as String

                // With id 0, only a retry screen changes: its retry state is set as not valid for
                // the date. A non-retry screen is left as it is. Otherwise validation decides. A
                // valid result updates the retry state on a retry screen, or sets payment valid
                // elsewhere. An invalid result sets payment invalid, even on retry.
                if (selectedCountry == 0) {
                    if (fragment.isRetry) {
                        fragment.updateRetryState(retryDate, false)
                    }
                } else {
                    CheckoutPaymentHolder.validatePayment(fragment.paymentViewHolder) { hasValid ->
                        if (hasValid) {
                            if (fragment.isRetry) {
                                fragment.updateRetryState(retryDate, true)
                            } else {
                                fragment.checkoutViewModel.setPaymentValid(true)
                            }
                        } else {
                            fragment.checkoutViewModel.setPaymentValid(false)
                        }
                    }
                }
            }
            3 -> {
                val items = value as List<Nothing>
                fragment.priceDetailAdapter.updateItems(items)
            }
            4 -> {
                val isEnabled = value as Boolean
                fragment.payButton.setButtonEnabled(isEnabled)
            }
            else -> {
                val activeModel = value as SubscriptionActiveModel
                fragment.paymentViewHolder.subsActiveId = activeModel.subData.id
                fragment.paymentViewHolder.subsIsActive = activeModel.subData.isActive
                fragment.paymentViewHolder.subsSelectedPayment = activeModel.subData.currentPaymentId
            }
        }
    }
}
