/*
 * Handles answers from the package requests, with callbackType choosing how the result is cast.
 * Type 1, on success, chains fetchSubscriptionPlan for the active package's packageId, with a type
 * 2 callback reading that answer. A null successValue makes the Boolean cast throw. The List casts
 * are unchecked, so element types are not verified.
 */
package coffee.fore2.fore.data.repository

import callbacks.ResultCallback
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveDetailModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import coffee.fore2.fore.data.model.purchasable.PurchasableModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.network.EndpointError

public class PurchasableActiveCallback(val callbackType: Int) : ResultCallback<Any?, Any?, Any?, Any?> {

    override fun invoke(successValue: Any?, resultValue: Any?, errorValue: Any?): Any {
        val bool = successValue as Boolean
        val obj = resultValue
        val error = errorValue
        when (callbackType) {
            0 -> {
                val plans = obj as List<PurchasableModel>
                val error2 = error as EndpointError?
            }
            1 -> {
                val model = obj as PurchasableActiveModel
                val error3 = error as EndpointError?
                if (bool) {
                    // packageId comes from the active model just received, so the plan fetched
                    // belongs to that package.
                    PurchasableRepository.fetchSubscriptionPlan(
                        model.packageId,
                        PurchasableActiveCallback(2)
                    )
                }
            }
            2 -> {
                val detail = obj as PurchasableActiveDetailModel
                val error4 = error as EndpointError?
            }
            else -> {
                val orders = obj as List<PurchasableOrderModel>
                val error5 = error as EndpointError?
            }
        }
        return Unit
    }


}
