/*
 * Displays a country row with a flag image loaded from a URL, a name and a check icon. Its views
 * are public so an adapter can toggle the check icon and restyle the row directly. Construction
 * inflates the layout and resolves each required child, throwing if one is missing. set then fills
 * in the image and text. Being open, it lets subclasses override set and the layout property.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.MultiLayoutBinding
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import views.ViewFinder

open class CountrySelectionCell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    open val layout: Int
        get() = 2131558560

    val parentLayout: ConstraintLayout
    val countryImageView: ImageView
    val countryTextView: TextView
    val checkImageView: ImageView
    /** The same views under the names the code-list adapter uses. */
    val checkIcon: ImageView get() = checkImageView
    val nameText: TextView get() = countryTextView

    /**
     * A null URL skips loading entirely, so a reused cell keeps the flag it showed before, while
     * the text is always replaced. The request receives its context, URL and target before it is
     * handed to ImageLoader.
     */
    open fun set(countryImage: String?, countryText: String) {
        if (countryImage != null) {
            ImageRequestBuilder().apply {
                setContext(context)
                setUrl(countryImage)
                setTarget(countryImageView)
                ImageLoader.load(this)
            }
        }

        countryTextView.text = countryText
    }

    //----------------------------------------------------------------------------------------------

    init {
        val layoutInflater = LayoutInflater.from(context).inflate(2131558560, this, false)
        addView(layoutInflater)

        // Looks up a child of the inflated layout, failing when it is missing
        fun requireChild(id: Int): View = ViewFinder.findChildById(id, layoutInflater)
            ?: throw NullPointerException(
                "Missing required view with ID: " + layoutInflater.resources.getResourceName(id)
            )

        // Each lookup is cast to the type the code expects, so a layout whose child has a
        // different type fails here with a ClassCastException rather than later.
        val checkView = requireChild(2131362816) as ImageView
        val imageView = requireChild(2131362963) as ImageView
        val textView = requireChild(2131362980) as TextView
        val rootLayout = layoutInflater as ConstraintLayout
        MultiLayoutBinding(rootLayout, checkView, imageView, textView, rootLayout, 16)
        countryImageView = imageView
        countryTextView = textView
        checkImageView = checkView
        parentLayout = rootLayout
    }

    //----------------------------------------------------------------------------------------------

}
