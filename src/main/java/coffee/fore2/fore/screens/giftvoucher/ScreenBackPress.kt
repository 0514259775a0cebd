package coffee.fore2.fore.screens.giftvoucher

import androidx.fragment.app.Fragment

/**
 * The header's back arrow on the gift voucher screens: handled like the system back button, so
 * any back callback the screen registered runs first.
 */
fun Fragment.onScreenBackPressed() {
    activity?.onBackPressedDispatcher?.onBackPressed()
}
