package coffee.fore2.fore.screens

import coffee.fore2.fore.network.EndpointError

/** The completion of the items added one by one after the bundle could not be added whole. */
typealias ItemsQueueCompletion = ProductDetailCallback2

/**
 * The product detail screen's answer to a cart change: [kind] 0 adding the product, 1 removing
 * the edited line, 2 adding the selections one by one. Once the cart is saved the screen is left;
 * a failed add goes to handleAddError (which may retry item by item), other failures to
 * showAddError.
 */
class ProductDetailCallback2(val fragment: ProductDetailFragment, val kind: Int) : (Boolean, EndpointError?) -> Unit {
    override fun invoke(success: Boolean, error: EndpointError?) {
        if (success) {
            fragment.setSubmitting(false)
            fragment.finishFlow()
            return
        }
        fragment.setSubmitting(false)
        if (kind == 0) fragment.handleAddError(error) else fragment.showAddError(error)
    }
}
