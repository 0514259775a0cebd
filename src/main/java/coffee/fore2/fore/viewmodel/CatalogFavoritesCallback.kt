package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.compose.ProductStateMapper
import coffee.fore2.fore.compose.screens.FavoriteCatalogState
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.network.EndpointError

/**
 * Takes the user's favourites (FavoriteRepository.fetchFavorites) into the catalog: on success its
 * favourites state becomes the label and the favourite products; a failure keeps the old one.
 * [kind] tells the call sites apart.
 */
class CatalogFavoritesCallback(@JvmField val viewModel: CatalogViewModel, @JvmField val kind: Int) :
    (Boolean, String, List<ProductModel>, EndpointError?) -> Unit {
    override fun invoke(success: Boolean, label: String, products: List<ProductModel>, error: EndpointError?) {
        if (success) {
            viewModel.favorites.value = FavoriteCatalogState(label, products.map { ProductStateMapper.fromProduct(it, true) })
        }
    }
}
