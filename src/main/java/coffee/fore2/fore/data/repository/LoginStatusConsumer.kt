/*
 * Reacts to login-status changes for the package feature. On logout it replaces
 * PurchasableRepository's active package and detail models with empty ones. On login, and only
 * when the fore_coffee_package flag is on, it fetches the plans and the active "order" packages,
 * with PurchasableActiveCallback types 0 and 1 handling the answers.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.data.model.purchasable.PurchasableActiveDetailModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import io.reactivex.rxjava3.functions.Consumer

object LoginStatusConsumer : Consumer<UserRepository.LoginStatus>{

    override fun accept(status: UserRepository.LoginStatus) {
        when(status){
            UserRepository.LoginStatus.NOT_LOGIN -> {
                PurchasableRepository.activeModel = PurchasableActiveModel()
                PurchasableRepository.activeDetailModel = PurchasableActiveDetailModel()
            }
            UserRepository.LoginStatus.LOGIN -> {
                if(FeatureFlags.isFlagEnabled("fore_coffee_package")) {
                    PurchasableRepository.fetchPlans(PurchasableActiveCallback(0))
                    PurchasableRepository.fetchActiveOrders("order",PurchasableActiveCallback(1))
                }
            }
            // A null status throws, and any other status does nothing.
            null -> throw NoWhenBranchMatchedException()
            else -> {}
        }

    }

}
