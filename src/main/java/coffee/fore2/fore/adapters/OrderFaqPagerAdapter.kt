/*
 * Shows one OrderFaqItem page per order in a CustomPager and relays each page's detail and select
 * taps on two subjects, each carrying that page's order. instantiateItem creates pages and adds
 * them to the container, and destroyItem removes them. The page view itself serves as the page
 * key.
 */
package coffee.fore2.fore.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.uiparts.CustomPager
import coffee.fore2.fore.uiparts.OrderFaqItem
import io.reactivex.rxjava3.subjects.PublishSubject

class OrderFaqPagerAdapter(
    context: Context
) : PagerAdapter() {
    var orders = emptyList<OrderModel>()
    var addressVisible = true
    val detailClicks = PublishSubject.create<OrderModel>() // Event yg di click button detail
    val selectClicks = PublishSubject.create<OrderModel>() // Event yg di click button select order

    /**
     * Hands the current page to the CustomPager and requests a layout, so the pager can adjust to
     * that page.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        val customPager = container as CustomPager
        customPager.currentView = view
        customPager.requestLayout()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = orders.size

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = OrderFaqItem(container.context)
        // addressVisible is read only here, so changing it affects only pages created afterwards.
        item.setAddressTextVisibility(if (addressVisible) View.VISIBLE else View.GONE)
        val order = orders[position]
        item.bindOrder(order)
        item.setDetailClickListener {
            detailClicks.onNext(order)
        }
        item.setSelectTextClickListener {
            selectClicks.onNext(order)
        }
        container.addView(item)
        return item
    }
}
