/*
 * Picks the product with the requested id out of a BYOS product list result and hands it to the
 * cart item view model, or reports an error there. Success alone is not enough: a successful list
 * that lacks the id takes the error path too.
 */
package coffee.fore2.fore.viewmodel

import callbacks.AddressSelectionHandler
import coffee.fore2.fore.data.model.BYOSProductModel
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.AppUtils

class ByosProductCallback(
    val viewModel: BYOSCartItemViewModel,
    val productId: Int,
) : AddressSelectionHandler {

    override fun onResult(
        successValue: Any?,
        resultValue: Any?,
        errorValue: Any?
    ): Any? {
        val isSuccess = successValue as Boolean
        @Suppress("UNCHECKED_CAST")
        val items = resultValue as List<BYOSProductModel>
        val errorMessage = errorValue as EndpointError?
        val product = items.find {
            it.productId == productId
        }
        if (isSuccess && product != null) {
            viewModel.byosProductMutable.value = product
            viewModel.submitSubject.onNext(product)
        } else {
            val subject = viewModel.errorSubject
            if (errorMessage != null) {
                subject.onNext(errorMessage)
            } else {
                // With no endpoint error to forward, a string resource is wrapped as localized
                // text, with the same string for both arguments, and sent through AppUtils.onError
                // to errorSubject.
                val errorText = AppUtils.getStringResource(
                    viewModel.context,
                    2132020531,
                    "getString(...)",
                    "value",
                    "value"
                )
                val text = AppUtils.createLocalizedText(errorText, errorText)
                AppUtils.onError(
                    "",
                    text,
                    text.getText(LanguageHelper.currentLanguage),
                    subject
                )
            }
        }
        return Unit
    }
}
