/*
 * Acts as every source observer of the subscription history view model's mediators, with
 * [callbackId] picking the reaction. Ids 0 and 1 store a status or an empty one, 2 posts a
 * history, and 3 builds the detail's price rows. Ids 4 and 5 recompute the cancel button's
 * visibility, and 6 and 7 emit the timeout status. Ids 4 to 7 each react to one source and read
 * the other source's current value, so the mediator combines both whichever changes.
 */
package coffee.fore2.fore.viewmodel

import app.format.CurrencyConfig
import app.model.LeftRightTextModel
import app.model.SubscriptionActiveModel
import rows.ModuleRegistry
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.SubscriptionHistoryModel

class SubscriptionHistoryCallback(private val viewModel: SubscriptionHistoryViewModel, private val callbackId: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (callbackId) {
            0 -> viewModel.statusLiveData.value = p1 as SubscriptionActiveModel
            1 -> viewModel.statusLiveData.value = SubscriptionActiveModel()
            // postValue may be called off the main thread; the value arrives later, not at once.
            2 -> viewModel.historyLiveData.postValue(p1 as SubscriptionHistoryModel)
            3 -> {
                val subscriptionHistoryModel = p1 as SubscriptionHistoryModel
                // The rows are the subtotal, then the discount only when positive, then the total.
                val list = mutableListOf<LeftRightTextModel>()
                val context = viewModel.context
                val string = context.getString(R.string.start_string)
                val historyDetail = subscriptionHistoryModel.historyDetail
                val formattedStartPrice = CurrencyConfig.formatPrice(null, historyDetail.subtotal)
                
                list.add(LeftRightTextModel(
                    "",
                    string,
                    R.style.SubItemLabel,
                    R.color.colorTextGray,
                    12.0f,
                    formattedStartPrice,
                    R.style.SubItemLabel,
                    R.color.colorTextGray,
                    12.0f,
                    null
                ))

                val discount = historyDetail.discount
                if (discount > 0.0) {
                    val discountLabel = context.getString(2132019595)
                    // The discount is negated for display, so a discount of 5000 is formatted as
                    // -5000.
                    val formattedDiscount = CurrencyConfig.formatPrice(null, -discount)
                    list.add(LeftRightTextModel(
                        "",
                        discountLabel,
                        R.style.SubItemLabel,
                        R.color.colorTextGray,
                        12.0f,
                        formattedDiscount,
                        R.style.SubItemLabel,
                        2131099790,
                        12.0f,
                        null
                    ))
                }

                list.add(
                    ModuleRegistry.buildTextRow(
                        4,
                        context.getString(R.string.total_payment_title),
                        CurrencyConfig.formatPrice(null, subscriptionHistoryModel.total)
                    )
                )
                viewModel.detailItemsLiveData.value = list
            }
            4 -> {
                val model = p1 as SubscriptionHistoryModel
                // No selection yet counts as true, so visibility then depends on the order alone.
                val value = viewModel.selectedHistoryLiveData.value ?: true
                viewModel.updateDetailVisibility(model, value)
            }
            5 -> {
                val show = p1 as Boolean
                // With no history loaded, an empty SubscriptionHistoryModel is checked instead.
                val model = viewModel.historyLiveData.value ?: SubscriptionHistoryModel()
                viewModel.updateDetailVisibility(model, show)
            }
            6 -> {
                val timeout = (p1 as SubscriptionHistoryModel).paymentTimeout
                val value = viewModel.statusLiveData.value ?: SubscriptionActiveModel()
                viewModel.emitTimeoutStatus(timeout, value)
            }
            else -> {
                val value = p1 as SubscriptionActiveModel
                // With no history loaded, the timeout is 0.
                val timeout = viewModel.historyLiveData.value?.paymentTimeout ?: 0L
                viewModel.emitTimeoutStatus(timeout, value)
            }
        }
    }
}
