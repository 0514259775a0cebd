/*
 * Handles clicks on the gift voucher main screen, chosen by kind. Kind 0 and any kind above 2 log
 * an analytics event and open checkout. Kinds 1 and 2 track an event and open chat. Every branch
 * names giftVoucherMainFragment as the destination it navigates from.
 */
package coffee.fore2.fore.screens.giftvoucher

import androidx.core.os.bundleOf
import android.view.View

import app.appsflyer.AnalyticsTracker

import coffee.fore2.fore.R
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.utils.navigateSafe

class GiftVoucherMainClickListener(val fragment: GiftVoucherMainFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                AnalyticsTracker.logEvent(fragment.getString(2132017290), HashMap())
                // selected_voucher is passed as null, so checkout opens without a voucher chosen.
                fragment.navigateSafe(R.id.giftVoucherMainFragment, R.id.action_global_nav_gift_voucher_checkout, bundleOf(Pair("selected_voucher", null)))
            }
            1 -> {
                val event = fragment.getString(2132017313)
                // The same event string is passed as both the first and third argument, with a
                // fixed literal in between.
                AppUtils.trackEvent(event, "getString(...)", event)
                fragment.navigateSafe(R.id.giftVoucherMainFragment, R.id.action_global_nav_chat)
            }
            2 -> {
                val event = fragment.getString(2132017307)
                AppUtils.trackEvent(event, "getString(...)", event)
                fragment.navigateSafe(R.id.giftVoucherMainFragment, R.id.action_global_nav_chat)
            }
            else -> {
                AnalyticsTracker.logEvent(fragment.getString(2132017288), HashMap())
                // This branch does the same as kind 0 and differs only in the analytics string it
                // logs.
                fragment.navigateSafe(R.id.giftVoucherMainFragment, R.id.action_global_nav_gift_voucher_checkout, bundleOf(Pair("selected_voucher", null)))
            }
        }
    }
}
