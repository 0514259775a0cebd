/*
 * Updates PaymentViewModel's subscription summary and retry state from values that section says
 * how to read. Section 0 rebuilds the summary rows. Sections 1 and 2 call setRetryDate with the
 * latest retry index and active subscription, whichever of the two changed. Section 3 stores a new
 * active subscription; any other section resets it to a default after an error.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import app.format.CurrencyConfig
import app.model.LeftRightTextModel
import app.model.SubscriptionActiveModel
import app.model.SubscriptionModel
import rows.RowFactory

class CartSummaryUpdater(
    val viewModel: PaymentViewModel,
    val section: Int,
) : Function1<Any?, Any?> {

    override fun invoke(
        value: Any?
    ): Any? {
        when (section) {
            0 -> {
                // The rows are built from viewModel.subscription, or from a default
                // SubscriptionModel when it is null.
                val param = value as SubscriptionModel?
                val currentData = viewModel.subscription.value ?: SubscriptionModel()
                val stringBundle = CurrencyConfig.formatPrice(null, currentData.finalPrice)
                val context = viewModel.errorMessage

                val list = mutableListOf<LeftRightTextModel>()
                list.add(
                    LeftRightTextModel(
                        "",
                        context,
                        R.style.Body_2,
                        R.color.gray100,
                        12.0f,
                        stringBundle,
                        R.style.Body_2,
                        R.color.gray100,
                        12.0f,
                        null
                    )
                )
                // The discount row appears only for a positive basicDiscount and shows the amount
                // negated in yellow400. With basicDiscount 5000 it shows the formatted price of
                // -5000; with 0 the summary has just two rows.
                if (currentData.basicDiscount > 0.0) {
                    val localizedText = CurrencyConfig.formatPrice(null, -currentData.basicDiscount)
                    val price = viewModel.successMessage
                    list.add(
                        LeftRightTextModel(
                            "",
                            price,
                            R.style.Body_2,
                            R.color.gray100,
                            12.0f,
                            localizedText,
                            R.style.Body_2,
                            R.color.yellow400,
                            12.0f,
                            null
                        )
                    )
                }
                val stringResource = CurrencyConfig.formatPrice(null, currentData.realPrice)
                list.add(
                    RowFactory.moveToCart(
                        4,
                        viewModel.failureMessage,
                        stringResource
                    )
                )
                viewModel.summaryItems.value = list
            }

            1 -> {
                val param = value as Int
                val currentData = viewModel.activeSubscription.value ?: SubscriptionActiveModel()
                // A new retry index is paired with the current active subscription, or a default
                // one if none is set.
                viewModel.setRetryDate(param, currentData)
            }

            2 -> {
                val param = value as SubscriptionActiveModel
                val currentData = viewModel.retryIndex.value ?: 0
                // A new active subscription is paired with the current retry index, 0 when unset.
                viewModel.setRetryDate(currentData, param)
            }

            3 -> {
                val newUpdate = value as SubscriptionActiveModel
                viewModel.activeSubscription.value = newUpdate
            }

            else -> {
                // On error the active subscription becomes a fresh default model, not null.
                value as EndpointError?
                viewModel.activeSubscription.value = SubscriptionActiveModel()
            }
        }
        return Unit
    }
}
