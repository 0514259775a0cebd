/*
 * Serves as one callback type for the cart screen and picks its job by index. Index 0 resets the
 * cart when given true, 1 turns a CartPriceSummary into summary rows, 2 publishes the summary's
 * total, and any other index sends an error to the view model's errorSubject. CartViewModel
 * registers indexes 1 and 2 as observers of its orderStateData, so each new summary rebuilds both
 * the rows and the amount. All the state it touches lives in the view model it holds.
 */
package app.purchase

import app.format.CurrencyConfig
import app.model.LeftRightTextModel
import rows.ModuleRegistry
import pricing.CartPriceSummary
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.utils.FormatUtils

// index 0: reset trigger, 1: summary rows, 2: total amount, otherwise: error handling
class CartCallback(val viewModel: CartViewModel, val index: Int) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (index) {
            0 -> {
                // Only true triggers a reset; false leaves the cart as it is.
                if (obj as Boolean) {
                    viewModel.resetCart()
                }
            }
            1 -> {
                val cartPriceSummary = obj as CartPriceSummary
                val summaryItems = viewModel.summaryItems
                val arrayList = ArrayList<LeftRightTextModel>()
                // The price row appears only for a positive price; for example, price 0.0 with
                // points 3 yields only the points row and the total row.
                if (cartPriceSummary.price > 0.0) {
                    val priceText = CurrencyConfig.formatPrice(null, cartPriceSummary.price)
                    arrayList.add(LeftRightTextModel("", viewModel.priceLabel, R.style.ForeFontLeft, R.color.foreDarkGray4, 12.0f, priceText, R.style.ForeFontLeft, R.color.foreDarkGray4, 12.0f, null, false, false))
                }
                val points = cartPriceSummary.points
                if (points > 0) {
                    // The time unit plus a trailing space goes to formatPoints as its last
                    // argument, and this row's right-hand text uses the red colour, unlike the
                    // price row.
                    val formatPoints = FormatUtils.formatPoints(viewModel.context, points, viewModel.timeUnit + " ")
                    arrayList.add(LeftRightTextModel("", viewModel.deliveryLabel, R.style.ForeFontLeft, R.color.foreDarkGray4, 12.0f, formatPoints, R.style.ForeFontLeft, R.color.foreRed2, 12.0f, null, false, false))
                }
                val totalText = CurrencyConfig.formatPrice(null, cartPriceSummary.total)
                // The total row is added for every summary, even when both earlier rows are
                // skipped.
                arrayList.add(ModuleRegistry.createTotalRow(12, viewModel.totalLabel, totalText))
                summaryItems.setValue(arrayList)
            }
            2 -> {
                val cartPriceSummary = obj as CartPriceSummary
                viewModel.amountResult.setValue(cartPriceSummary.total)
            }
            else -> {
                val endpointError = obj as EndpointError?
                val errorSubject = viewModel.errorSubject
                if (endpointError != null) {
                    errorSubject.onNext(endpointError)
                } else {
                    // With no error object a generic message is built: the same string fills both
                    // arguments of createLocalizedText, and the text for the selected language
                    // goes out through emitError.
                    val stringResource = AppUtils.getStringResource(viewModel.context, R.string.generic_error_message, "getString(...)", "value", "value")
                    val localizedText = AppUtils.createLocalizedText(stringResource, stringResource)
                    AppUtils.emitError("", localizedText, localizedText.get(LanguageHelper.selectedLanguage), errorSubject)
                }
            }
        }
    }
}
