/*
 * Fills one product card from a catalog row. It sets the price texts, badges and cards from the
 * discount, bundle and active state, and also the product image, the stepper quantity and the
 * favourite icon. bind reads the cart's productId-to-quantity map and the highlight flag, which
 * the caller passes in on each bind, so changing either one needs a rebind.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.format.CurrencyConfig
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.ProductTypeEnum
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.uiparts.ProductCardHolder

class CatalogItemViewHolder(val productItem: ProductCardHolder) :
    RecyclerView.ViewHolder(productItem.binding.root) {


    fun bind(item: CatalogItemState, showQuantity: Boolean, productCart : Map<Int, Int>, highlighted : Boolean) {
        val product = item.product
        val productId = product.productId
        productItem.currentProduct = product
        val isSingapore = CountryRepository.isSingapore()
        val strike = product.priceStrikethrough
        // A sale exists only in Singapore and only with a positive strikethrough price. The sale
        // price then replaces realPrice in the strike text.
        val hasSale = isSingapore && strike > 0
        val discount = product.discount
        val isFixedBundle = product.isFixedBundle

        // Fixed bundles never show a struck price, even when they have a discount.
        val showPriceStrike = (discount > 0 || hasSale) && !isFixedBundle
        val showFixedBundle = product.isBundle && isFixedBundle

        productItem.nameText.text = product.productName
        productItem.priceText.text = product.productDesc
        productItem.originalPriceText.text = CurrencyConfig.formatPrice(null, product.savings)
        productItem.strikePriceText.text = CurrencyConfig.formatPrice(null, if (hasSale) strike else product.realPrice)

        if (productItem.currentProduct.isOutOfStock) {
            productItem.addButton.visibility = View.GONE
        }

        if (product.isActive) {
            productItem.strikePriceText.visibility = if (showPriceStrike) View.VISIBLE else View.GONE
            productItem.badgeText.visibility = if (showFixedBundle) View.VISIBLE else View.GONE
            productItem.bottomCard.visibility = if (product.isBundle) View.VISIBLE else View.GONE
            productItem.topCard.visibility = if (discount > 0 && !product.isBundle) View.VISIBLE else View.GONE
            productItem.originalPriceText.visibility = View.VISIBLE
            productItem.subtitleText.visibility = View.GONE
        } else {
            productItem.badgeText.visibility = View.GONE
            productItem.strikePriceText.visibility = View.GONE
            productItem.topCard.visibility = View.GONE
            productItem.bottomCard.visibility = View.GONE
            productItem.originalPriceText.visibility = View.GONE
            productItem.subtitleText.visibility = View.VISIBLE
            productItem.subtitleText.text = productItem.context.getString(
                if (product.isOutOfStock) R.string.label_out_of_stock
                else R.string.label_out_of_business_hours
            )
        }

        val request = ImageRequestBuilder()
        request.context(productItem.context)
        request.placeholder(productItem.placeholderResId)
        request.url(product.productImagePath)
        request.size = 20
        request.into(productItem.thumbnail)
        ImageLoader.load(request)

        productItem.applyAvailability(showQuantity)

        // The product code becomes the thumbnail's transition name, the key Android matches in
        // shared-element transitions.
        productItem.thumbnail.transitionName = productItem.currentProduct.productCode

        if (productCart.isNotEmpty()) {
            run cart@{
                // Once any child is in the cart, a parent product shows the sum of its children's
                // cart quantities. For example, children 5 and 6 with cart {5: 2, 6: 1} show 3.
                // Otherwise the check falls through to the parent's own id.
                if (product.productKind == ProductTypeEnum.PARENT) {
                    val inCartIds = productCart.keys.intersect(product.childProduct.map { it.productId }.toSet())
                    if (inCartIds.isNotEmpty()) {
                        var totalQty = 0
                        for (child in product.childProduct) {
                            totalQty += productCart[child.productId] ?: 0
                        }
                        productItem.updateQuantity(totalQty, product.hasAdditional)
                        return@cart
                    }
                }
                if (productCart.containsKey(productId)) {
                    productItem.updateQuantity(productCart[productId] ?: 0, product.hasAdditional)
                } else {
                    productItem.updateQuantity(0, product.hasAdditional)
                }
            }
        } else {
            // An empty cart shows 0 on every card.
            productItem.updateQuantity(0, product.hasAdditional)
        }

        // When highlighted is set, every card shows the enabled drawable whatever the row's
        // favourite flag says.
        if (highlighted) {
            productItem.productImage.setImageDrawable(productItem.enabledDrawable)
        } else {
            val icon = if (item.isFavourite) productItem.enabledDrawable else productItem.disabledDrawable
            productItem.productImage.setImageDrawable(icon)
        }
    }
}
