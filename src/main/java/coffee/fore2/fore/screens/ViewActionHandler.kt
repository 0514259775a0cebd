/*
 * Routes one callback to one of thirty actions chosen by caseIndex: 0 to 28, with any other value
 * going to the final branch. Each branch casts target, and in most branches also extra, to the
 * types that case expects, so a handler must be built with a caseIndex that matches the objects
 * passed to it. The invoke argument carries the event value (a toggle state, a tapped index, a
 * list, a LazyListScope or a View) only in the cases that read it. Many branches start work first,
 * such as a navigation, a request or a view-model change, and then close or dismiss the dialog
 * given in extra.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import adapters.PickUpTimeItem
import app.appsflyer.AnalyticsTracker
import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import callbacks.CallbackHandler
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.CheckoutSubscriptionToggleState
import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherCheckoutFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherHistoryFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherOrderContactFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherCheckoutCallback
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherHistoryCallback
import coffee.fore2.fore.screens.loginV2.OnboardSheetAction
import coffee.fore2.fore.screens.loginV2.OnboardV2Fragment
import coffee.fore2.fore.screens.loginV2.SetPinV2Fragment
import coffee.fore2.fore.screens.payments.DokuWebviewFragment
import coffee.fore2.fore.screens.payments.GopayWebviewFragment
import coffee.fore2.fore.screens.payments.OVO3WebviewFragment
import coffee.fore2.fore.screens.payments.ShopeeWebviewFragment
import coffee.fore2.fore.uiparts.BenefitSheet
import coffee.fore2.fore.uiparts.ScreenHolder
import coffee.fore2.fore.uiparts.timeAdapter
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.DialogView
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.uiparts.OptionDialog
import coffee.fore2.fore.uiparts.OptionsDialogView
import coffee.fore2.fore.uiparts.SmallNavigationHomeItemText
import coffee.fore2.fore.uiparts.SubscriptionConfirmDialog2
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentHolder
import coffee.fore2.fore.utils.Country
import coffee.fore2.fore.utils.changeCountry
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.AddressDeleteHandler
import coffee.fore2.fore.viewmodel.ResponseHandler
import coffee.fore2.fore.screens.ProfileActionHandler
import app.network.handlers.ResponseListener
import app.model.ProductUpsellingModel
import org.json.JSONObject
import api.ApiRequest
import coffee.fore2.fore.screens.ReceiptResultHandler
import coffee.fore2.fore.screens.SettingClickListener

/**
 * Click and value callbacks shared by several screens; [caseIndex] selects the action,
 * [target] and [extra] are the objects it works on.
 */
