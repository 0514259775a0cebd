package coffee.fore2.fore.screens.giftvoucher

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ForeToast

// The names the sent-gift history screen navigates and reports with: the activity that hosts the
// navigation graph, its screens, the argument keys they read and the rows of the sent-gift list.

/** The activity that hosts the app's navigation graph. */
typealias BaseActivity = FragmentActivity

/** Navigates the hosting activity's graph to a [Screen]. */
class ScreenNavigator(val activity: FragmentActivity) {
    fun navigate(screen: Screen, animated: Boolean = false, data: Bundle = Bundle()) {
        val options = if (animated) {
            NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .build()
        } else {
            null
        }
        Navigation.findNavController(activity, R.id.nav_host_fragment)
            .navigate(screen.destinationId, data, options)
    }
}

val FragmentActivity.navigator: ScreenNavigator get() = ScreenNavigator(this)

/** The screens the gift screens open, by their destination in the navigation graph. */
sealed class Screen(val destinationId: Int) {
    object Main {
        class StoreList : Screen(R.id.storeListFragment)
    }

    object Misc {
        object GiftVoucherDetail : Screen(R.id.giftVoucherDetailFragment)
        object GiftVoucherSend : Screen(R.id.giftVoucherOrderFragment)
    }
}

/** The argument keys of the screens above. */
object ParcelExtraKey {
    const val TOOGLE_NAV_BAR = "toggle_nav_bar"
    const val IS_DELIVERYMODE = "is_delivery_mode"
    const val SCREEN_MODE = "screen_mode"
    const val GIFT_DATA = "gift_data"
}

/** How the gift detail screen is opened: to look at a gift or to claim it. */
enum class GiftRecieveOptions { VIEW, CLAIM }

/** A row of the sent-gift list, and what a tap on a row asks for. */
interface SentGiftModelEpoxyModel {
    sealed class UIEvent {
        object OnStoreClick : UIEvent()
        class OnItemClick(val paymentMetaDataResponse: android.os.Parcelable) : UIEvent()
    }
}

/** Shows the message of [errorRes] in the app's warning toast. */
fun Fragment.showApiErrorToast(errorRes: Int) {
    val context = context ?: return
    ForeToast.createWarningToast(context).show(context.getString(errorRes))
}

/** Logs a tap on a button labelled [label] (the analytics "button_click" event). */
fun android.view.View.analyticsButton(label: CharSequence) {
    app.appsflyer.AnalyticsTracker.logEvent("button_click", mapOf("button_name" to label.toString()))
}
