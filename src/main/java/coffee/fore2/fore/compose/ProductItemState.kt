package coffee.fore2.fore.compose

import coffee.fore2.fore.data.model.ProductModel

/**
 * Every field has a default, so an empty placeholder item can be built with no arguments. The
 * prices are kept as display strings.
 */
data class ProductItemState(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val price: String = "",
    val originalPrice: String = "",
    val image: String = "",
    val promoType: PromoType = PromoType.NONE,
    val qty: Int = 0,
    val showOriginalPrice: Boolean = false,
    val showSpecialPrice: Boolean = false,
    val isActive: Boolean = true,
    val isOutOfStock: Boolean = false,
    val isFavourite: Boolean = false,
    @JvmField val isGreyed: Boolean = false,
    val badgeType: ProductBadgeType = ProductBadgeType.NONE,
    @JvmField val data: ProductModel = ProductModel(),
    /** The item's place in its list and whether it is ticked (ProductActionHandler kind 1); no caller sets them yet. */
    @JvmField val position: Int = 0,
    @JvmField val isChecked: Boolean = false,
) {
    /** The product's id (the same as [id]). */
    val productId: Int get() = id

    /** [data] and [qty] under the names the Java action handlers read. */
    @JvmField val product: ProductModel = data
    @JvmField val quantity: Int = qty
}