public class ViewActionHandler(
    val caseIndex: Int,
    val target: Any,
    val extra: Any
) : Function1<Any?, Unit> {

    /**
     * Each branch casts its values as it goes, so a ClassCastException from a later cast is thrown
     * only after the earlier steps of that branch have already run.
     */
    override fun invoke(from: Any?) {
        when (caseIndex) {

            // The web view is cleaned up before navigating up, and the options dialog is closed
            // only after the navigation call.
            0 -> {
                val webViewFragment = target as BaseWebViewFragment
                webViewFragment.cleanUpWebView()
                webViewFragment.navigateUp()
                val optionsDialogView = extra as OptionsDialogView
                optionsDialogView.closeDialog()
            }
            // Dismisses the small home-item popup first, then tells the catalog screen that its
            // dialog is gone.
            1 -> {
                val smallNavigationHomeItemText = target as SmallNavigationHomeItemText
                smallNavigationHomeItemText.dismiss()
                val catalogV2Fragment = extra as CatalogV2Fragment
                catalogV2Fragment.onDialogDismissed()
            }
            // Clears StoreRepository.isFirstLoad before the option dialog is dismissed and the
            // catalog navigates to notifications, passing the action id together with its
            // destination id.
            2 -> {
                StoreRepository.isFirstLoad = false
                val showActionConsumer = target as OptionDialog
                showActionConsumer.dismiss()
                val catalogV2Fragment = extra as CatalogV2Fragment
                catalogV2Fragment.navigateSafeWithDefaults(R.id.action_homeNewFragment_to_notificationFragment, R.id.notificationFragment)
            }
            3 -> {
                // extra is only a Context here, used to resolve the error title; that string is
                // what CheckoutFragment.showError receives.
                val errorPopupDescription = (extra as Context).getString(R.string.checkout_error_popup_title)
                val checkoutFragment = target as CheckoutFragment
                checkoutFragment.showError(errorPopupDescription)
            }
            4 -> {
                val smallNavigationHomeItemText = target as SmallNavigationHomeItemText
                smallNavigationHomeItemText.dismiss()
                val addTimedOrder = extra as CheckoutFragment
                addTimedOrder.navigateSafeWithDefaults(
                    R.id.action_checkoutFragment_to_paymentHistory,
                    R.id.paymentHistory,
                )
            }
            // from is the new toggle state. The branch acts only when isProcessing is exactly
            // false, so a null value also skips it. A checked toggle selects the subscription id
            // held in extra, and an unchecked one clears the subscription.
            5 -> {
                val isChecked = from as Boolean
                val checkoutFragment = target as CheckoutFragment
                if (checkoutFragment.checkoutViewModel().isProcessing.value == false) {
                    if (isChecked) {
                        val showAutomaticHighlightSector = extra as CheckoutSubscriptionToggleState
                        checkoutFragment.checkoutViewModel().selectSubscription(showAutomaticHighlightSector.id, false)
                    } else {
                        checkoutFragment.checkoutViewModel().clearSubscription()
                    }
                }
            }
            6 -> {
                // from is the tapped day index. getOrNull returns null for an index out of range,
                // so pickUpTimeItems is then left as it was.
                val expKotlin = from as Int
                val checkoutFragment = target as CheckoutFragment
                val checkoutViewModel = checkoutFragment.checkoutViewModel()
                val hour = checkoutViewModel.pickUpTimeOptions.getOrNull(expKotlin)
                if (hour != null) {
                    // Fills the list with one unselected placeholder item per time option of that
                    // day; for example, a day with 3 options becomes 3 PickUpTimeItem(null, false)
                    // entries.
                    checkoutViewModel.pickUpTimeItems.value = hour.map { PickUpTimeItem(null, false) }
                }
                // The sheet shows the tapped day's times.
                checkoutViewModel.selectDate(expKotlin)
                val hours = checkoutViewModel.pickUpDays.value.getOrNull(expKotlin)
                // selectedDayIndex is read after selectDate has run, so it holds whatever
                // selectDate left there.
                val dayId = checkoutFragment.checkoutViewModel().selectedDayIndex
                // The position comes from the second value of selectedPickUpTime(). It is computed
                // in every case but used only when the stored day matches the tapped one.
                val openHours = checkoutFragment.checkoutViewModel().selectedPickUpTime().second.toInt()
                val layoutCheckoutPickUpTimeDialogBinding = extra as ScreenHolder
                // When the stored day equals the tapped day, the adapter highlights that time; for
                // example, a second value of 4 marks row 4. Otherwise -1 leaves no row selected.
                // Both paths call notifyDataSetChanged so the rows redraw.
                if (dayId == expKotlin) {
                    val updatedHour = layoutCheckoutPickUpTimeDialogBinding.timeAdapter
                    updatedHour.selectedPosition = openHours
                    updatedHour.notifyDataSetChanged()
                } else {
                    val newHour = layoutCheckoutPickUpTimeDialogBinding.timeAdapter
                    newHour.selectedPosition = -1
                    newHour.notifyDataSetChanged()
                }
            }
            // Requests READ_CONTACTS through PermissionHelper with the code 2, then dismisses the
            // confirm dialog.
            7 -> {
                val webNewFragment = target as EditAddressFragment
                webNewFragment.viewModel
                PermissionHelper.requestPermission(2, "android.permission.READ_CONTACTS")
                val confirmDialog = extra as ConfirmDialog
                confirmDialog.dismiss()
            }
            // Deletes the address shown in the edit form. If the form holds no address, only the
            // dialog is dismissed.
            8 -> {
                val editAddressFragment = target as EditAddressFragment
                val editAddressUser = editAddressFragment.editAddressViewModel().address.value
                if (editAddressUser != null) {
                    editAddressFragment.editAddressViewModel()
                    val addressId = editAddressUser.id
                    // An id of 0 never reaches deleteAddresses, but the analytics event below is
                    // still logged with that 0. AddressDeleteHandler receives the address and the
                    // view model so it can act on the response.
                    if (addressId != 0) {
                        val editAddressViewModel = editAddressFragment.editAddressViewModel()
                        AddressRepository.deleteAddresses(listOf(addressId), AddressDeleteHandler(editAddressUser, editAddressViewModel))
                    }
                    // The event parameters map one resource string to the address id, and the
                    // event name comes from another resource string.
                    val params = hashMapOf(Pair(editAddressFragment.getString(2132019642), addressId))
                    val userProfile = editAddressFragment.getString(2132017270)
                    AnalyticsTracker.logEvent(userProfile, params)
                }
                val confirmDialog2 = extra as SubscriptionConfirmDialog2
                // The dialog is dismissed on every path, whether or not a delete was started.
                confirmDialog2.dismiss()
            }
            // Logs the event first, then passes the country id as a string to changeCountry.
            // CallbackHandler 20 receives the country and the home fragment.
            9 -> {
                val homeNewFragment = target as HomeNewFragment
                val countryCodeInformation = homeNewFragment.getString(2132017256)
                AppUtils.logEvent(countryCodeInformation, "getString(...)", countryCodeInformation)
                val countryItem = extra as Country
                changeCountry(countryItem.id.toString(), CallbackHandler(20, countryItem, homeNewFragment))
            }
            // Stores check_country as true in CountryRepository preferences before the dialog is
            // dismissed.
            10 -> {
                val location_value = target as HomeNewFragment
                val localCityName = location_value.getString(R.string.info_click_refusal)
                AppUtils.logEvent(localCityName, "getString(...)", localCityName)
                val editor = CountryRepository.sharedPreference.edit()
                editor?.putBoolean("check_country", true)
                editor.apply()
                editor.commit()

                val dialogView = extra as DialogView
                dialogView.dismiss()
            }
            // Opens the Play Store listing for the package id coffee.fore2.fore, then closes the
            // confirm dialog.
            11 -> {
                val activityContext = target as HomeNewFragment
                activityContext.homeViewModel
                IntentHelper.openPlayStore("coffee.fore2.fore")
                val confirmDialog = extra as ConfirmDialog
                confirmDialog.closeDialog()
            }
            // The dialog buttons are disabled before changeLanguage starts. CallbackHandler 21
            // receives that same dialog and the fragment once the change completes.
            12 -> {
                val confirmDialog2 = target as ConfirmDialog
                confirmDialog2.setButtonsEnabled(false)
                val languageSelectionFragment = extra as LanguageSelectionFragment
                languageSelectionFragment.viewModel.changeLanguage(
                    CallbackHandler(
                        21,
                        confirmDialog2, languageSelectionFragment)
                )
            }
            // from chooses which string resource names the event: true uses the valid-upload
            // message and false the wishlist message. Nothing is logged when the fragment has no
            // context.
            13 -> {
                val clickProductConfig = from as Boolean
                val productDetailFragment = target as ProductDetailFragment
                val fragment: Context? = productDetailFragment.context
                if (fragment != null) {
                    val contactCordinatorResult = fragment.getString(2132019671)
                    // The single event parameter pairs a resource string key with the upsell
                    // product's name.
                    val productInformation = (extra as ProductUpsellingModel).name
                    AnalyticsTracker.logEvent(
                        fragment,
                        if (clickProductConfig) R.string.website_upload_product_valid_message else R.string.message_your_wishlist,
                        "getString(...)",
                        hashMapOf(Pair(contactCordinatorResult, productInformation))
                    )
                }
            }
            // from is the LazyListScope to fill; target is the product list and extra the detail
            // fragment.
            14 -> {
                val productDetailFragment2 = from as LazyListScope
                val productList = target as List<*>
                val size = productList.size
                val contentType = `ProductDetailFragment$presetListObserver$1$2$invoke$lambda$4$lambda$3$$inlined$itemsIndexed$default$2`(productList)
                val builder = extra as ProductDetailFragment
                val itemContent = PresetItemContent(productList as List<ProductUpsellingModel>, productList, builder)
                // Emits one lazy item per product. The key is null, so Compose keys items by
                // position. Each item's content type comes from the list-based lambda, and its
                // body is drawn by PresetItemContent at that index.
                productDetailFragment2.items(size, null, contentType) { index -> itemContent.Content(index) }
            }
            15 -> {
                // Disconnects the Google social login and closes the confirm dialog.
                val profileFragment = target as ProfileFragment
                val profileFragmentViewModel = profileFragment.profileViewModel
                val profileCallback = ProfileActionHandler(profileFragment, 2)
                // The loading flag is set before the DELETE user/sosmed request for the Google
                // vendor is queued; the response is routed through ResponseCallbackHandler 26 and
                // ResponseHandler 10 to ProfileActionHandler 2.
                profileFragmentViewModel.isLoading.setValue(true)
                val vendor = SocialMediaVendor.GOOGLE
                val viewModelCallback = ResponseHandler(10, profileFragmentViewModel, profileCallback)
                val repositoryCallback = ResponseCallbackHandler(viewModelCallback, 26)
                val bodyData = JSONObject()
                // The request body carries only the vendor's valueString.
                bodyData.put("vendor", vendor.valueString)
                val request = ApiRequest(RequestMethod.DEL, "user/sosmed", bodyData, false)
                request.addListener(ResponseListener(repositoryCallback))
                // apiClient is nullable; when it is null the safe call skips enqueue and no
                // request is sent.
                coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)

                // The dialog is both closed and dismissed, and then the fragment's reference to it
                // is cleared.
                val signoutDialog = extra as ConfirmDialog
                signoutDialog.closeDialog()
                signoutDialog.dismiss()

                profileFragment.socialDisconnectDialog = null
            }
            // Saves a review only when the receipt's order has loaded. ReceiptResultHandler 0
            // receives the result, and the confirm dialog closes either way.
            16 -> {
                val orderDetailFragment = target as ReceiptFragment
                val viewModelInOrderDetailFragment2 = orderDetailFragment.receiptViewModel()
                val receiptCallback = ReceiptResultHandler(orderDetailFragment, 0)
                val order = viewModelInOrderDetailFragment2.order.value
                if (order != null) {
                    viewModelInOrderDetailFragment2.appPreference.saveReview(order, receiptCallback)
                }
                val context = extra as ConfirmDialog
                context.closeDialog()
            }
            // When the user is logged in, builds the logout dialog once and caches it in
            // logoutConfirmDialog, so later taps show the same instance. The dialog in extra
            // closes either way.
            17 -> {
                val signOutLanguageSelectionId = target as SettingFragment
                val settingFragmentViewModel = signOutLanguageSelectionId.settingViewModel
                val mutableStateInSettingFragment = settingFragmentViewModel.isLoggedIn()
                if (mutableStateInSettingFragment) {
                    if (signOutLanguageSelectionId.logoutConfirmDialog == null) {
                        val context = signOutLanguageSelectionId.requireContext()

                        val logoutConfirmDialog = ConfirmDialog(context, 4)
                        logoutConfirmDialog.setTitleText(signOutLanguageSelectionId.getString(2132020471))
                        logoutConfirmDialog.setSubtitleText(signOutLanguageSelectionId.getString(2132020468))
                        logoutConfirmDialog.setPrimaryText(signOutLanguageSelectionId.getString(2132020470))
                        logoutConfirmDialog.setSecondaryText(signOutLanguageSelectionId.getString(2132020469))
                        val dialogTextSize = signOutLanguageSelectionId.resources.getDimension(R.dimen.text_dialog_title_size)
                        logoutConfirmDialog.subtitleView.setTextSize(dialogTextSize)
                        // SettingClickListener 0 handles the primary button and
                        // SettingClickListener 1 the secondary; both hold the dialog and the
                        // settings fragment.
                        logoutConfirmDialog.setPrimaryClickListener(SettingClickListener(logoutConfirmDialog, signOutLanguageSelectionId, 0))
                        logoutConfirmDialog.setSecondaryClickListener(SettingClickListener(logoutConfirmDialog, signOutLanguageSelectionId, 1))
                        signOutLanguageSelectionId.logoutConfirmDialog = logoutConfirmDialog
                    }
                    signOutLanguageSelectionId.logoutConfirmDialog?.show()
                }
                val dialog = extra as DialogView
                dialog.closeDialog()
            }
            // Forwards the option key in extra and the pressed state in from to updateOption.
            18 -> {
                val isPressed = from as Boolean
                val dialog = target as SubscriptionCheckoutFragment
                dialog.updateOption(extra as String, isPressed)
            }
            19 -> {
                val paymentFragment = target as GiftVoucherCheckoutFragment
                // Loading is shown before the payment starts, and GiftVoucherCheckoutCallback 0
                // receives the outcome.
                paymentFragment.dravoTiaViewModel().loadingState.setValue(true)
                val checkoutPaymentHolder = paymentFragment.checkoutPaymentHolder
                // validatePayment works on the fragment's own payment holder. The message sheet
                // closes right after the call, without waiting for GiftVoucherCheckoutCallback.
                CheckoutPaymentHolder.validatePayment(checkoutPaymentHolder,
                    GiftVoucherCheckoutCallback(paymentFragment, 0)
                )
                val confirmDialog = extra as MessageSheet
                confirmDialog.closeDialog()
            }
            20 -> {
                // from is the loaded history list. It is submitted to the adapter before
                // onHistoryLoaded runs, and the GiftVoucherHistoryCallback in extra is invoked
                // last, with no arguments.
                val bundle = from as List<*>
                val vouchers = target as GiftVoucherHistoryFragment
                val historyAdapter = vouchers.historyAdapter
                historyAdapter.submitItems(bundle)

                vouchers.onHistoryLoaded(bundle)

                (extra as GiftVoucherHistoryCallback).invoke()
            }
            // Same steps as case 7, but for the gift voucher contact screen: the contacts
            // permission is requested and the confirm dialog is dismissed.
            21 -> {
                val fragment2 = target as GiftVoucherOrderContactFragment
                fragment2.viewModel
                PermissionHelper.requestPermission(2, "android.permission.READ_CONTACTS")

                val settingSignOutToaster = extra as ConfirmDialog
                settingSignOutToaster.dismiss()
            }
            22 -> {
                val confirmDialog = target as OnboardV2Fragment
                if (confirmDialog.onboardViewModel().isLoggedIn()) {
                    // Same reuse rule as the settings logout dialog; the negative button uses the
                    // same string there too.
                    if (confirmDialog.logoutConfirmDialog == null) {
                        val context = confirmDialog.requireContext()

                        val logoutConfirmDialog = ConfirmDialog(context, 4)
                        logoutConfirmDialog.setTitleText(confirmDialog.getString(2132020471))
                        logoutConfirmDialog.setSubtitleText(confirmDialog.getString(2132020468))
                        logoutConfirmDialog.setPrimaryText(confirmDialog.getString(2132020470))
                        logoutConfirmDialog.setSecondaryText(confirmDialog.getString(2132020469))
                        val dialogTextSize = confirmDialog.resources.getDimension(R.dimen.text_dialog_title_size)
                        logoutConfirmDialog.subtitleView.setTextSize(dialogTextSize)
                        // OnboardSheetAction 0 handles the primary button and OnboardSheetAction 1
                        // the secondary, each holding the dialog and the onboarding fragment.
                        logoutConfirmDialog.setPrimaryClickListener(OnboardSheetAction(logoutConfirmDialog, confirmDialog, 0))
                        logoutConfirmDialog.setSecondaryClickListener(OnboardSheetAction(logoutConfirmDialog, confirmDialog, 1))
                        confirmDialog.logoutConfirmDialog = logoutConfirmDialog
                    }
                    confirmDialog.logoutConfirmDialog?.show()
                }
                val dialog = extra as DialogView
                dialog.closeDialog()
            }
            // Closes the dialog, logs an event named by the send string with no parameters, then
            // moves the PIN flow on with navigateNext.
            23 -> {
                val output = target as ConfirmDialog
                output.closeDialog()
                val subscription = extra as SetPinV2Fragment
                val subscriptionCheckoutId = subscription.getString(R.string.send)
                AnalyticsTracker.logEvent(subscriptionCheckoutId, null)
                subscription.navigateNext()
            }
            // After web view cleanup, the subscription check comes first, so a subscription
            // payment always goes to the confirmation screen whatever its sourceId is. A plain
            // payment that came from btnOK finishes, and any other goes up.
            24 -> {
                val output = target as DokuWebviewFragment
                output.cleanUpWebView()

                if (output.isSubscription) {
                    // Reading lazyPaymentViewModel.value creates the view model on first use;
                    // pendingSubscription is cleared before navigation.
                    output.lazyPaymentViewModel.value.pendingSubscription = false
                    output.navigateSafeWithDefaults(R.id.action_dokuWebviewFragment_to_subscriptionConfirmationFragment, R.id.subscriptionConfirmationFragment)
                } else if (output.sourceId == R.id.btnOK) {
                    output.finishPayment()
                } else {
                    output.navigateUp()
                }
                val subscription = extra as OptionsDialogView
                subscription.closeDialog()
            }
            // Like case 24 but with no btnOK branch: a subscription opens its confirmation, and
            // anything else navigates up.
            25 -> {
                val output = target as GopayWebviewFragment
                output.cleanUpWebView()

                if (output.isSubscription) {
                    output.openSubscriptionConfirmation()
                } else {
                    output.navigateUp()
                }
                val subscription = extra as OptionsDialogView
                subscription.closeDialog()
            }
            // Finishes the OVO payment with no web view cleanup, then closes the options dialog.
            26 -> {
                val output = target as OVO3WebviewFragment
                output.finishPayment()
                val subscription = extra as OptionsDialogView
                subscription.closeDialog()
            }
            27 -> {
                val output = target as ShopeeWebviewFragment
                // Subscription payments go to confirmation with a bundle holding order_id and a
                // backToFragmentId of subscriptionDetailFragment; this case does not call
                // cleanUpWebView.
                if (output.isSubscription) {
                    val orderIdPair = Pair("order_id", output.orderId)
                    val backToFragmentId = R.id.subscriptionDetailFragment
                    output.navigateSafeWithDefaults(R.id.action_shopeeWebviewFragment_to_subscriptionConfirmationFragment, R.id.subscriptionConfirmationFragment, bundleOf(orderIdPair, Pair("backToFragmentId", backToFragmentId)))
                } else {
                    output.navigateUp()
                }
                val subscription = extra as OptionsDialogView
                subscription.closeDialog()
            }
            // The analytics event is logged before the wrapped click lambda in extra gets the
            // View, so the event is recorded even if that lambda throws.
            28 -> {
                val view = from as View
                val dialogConfirmDialog = target as BenefitSheet
                val eventName = dialogConfirmDialog.context.getString(2132017334)
                AnalyticsTracker.logEvent(eventName, HashMap<String, Any>())
                val dialogConfirmDialogMessageAdapterSettingTypeOnClickSettingType = extra as Function1<View, Unit>
                dialogConfirmDialogMessageAdapterSettingTypeOnClickSettingType.invoke(view)
            }
            else -> {
                // Any caseIndex outside 0 to 28, negatives included, lands here. It mirrors case
                // 28 but expects a MessageSheet as target instead of a BenefitSheet.
                val view = from as View
                val dialogconfirmDialog = target as MessageSheet
                val eventName = dialogconfirmDialog.context.getString(2132017334)
                AnalyticsTracker.logEvent(eventName, HashMap<String, Any>())
                val dialogconfirmDialogMessageAdapterSettingTypeOnClickSettingType = extra as Function1<View, Unit>
                dialogconfirmDialogMessageAdapterSettingTypeOnClickSettingType.invoke(view)
            }
        }
    }
}
