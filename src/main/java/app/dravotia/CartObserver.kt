/*
 * Turns values pushed by the checkout view model's LiveData into updates of that same view model,
 * with the constructor's index fixing which reaction runs. Indexes 0 and 1 read a CartOrderModel:
 * 0 rebuilds the summary rows and 1 the total price, both using calculateTotalPrice(false). Index
 * 2 reloads the cart when it receives true. Any other index forwards an endpoint error to the view
 * model's errorSubject, or a generic localized one when the error is null.
 */
package app.dravotia

import app.format.CurrencyConfig
import app.model.LeftRightTextModel
import rows.ModuleRegistry
import coffee.fore2.fore.data.model.CartOrderModel
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.utils.FormatUtils

// The case index selects which observer of the checkout view model this instance acts as
class CartObserver(
    val viewModel: DravoTiaViewModel,
    val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val order = value as CartOrderModel
                val priceData = order.priceData
                val items = mutableListOf<LeftRightTextModel>()

                // The row shows estimatedSubTotal minus the discount field and is added only when
                // the result is positive. For example, 50000 and 35000 give a 15000 row, while
                // equal values add no row.
                val discount = priceData.estimatedSubTotal - priceData.discount
                if (discount > 0) {
                    items.add(
                        LeftRightTextModel(
                            tag = "",
                            leftText = viewModel.discountLabel,
                            rightText = CurrencyConfig.formatPrice(null, discount)
                        )
                    )
                }

                val points = order.pointToBeUsed
                if (points > 0) {
                    // The unit label plus a space is passed as the suffix to formatPoints, and the
                    // points row appears only for a positive point count.
                    val suffix = "${viewModel.quantityUnit} "
                    val formattedPoints = FormatUtils.formatPoints(
                        viewModel.context,
                        points,
                        suffix
                    )
                    items.add(
                        ModuleRegistry.createPointsRow(
                            viewModel.quantityLabel,
                            formattedPoints
                        )
                    )
                }

                val total = order.calculateTotalPrice(false)
                // The total row is appended in every case and comes last, so the list holds one to
                // three rows in discount, points, total order.
                items.add(
                    ModuleRegistry.createTotalRow(
                        viewModel.totalLabel,
                        CurrencyConfig.formatPrice(null, total)
                    )
                )

                // Assigning value replaces the whole list at once, and observers of summaryItems
                // receive it as a single update.
                viewModel.summaryItems.value = items
            }
            1 -> {
                val order = value as CartOrderModel
                viewModel.totalPrice.value = order.calculateTotalPrice(false)
            }
            2 -> {
                if (value as Boolean) {
                    viewModel.refreshCart()
                }
            }
            else -> {
                val error = value as EndpointError?
                if (error != null) {
                    viewModel.errorSubject.onNext(error)
                } else {
                    // A null error still emits something: the message comes from a string
                    // resource, is wrapped as localized text and resolved for the selected
                    // language, and is sent with an empty code.
                    val context = viewModel.context
                    val messageRes = AppUtils.getStringResource(context, 2132020531, "getString(...)", "value", "value")
                    val localizedText = AppUtils.createLocalizedText(messageRes, messageRes)
                    AppUtils.emitError(
                        "",
                        localizedText,
                        localizedText.resolve(LanguageHelper.selectedLanguage),
                        viewModel.errorSubject
                    )
                }
            }
        }
    }
}
