/*
 * Shows the profile container for in-process orders once the profile fragment reports a complete
 * profile, returning false then and true in every other case; reset hides the container.
 */
package app.order.status

import android.view.View
import androidx.fragment.app.FragmentContainerView
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.uiparts.CardFormProfileFragment
import coffee.fore2.fore.utils.OrderHandler

class ProfileContainerRule : OrderHandler() {
    lateinit var profileFragment : CardFormProfileFragment
    lateinit var profileContainer: FragmentContainerView
    var visible = false

    override fun accepts(orderModel: OrderModel?): Boolean {
        val model = orderModel ?: OrderModel()
        if (model.isDraft) return true

        // With visible false or any other status nothing is shown here, and the container keeps
        // its visibility until reset.
        if (model.orderStatus == OrderStatus.IN_PROCESS && visible) {
            if (profileFragment.isProfileComplete) {
                profileContainer.apply {
                    setVisibility(View.VISIBLE)
                }
                return false
            }
            return true
        }
        return true
    }

    override fun reset() {
        profileContainer.setVisibility(View.GONE)
    }
}
