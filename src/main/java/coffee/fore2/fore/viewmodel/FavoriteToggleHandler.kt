/*
 * Handles the reply of a favourite request about one product and updates the view model to match.
 * Each kind first clears loading. On success it stores the filter and replaces cartItems with the
 * returned favourites. On failure, kind 0 removes the product from cartItems and any other kind
 * adds it. Both kinds then publish cartItems to visibleItemsLive.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.AppUtils
import kotlin.Function4

class FavoriteToggleHandler(
    private val viewModel: ProductFavouriteListViewModel,
    private val product: ProductModel,
    private val kind: Int
) : Function4<Boolean, String, List<ProductModel>, EndpointError?, Unit> {

    override operator fun invoke(
        success: Boolean,
        filter: String,
        favorites: List<ProductModel>,
        error: EndpointError?
    ) {
        when (kind) {
            0 -> {
                viewModel.loadingLive.value = false
                val list = viewModel.cartItems
                if (success) {
                    viewModel.searchQueryLive.value = filter
                    list.clear(); list.addAll(favorites)
                    // Observers get true from kind 0, while the other kind sends false.
                    viewModel.updateSubject.onNext(true)
                } else {
                    if (error != null) {
                        // Error code ufav018 leaves the product in the list, and any other code
                        // removes it. The error is reported either way.
                        if (error.code != "ufav018") list.remove(product)
                        viewModel.errorSubject.onNext(error)
                    } else {
                        // With no error object, a localized message built from a string resource
                        // is emitted in its place.
                        list.remove(product)
                        val msg = AppUtils.getStringResource(viewModel.context, 2132020529, "getString(...)", "value", "value")
                        val errText = AppUtils.createLocalizedText(msg, msg)
                        AppUtils.emitError("", errText, errText.resolve(LanguageHelper.selectedLanguage), viewModel.errorSubject)
                    }
                }
                // The list is published whatever the outcome, so the screen always redraws from
                // cartItems.
                viewModel.visibleItemsLive.value = list
            }
            else -> {
                viewModel.loadingLive.value = false
                val list = viewModel.cartItems
                if (success) {
                    viewModel.searchQueryLive.value = filter
                    list.clear(); list.addAll(favorites)
                    viewModel.updateSubject.onNext(false)
                } else {
                    if (error != null) {
                        // Codes ufav001 and ufav005 are ignored: the product is not added and no
                        // error is emitted.
                        if (error.code != "ufav001" && error.code != "ufav005") {
                            list.add(product)
                            viewModel.errorSubject.onNext(error)
                        }
                    } else {
                        list.add(product)
                        val msg = AppUtils.getStringResource(viewModel.context, 2132020529, "getString(...)", "value", "value")
                        val errText = AppUtils.createLocalizedText(msg, msg)
                        AppUtils.emitError("", errText, errText.resolve(LanguageHelper.selectedLanguage), viewModel.errorSubject)
                    }
                }
                viewModel.visibleItemsLive.value = list
            }
        }
    }
}
