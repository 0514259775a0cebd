/*
 * Shows a photo with a title and subtitle, and reads initial values from XML attributes when the
 * view comes from a layout. Init inflates the layout, checks four required children, and then
 * applies the styled attributes through the same public setters that callers use later.
 * setGrayscale switches the image between grayscale and normal colour by changing the image view's
 * colour filter.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.utils.clearColorFilter
import coffee.fore2.fore.utils.setGrayscale
import app.databinding.ConstraintScreenBinding
import views.ViewFinder

class PhotoPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {
    private val imageView: ImageView
    private val titleView: TextView
    private val subtitleView: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_bounce_photo_preview, this, false)
        addView(view)
        val layout = view as ConstraintLayout

        // Required children are checked in layout order; the first missing one aborts inflation
        val photoView = ViewFinder.findChildViewById(R.id.imageView, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageView))
        val overlayView = ViewFinder.findChildViewById(R.id.imageOverlay, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageOverlay))
        val subtitleText = ViewFinder.findChildViewById(R.id.subtitleView, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.subtitleView))
        val titleText = ViewFinder.findChildViewById(R.id.titleView, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.titleView))
        ConstraintScreenBinding(layout, photoView, overlayView, subtitleText, titleText)

        imageView = photoView
        titleView = titleText
        subtitleView = subtitleText

        // This stays null when there are no attributes or no drawable at index 0, and setImage
        // below then clears the image view.
        var image: Drawable? = null
        if(attrs != null) {
            // Indices follow the photoPreview styleable: 0 is the drawable, 1 the subtitle and 2
            // the title. A missing string becomes empty text rather than leaving the layout's own
            // text in place.
            val a = context.obtainStyledAttributes(attrs, ThemeAttrIds.photoPreview, 0, 0)
            image = a.getDrawable(0)
            val title = a.getString(2)
            setTitleText(title ?: "")
            val subtitle = a.getString(1)
            setSubtitleText(subtitle ?: "")
            // The TypedArray is recycled once all values are read, because it is pooled and must
            // not be touched after this.
            a.recycle()
        }

        setImage(image)
    }

    /**
     * Passing false removes the colour filter entirely, so it also drops any other filter set on
     * the image.
     */
    fun setGrayscale(value: Boolean) {
        if(value) {
            imageView.setGrayscale()
        } else {
            imageView.clearColorFilter()
        }
    }

    fun setImage(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }

    fun setSubtitleText(subtitle: String) {
        subtitleView.text = subtitle
    }

    fun setTitleText(title: String) {
        titleView.text = title
    }
}
