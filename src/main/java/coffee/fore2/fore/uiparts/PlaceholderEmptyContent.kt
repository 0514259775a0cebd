/*
 * Empty-state placeholder with a title and a description, inflated through a generated binding.
 * Its values can come from XML attributes at inflation time or from later setter calls.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.databinding.PlaceholderEmptyContentBinding
import coffee.fore2.fore.ThemeAttrIds

class PlaceholderEmptyContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    private val titleView: TextView
    private val descView: TextView

    init {
        val binding = PlaceholderEmptyContentBinding.inflate(LayoutInflater.from(context), this)
        titleView = binding.titleView
        descView = binding.descView

        var title: String? = null
        var desc: String? = null

        // Index 0 is the title and 1 the description. Absent values stay null and are skipped
        // below, so the layout's own text is kept instead of being blanked.
        if(attrs != null) {
            val a = context.obtainStyledAttributes(attrs, ThemeAttrIds.placeholderEmptyContent, 0, 0)
            title = a.getString(0)
            desc = a.getString(1)

            a.recycle()
        }

        title?.let {setTitle(it)}
        desc?.let {setDesc(it)}
    }

    fun setDesc(value: String) {
        descView.text = value
    }

    fun setTitle(value: String) {
        titleView.text = value
    }
}
