/*
 * Shows a product photo in a card through a ViewSwitcher that holds a primary and a secondary
 * ImageView. While isFirstLoad is set, loadImage sends the request straight into the primary view
 * and clears the flag. Otherwise the request targets whichever view the switcher currently shows
 * and attaches a ProductDetailPhotoLoadListener. animPending reads and writes the same flag, so it
 * has to be set before the first loadImage call for that call to take the direct path.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.cardview.widget.CardView
import app.databinding.CardRootBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.imageloader.ImageLoadTransformationType
import coffee.fore2.fore.utils.removeGrayscale
import coffee.fore2.fore.utils.setGrayscale
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import views.ViewFinder

class ProductDetailPhoto @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * This starts false, so unless animPending is set first, even the first load goes through the
     * switcher path.
     */
    var isFirstLoad: Boolean = false
    var imagePath: String = ""

    private val imageSwitcher: ViewSwitcher

    private val primaryImage: ImageView

    private val secondaryImage: ImageView

    init {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.uipart_product_detail_photo, this, false)
        addView(rootView)

        val imageView = ViewFinder.findChildView(2131364768, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131364768))
        val secondaryImageView = ViewFinder.findChildView(2131364769, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131364769))
        val switcher = ViewFinder.findChildView(2131364770, rootView) as ViewSwitcher?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131364770))
        CardRootBinding(rootView as CardView, imageView, secondaryImageView, switcher, 12)
        imageSwitcher = switcher
        primaryImage = imageView
        secondaryImage = secondaryImageView

        // Both transition names start empty, and nothing in this class assigns them later.
        primaryImage.transitionName = ""
        secondaryImage.transitionName = ""
    }

    /** The shared element transition name the photo was opened with (the product code). */
    var animKey: String = ""

    /** A shared element transition waits for the first image: it is drawn straight into the photo. */
    var animPending: Boolean
        get() = isFirstLoad
        set(value) {
            isFirstLoad = value
        }

    val photoImage: ImageView get() = primaryImage
    val placeholderImage: ImageView get() = secondaryImage
    val photoSwitcher: ViewSwitcher get() = imageSwitcher

    fun loadImage(imagePath: String) {
        // The direct path runs only once, because clearing the flag sends every later call for
        // this view through the switcher branch.
        if (isFirstLoad) {
            ImageRequestBuilder().apply {
                setContext(this@ProductDetailPhoto.context)
                load(imagePath)
                into(primaryImage)
                transformationType = ImageLoadTransformationType.FIT_CENTER
                placeholder(R.drawable.product_placeholder)
                ImageLoader.execute(this)
            }
            isFirstLoad = false
        } else {
            ImageRequestBuilder().apply {
                setContext(this@ProductDetailPhoto.context)
                load(imagePath)
                // The target is the switcher's current child, which may be either the primary or
                // the secondary view, depending on any switching done since.
                target = imageSwitcher.currentView as ImageView
                transformationType = ImageLoadTransformationType.FIT_CENTER
                placeholder(R.drawable.product_placeholder)
                addListener(ProductDetailPhotoLoadListener(this@ProductDetailPhoto))
                ImageLoader.execute(this)
            }
        }
    }

    /**
     * Both views are changed so that whichever one the switcher shows matches the requested state.
     */
    fun setGrayscale(isGrayscale: Boolean) {
        if (isGrayscale) {
            primaryImage.setGrayscale()
            secondaryImage.setGrayscale()
        } else {
            primaryImage.removeGrayscale()
            secondaryImage.removeGrayscale()
        }
    }
}
