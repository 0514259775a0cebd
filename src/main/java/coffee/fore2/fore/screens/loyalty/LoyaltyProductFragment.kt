/*
 * Shows one loyalty reward product in a Compose UI and starts loading its detail as soon as the
 * fragment is created. onCreate reads productId from the arguments and enqueues a GET request for
 * its reward detail. The response passes through handler objects tied to the activity-scoped
 * LoyaltyViewModel, the same instance the screen's getNavigator and viewModel return. The
 * ScreenContract hooks for saving, restoring and refreshing each call navigateSafeWithDefaults
 * with different arguments. onDestroy resets the view model's detail state so the next product
 * does not start with this one's.
 */
package coffee.fore2.fore.screens.loyalty

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.internal.composableLambdaInstance
import coffee.fore2.fore.compose.ComposeContentLambda
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.compose.screens.LoyaltyDetailPointTotalState
import coffee.fore2.fore.compose.screens.LoyaltyDetailScreenState
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.ResultHandler
import coffee.fore2.fore.screens.ScreenContract
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.DialogView
import coffee.fore2.fore.uiparts.OptionDialog
import coffee.fore2.fore.uiparts.ProgressDialog
import coffee.fore2.fore.viewmodel.CheckoutViewModel
import coffee.fore2.fore.utils.clearBackStackAndNavigate
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import loyalty.LoyaltyViewModel
import api.ApiRequest
import app.network.handlers.ResponseListener
import app.dravotia.ResultHandler as RewardDetailHandler

/**
 * LoyaltyProductFragment provides the loyalty product Screen
 */
class LoyaltyProductFragment : ScreenTrackingFragment(false), ScreenContract {

    /**
     * Stays 0 when there are no arguments. Both the request URL and the screen params use it.
     */
    private var productId: Int = 0
    var confirmDialog: OptionDialog? = null
    var quantityDialog: DialogView? = null

    var primaryAdapter: ProgressDialog? = null
    private var secondaryAdapter: ProgressDialog? = null

    val sharedViewModel: coffee.fore2.fore.viewmodel.OrderMethodViewModel by activityViewModels()

    init {
        // (R8 residue: the view model producer lambda of the delegates below, LazyViewModel(19), made by activityViewModels itself)
    }

    /**
     * Activity-scoped, so detail state carries over between product screens unless onDestroy
     * resets it.
     */
    val detailViewModel: LoyaltyViewModel by activityViewModels()
    override fun getNavigator(): LoyaltyViewModel = detailViewModel

    /** The loyalty product view model, under the name the action handlers use. */
    val viewModel: LoyaltyViewModel
        get() = detailViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        startExtraLoadTrace()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            productId = it.getInt("")
        }
        val viewModel = detailViewModel
        val id = productId
        // The response travels from ApiRequest through ResponseListener and ApiResponseHandler2 to
        // the handler, which holds both onComplete and the view model.
        val onComplete = ResultHandler(this, 8)
        val cachedInfo = viewModel.loyaltyInfo.value
        val handler = RewardDetailHandler(4, onComplete, viewModel)
        val responseState = ApiResponseHandler2(handler, 26)
        // For example, productId 15 gives loyalty/reward/detail/15.
        val url = "loyalty/reward/detail/$id"
        val request = ApiRequest(RequestMethod.GET, url, null, false)
        request.addListener(ResponseListener(responseState))
        // apiClient is nullable; when it is null nothing is enqueued and no detail loads.
        coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent(composableLambdaInstance(-1652800000, true, ComposeContentLambda(this@LoyaltyProductFragment, 12)) as @androidx.compose.runtime.Composable () -> Unit)
    }

    override fun bindViews() {
        // getHeader returns this dialog, so it stays null until bindViews runs.
        secondaryAdapter = ProgressDialog(requireContext(), resources, 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A quantity dialog that is still open is dismissed so it does not outlive the fragment.
        quantityDialog?.dismiss()
        // Puts the shared view model's paging flag, screen state and scroll state back to their
        // defaults.
        detailViewModel.apply {
            hasNextPage.value = false
            screenState.value = LoyaltyDetailScreenState()
            scrollPosition.value = LoyaltyDetailPointTotalState()
        }
    }

    override fun getScreenNameRes() = 2132018735

    override fun getScreenParams(): HashMap<String, Int> = screenParamsMap
    /**
     * Rebuilt on each access: a one-entry map from a string resource to the current productId.
     */
    private val screenParamsMap: HashMap<String, Int>
        get() = hashMapOf(resources.getString(2132019656) to productId)

    override fun getHeader(): ProgressDialog? = secondaryAdapter

    override fun saveState(outState: Bundle) {
        navigateSafeWithDefaults(this, 2131363996, 2131362051, outState, null, 24)
    }

    override fun restoreState(savedState: Bundle) {
        navigateSafeWithDefaults(this, 2131363996, 2131362054, savedState, null, 16)
    }

    override fun refresh() {
        navigateSafeWithDefaults(this, 2131363996, 2131362053, null, null, 28)
    }

    override fun onBackPressed() {
        clearBackStackAndNavigate(this, 2131363683)
    }

    /** After a redeem: loads the user's points and the rewards they can redeem again. */
    fun reloadProduct() {
        // Delegates to the shared view model's refresh.
        detailViewModel.refresh()
    }
}
