/*
 * Hosts the QR payment screen. onCreate reads the order arguments, queues two GET requests whose
 * results feed the activity-scoped ListStateViewModel, and registers a back-press callback.
 * onCreateView then reads the price and QR string, works out the time left until the limit and
 * mounts a ComposeView driven by PaymentScreenContent. onCreate must run first, because the
 * remaining time depends on the timeLimit it sets. Back navigation goes through navigateBack,
 * which either returns up the stack or navigates with the order id.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import app.callbacks.BackPressCallback
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.data.repository.PaymentRepository
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.ListStateViewModel
import coffee.fore2.fore.viewmodel.StateListUpdater
import coffee.fore2.fore.network.EndpointManager
import app.network.handlers.ResponseListener
import api.ApiRequest
import java.util.Calendar
import kotlin.jvm.internal.Ref

class QRPaymentFragment : BaseFragment(false) {
    /**
     * The view model is scoped to the activity, so the lists loaded here are shared with other
     * fragments of the same activity and outlive this fragment.
     */
    val viewModel: ListStateViewModel by activityViewModels()
    var qrString = ""
    var prevFragmentId = 0
    var orderId = 0
    var timeLimit: Calendar? = null
    lateinit var backPressedCallback: BackPressCallback

    companion object {
        /** The back press of [fragment]: the same route as its header's back. */
        @JvmStatic
        fun handleBackPress(fragment: QRPaymentFragment) = navigateBack(fragment)

        @JvmStatic
        fun navigateBack(qRPaymentFragment: QRPaymentFragment) {
            // The screen that opened it (the cart, the payment status, the receipt) is on the back
            // stack and is returned to; with none named, it navigates with the order id.
            if (qRPaymentFragment.prevFragmentId != 0) {
                navigateUp(qRPaymentFragment)
                return
            }
            // orderId stays 0 when the fragment was opened without arguments.
            navigateSafeWithDefaults(qRPaymentFragment, 2131364838, 2131362140, bundleOf(Pair("order_id", qRPaymentFragment.orderId), Pair("backToFragmentId", 2131363683)), null, 24)
        }
    }

    override fun getScreenNameRes(): Int {
        return R.string.tab_title_qr_payment
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val arguments = getArguments()
        if (arguments != null) {
            // Missing keys fall back to 0, and a prevFragmentId of 0 sends back navigation down
            // the order-id route.
            this.prevFragmentId = arguments.getInt("prev_fragment_id", 0)
            this.orderId = arguments.getInt("order_id", 0)
            val calendarInstance = Calendar.getInstance()
            // getLong returns 0 for a missing key, which puts the limit at the epoch.
            calendarInstance.setTimeInMillis(arguments.getLong("time_limit"))
            this.timeLimit = calendarInstance
        }
        val listStateViewModel = this.viewModel
        val statusCodes = PaymentRepository.statusCodes
        val requestMethod = RequestMethod.GET
        val apiRequest = ApiRequest(requestMethod, "payment/qris/tnc")
        // The terms response goes through a StateListUpdater with index 0, and the procedure
        // response below uses index 1.
        apiRequest.setListener(ResponseListener(ApiResponseHandler2(StateListUpdater(listStateViewModel, 0), 29)))
        val requestQueue = EndpointManager.apiClient
        // With no API client the request is simply not sent, and nothing is retried.
        if (requestQueue != null) {
            requestQueue.add(apiRequest)
        }
        val apiRequest2 = ApiRequest(requestMethod, "payment/qris/procedure")
        apiRequest2.setListener(ResponseListener(ResponseCallbackHandler(StateListUpdater(listStateViewModel, 1), 0)))
        val requestQueue2 = EndpointManager.apiClient
        if (requestQueue2 != null) {
            requestQueue2.add(apiRequest2)
        }
        this.backPressedCallback = BackPressCallback(this, 14)
        // Passing this fragment as the lifecycle owner removes the callback from the dispatcher
        // once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, this.backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val doubleRef = Ref.DoubleRef()
        val arguments = getArguments()
        // The price is held in a DoubleRef handed to PaymentScreenContent, which reads element
        // when it composes.
        doubleRef.element = if (arguments != null) arguments.getDouble("total_price", 0.0) else 0.0
        val arguments2 = getArguments()
        var string = arguments2?.getString("qr_string")
        if (string == null) {
            string = ""
        }
        this.qrString = string
        val calendarInstance = Calendar.getInstance()
        val calendar = this.timeLimit
        // The remaining time is computed once per view. A limit of 10:05:00 read at 10:00:00 gives
        // 300,000 ms, shown as 300 seconds. With no timeLimit, 0 minus the current time gives a
        // large negative value.
        val jLongValue = (calendar?.timeInMillis ?: 0L) - calendarInstance.timeInMillis
        val contextRequireContext = requireContext()
        val composeView = ComposeView(contextRequireContext)
        composeView.setContent(androidx.compose.runtime.internal.composableLambdaInstance(-1589356889, true, PaymentScreenContent(doubleRef, this, jLongValue)) as @androidx.compose.runtime.Composable () -> Unit)
        return composeView
    }
}
