/*
 * Runs one of many screen behaviours from a single click listener, chosen by the integer kind
 * fixed at construction and applied to target. onClick switches on kind and casts target to the
 * type that branch expects. Depending on the branch, it then invokes a stored callback, dismisses
 * an in-app message fragment, navigates, logs analytics, updates view models or opens a dialog.
 * The pairing of kind and target type is a contract kept by whoever builds the dispatcher: a
 * mismatched pair throws ClassCastException when the view is clicked. Any kind not listed falls to
 * the last branch, which expects a GopayLinkFragment.
 */
package app.adapter

import android.view.View
import coffee.fore2.fore.screens.loginV2.PhoneFormat
import app.appsflyer.AnalyticsTracker
import app.fore.callbacks.EndpointResultHandler
import com.clevertap.android.sdk.inapp.CTInAppBaseFullHtmlFragment
import com.clevertap.android.sdk.inapp.CTInAppNativeCoverFragment
import com.clevertap.android.sdk.inapp.CTInAppNativeInterstitialImageFragment
import com.clevertap.android.sdk.inapp.CTInAppNativeCoverImageFragment
import com.clevertap.android.sdk.inapp.CTInAppNativeHalfInterstitialImageFragment
import com.clevertap.android.sdk.inapp.CTInAppNativeHalfInterstitialFragment
import app.launcher.ActivityLauncher
import toasts.ToastFactory
import coffee.fore2.fore.CustomScannerActivity
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.SplashVideoRepository
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.screens.CartFragment
import coffee.fore2.fore.screens.DevShortcutFragment
import coffee.fore2.fore.screens.DialogClickListener2
import coffee.fore2.fore.screens.GenericWebViewFragment
import coffee.fore2.fore.screens.OrderBarcodeFragment
import coffee.fore2.fore.screens.PaymentListSubscriptionFragment
import coffee.fore2.fore.screens.ProductFavouriteListFragment
import coffee.fore2.fore.screens.SelectCountryAction
import coffee.fore2.fore.screens.SelectCountryFragment
import coffee.fore2.fore.screens.SlidePhotoFragment
import coffee.fore2.fore.screens.SubscriptionHistoryDetailFragment
import coffee.fore2.fore.screens.TrackCourierFragment
import coffee.fore2.fore.screens.ViewActionHandler
import coffee.fore2.fore.screens.WebViewState
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherCheckoutFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherHistoryFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherOrderContactFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherOrderThemeFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherOrderVoucherFragment
import coffee.fore2.fore.screens.loginV2.LoginV2Fragment
import coffee.fore2.fore.screens.loyalty.LoyaltyHistoryFragment
import coffee.fore2.fore.screens.payments.GopayLinkFragment
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.ViewModelAction
import coffee.fore2.fore.viewmodel.ViewModelErrorAction

