/*
 * A constraint layout that inflates its binding into itself. Its init also fills the public
 * averageText view once with a fixed HTML-formatted string, and callers set the shop count text
 * afterwards.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import databinding.AnnuallyRecapShopCountBinding
import html.HtmlUtils

class AnnuallyRecapShopCount @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) { private val shopCountText: TextView
    val averageText: TextView

    init { val binding = AnnuallyRecapShopCountBinding.inflate(LayoutInflater.from(context), this, true)
        shopCountText = binding.shopCount
        averageText = binding.averageText
        // Parsed from HTML only here, so a caller that later assigns averageText.text replaces
        // this formatted text.
        averageText.text = HtmlUtils.fromHtml(context.getString(R.string.this_amount_above_average)) }
    /**
     * The string is shown exactly as given, with no formatting or checking.
     */
    fun setShopCount(shopCount: String) { shopCountText.text = shopCount } }
