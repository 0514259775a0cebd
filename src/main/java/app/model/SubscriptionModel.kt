/*
 * Holds a subscription package's prices, vouchers, benefits and display data, and every field has
 * a default so an instance can be built with no arguments. Two methods fill localized string
 * templates. One puts the formatted final price, plus a date 30 days from now, into the expiry
 * text. The other puts the formatted saveUpTo amount into the savings text.
 */
package app.model

import android.content.Context
import app.format.CurrencyConfig
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.SubscriptionColor
import coffee.fore2.fore.data.repository.LanguageHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * createdAt defaults to the clock time at construction, and data-class equality compares it, so
 * two default-built instances may not be equal.
 */
data class SubscriptionModel(
    val id: Int = 0,
    val countryId: Int = 0,
    val title: String = "",
    val howToUse: String = "",
    val tnc: String = "",
    val img: String = "",
    val isBest: Boolean = false,
    val finalPrice: Double = 0.0,
    val basicDiscount: Double = 0.0,
    val vouchers: List<VoucherModel> = emptyList(),
    val color: SubscriptionColor = SubscriptionColor.GREEN,
    val earnedPoint: Int = 0,
    val realPrice: Double = 0.0,
    val order: Int = 0,
    val benefits: List<BenefitModel> = emptyList(),
    val saveUpTo: Double = 0.0,
    val createdAt: Long = System.currentTimeMillis(),
) {
    /** The terms ([tnc]) and the image URL ([img]), under the names the insert adapter binds. */
    val termsAndConditions: String get() = tnc
    val imageUrl: String get() = img

    fun formatPriceWithExpiry(context: Context): String {
        val cal = Calendar.getInstance()
        // Calendar.add rolls across year ends, so day 360 of a 365-day year becomes day 25 of the
        // next year, at the same hour and minute.
        cal.add(Calendar.DAY_OF_YEAR, 30)
        // String.replace swaps every occurrence of each placeholder, and month names follow
        // LanguageHelper.selectedLanguage.
        val date =
            context.getString(R.string.detail_subscription_quick_summary_expires_at_description)
                .replace("{price}", CurrencyConfig.formatPrice(null, finalPrice))
                .replace(
                    "{date}",
                    SimpleDateFormat(
                        "dd MMM, HH:mm",
                        Locale.forLanguageTag(LanguageHelper.selectedLanguage)
                    ).format(
                        cal.time
                    )
                )
        return date
    }

    fun formatSaveUpTo(context: Context): String {
        // Only "{price}" is substituted, so any other placeholder stays as written.
        return context.getString(R.string.detail_subscription_quick_summary_save_up_to_price)
            .replace(
                "{price}",
                CurrencyConfig.formatPrice(null, saveUpTo)
            )
    }
}
