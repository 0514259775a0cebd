package coffee.fore2.fore.screens.purchasable

import app.purchase.CartViewModel
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.purchasable.PurchasableCartModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.network.EndpointError

/**
 * The answer to PurchasableRepository.createOrder (DispatchCallback kind 9; [kind] 24): loading
 * ends; a bought package empties the repository's cart, a failure goes to the checkout's
 * errorData; [next] then gets the success flag.
 */
class PurchasableOrderCallback(
    val kind: Int,
    val viewModel: CartViewModel,
    val next: (Any?) -> Any?,
) : (Boolean, PurchasableOrderModel?, EndpointError?) -> Unit {
    override fun invoke(success: Boolean, order: PurchasableOrderModel?, error: EndpointError?) {
        viewModel.isLoading.value = false
        if (success) {
            PurchasableRepository.cartModel = PurchasableCartModel()
        } else {
            viewModel.errorData.value = Throwable(
                error?.text ?: viewModel.context.getString(R.string.terjadi_kesalahan_coba_lagi)
            )
        }
        next(success)
    }
}
