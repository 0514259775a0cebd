/*
 * Rx consumer for the product detail screen, with its behaviour chosen by type. Type 0 shows a
 * connection-timeout warning toast for an EndpointError. Any other type hands a
 * ProductUpsellingModel to the detail view model's preset add-on selection.
 */
package coffee.fore2.fore.screens

import toasts.ToastPresenter
import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import io.reactivex.rxjava3.functions.Consumer
import app.model.ProductUpsellingModel

class ProductDetailConsumer2(val fragment: ProductDetailFragment, val type: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        val fragment = this.fragment
        when (type) {
            0 -> {
                val error = value as EndpointError
                val context = fragment.context
                // No toast is shown when the fragment is detached and has no context.
                if (context != null) {
                    ToastPresenter.showError(
                        context,
                        R.string.err_connection_timeout,
                        "getString(...)",
                        ForeToast.createWarningToast(context),
                        error
                    )
                }
            }
            else -> {
                val upsellingModel = value as ProductUpsellingModel
                fragment.detailViewModel().selectPresetAdditional(upsellingModel, ViewActionHandler(13, fragment, upsellingModel))
            }
        }
    }
}
