/*
 * Shows one subscription's detail in Compose and first routes the user by login state and the
 * subscription feature flag. On creation it acts on the known login status at once or, while that
 * status is unchecked, subscribes to the login status stream and waits for a checked value. The
 * selected id from the arguments goes into the activity-scoped view model, and that model is
 * refreshed once the view exists. navigateToPayment sends a payment URL to the webview that
 * matches the pending update's method, and onDestroy resets update state the shared model would
 * otherwise carry over.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.internal.composableLambdaInstance
import coffee.fore2.fore.compose.ComposeContentLambda
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.data.repository.UserRepository.LoginStatus
import coffee.fore2.fore.utils.clearBackStackAndNavigate
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.tryNavigateTo
import coffee.fore2.fore.viewmodel.SubscriptionViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SubscriptionDetailFragment : BaseFragment(false) {

    override fun getScreenNameRes(): Int = R.string.subs_screen_title

    val eventCounter: html.HtmlUtils get() = html.HtmlUtils
    /**
     * Scoped to the activity, so this instance and its state are shared with the activity's other
     * fragments and outlive this one; hence the resets in onDestroy.
     */
    val viewModel by activityViewModels<SubscriptionViewModel>()
    fun detailViewModel(): SubscriptionViewModel = viewModel
    fun viewModel(): SubscriptionViewModel = viewModel

    /** The subscription view model, under the name the action handlers use. */
    val subscriptionViewModel: SubscriptionViewModel
        get() = viewModel
    private val disposables = CompositeDisposable()

    /**
     * Opens the GoPay or DOKU payment webview for the current subscription update with the given [url].
     * [hideLoader] is passed on to the DOKU page as "subs_cancel_changes".
     */
    fun navigateToPayment(url: String, hideLoader: Boolean) {
        // The method id of the update's last status picks the page; a null update, a null id or
        // any other id opens nothing.
        when (viewModel.historyUpdate?.lastUpdateStatus?.paymentMethodId) {
            // GoPay
            4 -> {
                navigateSafe(
                    R.id.nav_subscription,
                    R.id.action_subscriptionDetailFragment_to_gopayWebviewFragment,
                    bundleOf("gopay_url" to url)
                )
            }
            // DOKU
            68 -> {
                // The plan data goes into a nested bundle for the DOKU page; a missing title, end
                // date or next active date becomes an empty string, and the empty Bundle covers an
                // update that is null by the time this runs.
                val resultBundle = viewModel.historyUpdate?.let {
                    val subData = it.subData
                    bundleOf(
                        "subs_id" to viewModel.retryCount,
                        "is_change_plan" to (subData.id != viewModel.retryCount),
                        "old_package" to (subData.title ?: ""),
                        "new_package" to viewModel.paymentMethod,
                        "end_date" to (subData.endDate ?: ""),
                        "next_active_date" to (subData.nextActiveDate ?: ""),
                        "is_retry" to subData.needRetryPayment
                    )
                } ?: Bundle()

                navigateSafe(
                    R.id.nav_subscription,
                    R.id.action_subscriptionDetailFragment_to_dokuWebAppFragment,
                    bundleOf(
                        "doku_url" to url,
                        "prev_fragment_id" to R.id.nav_subscription,
                        "continue_change_plan" to true,
                        "subs_checkout_bundle" to resultBundle,
                        "subs_cancel_changes" to hideLoader
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status is read once here; only while it is UNCHECKED does the fragment wait on the
        // stream, and consumeInitLoginStatus then routes LOGIN and NOT_LOGIN the same way as the
        // branches below.
        when (UserRepository.loginStatus) {
            UserRepository.LoginStatus.UNCHECKED -> {
                disposables.add(
                    UserRepository.loginStatusSubject
                        .filter(IS_LOGIN_STATUS_CHECKED)
                        .subscribe(::consumeInitLoginStatus, ERROR_HANDLER)
                )
            }
            UserRepository.LoginStatus.LOGIN -> {
                // With the subscription flag off, the user is sent toward home;
                // clearBackStackAndNavigate runs only when tryNavigateTo reports that it could not
                // navigate.
                if (!FeatureFlags.isFlagEnabled("fore_subscription")) {
                    if (!tryNavigateTo(this, R.id.nav_home)) {
                        clearBackStackAndNavigate(this, R.id.nav_home)
                    } else {
                        navigateSafe(
                            R.id.nav_subscription,
                            R.id.action_subscriptionDetailFragment_to_subscriptionLandingFragment
                        )
                    }
                }
            }
            UserRepository.LoginStatus.NOT_LOGIN -> {
                navigateSafe(
                    R.id.nav_subscription,
                    R.id.action_subscriptionDetailFragment_to_subscriptionLoginFragment
                )
            }
        }
        arguments?.let {
            // With no arguments the old page index stays; arguments without the key set it to 0.
            viewModel.pageIndex = it.getInt("selected_sub_id", 0)
        }
    }

    // Handles the login status once it has been checked after the fragment was created.
    private fun consumeInitLoginStatus(status: LoginStatus) {
        // A status other than LOGIN or NOT_LOGIN changes nothing.
        when (status) {
            LoginStatus.LOGIN -> {
                if (!FeatureFlags.isFlagEnabled("fore_subscription")) {
                    if (!tryNavigateTo(this, R.id.nav_home)) {
                        clearBackStackAndNavigate(this, R.id.nav_home)
                    } else {
                        navigateSafe(
                            R.id.nav_subscription,
                            R.id.action_subscriptionDetailFragment_to_subscriptionLandingFragment
                        )
                    }
                }
            }
            LoginStatus.NOT_LOGIN -> {
                navigateSafe(
                    R.id.nav_subscription,
                    R.id.action_subscriptionDetailFragment_to_subscriptionLoginFragment
                )
            }
            else -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen is drawn in Compose (ComposeContentLambda 6); its actions are SubscriptionDetailAction.
        return ComposeView(requireContext()).apply {
            setContent(composableLambdaInstance(1588970053, true, ComposeContentLambda(this@SubscriptionDetailFragment, 6)) as @androidx.compose.runtime.Composable () -> Unit)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back after the view was destroyed reloads the
        // data.
        viewModel.refresh(context = requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlike clear() in onDestroyView, dispose() also makes the container dispose anything
        // added later.
        disposables.dispose()
        // The pending update and the coupon are reset so the shared view model does not show them
        // on the next visit.
        viewModel.historyUpdate = null
        viewModel.couponCode = ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() ends the login status subscription together with the view, and the container
        // stays usable.
        disposables.clear()
    }

}
