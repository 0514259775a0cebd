/*
 * Empty-state placeholder with an image, a title and a description, built the same way as the
 * text-only placeholder but with a drawable added. XML attributes set the initial values, and the
 * setters replace them later.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.databinding.PlaceholderImageEmptyContentBinding
import coffee.fore2.fore.ThemeAttrIds

class PlaceholderImageEmptyContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView
    private val titleView: TextView
    private val descView: TextView

    init {
        val binding = PlaceholderImageEmptyContentBinding.inflate(LayoutInflater.from(context), this)
        imageView = binding.imageView
        titleView = binding.titleView
        descView = binding.descView

        var image: Drawable? = null
        var title: String? = null
        var desc: String? = null

        if(attrs != null) {
            // Index 0 is the drawable, 1 the title and 2 the description.
            val a = context.obtainStyledAttributes(attrs, ThemeAttrIds.placeholderImageEmptyContent, 0, 0)
            image = a.getDrawable(0)
            title = a.getString(1)
            desc = a.getString(2)

            a.recycle()
        }

        // Only non-null values are applied, so anything missing from the XML leaves what the
        // inflated layout already shows. setImage takes a non-null Drawable, so it cannot be used
        // to clear the image.
        image?.let { setImage(it) }
        title?.let { setTitle(it) }
        desc?.let { setDesc(it) }
    }

    fun setDesc(value: String) {
        descView.text = value
    }

    fun setImage(value: Drawable) {
        imageView.setImageDrawable(value)
    }

    fun setTitle(value: String) {
        titleView.text = value
    }
}
