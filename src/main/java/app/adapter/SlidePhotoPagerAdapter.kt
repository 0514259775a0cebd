/*
 * Pages through the photos of one SlidePhotoModel, either network URLs loaded through ImageLoader
 * or drawable resources set directly. photoModel must be assigned before the pager asks for a
 * count or a page, because it is lateinit and every callback reads it. Each page is a freshly
 * inflated view that is added to the pager, used as its own key and removed again in destroyItem.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import coffee.fore2.fore.databinding.SlidePhotoItemBinding
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.pager.PagerAdapterBase
import app.parcel.ImageLoader
import coffee.fore2.fore.data.model.SlidePhotoModel

class SlidePhotoPagerAdapter : PagerAdapterBase() {

    lateinit var photoModel: SlidePhotoModel

    override fun getCount(): Int {
        with(photoModel) {
            // The page count is the size of whichever source list matches dataType, and the other
            // list is ignored, so an empty matching list gives no pages.
            return when (dataType) {
                SlidePhotoModel.DataType.NETWORK -> {
                    networkSources.size
                }
                SlidePhotoModel.DataType.STATIC -> {
                    staticSources.size
                }
            }
        }
    }

    /**
     * A page's key is its root view, so this identity check matches what instantiateItem returns.
     */
    override fun isViewFromObject(view: View, any: Any) = view == any

    override fun instantiateItem(container: ViewPager, position: Int): Any {
        val cardFrameBinding =
            SlidePhotoItemBinding.inflate(LayoutInflater.from(container.context), container, false)
        val containerView = cardFrameBinding.root
        val imageSlide = cardFrameBinding.slidePhotoImage
        // The adapter must add the page to the container itself; it is inflated with attachToRoot
        // false, so it is not attached until this call.
        container.addView(containerView)
        with(photoModel) {
            when (dataType) {
                SlidePhotoModel.DataType.NETWORK -> {
                    val request = ImageRequestBuilder()
                    request.context(container.context)
                    request.url(networkSources[position])
                    request.view(imageSlide)
                    // Each network page starts its own load, and nothing is cached here between
                    // pages.
                    ImageLoader.load(request)
                }
                SlidePhotoModel.DataType.STATIC -> {
                    imageSlide.setImageDrawable(
                        containerView.context.getDrawable(staticSources[position])
                    )
                }
            }
        }
        return containerView
    }

    override fun destroyItem(container: ViewPager, position: Int, any: Any) {
        // Removes the page's root view, which is the key instantiateItem returned for it.
        container.removeView(any as View)
    }
}
