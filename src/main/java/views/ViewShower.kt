package views

import android.widget.TextView
import androidx.core.widget.TextViewCompat
import coffee.fore2.fore.R

/**
 * Text styling of the applied state: the selected variant of the body text appearance that
 * AndroidApiCompat.applyTextAppearance restores for the normal state.
 */
object ViewShower {

    @JvmStatic
    fun show(textView: TextView) {
        TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_App_Courier_Selected)
    }
}
