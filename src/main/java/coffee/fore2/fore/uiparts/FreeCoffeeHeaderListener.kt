/*
 * Restyles a DetailsDialog built with true as its second argument: dotted divider colour, dark
 * third label, and a caption appearance on the fourth label at 14sp.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import coffee.fore2.fore.R
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

class FreeCoffeeHeaderListener @JvmOverloads constructor(context: Context) : DetailsDialog(context, true) {

    init {
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.dotted))
        thirdLabel.setTextColor(ContextCompat.getColor(context, R.color.driverDarkTextColor))
        TextViewCompat.setTextAppearance(fourthLabel, R.style.TextAppearance_Fore_Caption)
        // Set after the text appearance, so this size replaces the one the style carries.
        fourthLabel.textSize = 14f
    }
}
