/*
 * Shows the card container when an in-process order's profile still awaits email verification.
 * accepts only ever sets it visible and always returns true, and reset is what hides it.
 * profileFragment and cardContainer are lateinit and must be assigned before accepts runs.
 */
package app.order.status

import android.view.View
import android.widget.FrameLayout
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.uiparts.CardFormProfileFragment
import coffee.fore2.fore.utils.OrderHandler

class CardContainerBinder : OrderHandler() {

    lateinit var cardContainer: FrameLayout
    lateinit var profileFragment: CardFormProfileFragment

    override fun accepts(model: OrderModel?): Boolean {
        val order = model ?: OrderModel()
        // Profile data that has not loaded yet falls back to ProfileModel(0), so the verification
        // check still runs.
        var profile = profileFragment.viewModel.profileData.value

        if (profile == null)
            profile = ProfileModel(0)

        if (order.orderStatus == OrderStatus.IN_PROCESS && profile.isEmailPendingVerification) {
            cardContainer.visibility = View.VISIBLE
        }

        return true
    }

    override fun reset() {
        cardContainer.visibility = View.GONE
    }
}
