/*
 * Adapts one four-argument callback to three result shapes, chosen by kind: 0 fills
 * CountryViewModel's country list, 1 updates ProductFavouriteListViewModel's favourites, and any
 * other kind forwards survey options to a PaymentResultHandler. In every kind the first argument
 * is the success flag and the fourth is an EndpointError or null. The casts throw
 * ClassCastException when target or the arguments don't match the kind.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.R
import coffee.fore2.fore.compose.ProductItemState
import coffee.fore2.fore.compose.screens.FavoriteCatalogState
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.SubsCancelSurveyModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.PaymentResultHandler
import coffee.fore2.fore.utils.FormatUtils

class FetchResultHandler(
    private val target: Any?,
    private val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Unit {
        when (kind) {
            0 -> {
                p1 as Boolean
                p2 as List<CountryModel>
                p3 as List<CountryModel>
                p4 as EndpointError?
                val vm = target as CountryViewModel
                if (p1) {
                    val locations = p2
                    val popularLocations = p3
                    // Countries missing from the popular list keep their order from p2; for
                    // example, p2 [ID, SG, JP] and p3 [ID, SG] leave [JP].
                    val asianLocations: List<CountryModel> = locations.subtract(popularLocations).toList()
                    // The resulting rows are the Asia header, then the popular countries sorted by
                    // SortComparator(5), then the others header and the rest sorted by
                    // SortComparator(6), added only when any remain. On failure, countries is left
                    // as it was.
                    vm.countries.value = arrayListOf(CountryModel(segmentTitle = vm.context.getString(R.string.region_asia))).apply {
                        addAll(popularLocations.sortedWith(SortComparator(5)))
                        if (asianLocations.isNotEmpty()) {
                            add(CountryModel(segmentTitle = vm.context.getString(R.string.label_others)))
                            addAll(asianLocations.sortedWith(SortComparator(6)))
                        }
                    }
                }
            }
            1 -> {
                p1 as Boolean
                p2 as String
                p3 as List<ProductModel>
                p4 as EndpointError?

                val favVM = target as ProductFavouriteListViewModel

                // Cleared before the success check, so loading ends on failure too.
                favVM.loadingLive.value = false

                // cartItems is changed in place and then set again as the LiveData value, so on
                // failure observers get the old items back unchanged. The screen state below is
                // built from p2 and p3 whatever p1 says.
                val favorites: ArrayList<ProductModel> = favVM.cartItems

                if (p1) {
                    favVM.searchQueryLive.value = p2
                    favorites.apply {
                        clear()
                        addAll(p3)
                    }
                }

                favVM.cartLiveData.value = favorites

                favVM.screenState.value = FavoriteCatalogState(
                    p2,
                    p3.map { model ->
                        ProductItemState(
                            name = model.productName,
                            description = model.productDesc,
                            price = FormatUtils.formatIdr(model.savings),
                            originalPrice = FormatUtils.formatIdr(model.realPrice),
                            image = FormatUtils.toStaticUrl(model.productImagePath),
                            data = model
                        )
                    }
                )
            }
            else -> {
                p1 as Boolean
                p2 as String
                p3 as List<SubsCancelSurveyModel>
                p4 as EndpointError?
                val responseHandler = target as PaymentResultHandler

                if (p1) {
                    // One extra SubsCancelSurveyModel(0, "") is added after the server's options,
                    // so three options reach the handler as four.
                    val surveyOptions: List<SubsCancelSurveyModel> =
                        p3 + listOf(
                            SubsCancelSurveyModel(0, "")
                        )
                    responseHandler.invoke(
                        true,
                        p2,
                        surveyOptions,
                        p4
                    )
                } else {
                    responseHandler.invoke(
                        false,
                        "",
                        emptyList<SubsCancelSurveyModel>(),
                        p4
                    )
                }
            }
        }
        return Unit
    }
}
