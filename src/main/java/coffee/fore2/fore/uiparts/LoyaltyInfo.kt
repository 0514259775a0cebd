/*
 * Shows a loyalty card with a country-dependent heading, a points label, a description note, a
 * detail button and an optional banner for points that expire soon. setInfo fills all of these
 * from a LoyaltyInfoModel. setExpiredDate and setExpiredGone can also drive the banner directly.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import coffee.fore2.fore.databinding.LoyaltyInfoBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.LanguageHelper
import java.text.SimpleDateFormat
import java.util.Locale

class LoyaltyInfo @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  private val pointsText: TextView
  private val expiryNote: TextView
  private val detailButton: CardView
  private val expiredSection: CardView
  private val expiredText: TextView

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.loyalty_info, this, false)
    addView(view)

    val binding = LoyaltyInfoBinding.bind(view)
    detailButton = binding.detailButton
    // The heading is picked once at construction from CountryRepository.isIndonesia(), and nothing
    // in this class updates it later.
    binding.myRewardText.text =  context.resources.getString(
        if(CountryRepository.isIndonesia()) R.string.my_account_menu_loyalty else R.string.loyalty_mCoin
    )
    pointsText = binding.textPoints
    expiryNote = binding.textExpiryNote
    expiredSection = binding.voucherRemainingContainer
    expiredText = binding.voucherRemainingText
  }

  fun setExpiredDate(points: String, expiredDate: String) {
    expiredSection.visibility = View.VISIBLE
    // Replaces the literal {points} and {date} markers; if the resource lacks a marker, that value
    // is simply not shown.
    var text = resources.getString(R.string.account_loyalty_credit_will_expired)
    text = text.replace("{points}", points)
        .replace("{date}", expiredDate)

    expiredText.text = text
  }

  fun setExpiredGone() {
    expiredSection.visibility = View.GONE
  }

  fun setInfo(data: LoyaltyInfoModel) {
    var pointString = context.resources.getString(R.string.account_loyalty_point_label)
    // The {point} marker is filled from data.id.
    pointString = pointString.replace("{point}", data.id.toString())
    pointsText.text = pointString

    expiryNote.text = data.description
    // When available, the banner shows data.quantity and expireSoonDate, formatted as day, short
    // month name, year and 24-hour time in the app's selected language.
    if (data.available) {
      expiredSection.visibility = View.VISIBLE

      val expiredAmount = data.quantity.toString()
      val date = data.expireSoonDate.time
      val format = SimpleDateFormat(
          """dd MMM yyyy HH:mm""",
          Locale.forLanguageTag(LanguageHelper.getSelectedLanguage())
      )
      val strDate = format.format(date)

      setExpiredDate(expiredAmount, strDate)
    } else {
      expiredSection.visibility = View.GONE
    }
  }

  fun setOnDetailButtonClicked(listener: () -> Unit) {
    detailButton.setOnClickListener { listener() }
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
