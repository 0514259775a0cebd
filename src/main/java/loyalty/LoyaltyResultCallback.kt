/*
 * Acts as a one-argument callback whose behaviour is chosen by resultType: type 0 turns eligible
 * reward products into list items, 1 handles their failure, 2 shows a voucher load error, and 3
 * and above recompute the combined loading flag when a loading source changes. Types 0 and 1 both
 * start a reward category fetch.
 */
package loyalty

import coffee.fore2.fore.R
import coffee.fore2.fore.compose.LoyaltyProductItemState
import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel
import coffee.fore2.fore.network.EndpointError
import kotlin.jvm.functions.Function1

class LoyaltyResultCallback(private val viewModel: LoyaltyViewModel, private val resultType: Int) :
    Function1<Any?, Any?> {
    override fun invoke(data: Any?): Any? {
        when (resultType) {
        0 -> {
            data as List<LoyaltyProductModel>
            viewModel.run {
                fetchRewards()
                rewardItems.value = data.map {
                    with(it) {
                        val info =
                            context.getString(R.string.fore_loyalty_item_point_price_without_promo)
                                .replace("{number}", "${price - sortOrder}")

                        // A positive sortOrder shows the undiscounted price as a hint: price 20
                        // with sortOrder 5 gives info 15 and hint 20; sortOrder 0 gives info 20
                        // and no hint.
                        val hint = if (sortOrder > 0) {
                            context.getString(
                                R.string.fore_loyalty_item_point_price_without_promo,
                            ).replace("{number}", "${price}")
                        } else {
                            ""
                        }

                        LoyaltyProductItemState(
                            id,
                            "https://static.example/" + imagePath,
                            title,
                            info,
                            hint,
                        )
                    }
                }
            }
        }

        1 -> {
            data as EndpointError?
            viewModel.fetchRewards()
        }

        2 -> {
            data as EndpointError?
            viewModel.needsReload = true
            viewModel.errorTitle.value = viewModel.context.getString(R.string.general_error_title)
            viewModel.errorMessage.value = data?.text ?: viewModel.context.getString(R.string.general_error_subtitle)
            viewModel.showError.value = true
        }

        3 -> {
            // The new flag value is ignored; updateLoadingState rereads both sources.
            data as Boolean?
            viewModel.updateLoadingState()
        }

    else -> {
        data as Boolean?
        viewModel.updateLoadingState()
    }
        }
        return Unit
    }}
