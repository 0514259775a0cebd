/*
 * A second country row: the same flag, name and check icon lookups as CountrySelectionCell, but
 * from its own layout, with the image and name views kept private. Only the check icon and the
 * root layout are public. Callers can therefore change selection state, while all content goes
 * through set. set also resets the root background to a fixed drawable on every call.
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

class CountrySelectionCellV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val countryImageView: ImageView
    private val countryTextView: TextView
    val checkImageView: ImageView
    val parentLayout: ConstraintLayout

    /**
     * As in the first cell, a null URL leaves the old image in place. The background reset after
     * the text means any background a caller put on parentLayout is overwritten by the next set
     * call.
     */
    fun set(countryImage: String?, countryText: String) {
        if (countryImage != null) {
            ImageRequestBuilder().apply {
                setContext(context)
                setUrl(countryImage)
                setTarget(countryImageView)
                ImageLoader.load(this)
            }
        }
        countryTextView.text = countryText
        parentLayout.setBackgroundResource(2131230894)
    }

    //----------------------------------------------------------------------------------------------

    init {
        val layoutInflater = LayoutInflater.from(context)
            .inflate(2131558561, this, false)
        addView(layoutInflater)

        // Looks up a child of the inflated layout, failing when it is missing
        fun requireChild(id: Int): View = ViewFinder.findChildById(id, layoutInflater)
            ?: throw NullPointerException(
                "Missing required view with ID: " + layoutInflater.resources.getResourceName(id)
            )

        // ViewFinder yields null for a missing child, and requireChild turns that into an
        // exception naming the resource. A layout lacking any of these three IDs therefore fails
        // at construction instead of on first use.
        val checkView = requireChild(2131362816) as ImageView
        val imageView = requireChild(2131362963) as ImageView
        val textView = requireChild(2131362980) as TextView
        val rootLayout = layoutInflater as ConstraintLayout
        MultiLayoutBinding(rootLayout, checkView, imageView, textView, rootLayout, 17)
        countryImageView = imageView
        countryTextView = textView
        checkImageView = checkView
        parentLayout = rootLayout
    }

    //----------------------------------------------------------------------------------------------

}
