/*
 * Maps a ProductModel and a favourite flag to a ProductItemState. It reads the current store,
 * country and cart quantity from repositories and formats two amounts with CurrencyConfig.
 */
package coffee.fore2.fore.compose

import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.StoreRepository
import app.format.CurrencyConfig

object ProductStateMapper {

    @JvmStatic
    fun fromProduct(product: ProductModel, isFavourite: Boolean): ProductItemState {
        // With no current store, the store counts as open, so only an out-of-stock product is
        // greyed.
        val isStoreOpen = StoreRepository.getCurrentStore()?.isOpen ?: true

        // The strikethrough price replaces realPrice only in Singapore and only when above zero;
        // for example, priceStrikethrough 0 keeps realPrice.
        val isDiscounted = CountryRepository.isSingapore() && product.priceStrikethrough > 0
        val discount = product.discount
        val isFixedBundle = product.isFixedBundle
        // For example, discount 10 on a product that is not a fixed bundle shows the save flag,
        // while any fixed bundle hides it.
        val showSavePercent = (discount > 0 || isDiscounted) && !isFixedBundle
        val savingsText = CurrencyConfig.formatPrice(null, product.savings)
        val price = if (isDiscounted) product.priceStrikethrough else product.realPrice
        val priceText = CurrencyConfig.formatPrice(null, price)

        val imageUrl = "https://static.cdn.example/${product.productImagePath}"
        val quantity = CartRepository.getTotalQuantity(product.productId)

        // Bundles always get BUNDLE whatever their discount; others get NORMAL only when discount
        // is above zero.
        val promoType = if (product.isBundle) PromoType.BUNDLE else when {
            product.discount > 0 -> PromoType.NORMAL
            else -> PromoType.NONE
        }
        val isFixedPriceBundle = product.isBundle && product.isFixedBundle
        val isDisabled = !isStoreOpen || product.isOutOfStock

        return ProductItemState(
            id = product.productId,
            name = product.productName,
            description = product.productDesc,
            price = savingsText,
            originalPrice = priceText,
            image = imageUrl,
            promoType = promoType,
            qty = quantity,
            showOriginalPrice = showSavePercent,
            showSpecialPrice = isFixedPriceBundle,
            isActive = product.isActive,
            isOutOfStock = product.isOutOfStock,
            isFavourite = isFavourite,
            isGreyed = isDisabled,
            badgeType = product.badgeType,
            data = product
        )
    }
}
