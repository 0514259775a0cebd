package coffee.fore2.fore.screens.giftvoucher

import androidx.fragment.app.Fragment
import coffee.fore2.fore.utils.navigateUp

/**
 * The left (back) button of a search header: leaves the screen. kind is the index the shrunk code
 * gave this action; the country code screen uses kind 1.
 */
class SearchLeftClick(private val fragment: Fragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.navigateUp()
    }
}
