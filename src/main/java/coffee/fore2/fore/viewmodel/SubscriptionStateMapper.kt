/*
 * Turns subscription plan load events into screen state on a SubscriptionPlanListViewModel, with
 * the step chosen by the index given at construction. Indexes 0 and 1 reset both loadState and the
 * form state to fresh defaults. Any index above 2 resets only the form state. Index 2 builds a
 * filled SubscriptionListInfoScreenState from a SubscriptionModel passed as p1.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.R
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState
import coffee.fore2.fore.compose.screens.SubscriptionListInfoScreenState
import coffee.fore2.fore.compose.screens.SubscriptionListScreenState
import app.format.CurrencyConfig.Companion.formatPrice
import app.model.SubscriptionModel

class SubscriptionStateMapper(
    private val viewModel: SubscriptionPlanListViewModel,
    private val index: Int
) : Function1<Any?, Any> {
    /**
     * Only index 2 reads p1, and the cast throws if p1 is null or not a SubscriptionModel. Every
     * branch returns Unit.
     */
    override fun invoke(p1: Any?): Any {
        when (index) {
            0 -> {
                val state = SubscriptionListScreenState()
                viewModel.loadState.value = state
                viewModel.setFormState(SubscriptionListInfoScreenState())
                return Unit
            }

            1 -> {
                val state = SubscriptionListScreenState()
                viewModel.loadState.value = state
                viewModel.setFormState(SubscriptionListInfoScreenState())
                return Unit
            }

            2 -> {
                val model = p1 as SubscriptionModel

                // Each voucher becomes a ticket whose image path is the voucher's img appended to
                // a fixed base. Its voucher text is always the unlimited label, while the real
                // count goes to totalVoucher.
                val vouchers = model.vouchers.map { subscription ->
                        val fullIcon = "https://static.beanery.example/${subscription.img}"

                        val quantity = viewModel.context.getString(R.string.lbl_unlimited)

                        val desc = subscription.shortDescription

                        SubscriptionBenefitTicketState(
                            imgSrc     = fullIcon,
                            title      = subscription.shortName,
                            subtitle   = desc,
                            voucherText = quantity,
                            totalVoucher = subscription.quantity,
                            isBonus    = subscription.isBonus,
                        )
                }
                // The final price is after the basic discount (what the order costs): for example,
                // finalPrice 40000 and basicDiscount 10000 show 50000 struck through and 20%.
                val price = model.finalPrice
                // toInt below truncates, so a basicDiscount of 10000 on a finalPrice of 20000
                // gives 33.33 and shows "33%". With no basic discount the value is 0.0 and the
                // discount label is empty.
                val discount = model.run { if (basicDiscount > 0) (basicDiscount / (finalPrice + basicDiscount)) * 100 else 0.0 }

                // The struck-through base price is finalPrice plus basicDiscount, shown only when
                // a basic discount exists and otherwise left as an empty string.
                val basePriceLabel = if (model.basicDiscount > 0)
                    formatPrice(null, model.finalPrice + model.basicDiscount) else ""
                val finalPriceLabel = formatPrice(null, price)
                val discountLabel = if (discount > 0) "${discount.toInt()}%" else ""

                val saveUpToLabel  = model.formatSaveUpTo(viewModel.context)
                val perMonthPriceLabel = model.formatPriceWithExpiry(viewModel.context)
                val colorData = model.color

                // The header background uses the primary colour from getColor, and the price text
                // uses secondaryColor.
                val colorTop    = colorData.getColor()
                val colorBottom = colorData.secondaryColor
                // The header title comes from the model's title.
                val subscriptionId = model.title

                viewModel.setFormState(SubscriptionListInfoScreenState(
                    vouchers = vouchers,
                    basicPrice = basePriceLabel, // could be empty or formatted
                    finalPrice = finalPriceLabel,
                    discount = discountLabel,     // e.g. "50%"
                    headerInfo = saveUpToLabel,
                    footerInfo = perMonthPriceLabel,
                    title = subscriptionId,
                    backgroundColor = colorTop,
                    priceColor = colorBottom,
                ))
                return Unit
            }

            else -> {
                // Unlike indexes 0 and 1, this branch leaves loadState unchanged.
                val state = SubscriptionListInfoScreenState()
                viewModel.setFormState(state)
                return Unit
            }
        }
    }
}
