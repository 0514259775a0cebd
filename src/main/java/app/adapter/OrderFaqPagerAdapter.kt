/*
 * Pages through a list of orders, building one OrderFaqItem per page whose detail and select taps
 * feed the detailClicks and selectClicks subjects. The page that becomes primary is handed to the
 * CustomPager as fixedHeightView, and a layout is requested so the pager can size itself from the
 * current page.
 */
package app.adapter

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.pager.PagerAdapterBase
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.uiparts.CustomPager
import coffee.fore2.fore.uiparts.OrderFaqItem

class OrderFaqPagerAdapter(context: Context) : PagerAdapterBase() {

    /**
     * Assigning a new list does not by itself refresh pages that already exist.
     */
    var orders: List<OrderModel> = emptyList()

    /**
     * Read only when a page is created, so changing it affects only pages built afterwards.
     */
    var addressTextVisible: Boolean = true


    val detailClicks: io.reactivex.rxjava3.subjects.PublishSubject<OrderModel> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    val selectClicks: io.reactivex.rxjava3.subjects.PublishSubject<OrderModel> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    override fun destroyItem(container: ViewPager, position: Int, obj: Any) = container.removeView(obj as View)

    override fun getCount(): Int = orders.size

    override fun instantiateItem(container: ViewPager, position: Int): Any {
        val item = OrderFaqItem(container.context)
        item.setAddressTextVisibility(if (addressTextVisible) View.VISIBLE else View.GONE)
        val order = orders[position]
        item.bindOrder(order)
        item.setDetailClickListener(OrderFaqClickListener(this, order, 0))
        item.setSelectTextClickListener(OrderFaqClickListener(this, order, 1))
        container.addView(item)
        return item
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun setPrimaryItem(container: ViewPager, position: Int, obj: Any) {
        val view = obj as View
        val customPager = container as CustomPager
        customPager.fixedHeightView = view
        customPager.requestLayout()
    }
}
