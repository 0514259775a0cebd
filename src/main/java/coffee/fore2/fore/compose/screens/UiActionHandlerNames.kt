package coffee.fore2.fore.compose.screens

import android.view.View
import android.widget.TextView
import app.model.ReviewOrderModel
import app.model.ReviewOrderRateModel
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderRate
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.screens.ScreenContract
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherMainFragment
import coffee.fore2.fore.viewmodel.OrderReviewViewModel

// The names UiActionHandler's branches use for members the classes hold under other names.

/** The order review being filled in. */
val OrderReviewViewModel.orderReview: ReviewOrderModel? get() = rateList

/** The order's rate choices. */
val ReviewOrderModel.rates: List<ReviewOrderRateModel> get() = orderRateList

/** The rating a rate choice stands for. */
val ReviewOrderRateModel.rating: OrderRate get() = rate

/** The rating as its number of stars. */
fun OrderRate.getIntValue(): Int = intValue

/** The gift screen's received part: the layout shown when nothing was received. */
val GiftVoucherMainFragment.noReceiveLayout: View get() = voucherEmptyLayout

/** The text with the number of received, unclaimed gifts (it leads to the voucher list). */
val GiftVoucherMainFragment.hasUnclaimedText: TextView get() = allVoucherText

/** The text shown instead when nothing was received (it leads to sending a gift). */
val GiftVoucherMainFragment.noUnclaimedText: TextView get() = noReceiveSendText

/** The dot that marks received gifts. */
val GiftVoucherMainFragment.receiveRedDot: View get() = requireView().findViewById(R.id.red_dot)

/** Opens the product's options with checkout continuation (FragmentCheckoutAble.navigateToCheckout). */
fun ScreenContract.openProductDetail(bundle: android.os.Bundle) = saveState(bundle)

/** Goes on with a product that has no options to choose (FragmentCheckoutAble.navigateToProduct). */
fun ScreenContract.addToCart() = refresh()

/** The payment list screen's view model. */
val coffee.fore2.fore.screens.PaymentListFragment.viewModel: coffee.fore2.fore.viewmodel.PaymentListViewModel
    get() = paymentListViewModel

/** The method selected on the payment list screen. */
val coffee.fore2.fore.screens.PaymentListFragment.selectedPaymentId: Int
    get() = paymentListViewModel.paymentMethod
