/*
 * Pairs a user's favorite record, with its ids and order, with the favorited product.
 */
package app.model

import coffee.fore2.fore.data.model.ProductModel

data class ProductFavoriteModel(
    val favoriteId: Int,
    val userId: Int,
    val favoritePdId: Int,
    val favoritePdProductId: Int,
    val favoritePdOrder: Int,
    val isFavourite:Boolean,
    val product: ProductModel
)
