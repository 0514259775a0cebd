/*
 * Shows the loyalty voucher list as Compose content and fetches vouchers each time its view is
 * created. The LoyaltyViewModel is scoped to the activity, so its list and paging state outlive
 * this fragment. onDestroy therefore resets that state, so a later instance starts on page 1 with
 * an empty list. The ScreenContract overrides map back, save, restore and refresh onto navigation.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.internal.composableLambdaInstance
import coffee.fore2.fore.compose.ComposeContentLambda
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ProgressDialog
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.clearBackStackAndNavigate
import loyalty.LoyaltyViewModel

class VoucherListLoyaltyFragment :
        BaseFragment(false),
        ScreenContract {
    @JvmField
    var header: ProgressDialog? = null

    override fun bindViews() {
        // The header is built when views are bound, and getHeader returns null before that.
        header = ProgressDialog(requireContext(), resources, 1)
    }

    override fun getScreenNameRes(): Int = R.string.voucher_screen

    override fun getHeader(): ProgressDialog? {
        return header
    }

    val viewModelDelegate: LoyaltyViewModel by activityViewModels()

    override fun getNavigator(): LoyaltyViewModel = viewModelDelegate
    /** The view model under the name the screen content (ComposeContentLambda 11) uses. */
    fun viewModel(): LoyaltyViewModel = viewModelDelegate
    val viewModel: LoyaltyViewModel get() = viewModelDelegate

    /**
     * Back goes to the start screen and clears the back stack instead of popping a single entry.
     */
    override fun onBackPressed() {
        this.clearBackStackAndNavigate(R.id.startFragment)
    }

    /**
     * Both state methods navigate inside the fill-order flow and forward the given bundle as
     * arguments.
     */
    override fun saveState(data: Bundle) {
        this.navigateSafeWithDefaults(
                R.id.fillOrderFlow,
                R.id.action_cartFragment_to_cartOrdersFragment,
                data
        )
    }

    override fun restoreState(data: Bundle) {
        this.navigateSafeWithDefaults(
                R.id.fillOrderFlow,
                2131362250,
                data
        )
    }

 override fun refresh() {
     this.navigateSafeWithDefaults(
             R.id.fillOrderFlow,
             2131362248
     )
 }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent(composableLambdaInstance(-1880193226, true, ComposeContentLambda(this@VoucherListLoyaltyFragment, 11)) as @androidx.compose.runtime.Composable () -> Unit)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        viewModelDelegate.apply {
            rewardsState.value = listOf()
            currentPage = 1
            needsReload = true
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This call runs on each view creation, including when the fragment returns from the back
        // stack with its paging state still intact.
        viewModelDelegate.fetchVouchers()
    }
}
