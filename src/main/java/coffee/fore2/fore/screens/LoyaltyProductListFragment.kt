/*
 * Shows a product list whose whole interface is Compose content hosted in a ComposeView. The
 * content is built by ComposeContentLambda from this fragment. Both viewModel and viewModelLazy
 * resolve to the same activity-scoped LoyaltyViewModel, so the state is shared with other
 * fragments of the activity.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R
import loyalty.LoyaltyViewModel
import androidx.compose.runtime.internal.composableLambdaInstance
import coffee.fore2.fore.compose.ComposeContentLambda

class LoyaltyProductListFragment : ScreenTrackingFragment(false) {
    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() = R.string.title_search_products

    private val viewModel by activityViewModels<LoyaltyViewModel>()

    /** The same activity-scoped view model, as the screen's compose content reads it. */
    val viewModelLazy: Lazy<LoyaltyViewModel> = activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A fresh ComposeView is created each time the view is created.
        return ComposeView(requireContext()).apply {
            setContent(
                composableLambdaInstance(82359095, true, ComposeContentLambda(this@LoyaltyProductListFragment, 2)) as @androidx.compose.runtime.Composable () -> Unit
            )
        }
    }

}