/** Click listener whose behaviour is selected by [kind]; [target] is the object that behaviour acts on. */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Each branch reads its target's state at click time rather than at construction, so live data
     * values and text inputs are current when used.
     */
    override fun onClick(view: View) {
        when (kind) {
            // A null action makes the click a no-op because of the safe call.
            0 -> (target as CardInfo).action?.invoke()
            1 -> (target as StarViewHolder).starClickHandler?.invoke()
            // The tag's selection is flipped before bindTagColors so the rebinding shows the new
            // state; a null tag skips both steps.
            2 -> (target as ReviewTagViewHolder).let { holder -> holder.tag?.let { tag -> tag.isSelected = !tag.isSelected; holder.bindTagColors() } }
            3 -> (target as ClickAction).invoke()
            4 -> (target as VoidAction).invoke()
            // This HTML variant is only dismissed, while kinds 6 to 10 also finish the host
            // activity.
            5 -> (target as CTInAppBaseFullHtmlFragment).didDismiss(null)
            // Dismissal happens first, then the hosting activity is finished if the fragment is
            // still attached; a null activity skips finishing.
            6 -> (target as CTInAppNativeCoverFragment).let { it.didDismiss(null); it.activity?.finish() }
            7 -> (target as CTInAppNativeCoverImageFragment).let { it.didDismiss(null); it.activity?.finish() }
            8 -> (target as CTInAppNativeHalfInterstitialFragment).let { it.didDismiss(null); it.activity?.finish() }
            9 -> (target as CTInAppNativeHalfInterstitialImageFragment).let { it.didDismiss(null); it.activity?.finish() }
            10 -> (target as CTInAppNativeInterstitialImageFragment).let { it.didDismiss(null); it.activity?.finish() }
            11 -> (target as CustomScannerActivity).finish()
            12 -> (target as CartFragment).let {
            // The deletion event is logged only while the fragment has a context, but the cart is
            // cleared and the request emitted either way.
            it.context?.let { context -> AnalyticsTracker.logEvent(context, R.string.deleted_cart, "getString(...)", HashMap()) }
            it.cartViewModel.cartItemsLiveData.setValue(emptyList())
            // Emits Unit on requestSubject after the cart list is emptied, so subscribers see the
            // cleared cart.
            it.requestSubject.onNext(Unit) }
            // The restart is skipped when the fragment is detached.
            13 -> (target as DevShortcutFragment).let { it.activity?.let { a -> ActivityLauncher.restart(a) } }
            // The loading state and the client's reloading flag are set before loadUrl, so
            // callbacks raised by this load already see them.
            14 -> (target as GenericWebViewFragment).let { it.updateLoadingState(WebViewState.IS_LOADING); it.client.isReloading = true; it.webView.loadUrl(it.url) }
            15 -> (target as OrderBarcodeFragment).navigateUp()
            16 -> (target as PaymentListSubscriptionFragment).let { it.showPaymentErrorDialog(it.viewModel.errorCode) }
            17 -> (target as ProductFavouriteListFragment).navigateUp()
            18 -> (target as SelectCountryFragment).let {
            if (it.context != null) {
                val key = it.getString(R.string.branch_country)
                val countryViewModel = it.countryViewModel
                // searchQuery must hold a numeric country id, because toInt throws otherwise; for
                // example "5" selects the country whose countryId is 5.
                val countryId = it.searchQuery.toInt()
                var code = ""
                val countries = countryViewModel.countriesSource.value
                if (countries != null) {
                    // first throws if no loaded country has that id, and a null codeIso2 is logged
                    // as an empty string; if the list is not loaded yet, the code also stays
                    // empty.
                    code = countries.first { country -> country.countryId == countryId }.codeIso2 ?: ""
                }
                AnalyticsTracker.logEvent(it.resources.getString(R.string.select_country_click), hashMapOf(key to code))
            }
            // Splash videos are checked and the language change runs even when the fragment has no
            // context and no event was logged.
            SplashVideoRepository.checkSplashVideos(it.regionViewModel.baseContext, emptyList())
            it.settingsViewModel.changeLanguage(SelectCountryAction(it, 1) as () -> Unit) }
            19 -> (target as SlidePhotoFragment).navigateUp()
            20 -> (target as SubscriptionHistoryDetailFragment).let {
            val viewModel = it.viewModel
            val onComplete = EndpointResultHandler(it, 16)
            val history = viewModel.historyDetailLiveData.value
            // With no history detail loaded, orderId 0 is sent. The success and error wrappers
            // share one EndpointResultHandler and differ only in kind.
            SubscriptionRepository.deleteSubscription(history?.orderId ?: 0, ViewModelAction(onComplete, 4) as () -> Unit, ViewModelErrorAction(onComplete, 15)) }
            21 -> (target as TrackCourierFragment).let {
            val phoneNumber = it.viewModel.courier.value?.driverPhone ?: ""
            // The dialer opens only for a non-empty driver number, but the help event is logged on
            // every click.
            if (phoneNumber.length > 0) {
                IntentHelper.dialPhone(phoneNumber)
            }
            AnalyticsTracker.logEvent(it.getString(R.string.need_delivery_help_contact_driver), null) }
            22 -> (target as GiftVoucherCheckoutFragment).let {
            val eventName = it.getString(R.string.foregifts_checkout_clicked_help)
            AppUtils.trackEvent(eventName, "getString(...)", eventName)
            // The sheet is built once and reused on later clicks. Its items, title and button text
            // are set only at creation, so a sheet built without a context keeps none of them.
            if (it.progressDialog == null) {
                it.progressDialog = MessageSheet(it.requireContext(), 2).apply {
                    if (context != null) {
                        setItems(listOf(it.getString(R.string.foregifts_answered_question_when_is_the_vouchers_expire), it.getString(R.string.foregifts_answered_question_can_i_combine_vouchers), it.getString(R.string.foregifts_answered_question_can_i_buy_multiple_vouchers), it.getString(R.string.foregifts_answered_question_can_i_redeem_forebucks), it.getString(R.string.foregifts_answered_question_where_can_i_use_voucher), it.getString(R.string.foregifts_answered_question_my_selected_fore_location_closed), it.getString(R.string.foregifts_answered_question_my_voucher_didnt_arriv)))
                        setTextTitle(it.getString(R.string.foregifts_helpsheet_header_questions))
                        setPrimaryButtonText(it.getString(R.string.foregifts_helpsheet_header_contactus))
                    }
                } }
            // show is called on each click, whether the sheet was just created or reused.
            it.progressDialog?.apply { show() } }
            23 -> (target as GiftVoucherHistoryFragment).navigateSafeWithDefaults(R.id.giftVoucherHistoryFragment, R.id.actionGiftVoucherHistoryFragmentToGiftVoucherOrderThemeFragment)
            24 -> (target as GiftVoucherOrderContactFragment).let {
            // Only an explicit true counts as granted; a null permission value shows the
            // explanation dialog.
            if (it.viewModel.contactsPermissionLiveData.value == true) {
                it.trackContactAction()
            } else {
                val dialog = ConfirmDialog(it.requireContext(), 6)
                // Disabling both back-cancel and outside-touch dismissal means the dialog closes
                // only through its cancel or confirm buttons.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setOnCancelClickListener(DialogClickListener2(dialog, 2))
                dialog.setOnConfirmClickListener(ViewActionHandler(21, it, dialog))
                dialog.setTitleText(it.getString(R.string.contact_permission_title))
                dialog.setMessageText(it.getString(R.string.contact_permission_message))
                dialog.setConfirmText(it.getString(R.string.contact_permission_confirm))
                dialog.setCancelText(it.getString(R.string.contact_permission_cancel))
                dialog.show()
            }
            // The add-contact event is logged on both paths, whatever the permission state.
            AnalyticsTracker.logEvent(it.getString(R.string.foregifts_form_phone_clicked_addcontact), null) }
            25 -> (target as GiftVoucherOrderThemeFragment).let {
            AnalyticsTracker.logEvent(it.getString(R.string.foregifts_back_from_claim), HashMap())
            val giftCardModel = it.viewModel.giftCardLiveData.value
            // Both the view model message and the input field are restored from the stored gift
            // card, and only when one is loaded.
            if (giftCardModel != null) {
                it.viewModel.message.setValue(giftCardModel.giftMessage)
                it.messageInput.setContent(giftCardModel.giftMessage)
            } }
            26 -> (target as GiftVoucherOrderVoucherFragment).let {
            AnalyticsTracker.logEvent(it.getString(R.string.foregifts_back_from_form), HashMap())
            // The event is logged before the selection resets to index 0.
            it.viewModel.selectIndex(0) }
            27 -> (target as LoginV2Fragment).let {
            val countryModel = it.sharedViewModel.countrySource.value
            val phoneCode = countryModel?.phoneCode ?: ""
            // phone code of the selected country followed by the typed number
            val phoneNumber = PhoneFormat.withCountryCode(phoneCode, it.textInput.getContent())
            // The length check applies to the combined string, so the country code's characters
            // count toward the minimum of 5.
            if (phoneNumber.length >= 5) {
                val context = it.context
                if (context != null) {
                    val key = context.getString(R.string.phone)
                    AnalyticsTracker.logEvent(context, R.string.text_send_otp, "getString(...)", hashMapOf(key to phoneNumber))
                }
                // The phone number is submitted before the limit is copied from the shared country
                // state.
                it.viewModel.submitPhone(phoneNumber)
                it.viewModel.limit = it.sharedViewModel.countryLimit
            } else {
                val context = it.context
                if (context != null) {
                    // The invalid-number toast appears only while the fragment has a context;
                    // otherwise a short number is silently ignored.
                    ToastFactory.createWarningToast(context).showMessage(context.getString(R.string.phone_number_invalid))
                }
            } }
            28 -> (target as LoyaltyHistoryFragment).let {
            // Pickup is always set, but it is confirmed only when canProceed is true. Navigation
            // to the cart happens in both cases.
            it.sharedViewModel.setOrderMethod(OrderMethod.PICKUP)
            if (it.sharedViewModel.canProceed()) {
                it.sharedViewModel.confirmOrderMethod()
            }
            it.navigateSafeWithDefaults(R.id.loyaltyHistoryFragment, R.id.actionOrderHistoryFragmentToCartFragment) }
            else -> (target as GopayLinkFragment).navigateSafeWithDefaults(R.id.gopayLinkFragment, R.id.actionGopayLinkFragmentToPaymentListFragment)
        }
    }
}
