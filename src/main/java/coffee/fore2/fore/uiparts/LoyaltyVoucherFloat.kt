/*
 * Shows one reward in a floating row, as its name in the selected language plus a quantity.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.databinding.LayoutLoyaltyVoucherFloatBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.LanguageHelper
import rewards.RewardDetail

class LoyaltyVoucherFloat @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  private val nameText: TextView

  private val quantityText: TextView

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_loyalty_voucher_float, this, false)
    addView(view)

    val binding = LayoutLoyaltyVoucherFloatBinding.bind(view)
    nameText = binding.name
    quantityText = binding.quantity
  }

  fun setItemContent(quantity: Int, product: RewardDetail) {

    // Only the language code "in" picks the Indonesian name; every other code falls back to
    // English.
    val text = if (LanguageHelper.getSelectedLanguage() == "in") {
      product.nameIndo
    } else {
      product.nameEnglish
    }

    nameText.text = text
    // Prefixed with "x", so a quantity of 3 shows as "x3".
    quantityText.text = "x$quantity"
  }
}
