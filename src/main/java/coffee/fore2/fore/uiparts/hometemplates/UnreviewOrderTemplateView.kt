/*
 * Hosts a pager with linked tabs inflated from its own layout and exposes the pager as viewPager.
 * Init adds a PageChangeListener built with 1 and links the tabs without keeping a field for the
 * tab layout.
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
import coffee.fore2.fore.databinding.HomeSubstoryUnreviewOrderViewBinding
import listeners.PageChangeListener

class UnreviewOrderTemplateView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private val pager: CustomPager

    /**
     * The getter returns the CustomPager itself, so any adapter or listener a caller sets on it
     * acts on this view's pager.
     */
    val viewPager: ViewPager
        get() = pager

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.home_substory_unreview_order_view, this, false)
        addView(view)
        val binding = HomeSubstoryUnreviewOrderViewBinding.bind(view)
        pager = binding.pager
        pager.addOnPageChangeListener(PageChangeListener(1))
        binding.tabs.setupWithViewPager(pager)
    }

    fun setAdapter(adapter: OrderPagerAdapter) {
        // Always fails; an adapter cannot be set through this view
        throw NullPointerException()
    }
}
