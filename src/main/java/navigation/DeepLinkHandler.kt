package navigation

import android.app.Activity
import android.net.Uri
import coffee.fore2.fore.utils.navControllerOf
import coffee.fore2.fore.deeplink.GiftVoucherDeeplinkHandler
import coffee.fore2.fore.deeplink.PurchasableDeeplinkHandler
import coffee.fore2.fore.deeplink.ReferalDeeplinkHandler
import coffee.fore2.fore.deeplink.ReferalDeeplinkHistoryHandler
import coffee.fore2.fore.deeplink.VoucherDeeplinkHandler
import handler.DeeplinkHandler

/**
 * Opens an in-app deeplink from a screen (the deeplink loader screens): hands the link to the
 * first of the app's deeplink handlers that answers it (promo voucher, package, gift voucher,
 * referral, referral history), or else to the screen of the navigation graph whose deep link it
 * is (the recap). A link none of them answers is not opened.
 */
class DeepLinkHandler(val activity: Activity) {

    private val handlers: List<DeeplinkHandler> by lazy {
        listOf(
            VoucherDeeplinkHandler(activity),
            PurchasableDeeplinkHandler(activity),
            GiftVoucherDeeplinkHandler(activity),
            ReferalDeeplinkHistoryHandler(activity),
            ReferalDeeplinkHandler(activity)
        )
    }

    /** Returns whether a handler took the link. */
    fun open(deeplink: String): Boolean {
        val handler = handlers.firstOrNull { it.canHandle(deeplink) }
            ?: return navControllerOf(activity).takeIf { it.graph.hasDeepLink(Uri.parse(deeplink)) }
                ?.navigate(Uri.parse(deeplink)) != null
        handler.handleDeeplink(deeplink)
        return true
    }
}
