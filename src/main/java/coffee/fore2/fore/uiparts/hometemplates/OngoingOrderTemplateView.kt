/*
 * Hosts a pager with tabs linked to it. Init inflates the layout, adds a PageChangeListener built
 * with 0, and links the tabs. setAdapter then installs an OrderPagerAdapter and shows the tabs
 * only when there is more than one page. viewPager exposes the pager as a plain ViewPager.
 */
package coffee.fore2.fore.uiparts.hometemplates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.adapter.OrderPagerAdapter
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.CustomPager
import com.google.android.material.tabs.TabLayout
import coffee.fore2.fore.databinding.HomeSubstoryOngoingOrderViewBinding
import listeners.PageChangeListener

class OngoingOrderTemplateView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private val pager: CustomPager
    private val tabLayout: TabLayout

    val viewPager: ViewPager
        get() = pager

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.home_substory_ongoing_order_view, this, false)
        addView(view)
        val binding = HomeSubstoryOngoingOrderViewBinding.bind(view)
        pager = binding.pager
        pager.addOnPageChangeListener(PageChangeListener(0))
        tabLayout = binding.tabs
        // Linking before any adapter exists still lets the tabs follow an adapter that setAdapter
        // installs later.
        tabLayout.setupWithViewPager(pager)
    }

    fun setAdapter(adapter: OrderPagerAdapter) {
        // For example, a count of 1 hides the tabs with GONE and frees their space, while 2 or
        // more shows them.
        val isVisibleTabs = adapter.count > 1
        pager.adapter = adapter
        tabLayout.visibility = if (isVisibleTabs) {
            VISIBLE
        } else {
            GONE
        }
    }
}
