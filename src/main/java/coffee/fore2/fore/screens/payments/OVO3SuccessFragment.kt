/*
 * Shows a success screen with a wallet card and one continue button whose label and target both
 * depend on sharedViewModel.fromGiftVoucher. The card is bound once from
 * FeatureFlags.currencyModel and kept current by a listener that onDestroyView removes.
 * FeatureFlags.fetchStatus is then called with a callback that ignores both results, so any change
 * to the card has to come through the listener.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import databinding.FragmentOvo3SuccessBinding
import coffee.fore2.fore.viewmodel.payments.OVO3SharedViewModel
import app.wallet.FeatureFlags
import coffee.fore2.fore.data.model.payment.OVO3CurrencyModel

class OVO3SuccessFragment : BaseFragment(false) {

    override fun getScreenNameRes(): Int = R.string.screen_name_ovo3_success

    /**
     * Both are scoped to the activity, so they share state with the other screens of that activity
     * that use them.
     */
    val sharedViewModel: OVO3SharedViewModel by activityViewModels()
    val paymentListViewModel: PaymentListViewModel by activityViewModels()

    private lateinit var continueButton: ButtonText
    private var currencyListener: ((OVO3CurrencyModel?) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ovo3_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentOvo3SuccessBinding.bind(view)
        continueButton = binding.button1
        val ovoCard = binding.ovoCard

        ovoCard.bind(FeatureFlags.currencyModel)

        val listener: (OVO3CurrencyModel?) -> Unit = {
            ovoCard.bind(it)
        }
        currencyListener = listener
        FeatureFlags.addListener(listener)
        // Both callback arguments are ignored; a failed fetch leaves the card showing the value
        // bound above.
        FeatureFlags.fetchStatus { _, _ -> }

        continueButton.setOnClickListener {
            // The flag is read at click time. The label below reads the same flag once, when the
            // view is built.
            if (sharedViewModel.fromGiftVoucher) {
                navigateSafeWithDefaults(R.id.OVO3SuccessFragment, R.id.action_OVO3SuccessFragment_to_activeVouchersFragment)
            } else {
                //payment screen
                val navOptions: NavOptions? = navOptions {
                    launchSingleTop = true
                    // inclusive = true also removes paymentListFragment itself, so the
                    // paymentsFragment opened next is not stacked above an earlier list.
                    popUpTo(R.id.paymentListFragment) { inclusive = true } // the list the link began from, so one list shows
                }
                navigateSafeWithDefaults(R.id.OVO3SuccessFragment, R.id.action_OVO3SuccessFragment_to_paymentsFragment, navOptions = navOptions)
            }
        }

        // The label names the screen the click leads to: the active voucher list in the gift
        // voucher flow, otherwise the payment list.
        val buttonText: String = context?.getString(if (sharedViewModel.fromGiftVoucher) R.string.active_gift_voucher_list else R.string.payment_list) ?: ""

        continueButton.setButtonText(buttonText)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener holds this view's card, so it goes with the view.
        currencyListener?.let { FeatureFlags.removeListener(it) }
    }
}
