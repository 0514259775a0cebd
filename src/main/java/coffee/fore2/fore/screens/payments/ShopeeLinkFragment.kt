/*
 * Shows the screen for linking a wallet by phone number. onViewCreated binds the layout, sets the
 * page type on the shared ShopeePageViewModel and renders a Compose phone field fed by that
 * model's requestPhoneLiveData. Typing and closing the field go back to the model through
 * onPhoneChanged and onPhoneQuit. The activate button and results posted on
 * ShopeeSharedViewModel.linkLiveData both go to ShopeeLinkCallback instances built with this
 * fragment. Both view models are scoped to the activity, so their state outlives this fragment and
 * is shared with other screens there.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R as uiR
import coffee.fore2.fore.compose.TextFieldPhone
import coffee.fore2.fore.databinding.PagerShopeeLinkBinding
import coffee.fore2.fore.screens.FunctionObserver
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.screens.giftvoucher.FragmentActionRunnable
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.HeaderBar
import viewmodels.ShopeePageViewModel
import coffee.fore2.fore.viewmodel.payments.ShopeeSharedViewModel

class ShopeeLinkFragment : ScreenTrackingFragment(false) {

    override fun getScreenNameRes(): Int = uiR.string.screen_shopee_wallet_link

    lateinit var headerBar: HeaderBar
    lateinit var activateButton: ButtonText
    lateinit var inputNumber: ComposeView

    val linkViewModel: ShopeeSharedViewModel by activityViewModels()
    val pageViewModel: ShopeePageViewModel by activityViewModels()

    /** The entered phone number, as the link callbacks read and set it. */
    fun inputModel(): ShopeePageViewModel = pageViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(uiR.layout.pager_shopee_link, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageViewModel.updatePageType(35)
        pageViewModel.pageType = 35
        val binding = PagerShopeeLinkBinding.bind(view)
        headerBar = binding.headerBar
        activateButton = binding.shopeeButton
        inputNumber = binding.inputNumber

        binding.shopeeCard.refresh()
        headerBar.setLeftOnClickListener(FragmentActionRunnable(this, 18))
        activateButton.setOnClickListener(ShopeeLinkCallback(this, 0))

        inputNumber.setContent {
            // observeAsState recomposes the field on each change. Before the first value arrives
            // the state is null, so the hint falls back to the string resource and isError to
            // false.
            val phoneNumber = pageViewModel.requestPhoneLiveData.observeAsState()
            TextFieldPhone(
                dialogTitle = stringResource(uiR.string.mobile_number),
                hint = phoneNumber.value?.value ?: stringResource(uiR.string.text_mobile_number),
                isError = phoneNumber.value?.isError ?: false,
                onQuit = pageViewModel::onPhoneQuit,
                onValueChanged = pageViewModel::onPhoneChanged
            )
        }

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view adds one observer instead of piling them up.
        linkViewModel.linkLiveData.observe(viewLifecycleOwner, FunctionObserver(ShopeeLinkCallback(this, 1)))

        val arguments = arguments
        // These are rewritten on every view creation. Without arguments the flag falls back to
        // false and the id to 0.
        linkViewModel.fromCheckout = arguments?.getBoolean("from_checkout") ?: false
        linkViewModel.checkoutFragmentId = arguments?.getInt("checkout_fragment_id") ?: 0
    }
}
