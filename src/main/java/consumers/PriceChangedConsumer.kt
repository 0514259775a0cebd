package consumers

import coffee.fore2.fore.viewmodel.ProductDetailViewModel
import io.reactivex.rxjava3.functions.Consumer

/** Recomputes the product detail subtotal whenever the selected item's price changes. */
class PriceChangedConsumer(private val viewModel: ProductDetailViewModel) : Consumer<Any> {
    override fun accept(value: Any) {
        viewModel.updateSubtotal()
    }
}
