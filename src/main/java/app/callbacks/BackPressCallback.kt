// Kinds 0, 3 and 4 are CleverTap's, the fragment manager's and the navigation controller's own
// back callbacks; they call those classes' members that are not public.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.callbacks

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import app.ui.BackInterceptor
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.AddressListFragment
import coffee.fore2.fore.screens.BaseWebViewFragment
import coffee.fore2.fore.screens.CatalogV2Fragment
import coffee.fore2.fore.screens.CheckoutFragment
import coffee.fore2.fore.screens.EditAddressFragment
import coffee.fore2.fore.screens.FaqFragment
import coffee.fore2.fore.screens.PaymentListFragment
import coffee.fore2.fore.screens.PaymentListSubscriptionFragment
import coffee.fore2.fore.screens.PaymentStatusFragment
import coffee.fore2.fore.screens.QRPaymentFragment
import coffee.fore2.fore.screens.ReceiptFragment
import coffee.fore2.fore.screens.StoreListNewFragment
import coffee.fore2.fore.screens.StoreMapFragment
import coffee.fore2.fore.screens.SubscriptionCheckoutFragment
import coffee.fore2.fore.screens.SubscriptionHistoryDetailFragment
import coffee.fore2.fore.screens.VoucherDetailFragment
import coffee.fore2.fore.screens.VoucherListFragment
import coffee.fore2.fore.screens.loginV2.LoginV2Fragment
import coffee.fore2.fore.screens.loginV2.OTPV3Fragment
import coffee.fore2.fore.screens.loginV2.OnboardV2Fragment
import coffee.fore2.fore.screens.loginV2.RegisterV2Fragment
import coffee.fore2.fore.screens.loginV2.SetPinV2Fragment
import coffee.fore2.fore.utils.clearBackStackAndNavigate
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.popBackStackTo
import coffee.fore2.fore.utils.tryNavigateTo
import coffee.fore2.fore.viewmodel.EditAddressViewModel
import coffee.fore2.fore.viewmodel.StoreMapViewModel
import com.clevertap.android.sdk.InAppNotificationActivity

// Back-press callback whose behaviour is selected by kind; target is the object it acts on.
class BackPressCallback : OnBackPressedCallback {
    /**
     * Chooses which branch of handleOnBackPressed runs on every back press; fixed for the life of
     * the callback.
     */
    @JvmField
    val kind: Int

    /**
     * The object the chosen branch casts and acts on; its required type depends on kind, for
     * example a NavController for kind 4.
     */
    @JvmField
    val target: Any?

    // Creates the callback disabled; the flag only selects this overload.
    constructor(kind: Int, target: Any?, startDisabled: Boolean) : super(false) {
        this.kind = kind
        this.target = target
    }

    /**
     * Unlike the three-argument overload, this one takes target first and registers the callback
     * enabled, so it handles the first back press it is offered.
     */
    constructor(target: Any?, kind: Int) : super(true) {
        this.kind = kind
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleOnBackPressed() {
        // Each kind casts target to one fixed type, so a null target or one of another type makes
        // the cast throw before any action runs; kinds above 25 all take the SetPinV2Fragment
        // branch.
        when (kind) {
            // The activity is finished first, and only then is didDismiss called on it with a null
            // argument and true.
            0 -> { val activity = target as InAppNotificationActivity
                activity.finish()
                activity.didDismiss(null, true) }
            // When the interceptor claims the press, its hook runs and the callback then turns
            // itself off, so it reacts at most once until something enables it again.
            1 -> { val interceptor = target as BackInterceptor
                if (interceptor.interceptsBack) {
                    interceptor.onBackIntercepted()
                    isEnabled = false
                } else {
                    // Declining, it steps aside too, so the next back press reaches the next callback.
                    isEnabled = false
                } }
            // The target is a function that receives this callback, so it can read or change
            // isEnabled itself.
            2 -> (target as (OnBackPressedCallback) -> Unit).invoke(this)
            3 -> { val manager = target as FragmentManager
                // The manager runs its pending actions, then pops its own back stack when its back
                // callback is enabled and otherwise passes the press on to the dispatcher.
                manager.handleOnBackPressed() }
            // The Boolean from popBackStack is ignored, so the press counts as handled even when
            // nothing was popped.
            4 -> (target as NavController).popBackStack()
            5 -> (target as AddressListFragment).handleBackPress()
            6 -> (target as BaseWebViewFragment).handleBackPress()
            7 -> (target as CatalogV2Fragment).handleBackPress()
            8 -> navigateUp(target as CheckoutFragment)
            // A back press in SEARCH mode only switches the view model to FORM and keeps the
            // screen; any other mode, or a null value, goes to the fragment's own back handling.
            9 -> { val fragment = target as EditAddressFragment
                if (fragment.viewModel.viewMode.value == EditAddressViewModel.ViewMode.SEARCH) {
                    fragment.viewModel.mutableViewMode.setValue(EditAddressViewModel.ViewMode.FORM)
                } else {
                    fragment.handleBackPress()
                } }
            10 -> (target as FaqFragment).handleBackPress()
            // Opened from checkout, the list goes back to checkout through the fragment; otherwise
            // it simply navigates up.
            11 -> { val fragment = target as PaymentListFragment
                if (fragment.fromCheckout) {
                    fragment.returnToCheckout()
                } else {
                    navigateUp(fragment)
                } }
            12 -> { val fragment = target as PaymentListSubscriptionFragment
                if (fragment.fromCheckout) {
                    fragment.returnToCheckout()
                } else {
                    navigateUp(fragment)
                } }
            // When tryNavigateTo reports true for the home destination, the stack is popped back
            // to home; otherwise the whole stack is cleared and home is opened fresh.
            13 -> { val fragment = target as PaymentStatusFragment
                if (tryNavigateTo(fragment, R.id.homeNewFragment)) {
                    popBackStackTo(fragment, R.id.homeNewFragment)
                } else {
                    clearBackStackAndNavigate(fragment, R.id.homeNewFragment)
                } }
            14 -> QRPaymentFragment.handleBackPress(target as QRPaymentFragment)
            15 -> (target as ReceiptFragment).handleBackPress()
            16 -> (target as StoreListNewFragment).handleBackPress()
            // As in kind 9, a press in SEARCH mode only switches back to MAP; any other mode
            // leaves the screen.
            17 -> { val fragment = target as StoreMapFragment
                if (fragment.viewModel.viewMode.value == StoreMapViewModel.ViewMode.SEARCH) {
                    fragment.viewModel.mutableViewMode.setValue(StoreMapViewModel.ViewMode.MAP)
                } else {
                    navigateUp(fragment)
                } }
            // onLeave runs before navigateUp, while the fragment is still the current destination.
            18 -> { val fragment = target as SubscriptionCheckoutFragment
                fragment.getViewModel().onLeave()
                navigateUp(fragment) }
            19 -> (target as SubscriptionHistoryDetailFragment).handleBackPress()
            20 -> navigateUp(target as VoucherDetailFragment)
            21 -> { val fragment = target as VoucherListFragment
                VoucherListFragment.handleBackPress(fragment)
                fragment.viewModel }
            // Back on this screen does not leave it but navigates to the metadata sheet
            // destination.
            22 -> navigateSafe(target as LoginV2Fragment, R.id.metadataSheetV2, 2131362040)
            23 -> (target as OTPV3Fragment).handleBackPress()
            24 -> (target as OnboardV2Fragment).handleBackPress()
            25 -> (target as RegisterV2Fragment).handleBackPress()
            else -> (target as SetPinV2Fragment).handleBackPress()
        }
    }
}
