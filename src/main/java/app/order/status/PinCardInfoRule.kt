/*
 * Shows a card that prompts the user to set a PIN on an in-process order when the profile is
 * incomplete and no PIN is recorded. accepts returns false after showing the card and true
 * otherwise; reset hides it.
 */
package app.order.status

import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.CardFormProfileFragment
import coffee.fore2.fore.uiparts.CardInfoV2
import coffee.fore2.fore.utils.OrderHandler

class PinCardInfoRule : OrderHandler() {
    /**
     * Must be set true from outside before the card can appear.
     */
    var pinChecked = false
    lateinit var cardInfo: CardInfoV2
    lateinit var profileFragment: CardFormProfileFragment

    override fun accepts(orderModel: OrderModel?): Boolean {
        val model = orderModel ?: OrderModel()
        if (model.isDraft) return true

        // A missing profile value is replaced by ProfileModel(0) before its email flag is read.
        val profileData = profileFragment.viewModel.profile.value ?: ProfileModel(0)
        val profileIncompleted = !profileFragment.isProfileComplete && !profileData.isEmailPendingVerification
        // True for any pin status except UNCHECKED and HAS_PIN, so an unchecked status never shows
        // the card.
        val pinNotExists = UserRepository.pinStatus != UserRepository.PinStatus.UNCHECKED && UserRepository.pinStatus != UserRepository.PinStatus.HAS_PIN

        if (model.orderStatus == OrderStatus.IN_PROCESS && profileIncompleted && pinNotExists && pinChecked) {
            cardInfo.apply {
                setVisibility(View.VISIBLE)
                setText(context.getString(R.string.pin_empty_card_info))
                setButtonText(context.getString(R.string.pin_empty_card_button_text))
            }
        } else
            return true
        return false
    }

    override fun reset() {
        cardInfo.setVisibility(View.GONE)
    }
}
