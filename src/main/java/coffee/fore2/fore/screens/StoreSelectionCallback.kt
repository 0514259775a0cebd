/*
 * A callback whose four untyped slots are cast according to kind. Kind 0 makes the given store
 * current, dismisses the dialog and asks the catalog view model to refresh the cart. Any other
 * kind acts only on true: it adds the payment method to the first list, drops from the third list
 * whatever the built predicate accepts, and passes both lists to the fragment.
 */
package coffee.fore2.fore.screens

import android.content.Context
import app.callbacks2.CompleteCallback
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.uiparts.OptionDialog

class StoreSelectionCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                StoreRepository.setCurrentStore(first as StoreModel)
                (second as OptionDialog).dismiss()
                val fragment = third as CatalogV2Fragment
                fragment.catalogViewModel.refreshCart(CompleteCallback(10, fragment, fourth as Context))
            }
            else -> {
                if (value as Boolean) {
                    (first as ArrayList<PaymentMethodModel>).add(second as PaymentMethodModel)
                    val handler = UiActionHandler(second, 12)
                    val predicate = ScreenFunctionPredicate(handler)
                    (third as ArrayList<PaymentMethodModel>).removeIf(predicate)
                    (fourth as PaymentListSubscriptionFragment).updatePaymentLists(first, third)
                }
            }
        }
        // Returns Unit so the object fits the (Any?) -> Any function type.
        return Unit
    }
}
