/*
 * Handles the BYOS summary screen's button clicks, chosen by index. Indexes 0 and 1 call d_2.v
 * with the add-item or update-item string and the current cart item's product code. They then
 * register a BYOSSummaryResultHandler on the view model: index 0 passes handler index 0, and index
 * 1 passes handler index 2. Any other index duplicates the item. It needs a byosProductLive value,
 * then navigates to byosFragment with the product, the current cart item, and the view model's
 * temp item and checkout state.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.navigateSafeWithDefaults

class BYOSSummaryClickListener(
    val fragment: BYOSSummaryFragment,
    val index: Int
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        when (index) {
           0, 1 -> {
                if (index == 0) {
                    fragment.context?.let {
                        // cartItemLive must already hold an item when this is clicked; the !!
                        // throws NullPointerException if it is empty.
                        androidx.compose.ui.graphics.colorspace.d_2.v(
                            it,
                            R.string.txt_toast_add_item,
                            "getString(...)",
                            mapOf(
                                it.getString(R.string.text_cart_item_qty) to
                                        fragment.viewModel.cartItemLive.value!!.productCode
                            )
                        )
                    }
                    fragment.viewModel.setCallback(BYOSSummaryResultHandler(fragment, 0))
                } else {
                    fragment.context?.let {
                        androidx.compose.ui.graphics.colorspace.d_2.v(
                            it,
                            R.string.txt_toast_update_item,
                            "getString(...)",
                            mapOf(
                                it.getString(R.string.text_cart_item_qty) to
                                        fragment.viewModel.cartItemLive.value!!.productCode
                            )
                        )
                    }
                    // Index 1 maps to handler index 2, not 1.
                    fragment.viewModel.setCallback(BYOSSummaryResultHandler(fragment, 2))
                }
            }
            else -> {
                // The click does nothing when byosProductLive holds no value.
                fragment.viewModel.byosProductLive.value?.let {
                    fragment.context?.let { ctx ->
                        androidx.compose.ui.graphics.colorspace.d_2.v(
                            ctx,
                            R.string.txt_toast_duplicate_item,
                            "getString(...)",
                            mapOf(ctx.getString(R.string.text_cart_item_qty) to it.productId)
                        )
                    }

                    // The current cart item must be present here too, or the !! throws before any
                    // navigation.
                    val itemToDuplicate = fragment.viewModel.cartItemLive.value!!

                    // These keys are how byosFragment receives its input: is_edit_mode is always
                    // true here, and cart_item_edit carries the current cart item.
                    val bundle = bundleOf(
                        "byos_product" to it,
                        "is_edit_mode" to true,
                        "cart_item_edit" to itemToDuplicate,
                        "cart_item_temp" to fragment.viewModel.cartItemTemp,
                        "is_from_checkout" to fragment.viewModel.isFromCheckout,
                    )
                    fragment.navigateSafeWithDefaults(
                        R.id.nav_byos,
                        R.id.byosFragment,
                        bundle
                    )
                }
            }
        }
    }
}
