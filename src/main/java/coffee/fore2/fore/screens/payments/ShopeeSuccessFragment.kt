/*
 * Fragment that inflates the pager layout, starts the Shopee card's balance load and labels the
 * continue button with success or failed text, based on ExperimentFlags.shopeeConnected. Clicks go
 * to PaymentActionHandler with action 7.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R
import app.wallet.ExperimentFlags
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import coffee.fore2.fore.databinding.PagerBinding
import coffee.fore2.fore.viewmodel.payments.ShopeeSharedViewModel

/**
 * Screen that reports a ShopeePay link (the bind answer opens it). Which text the continue button
 * shows follows the link that the bind answer and each balance load record.
 */
class ShopeeSuccessFragment : ScreenTrackingFragment(false) {
    /**
     * Both view models are scoped to the activity, so they share state with other screens of the
     * same activity.
     */
    val shopeeViewModel by activityViewModels<ShopeeSharedViewModel>()
    val paymentListViewModel by activityViewModels<PaymentListViewModel>()
    /**
     * Set in onViewCreated, so reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var continueButton: ButtonText

    override fun getScreenNameRes(): Int = R.string.screen_name_shopee_success

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PagerBinding.bind(view)
        continueButton = binding.button
        binding.shopeeCard.loadBalance()

        val bottomText = if (ExperimentFlags.shopeeConnected) {
            R.string.payment_shopee_success
        } else {
            R.string.payment_shopee_failed
        }
        // The flag is read once, when the view is created, so a later change does not relabel the
        // button. Without a context the label is empty.
        continueButton.setButtonText(context?.getString(bottomText) ?: "")
        continueButton.setOnClickListener(PaymentActionHandler(this, 7))
    }
}
