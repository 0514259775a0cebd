/*
 * Observes three LiveData streams of the build-your-own additional screen, chosen by variant.
 * Variant 0 puts the product name in the header. Variant 1 hands a new selection to the adapter,
 * the step indicator and the fragment's binding. Any other variant treats the value as the total
 * price and writes it into the confirm button label.
 */
package coffee.fore2.fore.screens

import android.content.Context
import androidx.lifecycle.Observer
import coffee.fore2.fore.data.model.BYOSProductModel
import coffee.fore2.fore.data.model.BYOSSelectionModel
import app.format.CurrencyConfig

class BYOSAdditionalObserver(
    val fragment: BYOSAdditionalFragment,
    val variant: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (variant) {
            0 -> {
                val product = o as BYOSProductModel
                fragment.header.setTitle(product.productName)
            }
            1 -> {
                val selection = o as BYOSSelectionModel
                // The adapter gets the selection before notifyDataSetChanged, so the full redraw
                // reads the new one.
                fragment.byosAdditionalAdapter.selection = selection
                fragment.byosAdditionalAdapter.notifyDataSetChanged()
                fragment.byosIndicator.setCurrentStep(selection)
                fragment.bindSelection(selection)
            }
            else -> {
                val totalPrice = (o as Double)
                // If the fragment is not attached to a context, the price label is left unchanged.
                val context: Context = fragment.getContext() ?: return
                val formattedPrice = CurrencyConfig.formatPrice(null, totalPrice)
                // The price is formatted with a null first argument and put in place of the
                // {price} placeholder of a string resource.
                val replacedPrice = context.getString(2132017667).replace("{price}", formattedPrice)
                fragment.confirmButton.setButtonText(replacedPrice)
            }
        }
    }
}
