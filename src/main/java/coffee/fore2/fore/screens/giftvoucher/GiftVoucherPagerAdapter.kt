package coffee.fore2.fore.screens.giftvoucher

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the gift voucher screens' ViewPager2s. Kind 0: the collection tabs, unclaimed then
 * claimed gifts (GiftVoucherCollectionChildFragment with "isClaimed"). Any other kind: the steps
 * of a gift order as the step handlers move between them with selectIndex: 0 recipient contact,
 * 1 voucher, 2 theme and message, 3 review.
 */
class GiftVoucherPagerAdapter @JvmOverloads constructor(
    activity: FragmentActivity,
    val kind: Int = 1
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = if (kind == 0) 2 else 4

    override fun createFragment(position: Int): Fragment = when (kind) {
        0 -> GiftVoucherCollectionChildFragment().apply {
            arguments = bundleOf("isClaimed" to (position == 1))
        }
        else -> when (position) {
            0 -> GiftVoucherOrderContactFragment()
            1 -> GiftVoucherOrderVoucherFragment()
            2 -> GiftVoucherOrderThemeFragment()
            else -> GiftVoucherOrderReviewFragment()
        }
    }
}
