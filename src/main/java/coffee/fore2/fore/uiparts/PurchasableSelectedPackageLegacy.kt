/*
 * Displays a chosen package's name, IDRFormat price and one detail line, inflated from its own
 * binding. The detail comes either from a duration template or from an expiry date formatted for
 * the app language, and both paths end in parseHtml. Unlike the text views, the detail container
 * is public, so callers can work on it directly.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.databinding.PurchasableSelectedPackageLegacyBinding
import currency.IDRFormat
import html.parseHtml
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PurchasableSelectedPackageLegacy @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val nameView: TextView
    private val priceView: TextView
    private val detailView: TextView
    /**
     * This is public so code outside the class can reach the detail container. No method in this
     * class changes it.
     */
    val container: LinearLayout

    init {
        val myView =
            PurchasableSelectedPackageLegacyBinding.inflate(LayoutInflater.from(context), this, true)
        container = myView.containerDetail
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
        // Day as two digits, month abbreviated in the locale built from
        // LanguageHelper.languageTag, year as four digits. A new formatter is made on each call.
        val dateSDF = SimpleDateFormat("dd MMM yyyy", Locale.forLanguageTag(LanguageHelper.languageTag))
        val dateString = dateSDF.format(parsedDate)
        val detailText = format.replace("{date}", dateString)
        detailView.text = detailText.parseHtml()
    }
}
