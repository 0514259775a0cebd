package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R
import loyalty.LoyaltyViewModel

/**
 * Hosts a Compose screen; the activity-scoped loyalty view model is shared with the other loyalty
 * screens.
 */
class LoyaltyProductListFragment : ScreenTrackingFragment(false) {
    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() = R.string.title_search_products

    private val viewModel by activityViewModels<LoyaltyViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // No XML layout; the ComposeView is the whole fragment view.
        return ComposeView(requireContext()).apply {
            setContent {
                LoyaltyProductListScreen(viewModel)
            }
        }
    }

}
