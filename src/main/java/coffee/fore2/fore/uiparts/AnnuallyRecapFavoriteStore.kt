/*
 * Shows the favorite-store slide of the yearly recap: the store name, a styled order count and a
 * store picture. setContent writes both texts and then asks the shared image loader to fill the
 * image view with a center-cropped picture.
 */
package coffee.fore2.fore.uiparts

import coffee.fore2.fore.imageloader.ImageLoaderManager

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import coffee.fore2.fore.R
import coffee.fore2.fore.imageloader.ImageLoadTransformationType

import databinding.AnnuallyRecapFavoriteStoreBinding

import coffee.fore2.fore.imageloader.ImageRequestBuilder

class AnnuallyRecapFavoriteStore @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var viewBinding: AnnuallyRecapFavoriteStoreBinding

    init {
        // Inflated unattached, added as the single child, then bound so the binding refers to the
        // inflated root.
        val inflate = LayoutInflater.from(context).inflate(R.layout.annually_recap_favorite_store, this, false)
        addView(inflate)
        this.viewBinding = AnnuallyRecapFavoriteStoreBinding.bind(inflate)
    }

    fun setContent(storeName: String, count: Spanned, imageUrl: String) {
        viewBinding.storeName.text = storeName
        viewBinding.orderCountText.text = count

        // The request follows the favorite-menu slide but with size 60 and center crop; when no
        // loader is set, only an error is logged and the image view keeps its current content.
        val imageLoadData = ImageRequestBuilder()

        imageLoadData.context = context
        imageLoadData.url = imageUrl
        imageLoadData.target = viewBinding.storeImage
        imageLoadData.size = 60
        imageLoadData.transformation = ImageLoadTransformationType.CENTER_CROP

        ImageLoaderManager.loader?.load(imageLoadData) ?: Log.e("IMAGE LOADER MANAGER", "Loader has not been set yet!")
    }

}
