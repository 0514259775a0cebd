/*
 * Implements ProductActions with an empty body for each overridden callback, so an instance can be
 * passed wherever those actions are required while back, cart, quantity, search, voucher, dialog
 * and toggle events are all ignored.
 */
package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.data.model.ProductModel

class NoOpProductListener : ProductActions {

    override fun onBack() {
    }

    override fun onProductAdd(product: ProductModel) {
    }

    override fun onProductClick(product: ProductModel) {
    }

    override fun onProductRemove(product: ProductModel) {
    }

    override fun onRefresh() {
    }

    override fun onQuantityChange(product: ProductModel, quantity: Int) {
    }

    override fun onQuantityDecrease(product: ProductModel, quantity: Int) {
    }

    override fun onCheckout() {
    }

    override fun onClearCart() {
    }

    override fun onSearch(keyword: String) {
    }

    /**
     * Selecting or deselecting a voucher changes nothing here either.
     */
    override fun onVoucherSelected(productCode: String, quantity: Int, selected: Boolean) {
    }

    override fun onProductDetail(product: ProductModel) {
    }

    override fun onDismiss() {
    }

    override fun onConfirm() {
    }

    override fun onToggle(enabled: Boolean) {
    }
}
