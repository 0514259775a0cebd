/*
 * Shows a chosen package as a name, a price formatted with IDRFormat, and one detail line. setData
 * builds the detail from a duration template, and setDataWithExpirationDate builds it from an
 * expiry-date template. Both methods set the name and price in the same way and pass the detail
 * through parseHtml. Each call replaces all three texts.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.databinding.PurchasableSelectedPackageBinding
import currency.IDRFormat
import html.parseHtml
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PurchasableSelectedPackage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val nameView: TextView
    private val priceView: TextView
    private val detailView: TextView

    init {
        val myView =
            PurchasableSelectedPackageBinding.inflate(LayoutInflater.from(context), this, true)
        nameView = myView.packageName
        priceView = myView.packagePrice
        detailView = myView.packageDetail
    }

    fun setData(name: String, price: Double, duration: Int) {
        nameView.text = name
        val priceString = IDRFormat(price)
        priceView.text = priceString
        val detailText =
            context.getString(R.string.purchasable_confirmation_detail_duration).replace("{duration}", duration.toString())
        detailView.text = detailText.parseHtml()
    }

    fun setDataWithExpirationDate(name: String, price: Double, expiredDate: Calendar) {
        nameView.text = name
        val priceString = IDRFormat(price)
        priceView.text = priceString
        val format = context.getString(R.string.purchasable_confirmation_detail_exp_date)
        val parsedDate = expiredDate.time
        // The pattern gives a two-digit day, a month abbreviated in the language from
        // LanguageHelper.languageTag, and a four-digit year. The formatter is built on every call,
        // so a language change shows up the next time this runs.
        val dateSDF = SimpleDateFormat("dd MMM yyyy", Locale.forLanguageTag(LanguageHelper.languageTag))
        val dateString = dateSDF.format(parsedDate)
        val detailText = format.replace("{date}", dateString)
        detailView.text = detailText.parseHtml()
    }
}
