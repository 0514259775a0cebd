/*
 * Shows the subscription history in Compose, gated on login and the fore_subscription feature
 * flag. onCreate sends a logged-out user to login and a logged-in user without the flag to the
 * discover screen, and waits on the login-status stream while the status is not yet known. Once
 * the view exists the first page is requested, and loadHistory can be called again for later
 * pages. Loading state is shared through the activity-scoped view model.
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
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.data.repository.UserRepository.LoginStatus
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.viewmodel.SubscriptionHistoryViewModel
import coffee.fore2.fore.viewmodel.ViewCallbacks
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SubscriptionHistoryFragment : BaseFragment(false) {

    val viewModel: SubscriptionHistoryViewModel by activityViewModels()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when (UserRepository.loginStatus) {
            LoginStatus.NOT_LOGIN -> navigateSafe(R.id.subscriptionHistoryFragment, R.id.action_subscriptionHistoryFragment_to_loginFragment)
            LoginStatus.LOGIN -> {
                if(!FeatureFlags.isFlagEnabled("fore_subscription")){
                    navigateSafe(R.id.subscriptionHistoryFragment, R.id.action_subscriptionHistoryFragment_to_discoverSubscriptionFragment)
                }
            }
            // The status is not known yet, so the code subscribes and acts on the first real
            // status; the filter drops UNCHECKED, so the UNCHECKED branch below never runs from
            // this stream.
            LoginStatus.UNCHECKED -> {
                disposables.add(UserRepository.loginStatusSubject
                    .filter { it != LoginStatus.UNCHECKED }
                    .subscribe({
                        when(it){
                            LoginStatus.NOT_LOGIN -> navigateSafe(R.id.subscriptionHistoryFragment, R.id.action_subscriptionHistoryFragment_to_loginFragment)
                            LoginStatus.LOGIN -> {
                                if(!FeatureFlags.isFlagEnabled("fore_subscription")){
                                    navigateSafe(R.id.subscriptionHistoryFragment, R.id.action_subscriptionHistoryFragment_to_discoverSubscriptionFragment)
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
            // The screen content is ComposeContentLambda variant 7, which is handed this fragment.
            setContent(composableLambdaInstance(-1307520466, true, ComposeContentLambda(this@SubscriptionHistoryFragment, 7)) as @androidx.compose.runtime.Composable () -> Unit)
        }
        return rootView

    }

    override fun getScreenNameRes(): Int {
        return R.string.screen_name_subscription_history
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose here is final: anything added to the container afterwards is disposed at once.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear cancels the login-status subscription along with the view but leaves the container
        // usable.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onViewCreated()
        loadHistory(1)
    }

    fun loadHistory(page:Int) {
        // Skips while a page request is in flight or the detail is shown, so the same page is not
        // fetched twice.
        if(viewModel.detailState.value.isLoading || viewModel.isDetailVisible){
            return
        }
        // For example, with maxItems 10 and 25 items loaded, a page of 0 resolves to 25 / 10 + 1 =
        // 3.
        val maxItems = viewModel.maxItems
        // A non-positive page means: continue after the items already loaded
        val targetPage = if (page <= 0) viewModel.loadedItemCount / maxItems + 1 else page
        // isLoading is set before the request, so a second call made in the meantime hits the
        // guard above.
        viewModel.detailState.value = viewModel.detailState.value.copy(isLoading = true)
        SubscriptionRepository.fetchSubscriptionHistory(
            targetPage,
            maxItems,
            ViewCallbacks(viewModel, 15)
        )
    }
}
