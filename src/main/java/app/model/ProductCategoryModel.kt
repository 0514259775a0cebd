/*
 * Holds one product category's id, display fields, sort order, and its product and upselling
 * lists.
 */
package app.model

data class ProductCategoryModel(
    val categoryId: Int,
    var categoryName: String,
    var categoryType: String,
    var categoryOrder: Int,
    var categoryImage: String,
    val productList: MutableList<Any?>,
    val upsellingList: MutableList<Any?>
)
