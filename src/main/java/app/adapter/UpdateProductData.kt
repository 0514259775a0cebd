package app.adapter

import coffee.fore2.fore.data.model.ProductModel

/**
 * Pairs a product with a quantity; equality compares both fields.
 */
data class UpdateProductData(
    val product: ProductModel,
    val qty: Int
) {
    /** The favourite state a favourite-toggle click on this product asks for: the opposite of its current flag. */
    val isFavourite: Boolean get() = !product.isFavourited
}
