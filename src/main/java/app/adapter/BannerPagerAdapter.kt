/*
 * Pages through banner images in a ViewPager that can wrap around. When there is more than one
 * banner, getCount adds two extra pages and getRealPosition maps every pager position back to a
 * banner index. instantiateItem and destroyItem share a one-slot view cache, so a removed page's
 * view is reused for the next page. setBanners replaces the data, clears the cache and redraws.
 * notifyDataSetChanged raises a flag so that views removed during that redraw are not cached.
 */
package app.adapter

import androidx.viewpager.widget.PagerAdapter
import android.view.ViewGroup
import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import coffee.fore2.fore.databinding.BannerItemBinding
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.model.BannerModel
import app.parcel.ImageLoader
import coffee.fore2.fore.R
import io.reactivex.rxjava3.subjects.PublishSubject

class BannerPagerAdapter(private val context: Context, bannerList: List<BannerModel>) : PagerAdapter() {
    private var banners: List<BannerModel>? = null
    var clickListener: ((BannerModel) -> Unit)? = null
    /** Emits each banner tapped, for views that subscribe to clicks instead of setting [clickListener]. */
    val bannerClicked: PublishSubject<BannerModel> = PublishSubject.create()
    /** The click listener, as the banner click dispatcher reads it: [clickListener], then [bannerClicked]. */
    val listener: ((BannerModel) -> Unit)? get() = { banner ->
        clickListener?.invoke(banner)
        bannerClicked.onNext(banner)
    }
    private var infinite = true
    /**
     * setBanners sets this to true only for two or more banners, since one banner has nothing to
     * wrap to.
     */
    private var looping = true

    private var notifyingDataSetChanged = false
    /**
     * Holds at most one spare page view, always under key 0.
     */
    private var cachedViews = SparseArray<Any>()

    init {
        setBanners(bannerList)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var actualPosition = if (infinite && looping) getRealPosition(position) else position
        val view = if (cachedViews[0, null] == null)
            BannerItemBinding.inflate(LayoutInflater.from(context), container, false).root
        else {
            (cachedViews[0] as View).also { cachedViews.remove(0) }
        }
        val bannerImage = BannerItemBinding.bind(view).catalogBannerImage
        val item = banners?.get(actualPosition)

        // The tap handler is attached only when a banner exists for this page.
        item?.let { bannerImage.setOnClickListener(ClickDispatcher2(1, this, it)) }

        val request = ImageRequestBuilder()
        request.context(context)
        request.url(item?.bannerImageUrl ?: "")
        request.placeholder(R.drawable.place_holder_banner)
        request.target = bannerImage
        ImageLoader.load(request)
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        var actualPosition = if (infinite && looping) getRealPosition(position) else position
        container.removeView(obj as View)
        if (!notifyingDataSetChanged) {
            cachedViews.put(0, obj)
        }
    }

    override fun getCount(): Int {
        val count = banners?.size ?: 0

        return if (infinite && looping) {
            count + 2
        } else {
            count
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun getItemPosition(obj: Any): Int {
        // This is PagerAdapter's POSITION_NONE, so after notifyDataSetChanged the pager destroys
        // and rebuilds every page instead of keeping the old ones.
        return -2
    }

    override fun notifyDataSetChanged() {
        notifyingDataSetChanged = true
        super.notifyDataSetChanged()
        notifyingDataSetChanged = false
    }

    fun getRealPosition(position: Int): Int {
        var actualPosition: Int = position
        if (!infinite || !looping) {
            return actualPosition
        }
        // With 3 banners the count is 5. Position 0 shows banner 2, positions 1 to 3 show banners
        // 0 to 2, and position 4 shows banner 0 again.
        if (actualPosition == 0) {
            return getCount() - 3
        }
        if (actualPosition > getCount() - 2) {
            return 0
        }
        return position - 1
    }

    /** The home header's names: replace the banners, and redraw every page. */
    @Suppress("UNCHECKED_CAST")
    fun updateBanners(bannerList: List<*>) = setBanners(bannerList as List<BannerModel>)
    fun refresh() = notifyDataSetChanged()

    fun setBanners(bannerList: List<BannerModel>) {
        banners = bannerList

        // Drops any cached view so the pages for the new list are freshly inflated.
        cachedViews = SparseArray<Any>()
        val count = banners?.size ?: 0
        looping = count > 1
        notifyDataSetChanged()
    }
}
