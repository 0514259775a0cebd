/*
 * Hosts the gift-voucher collection as a two-tab pager, with the unclaimed tab first and the
 * claimed tab second, and starts the voucher load on the activity-scoped GiftVoucherViewModel. A
 * TabLayoutMediator titles the tabs from a fixed list of two strings. The page-change callback
 * logs a tap and a view for each selected tab through AnalyticsTracker. The header's back button
 * logs BACK before popping the back stack. The callback is registered when the view is created and
 * removed when the view is destroyed.
 */
package coffee.fore2.fore.screens.giftvoucher

import app.dravotia.GiftVoucherViewModel
import viewbinding.LayoutCollectionTabBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2

import coffee.fore2.fore.R
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.HeaderBar

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class GiftVoucherCollectionFragment: ScreenTrackingFragment(false) {

    val viewModel by activityViewModels<GiftVoucherViewModel>()

    lateinit var tabLayout: TabLayout
    private lateinit var viewpager: ViewPager2
    private lateinit var headerBar: HeaderBar

    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() = R.string.screen_name_collections

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gift_voucher_collection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = LayoutCollectionTabBinding.bind(view)

        headerBar = binding.headerBar
        tabLayout = binding.tabs
        viewpager = binding.viewpager

        // Swiping is turned off, so pages change only through the tabs or through setCurrentItem.
        viewpager.isUserInputEnabled = false
        viewpager.adapter = GiftVoucherPagerAdapter(requireActivity(), 0)
        viewpager.setCurrentItem(0, false)

        val tabTextItem = listOf(getString(R.string.collection_unclaimed_voucher), getString(R.string.collection_claimed_voucher))
        TabLayoutMediator(tabLayout, viewpager) { tab, position ->
            tab.text = tabTextItem[position]
        }.attach()

        // Registered before the jump to the open_tab page below, so that jump is logged the same
        // way as a tab tap.
        viewpager.registerOnPageChangeCallback(pageChangeCallback)

        headerBar.setLeftOnClickListener {
            trackClickFunction("BACK")
            parentFragmentManager.popBackStack()
        }

        // getInt already returns 0 for a missing key, so the fallback matters only when there are
        // no arguments; open_tab 1 lands on the claimed tab, which is tracked as
        // screen_name_claimed_voucher.
        val tabCreate = arguments?.getInt("open_tab") ?: 0
        viewpager.setCurrentItem(tabCreate)

        // Same instance as the property; the empty callback means this screen ignores the outcome
        // of the load.
        val viewModel = requireViewModel()
        viewModel.loadGiftVoucherList { }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so the callback stops logging once the
        // view is gone.
        viewpager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    fun requireViewModel(): GiftVoucherViewModel {
        return viewModel
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Each selection is logged both as a navigation tap and as a screen view; any position
        // other than 1 counts as the collections screen.
        override fun onPageSelected(position: Int) {
            val screen = mapViewPagerTrackingScreen(position)
            trackNavigationClick(screen)
            trackScreen(screen)
        }
    }

    /** The screen name of the tab at [position]: page 1 holds the claimed vouchers. */
    fun mapViewPagerTrackingScreen(position: Int): String =
        getString(if (position == 1) R.string.screen_name_claimed_voucher else R.string.screen_name_collections)

    /** Logs a tap on the control [name] of this screen, with this screen's name. */
    fun trackClickFunction(name: String) {
        // The event carries the tapped name and, under screen, the collections screen name,
        // whichever tab is shown.
        app.appsflyer.AnalyticsTracker.logEvent(name, mapOf("screen" to getString(screenNameResId)))
    }

    /** Logs the tap that opened the tab [screen]. */
    fun trackNavigationClick(screen: String) = trackClickFunction(screen)

    /** Logs a view of the tab [screen], as logScreenView does for a whole screen. */
    fun trackScreen(screen: String) {
        app.appsflyer.AnalyticsTracker.logEvent(screen, null)
    }
}
