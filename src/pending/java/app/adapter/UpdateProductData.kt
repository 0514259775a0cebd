package app.adapter

import coffee.fore2.fore.data.model.ProductModel

/**
 * Pairs a product with a quantity; equality compares both fields.
 */
data class UpdateProductData(
    val product: ProductModel,
    val qty: Int
)
