/*
 * Routes a click to a callback chosen by an integer code, so one View.OnClickListener class serves
 * product cards, a snackbar action, a country picker, a challenge screen and several checkout
 * payment rows. The constructor stores the code with two untyped objects, target and source, and
 * onClick casts both to the types that code expects before passing data from one into the other.
 * Nothing is checked at construction, so a code paired with objects of the wrong types fails only
 * when clicked, with a ClassCastException.
 */
package coffee.fore2.fore.uiparts

import android.view.View
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentBlu
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentDANA
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentGeneric
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentGopay
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentJenius
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentOVO
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentOVO3
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentShopee
import coffee.fore2.fore.uiparts.quickLogin.ModalSelectCountryView
import coffee.fore2.fore.uiparts.ProductCardHolder
import com.google.android.material.snackbar.Snackbar
import com.stripe.android.stripe3ds2.views.ChallengeActivity

/**
 * The roles differ by branch: usually source holds the data and target receives it, but in branch
 * 3 the target is the view holding the data and the source is the callback, and in branch 4 the
 * target is the snackbar to close.
 */
class ClickDispatcher(
    private val clickType: Int,
    val target: Any,
    val source: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            // Two-argument callbacks get null for the string here and in branch 15; only branch 10
            // passes a real value.
            7 -> {
                val callback = target as (PaymentMethodModel?, String?) -> Unit
                callback(
                    (source as CheckoutPaymentDANA).paymentMethodModel, null
                )
            }
            8 -> {
                val callback = target as (PaymentMethodModel?) -> Unit
                callback(
                    (source as CheckoutPaymentDANA).paymentMethodModel
                )
            }
            9 -> {
                val callback = target as (PaymentMethodModel?) -> Unit
                callback(
                    (source as CheckoutPaymentGeneric).paymentMethodModel
                )
            }
            10 -> {
                val gopay = source as CheckoutPaymentGopay
                val callback = target as (PaymentMethodModel?, String?) -> Unit
                // source is a val, so the cast above smart-casts it and paymentMethodModel can be
                // read without a second cast.
                callback(source.paymentMethodModel, gopay.helpType.valueString)
            }
            11 -> {
                val callback = target as (PaymentMethodModel?) -> Unit
                callback(
                    (source as CheckoutPaymentGopay).paymentMethodModel
                )
            }
            12 -> {
                val callback = target as (PaymentMethodModel?) -> Unit
                callback((source as CheckoutPaymentJenius).paymentMethodModel)
            }
            13 -> {
                val callback = target as (PaymentMethodModel?) -> Unit
                callback((source as CheckoutPaymentOVO).paymentMethodModel)
            }
            14 -> {
                val callback = target as (PaymentMethodModel?) -> Unit
                callback((source as CheckoutPaymentOVO3).paymentMethodModel)
            }
            15 -> {
                val callback = target as (PaymentMethodModel?, String?) -> Unit
                callback(
                    (source as CheckoutPaymentOVO3).paymentMethodModel, null
                )
            }
            6 -> {
                val callback = target as (PaymentMethodModel?) -> Unit
                callback(
                    (source as CheckoutPaymentBlu).paymentMethodModel
                )
            }
            5 -> {
                // The button is made unclickable before the cancel action is sent, so a second tap
                // cannot dispatch it again.
                // The challenge screen cancels the challenge when it is backed out of.
                (target as View).isClickable = false
                (source as ChallengeActivity).onBackPressedDispatcher.onBackPressed()
            }
            // The source listener runs first with the clicked view, then the snackbar is
            // dismissed; if the listener throws, dismiss is not reached.
            4 -> {
                val callback = target as Snackbar
                val src: View.OnClickListener? = source as View.OnClickListener
                src?.onClick(view); callback.dismiss()
            }
            // The also block runs only for its side effects; the defaultValue it receives and the
            // value of the when are both unused.
            3 -> ModalSelectCountryView.defaultValue.also {
                target as ModalSelectCountryView
                // The event is logged before the callback runs, so it is sent even if the callback
                // throws.
                AnalyticsTracker.trackEvent(
                    target.context.getString(R.string.button_save_changes),
                    hashMapOf(
                        Pair(
                            target.context.getString(R.string.selected_country),
                            target.selectedCountry.toString()
                        )
                    )
                )
                val src = source as (String, String) -> Unit
                // A null countryCode reaches the callback as an empty string.
                src(target.selectedCountry, target.countryCode.orEmpty())
            }
            // Codes 0, 1 and 2 take the same path, and the product is read from the card at click
            // time, not when the dispatcher was built.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                target as (ProductModel) -> Unit
                target((source as ProductCardHolder).getCurrentProduct())
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                target as (ProductModel) -> Unit
                target((source as ProductCardHolder).getCurrentProduct())
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                target as (ProductModel) -> Unit
                target((source as ProductCardHolder).getCurrentProduct())
            }
            else -> {
                // Every unmatched code, including negative or out-of-range ones, is treated as a
                // Shopee payment row.
                val callback = target as (PaymentMethodModel?) -> Unit
                callback(
                    (source as CheckoutPaymentShopee).paymentMethodModel
                )
            }
        }
    }
}
