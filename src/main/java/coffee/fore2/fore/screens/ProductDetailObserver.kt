package coffee.fore2.fore.screens

import android.view.View
import androidx.lifecycle.Observer
import app.model.ProductDetailModel
import app.model.ProductUpsellingModel
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.ProductRelatedBundleModel
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader
import currency.IDRFormat
import toasts.ToastFactory

/**
 * The product detail screen's LiveData observers, one class for all of them; [kind] picks what a
 * value updates. ProductDetailSetup subscribes them to the detail view model once the product has
 * loaded, all bound to the view lifecycle.
 */
class ProductDetailObserver(
    val fragment: ProductDetailFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            PRODUCT_LIST -> {
                // The menu items: one for a plain product, one per variant for a parent, the
                // parts for a bundle. Variants are picked with the category chips.
                val items = (value as List<*>?).orEmpty().filterIsInstance<ProductDetailModel>()
                val vm = fragment.detailViewModel()
                val hasChoice = items.size > 1 && !vm.isBundleMode
                fragment.productCategoryRecView.visibility = if (hasChoice) View.VISIBLE else View.GONE
                fragment.productCategoryText.visibility = if (hasChoice) View.VISIBLE else View.GONE
                fragment.productCategoryAdapter.list = items.map { it.product.productName }
                // The first item is shown until the user picks another one (an item of the product
                // shown before on this activity-wide view model counts as none).
                if (items.isNotEmpty() && vm.selectedItemData.value !in items) {
                    vm.selectMenuItem(0)
                }
            }
            CATEGORY_IMAGE -> {
                // The category's picture fills the header while the product has none of its own.
                val url = value as String?
                if (!url.isNullOrEmpty()) {
                    val request = ImageRequestBuilder()
                    request.context(fragment.context)
                    request.url(url)
                    request.placeholder(R.drawable.ic_icon_detail)
                    request.into(fragment.imageView)
                    ImageLoader.load(request)
                }
            }
            QUANTITY -> {
                val quantity = (value as Int?) ?: 1
                fragment.quantityText.text = quantity.toString()
                // Below one the item would leave the cart, which is the trash button's job.
                fragment.minusBtn.isEnabled = quantity > 1
            }
            SELECTED_PRODUCT -> {
                val item = value as ProductDetailModel? ?: return
                val product = item.product
                fragment.titleText.text = product.productName
                fragment.subtitleText.text = product.productDesc
                fragment.headerTitle.text = product.productName
                if (product.productImagePath.isNotEmpty()) {
                    fragment.productPhoto.loadImage(product.productImagePath)
                }
                // The struck-through price shows only when the product is discounted.
                if (product.discount > 0.0) {
                    fragment.trashPriceText.visibility = View.VISIBLE
                    fragment.trashPriceText.text = IDRFormat(product.realPrice)
                } else {
                    fragment.trashPriceText.visibility = View.GONE
                }
                // The additional list's row is the selected item itself, with its chosen additionals.
                fragment.additionalAdapter.submitList(listOf(item), true, 0.0)
                // The trash button is for removing the edited cart line only.
                fragment.trashBtn.visibility =
                    if (fragment.detailViewModel().isEditingCartItem) View.VISIBLE else View.GONE
            }
            PRICE -> {
                val price = (value as Double?) ?: 0.0
                fragment.priceText.text = IDRFormat(price)
                fragment.cartButton.setButtonText(
                    fragment.getString(R.string.add_to_order) + " - " + IDRFormat(price)
                )
                // The option rows show the choice that made the price (a row tapped, a preset).
                fragment.additionalAdapter.notifyDataSetChanged()
                // The points to earn follow the subtotal.
                fragment.pointRatio = price
                fragment.updatePointPotential()
            }
            CART_VISIBLE -> {
                val visible = (value as Boolean?) ?: false
                fragment.footerView.visibility = if (visible) View.VISIBLE else View.GONE
            }
            ENABLED -> {
                // The store's open state; a closed store takes no orders.
                val enabled = (value as Boolean?) ?: false
                fragment.cartButton.setButtonEnabled(enabled)
                fragment.plusBtn.isEnabled = enabled
            }
            PRICE_SOURCE -> {
                // The availability map: isActive, and whether a bundle part is inactive.
                val status = value as Map<*, *>? ?: return
                val isActive = status["isActive"] as Boolean? ?: false
                val loading = fragment.detailViewModel().isLoadingData.value ?: false
                fragment.cartButton.setButtonEnabled(isActive, loading)
            }
            BUNDLE -> {
                val bundles = (value as List<*>?).orEmpty().filterIsInstance<ProductRelatedBundleModel>()
                fragment.relatedBundleLayout.visibility = if (bundles.isEmpty()) View.GONE else View.VISIBLE
                fragment.relatedBundleAdapter.updateItems(bundles)
            }
            ADDITIONS -> {
                // The preset add-on sets offered for the selected item.
                val presets = (value as List<*>?).orEmpty().filterIsInstance<ProductUpsellingModel>()
                val visibility = if (presets.isEmpty()) View.GONE else View.VISIBLE
                fragment.presetAdditionalLayout.visibility = visibility
                fragment.presetAdditionalDivider.visibility = visibility
                fragment.presetAdditionalAdapter.items = presets
                fragment.presetAdditionalAdapter.notifyDataSetChanged()
            }
            SELECTED_OPTION -> {
                // The chips' selection follows the selected menu item.
                val item = value as ProductDetailModel? ?: return
                fragment.productCategoryAdapter.selectedChipName = item.product.productName
            }
            SELECTED_PRESET -> {
                // The preset adapter marks the chosen preset by its id; -1 marks none.
                val preset = value as ProductUpsellingModel?
                fragment.presetAdditionalAdapter.selectedPosition = preset?.id ?: -1
                fragment.presetAdditionalAdapter.notifyDataSetChanged()
            }
            LOYALTY_INFO -> fragment.updatePointPotential()
            DATA -> {
                // The loading state of a cart update: the button shows its spinner meanwhile.
                val loading = (value as Boolean?) ?: false
                fragment.setButtonsClickable(!loading)
                fragment.cartButton.setButtonEnabled(!loading, loading)
            }
            else -> {
                // A message for a toast; it is cleared once shown so it is not shown again.
                val message = value as String?
                val ctx = fragment.context
                if (!message.isNullOrEmpty() && ctx != null) {
                    ToastFactory.createWarningToast(ctx).showMessage(message)
                    fragment.detailViewModel().toastMessage.value = null
                }
            }
        }
    }

    companion object {
        const val PRODUCT_LIST = 0
        const val CATEGORY_IMAGE = 1
        const val QUANTITY = 2
        const val SELECTED_PRODUCT = 3
        const val PRICE = 4
        const val CART_VISIBLE = 5
        const val ENABLED = 6
        const val PRICE_SOURCE = 7
        const val BUNDLE = 8
        const val ADDITIONS = 9
        const val SELECTED_OPTION = 10
        const val SELECTED_PRESET = 11
        const val LOYALTY_INFO = 12
        const val DATA = 13
        const val MESSAGE = 14
    }
}
