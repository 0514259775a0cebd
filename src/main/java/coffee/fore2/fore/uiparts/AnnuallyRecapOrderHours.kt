/*
 * Shows the recap slide about the time of day the user usually orders. setContent writes the title
 * and the status. For two exact status strings it also turns the text white and swaps both
 * background images. Any other status keeps the colors and images defined in the layout.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import coffee.fore2.fore.R

import databinding.AnnuallyRecapOrderHoursBinding

class AnnuallyRecapOrderHours @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var viewBinding: AnnuallyRecapOrderHoursBinding

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.annually_recap_order_hours, this, false)
        addView(inflate)
        this.viewBinding = AnnuallyRecapOrderHoursBinding.bind(inflate)
    }

    fun setContent(title: String, status: String) {
        viewBinding.title1.text = title
        // Each space becomes a line break, so "Night Owl" is shown as "Night" above "Owl"; the
        // checks below still compare the unmodified status.
        viewBinding.userCoffeeStatus.text = status.replace(" ", "\n")
        // Matching is exact and case-sensitive against fixed English text, so a differently cased
        // or translated status falls through to the layout's default look.
        if (status == "Afternoon Sipsters") {
            viewBinding.userCoffeeStatus.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            viewBinding.title1.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            viewBinding.title2.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))

            viewBinding.background.setImageResource(R.drawable.background_recap_4_afternoon)
            viewBinding.cupBackground.setImageResource(R.drawable.cup_background_recap_4_afternoon)
        } else if (status.equals("Night Owl")) {
            viewBinding.userCoffeeStatus.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            viewBinding.title1.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            viewBinding.title2.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))

            viewBinding.background.setImageResource(R.drawable.background_recap_4_night)
            viewBinding.cupBackground.setImageResource(R.drawable.cup_background_recap_4_night)
        }
    }

}
