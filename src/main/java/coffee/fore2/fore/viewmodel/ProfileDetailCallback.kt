package coffee.fore2.fore.viewmodel

import app.model.HomeUserModel
import callbacks.AddressSelectionHandler

/**
 * Takes the home's profile detail (user/profile/detail: success, HomeUserModel, error) into the
 * home screen: on success its profile and greeting (PurchasableCallbackDispatcher kind 12) and
 * its points become the fetched ones. [kind] tells the call sites apart.
 */
class ProfileDetailCallback(@JvmField val viewModel: HomeViewModel, @JvmField val kind: Int) : AddressSelectionHandler {
    override fun onResult(p1: Any?, p2: Any?, p3: Any?): Any? {
        val summary = p2 as? HomeUserModel
        if (p1 == true && summary != null) {
            coffee.fore2.fore.screens.purchasable.PurchasableCallbackDispatcher(viewModel, 12).accept(summary.profile)
            viewModel.loyaltyState.value = home.LoyaltyState(points = summary.point)
        }
        return Unit
    }
}
