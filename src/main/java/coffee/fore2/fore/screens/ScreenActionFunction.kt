/*
 * Runs a no-argument back or dismiss action for one of many screens, chosen by actionType, so one
 * class can serve as the callback for all of them. The target is cast to the type that actionType
 * expects, so a mismatched pair throws ClassCastException only when invoked, not when constructed.
 * Most types just navigate up or dismiss. A few check screen state first or change view model
 * state instead.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import androidx.compose.ui.platform.ComposeView
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherCheckoutFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherClaimFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherCollectionFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherDetailFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherOrderContactFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherOrderReviewFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherOrderThemeFragment
import coffee.fore2.fore.uiparts.DialogView
import coffee.fore2.fore.uiparts.SubscriptionConfirmDialog2
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.StoreMapViewModel
import androidx.appcompat.app.AlertDialog

class ScreenActionFunction(
    val target: Any,
    val actionType: Int,
) : Function0<Unit> {
    override fun invoke() {
      // Any actionType not listed, not only 29, falls to the else branch and treats the target as
      // the gift voucher theme step.
      when(actionType) {
          0 -> (target as FaqDetailFragment).navigateUp()
          1 -> (target as FaqFragment).handleBackPress()
          2 -> (target as FaqOrderFragment).navigateUp()
          3 -> (target as FaqOrderListFragment).navigateUp()
          4 -> (target as AlertDialog).dismiss()
          // Logs the analytics event only when the view has a context. The WhatsApp message is
          // still sent without one, built from an empty template.
          5 -> {
              val view = target as ComposeView
              val context = view.getContext()
              if (context != null) {
                  AnalyticsTracker.logEvent(context, 2132017372, "getString(...)", HashMap<String, Any>())
              }
              IntentHelper.sendWhatsAppMessage(
                  (view.getContext()?.getString(2132018442) ?: "")
                      .let { FormatUtils.expandMessageTemplate(it) }
              )
          }

          6 -> (target as InboxFragment).navigateUp()
          7 -> (target as LanguageSelectionFragment).navigateUp()
          8 -> (target as LoyaltyProductListFragment).navigateUp()
          9 -> (target as OrderHistoryFilterFragment).navigateUp()
          10 -> {
              val fragment = target as PaymentListFragment
              // The screen handles back itself while it asks to
              if (fragment.customBackAction) {
                  fragment.performCustomBack()
              } else {
                  fragment.navigateUp()
              }
          }
          // Same custom-back rule as type 10, for the subscription payment list.
          11 -> {
              val fragment = target as PaymentListSubscriptionFragment
              if (fragment.customBackAction) {
                  fragment.performCustomBack()
              } else {
                  fragment.navigateUp()
              }
          }
          12 -> (target as ReferralSingaporeTNCFragment).navigateUp()
          13 -> (target as ReviewFragment).navigateUp()
          14 -> (target as SetNotifFragment).navigateUp()
          15 -> (target as SettingFragment).navigateUp()
          16 -> {
              val fragment = target as StoreMapFragment
              // Leave search mode first instead of closing the map
              if (fragment.viewModel.viewMode.value == StoreMapViewModel.ViewMode.SEARCH) {
                  fragment.viewModel.viewModeState.setValue(StoreMapViewModel.ViewMode.MAP)
              } else {
                  fragment.navigateUp()
              }
          }
          // Clears the subscription view model's state before leaving the checkout.
          17 -> {
              val fragment = target as SubscriptionCheckoutFragment
              fragment.subscriptionViewModel.clearState()
              fragment.navigateUp()
          }
          18 -> (target as DialogView).dismiss()
          19 -> (target as SubscriptionConfirmDialog2).dismiss()
          20 -> (target as SubscriptionHistoryDetailFragment).handleBackPress()
          21 -> (target as TermConditionDeactivate).navigateUp()
          22 -> (target as VoucherDetailFragment).navigateUp()
          23 -> (target as GiftVoucherCheckoutFragment).navigateUp()
          24 -> (target as GiftVoucherClaimFragment).navigateUp()
          25 -> (target as GiftVoucherCollectionFragment).navigateUp()
          26 -> (target as GiftVoucherDetailFragment).navigateUp()
          27 -> (target as GiftVoucherOrderContactFragment).navigateUp()
          // The two gift voucher order steps do not navigate. They set the order view model's
          // selected index instead, review to 2 and theme to 1.
          28 -> (target as GiftVoucherOrderReviewFragment).viewModel.selectIndex(2)
          else -> (target as GiftVoucherOrderThemeFragment).viewModel.selectIndex(1)
      }

    }

}
