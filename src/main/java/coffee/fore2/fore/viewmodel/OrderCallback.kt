/*
 * Computes the order history view model's mediator string from two sources. Id 0 reacts to a new
 * order method, and any other id reacts to a new order type. A method other than NONE wins;
 * otherwise the type's valueString is used.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderType

class OrderCallback(private val viewModel: OrderHistoryViewModel, private val callbackId: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (callbackId) {
            0 -> {
                val orderMethod = p1 as OrderMethod
                // A missing current value counts as NONE, so a NONE method and a set type give the
                // type's valueString.
                val orderType = viewModel.orderType.value ?: OrderType.NONE
                val orderTypeValue = if (orderMethod != OrderMethod.NONE) orderMethod.valueString else orderType.valueString
                viewModel.mediator.value = orderTypeValue
            }
            else -> {
                val orderType = p1 as OrderType
                val orderMethod = viewModel.orderMethod.value ?: OrderMethod.NONE
                val orderTypeValue = if (orderMethod != OrderMethod.NONE) orderMethod.valueString else orderType.valueString
                viewModel.mediator.value = orderTypeValue
            }
        }
    }
}
