/*
 * Acts as a two-argument callback whose behaviour is fixed by the constructor used. Kind 0 turns a
 * success flag and an error into navigation or a toast for HomeNewFragment, and kind 1 renders
 * ViewFinder.Content. The file-level suppression lets it call updateChangedFlags, which Compose
 * keeps internal.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package coffee.fore2.fore.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.utils.navigateSafe
import views.ViewFinder

class OrderUpdateResultListener : Function2<Any?, Any?, Unit> {
    /**
     * Set to 0 by the fragment constructor and to 1 by the Modifier constructor, and selects the
     * branch in invoke.
     */
    val kind: Int
    // In the composable form these carry the changed flags and the defaults mask
    val orderId: Int
    val reviewStar: Int
    val target: Any

    constructor(orderId: Int, reviewStar: Int, fragment: HomeNewFragment) {
        kind = 0
        this.orderId = orderId
        this.reviewStar = reviewStar
        this.target = fragment
    }

    constructor(modifier: Modifier, orderId: Int, reviewStar: Int) {
        kind = 1
        this.target = modifier
        this.orderId = orderId
        this.reviewStar = reviewStar
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // The casts are unchecked, so p1 must be a Boolean and p2 an EndpointError or
                // null; otherwise a ClassCastException is thrown.
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as HomeNewFragment
                if (success) {
                    fragment.navigateSafe(
                            R.id.HomeNewFragment,
                            R.id.action_homeNewFragment_to_reviewSubmittedFragment,
                            bundleOf(
                                    "order_id" to orderId,
                                    "review_star" to reviewStar,
                                    "fromReview" to true
                            )
                    )
                } else {
                    fragment.context?.run {
                        ForeToast.createWarningToast(this)
                                .showError(error, fragment.getString(R.string.connection_error_msg_hint))
                    }
                }
            }
            else -> {
                val composer = p1 as Composer
                // Bit 0 is forced on before updateChangedFlags, so orderId 4 becomes 5 and 5 stays
                // 5.
                ViewFinder.Content(target as Modifier, composer, updateChangedFlags(orderId or 1), reviewStar)
            }
        }
    }
}
