/*
 * Pairs one product with whether it is a favourite.
 */
package app.adapter

import coffee.fore2.fore.data.model.ProductModel

data class CatalogItemState(
    val product: ProductModel,
    val isFavourite: Boolean
)
