/*
 * Updates a summary screen from several live data sources through a single observer type. The
 * integer action chooses how the untyped value is cast and which views change: the quantity count,
 * the item's add-ons and title, the enabled state of the controls, or the price text on the
 * add-to-cart button. A value of the wrong type for the action throws at the cast.
 */
package coffee.fore2.fore.screens

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartItemModel
import app.format.CurrencyConfig

class BYOSSummaryObserver(
    private val fragment: BYOSSummaryFragment,
    private val action: Int
) : Observer<Any> {

    override fun onChanged(param: Any?) {
        when (action) {
            ACTION_COUNT -> {
                param as Int

                fragment.countText.text = param.toString()
                // Exactly one of minus and trash is visible. A count of 2 shows minus, and a count
                // of 1 or less shows trash instead.
                fragment.minusButton.isVisible = param > 1
                fragment.trashButton.isVisible = param <= 1
            }

            ACTION_UPDATE_UI -> {
                param as CartItemModel

                // Only the first selected add-on group is shown; an empty list throws
                // IndexOutOfBoundsException. The adapter is then redrawn in full.
                fragment.additionalAdapter.items = param.selectedAdditionalList[0].additionalCountList
                fragment.additionalAdapter.notifyDataSetChanged()

                fragment.additionalText.text = param.selectedAdditionalList[0].combinedAddiNames
                fragment.header.setTitle(param.productName)
            }

            ACTION_ENABLED -> {
                param as Boolean

                fragment.sectionDivider.isRightTextEnabled = param
            }

            ACTION_BTN_ENABLED -> {
                // The incoming flag is inverted, so true disables every control in the block below
                // and false enables them.
                val btnEnabled = !(param as Boolean)

                with(fragment) {
                    sectionDivider.isRightTextEnabled = btnEnabled
                    header.setButtonsClickable(btnEnabled)
                    orderButton.isButtonEnabled = btnEnabled
                    addToCartButton.isButtonEnabled = btnEnabled

                    trashButton.isEnabled = btnEnabled
                    plusButton.isEnabled = btnEnabled
                    minusButton.isEnabled = btnEnabled
                    countBg.isEnabled = btnEnabled
                }
            }

            else -> {
                param as Double

                val label = if (fragment.viewModel.isLoading) {
                    fragment.context?.getString(R.string.adding_to_order)
                } else {
                    fragment.context?.getString(R.string.add_to_order)
                }
                val buttonText = "$label • ${CurrencyConfig.formatPrice(null, param)}"
                fragment.addToCartButton.setButtonText(buttonText)
            }
        }
    }

    companion object {
        private const val ACTION_BTN_ENABLED = 0
        private const val ACTION_ENABLED = 1
        private const val ACTION_UPDATE_UI = 2
        private const val ACTION_COUNT = 3
    }

}
