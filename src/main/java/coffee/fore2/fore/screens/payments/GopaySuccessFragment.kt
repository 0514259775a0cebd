package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.databinding.FragmentGopaySuccessBinding
import coffee.fore2.fore.viewmodel.payments.GopaySharedViewModel
import app.wallet.GopayHandler
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.payments.GopayCard
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.viewmodel.PaymentListViewModel

/**
 * Final screen after linking or paying, showing the updated balance and a done button.
 */
class GopaySuccessFragment : ScreenTrackingFragment(false) {

    private lateinit var gopayCard: GopayCard
    private lateinit var doneButton: ButtonText
    /**
     * Both view models are scoped to the activity, so isLinked reflects what the preceding flow
     * set.
     */
    private val paymentViewModel: GopaySharedViewModel by activityViewModels()
    val paymentListViewModel: PaymentListViewModel by activityViewModels()

    /**
     * Where the GoPay flow started, as the link screen stored it in the shared view model: from
     * checkout, the payment list to pop up to and the checkout screen to go on to.
     */
    class FlowArgs(val fromCheckout: Boolean, val popUpToId: Int, val destinationId: Int)

    fun navArgs(): FlowArgs = FlowArgs(paymentViewModel.fromCheckout, paymentViewModel.listId, paymentViewModel.checkoutId)
    val args: FlowArgs get() = navArgs()

    override fun getScreenNameRes(): Int = R.string.analytics_screen_gopay_success

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gopay_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentGopaySuccessBinding.bind(view)
        doneButton = binding.doneButton
        gopayCard = binding.gopayCard

        // The button text depends on whether the flow was a link or a payment; a missing context
        // gives an empty label.
        val doneText: String? = if ((paymentViewModel).isLinked()) {
            context?.getString(R.string.linking_gopay_completed)
        } else {
            context?.getString(R.string.payment_success)
        }
        doneButton.setButtonText(doneText ?: "")
        // GoPay is selected; from checkout the methods reload and the flow goes on to checkout, else back.
        doneButton.setOnClickListener { UiActionHandler(this, 29).invoke(null) }

        val card = gopayCard
        card.refreshBalance()
        // Same refresh as the GoPay page, reusing its callback so both screens treat errors
        // identically.
        if(GopayHandler.accountId != null)
            GopayHandler.fetchAccountDetails { error -> GopayPageFragment.onGopayCallback(card, error) }
    }
}
