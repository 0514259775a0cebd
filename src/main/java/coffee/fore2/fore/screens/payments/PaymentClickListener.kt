package coffee.fore2.fore.screens.payments

import app.model.MultiLanguageRadioItemModel
import coffee.fore2.fore.data.model.purchasable.PurchasableModel
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.purchasable.PurchasableListFragment
import coffee.fore2.fore.screens.referral.ReferralHistoryFragment
import coffee.fore2.fore.uiparts.DialogView
import coffee.fore2.fore.viewmodel.BYOSViewModel
import coffee.fore2.fore.viewmodel.LanguageViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Value consumer shared by several screens; [kind] picks the branch and fixes what [target] is.
 */
class PaymentClickListener(@JvmField val target: Any?, @JvmField val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            // A tapped package card becomes the selected package that addToCart reads.
            2 -> (target as PurchasableListFragment).viewModel.selectedModelData.value = value as PurchasableModel
            // The login check finished: load the history, or ask the user to sign in.
            4 -> {
                val fragment = target as ReferralHistoryFragment
                when (value as UserRepository.LoginStatus) {
                    UserRepository.LoginStatus.LOGIN -> fragment.loadData()
                    UserRepository.LoginStatus.NOT_LOGIN -> fragment.showLoginPrompt()
                    else -> {}
                }
            }
            // A tapped suggested additional of the cart item sheet is added to the line just added.
            6 -> {
                val dialog = target as coffee.fore2.fore.uiparts.CartItemDialog
                dialog.updateButtons(true, false)
                dialog.viewModel.addSuggestedAdditional(value as coffee.fore2.fore.data.model.ProductAdditionalModel, coffee.fore2.fore.screens.ButtonCallback(dialog, 2))
            }
            // A picked row of the language list becomes the pending language of the view model.
            7 -> {
                val item = value as MultiLanguageRadioItemModel
                ((target as DialogView).firstView as LanguageViewModel).setLanguage(item.tag)
            }
            // A price change of one selection updates the total of the whole product.
            11 -> (target as BYOSViewModel).recalculateTotal()
            // Reports whether the user is logged in once the login check has an answer.
            14 -> {
                val status = value as UserRepository.LoginStatus
                if (status != UserRepository.LoginStatus.UNCHECKED) {
                    (target as Function1<Any?, Any?>).invoke(status == UserRepository.LoginStatus.LOGIN)
                }
            }
            else -> throw IllegalStateException("PaymentClickListener kind $kind")
        }
    }
}
