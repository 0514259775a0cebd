package app.adapter

import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.uiparts.ProductCardHolder

/**
 * Pairs a clicked product with the card view that displayed it.
 */
data class ProductClickData2(
    val product: ProductModel,
    val productView: ProductCardHolder
) {
    /** The card that showed the product (its image is the shared element of the detail transition). */
    val binding: ProductCardHolder get() = productView
}

/** The name the card click handlers build it by. */
typealias ProductClickData = ProductClickData2
