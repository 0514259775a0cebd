/*
 * Shows the subscription plan list in Compose behind a gate: logged-out users go to login,
 * logged-in users without the fore_subscription flag go to the discover screen, and an unknown
 * status waits on the login-status stream. The plan list is reloaded each time the view is
 * created. The view model is shared at activity scope, so leaving the view resets the chosen
 * subscription id and plan index.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.internal.composableLambdaInstance
import coffee.fore2.fore.compose.ComposeContentLambda
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.data.repository.UserRepository.LoginStatus
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.viewmodel.SubscriptionPlanListViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SubscriptionListFragment : BaseFragment(false) {

    /**
     * activityViewModels gives the instance shared by every fragment of the host activity, so its
     * state outlives this fragment's view.
     */
    private val viewModel: SubscriptionPlanListViewModel by activityViewModels()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when (UserRepository.loginStatus) {
            LoginStatus.NOT_LOGIN -> navigateSafe(R.id.subscriptionListFragment, R.id.action_subscriptionListFragment_to_loginFragment)
            LoginStatus.LOGIN -> {
                if(!FeatureFlags.isFlagEnabled("fore_subscription")){
                    navigateSafe(R.id.subscriptionListFragment, R.id.action_subscriptionListFragment_to_discoverSubscriptionFragment)
                }
            }
            // The status is not known yet, so the code acts on the first status that is not
            // UNCHECKED.
            LoginStatus.UNCHECKED -> {
                disposables.add(UserRepository.loginStatusSubject
                    .filter { it != LoginStatus.UNCHECKED }
                    .subscribe({
                        when(it){
                            LoginStatus.NOT_LOGIN -> navigateSafe(R.id.subscriptionListFragment, R.id.action_subscriptionListFragment_to_loginFragment)
                            LoginStatus.LOGIN -> {
                                if(!FeatureFlags.isFlagEnabled("fore_subscription")){
                                    navigateSafe(R.id.subscriptionListFragment, R.id.action_subscriptionListFragment_to_discoverSubscriptionFragment)
                                }
                            }
                            LoginStatus.UNCHECKED -> {
                                // Nothing
                            }
                        }
                    }, {
                    }))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = ComposeView(requireContext()).apply {
            // The content is ComposeContentLambda variant 8, which is handed this fragment.
            setContent(composableLambdaInstance(-1123640718, true, ComposeContentLambda(this@SubscriptionListFragment, 8)) as @androidx.compose.runtime.Composable () -> Unit)
        }
        return rootView
    }

    override fun getScreenNameRes(): Int {
        return R.string.screen_name_subscription_list
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose is final, while the clear in onDestroyView only drops the current subscription.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        // The reset to 0 matters because the shared view model would otherwise keep this visit's
        // selection for the next time the list opens.
        subscriptionViewModel().subscriptionId.value = 0
        subscriptionViewModel().planIndex = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reloads on every view creation, so returning from the back stack refreshes the plans.
        SubscriptionPlanListViewModel.reload(subscriptionViewModel(), false, 0, requireContext())
    }

    /** The view model under the name the screen content (ComposeContentLambda 8) uses. */
    fun viewModel(): SubscriptionPlanListViewModel = viewModel

    /**
     * Returns the same instance as viewModel(); the lifecycle methods here reach the view model
     * through this accessor.
     */
    fun subscriptionViewModel(): SubscriptionPlanListViewModel {
        return viewModel
    }
}
