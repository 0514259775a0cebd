/*
 * Feeds payment-method lists from LiveData into the two adapters of a PaymentListFragment: kind 0
 * fills the disconnected list and any other kind fills the main list. Both branches keep only
 * subscription payments when isSubscription is set, and they sort only when shouldSort is set.
 */
package coffee.fore2.fore.screens

import android.view.View
import androidx.lifecycle.Observer
import coffee.fore2.fore.data.model.PaymentMethodModel

@Suppress("UNCHECKED_CAST")
class PaymentListObserver(
    private val fragment: PaymentListFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> with(fragment) {
                val data = value as List<PaymentMethodModel>
                val payments = if (isSubscription) data.filter { p -> p.subscriptionPayment } else data
                // An empty filtered list hides the disconnected title, list and separator
                // together. One or more entries show all three.
                if (payments.size < 1) {
                    disconnectedText.visibility = View.GONE
                    disconnectedPaymentRecView.visibility = View.GONE
                    separator.visibility = View.GONE
                } else {
                    disconnectedText.visibility = View.VISIBLE
                    disconnectedPaymentRecView.visibility = View.VISIBLE
                    separator.visibility = View.VISIBLE
                }
                // When sorting is on, the filtered list is sorted before it is passed on.
                disconnectedPaymentListAdapter.setItems(if (shouldSort) payments.sortedWith(SortComparator(2)) else payments, 0.0)
            }
        else -> with(fragment) {
                val data = value as List<PaymentMethodModel>
                val payments = if (isSubscription) data.filter { p -> p.subscriptionPayment } else data
                paymentListView.visibility = if (payments.size < 1) View.GONE else View.VISIBLE
                // The main list gets checkoutPrice and comparator 3, where the disconnected list
                // gets 0.0 and comparator 2.
                paymentListAdapter.setItems(if (shouldSort) payments.sortedWith(SortComparator(3)) else payments, checkoutPrice)
        }
        }
    }
}
