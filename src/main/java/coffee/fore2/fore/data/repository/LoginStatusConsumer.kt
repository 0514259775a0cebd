package coffee.fore2.fore.data.repository

import coffee.fore2.fore.data.model.purchasable.PurchasableActiveDetailModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import consumers.ValueConsumer

object LoginStatusConsumer : ValueConsumer<UserRepository.LoginStatus?>{

    /**
     * Reacts to login changes for the package feature.
     */
    override fun accept(status: UserRepository.LoginStatus?) {
        when(status){
            UserRepository.LoginStatus.LOGGED_OUT -> {
                // Logout replaces the active models with empty ones so no previous user's package
                // data remains.
                PurchasableRepository.activeModel = PurchasableActiveModel()
                PurchasableRepository.activeDetailModel = PurchasableActiveDetailModel()
            }
            UserRepository.LoginStatus.LOGGED_IN -> {
                // With the flag off, logging in fetches nothing and the models keep their earlier
                // values.
                if(FeatureFlags.isFlagEnabled("fore_coffee_package")) {
                    PurchasableRepository.fetchPlans(PurchasableActiveCallback(0))
                    PurchasableRepository.fetchActiveOrders("order",PurchasableActiveCallback(1))
                }
            }
            // A null status throws rather than being ignored.
            null -> throw NoWhenBranchMatchedException()
            else -> {}
        }

    }

}
