package textformat

import android.widget.TextView

/**
 * Puts a count into a localized template and shows it (the recap pages' "{count}" texts).
 */
object LinkTextViewHolder {

    /** Shows [template] in [textView] with every [placeholder] replaced by [count]. */
    @JvmStatic
    fun setCountText(count: Int, template: String, placeholder: String, textView: TextView) {
        textView.text = template.replace(placeholder, count.toString())
    }
}
