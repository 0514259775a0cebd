/*
 * Turns two kinds of loyalty responses into view model state, the kind chosen by responseType.
 * Type 0 takes the loyalty info: it stores the model, builds the home banner from the points left
 * to the next reward and any points about to expire, and on the first redeemable load shows the
 * coachmark once. Any other type takes the reward categories and stores them. Each path clears its
 * loading flags whatever the outcome, and those flags feed the view model's combined loading
 * state.
 */
package loyalty

import android.content.Context
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel
import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.HomeLoyaltyBannerState
import java.text.SimpleDateFormat
import java.util.Locale

class LoyaltyResponseHandler(private val viewModel: LoyaltyViewModel, private val responseType: Int) :
    AddressSelectionHandler {
    override fun onResult(success: Any?, data: Any?, error: Any?): Any? {
        val isSuccess = success as Boolean
        when (responseType) {
        0 -> {
            data as LoyaltyInfoModel?
            error as EndpointError?
            with(viewModel) {
                if (isSuccess && data != null) {
                    // The fetched info replaces the cached one shown while the request ran.
                    _loyaltyInfo.setValue(data)
                    with(data) {
                        // Points still needed for the reward: e.g. price 20 and sortOrder 5 give
                        // 15; with 12 points leftPoint is 3, so the near-reward text with {point}
                        // 3 shows and promo is set; with 15 or more the reached text shows and
                        // reached is set; with 10 or fewer the plain banner shows.
                        val productPoint = reward.price - reward.sortOrder
                        val leftPoint = (productPoint - point)
                        var promo = false
                        var reached = false
                        val promoText = when {
                            leftPoint <= 0 -> context.getString(R.string.fore_promo_banner_content_2)
                                .also { reached = true }

                            leftPoint <= 4 -> context.getString(R.string.fore_promo_banner_content_1)
                                .replace("{point}", "$leftPoint")
                                .replace("{item}", "${reward.title}")
                                .also { promo = true }

                            else -> context.getString(R.string.fore_loyalty_banner)
                        }
                        var expired = ""
                        // Expiring points add a line with their count and date, formatted in the
                        // selected language; with none the line stays empty.
                        if (quantity > 0) {
                            expired =
                                context.getString(R.string.fore_loyalty_expire_soon).replace(
                                    "{points}",
                                    "$quantity",
                                ).replace(
                                    "{date}",
                                    SimpleDateFormat(
                                        "dd MMM yyyy HH:mm",
                                        Locale.forLanguageTag(LanguageHelper.selectedLanguage),
                                    ).format(expireSoonDate.time),
                                )
                        }
                        summaryState.value =
                            HomeLoyaltyBannerState(
                                point,
                                promoText,
                                expired,
                                FeatureFlags.isFlagEnabled("fore_loyalty"),
                                promo,
                                reached,
                            )
                        // return@with leaves only the inner with(data), so infoLoading below is
                        // still cleared for non-redeemable info.
                        if (!isRedeemable) return@with
                        val sharedPreferences = context.getSharedPreferences(
                            "fore-token",
                            Context.MODE_PRIVATE,
                        )
                        val isUserFirstTime = sharedPreferences.getBoolean("show_coachmark", true)
                        // The flag defaults to true and is written false the first time, so the
                        // coachmark shows at most once while the preference is kept.
                        if (isUserFirstTime) {
                            showCoachmark.value = true
                            with(sharedPreferences.edit()) {
                                putBoolean("show_coachmark", false)
                                apply()
                                commit()
                            }
                        }
                    }
                }
                // Cleared on success, failure and null data alike.
                infoLoading.setValue(false)
            }
        }

    else -> {
        data as List<LoyaltyCategory>
        error as EndpointError?
        with(viewModel) {
            // A failed request leaves the previous categories in place but still clears both
            // loading flags.
            if (isSuccess) _rewardProducts.setValue(data)
            rewardsLoading.setValue(false)
            eligibilityLoading.setValue(false)
        }
    }
    }
        return Unit
}
}
