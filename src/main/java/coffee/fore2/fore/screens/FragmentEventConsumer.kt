package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import io.reactivex.rxjava3.functions.Consumer

/**
 * Stream handlers of list screens, selected by [kind]: 12 shows an error of the deactivation
 * reasons (DeactivateReasonsFragment) as a toast; 17 opens the receipt of the order whose card was
 * tapped (OrderHistoryFragment).
 */
class FragmentEventConsumer(val fragment: Fragment, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            12 -> {
                val error = value as EndpointError
                fragment.context?.let { ForeToast.errorToast(it).showEndpointError(error) }
            }
            else -> {
                val order = value as OrderModel
                navigateSafeWithDefaults(fragment, R.id.orderHistoryFragment, R.id.receiptFragment, bundleOf("orderId" to order.id))
            }
        }
    }
}
