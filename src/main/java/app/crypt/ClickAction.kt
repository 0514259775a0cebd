/*
 * Dispatches many click, result and UI-setup callbacks through one function object. The
 * constructor fixes caseIndex and two captured values. Each invoke casts its argument and both
 * captures to the types its case expects, then forwards data to a listener, a subject or a view. A
 * caseIndex paired with captures or an argument of the wrong types ends in a ClassCastException at
 * the first failing cast. Every case returns Unit except 28, which returns the HomeDeliverySection
 * it builds, and any index not listed falls to the keyboard-action branch.
 */
package app.crypt

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.adapter.AdditionalClickListener
import app.adapter.AdditionalItemHolder
import app.adapter.CallbackLambda
import app.adapter.CatalogItemViewHolder
import app.adapter.AdditionalCategoryViewHolder
import app.adapter.ChipViewHolder
import app.adapter.MultiTypeListAdapter
import app.adapter.CountryItemViewHolder
import app.adapter.ItemViewHolder
import app.adapter.ModelClickHandler
import app.adapter.OrderDetailForwarder
import app.adapter.OrderFaqViewHolder
import app.adapter.PaymentMethodHolder
import app.adapter.ProductClickData
import coffee.fore2.fore.adapters.SelectCourierRecyclerAdapter
import app.adapter.StoreListViewHolder
import app.adapter.SubjectForwarder
import app.adapter.UpdateProductData
import app.callbacks.CallbackDispatcher
import api.ApiResponse
import app.payment.PaymentController
import app.wallet.BluHandler
import app.wallet.JeniusHandler
import paymentmodels.CashtagCallback
import app.wallet.PaymentHandler
import coffee.fore2.fore.viewmodel.payments.PaymentHandler as WalletHandler
import coffee.fore2.fore.compose.ProductItemState
import coffee.fore2.fore.compose.screens.MainContentProductItem
import coffee.fore2.fore.compose.screens.CatalogSearchItemKey
import coffee.fore2.fore.compose.screens.CatalogScreenStates
import coffee.fore2.fore.compose.screens.ProductActions
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.mocks.TestModalActivity
import coffee.fore2.fore.uiparts.ButtonIcon
import coffee.fore2.fore.uiparts.HomeDeliverySection
import coffee.fore2.fore.uiparts.HomeLoyaltyBannerState
import coffee.fore2.fore.uiparts.HomeLoyaltyBox
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.uiparts.RadioItem
import coffee.fore2.fore.uiparts.SelectCourierItem
import subscription.DeeplinkHandler
import kotlin.jvm.internal.Ref

// Runs one of several captured callbacks, selected by caseIndex.
class ClickAction(val caseIndex: Int, val firstArg: Any?, val secondArg: Any?) : (Any?) -> Any? {
    /**
     * v is cast even in cases that never read it, so a wrong argument type still fails fast with
     * ClassCastException.
     */
    override fun invoke(v: Any?): Any? {
        when (caseIndex) {
            // A holder with a null country triggers nothing; otherwise the dispatcher in secondArg
            // receives the country.
            1 -> {
                v as View
                (firstArg as CountryItemViewHolder).country?.let { (secondArg as CallbackDispatcher).invoke(it) }
            }
            // Unlike case 1, the dispatcher sits in firstArg and the holder in secondArg, and item
            // is passed on without a null check.
            2 -> {
                v as View
                (firstArg as CallbackDispatcher).invoke(
                    (secondArg as ItemViewHolder).item
                )
            }
            // A null order returns Unit before the forwarder is called; case 4 runs the same body.
            3 -> {
                v as View
                (firstArg as OrderDetailForwarder).invoke(
                    (secondArg as OrderFaqViewHolder).order ?: return Unit
                )
            }
            4 -> {
                v as View
                (firstArg as OrderDetailForwarder).invoke(
                    (secondArg as OrderFaqViewHolder).order ?: return Unit
                )
            }
            5 -> {
                v as Boolean
                firstArg as PaymentMethodHolder
                val viewModel = firstArg.paymentListViewModel
                // DoubleRef is a mutable box that the CallbackLambda below receives, so both see
                // the same amount. It holds the holder's total only while a request is in flight,
                // for example 25.0 when in flight and 0.0 otherwise.
                val amount = Ref.DoubleRef().apply { element = if (viewModel.isRequestInFlight) firstArg.total else 0.0 }
                val bluHandler: WalletHandler = secondArg as WalletHandler
                val isBluPay = bluHandler.isEnabled
                // Trace: in flight with v true gives toInApp true, so bluRadioButton shows and the
                // action button hides. With v false, toInApp is false, so the radio hides and the
                // button shows only when the handler is enabled.
                val toInApp = viewModel.isRequestInFlight && v
                val showBluPay = !toInApp && isBluPay
                val swapGrouping = firstArg.paymentView as PaymentController
                (swapGrouping.bluRadioButton as RadioButton).visibility = if (toInApp) View.VISIBLE else View.GONE
                (swapGrouping.actionButton as ButtonIcon).visibility = if (showBluPay) View.VISIBLE else View.GONE
                // true asks the handler for its text through a CallbackLambda tagged 1, and case 6
                // uses tag 2. false disables the confirm button with a string resource and then
                // dismisses after processing.
                if (v) {
                    bluHandler.getText(
                        CallbackLambda(
                            viewModel.isRequestInFlight,
                            bluHandler,
                            amount,
                            firstArg,
                            1
                        )
                    )
                } else {
                    swapGrouping.disableConfirmButton(
                        swapGrouping.context.getString(2132017411), false, true, false
                    )
                    swapGrouping.dismissAfterProcessing()
                }
            }
            // Same flow as case 5, applied to jeniusRadioButton and the Jenius confirm button,
            // whose disable call takes three arguments instead of four.
            6 -> {
                v as Boolean
                firstArg as PaymentMethodHolder
                val model = firstArg.paymentListViewModel
                val amount = Ref.DoubleRef().apply { element = if (model.isRequestInFlight) firstArg.total else 0.0 }
                val jeniusHandler: WalletHandler = secondArg as WalletHandler
                val jeniusEnabled = jeniusHandler.isEnabled
                val inApp = model.isRequestInFlight && v
                val jenius = !inApp && jeniusEnabled
                val swapGrouping = firstArg.paymentView as PaymentController
                (swapGrouping.jeniusRadioButton as RadioButton).visibility = if (inApp) View.VISIBLE else View.GONE
                (swapGrouping.actionButton as ButtonIcon).visibility = if (jenius) View.VISIBLE else View.GONE
                if (v) {
                    jeniusHandler.getText(
                        CallbackLambda(
                            model.isRequestInFlight,
                            jeniusHandler,
                            amount,
                            firstArg,
                            2
                        )
                    )
                } else {
                    swapGrouping.disableJeniusConfirmButton(
                        swapGrouping.context.getString(2132017411), false, true
                    )
                    swapGrouping.dismissAfterProcessing()
                }
            }
            // A null selectedId skips dispatch; otherwise the id is converted with toInt before
            // the dispatcher gets it.
            7 -> {
                v as View
                (firstArg as ChipViewHolder).selectedId?.let { (secondArg as CallbackDispatcher).invoke(it.toInt()) }
            }
            // A null selected model is not forwarded; case 9 applies the same guard to the
            // holder's product.
            8 -> {
                v as View
                (firstArg as AdditionalCategoryViewHolder).selectedModel?.let { (secondArg as AdditionalClickListener).invoke(it) }
            }
            9 -> {
                v as View
                (firstArg as AdditionalItemHolder).product?.let { (secondArg as AdditionalClickListener).invoke(it) }
            }
            10 -> {
                v as ProductModel
                // Unavailable products stop here. Only available ones reach the forwarder, as
                // ProductClickData pairing the clicked model with the holder's product item.
                if ((firstArg as CatalogItemViewHolder).productItem.currentProduct.isAvailable) {
                    val clickData = ProductClickData(
                        v,
                        firstArg.productItem
                    )
                    (secondArg as SubjectForwarder).invoke(clickData)
                }
            }
            // Like case 10 but without the availability check, and with the forwarder in firstArg
            // and the holder in secondArg.
            11 -> {
                v as ProductModel
                val clickData = ProductClickData(
                    v,
                    (secondArg as CatalogItemViewHolder).productItem
                )
                (firstArg as SubjectForwarder).invoke(clickData)
            }
            // The quantity is read from the item's text field. "3" sends UpdateProductData(v, 3),
            // while empty or non-numeric text such as "2x" makes Integer.parseInt throw
            // NumberFormatException. Case 13 has the same body.
            12 -> {
                v as ProductModel
                (firstArg as SubjectForwarder).invoke(
                    UpdateProductData(
                        v,
                        Integer.parseInt(
                            (secondArg as CatalogItemViewHolder).productItem.quantityText.text.toString()
                        )
                    )
                )
            }
            13 -> {
                v as ProductModel
                (firstArg as SubjectForwarder).invoke(
                    UpdateProductData(
                        v,
                        Integer.parseInt(
                            (secondArg as CatalogItemViewHolder).productItem.quantityText.text.toString()
                        )
                    )
                )
            }
            // Sends the same ProductClickData as case 11.
            14 -> {
                v as ProductModel
                (firstArg as SubjectForwarder).invoke(
                    ProductClickData(
                        v,
                        (secondArg as CatalogItemViewHolder).productItem
                    )
                )
            }
            15 -> {
                // v is only type-checked; the RadioItem captured in secondArg is what goes to the
                // adapter's subject, and case 16 does the same for the courier subject.
                v as RadioItem
                (firstArg as MultiTypeListAdapter).subject.onNext(secondArg as RadioItem)
            }
            16 -> {
                v as SelectCourierItem
                (firstArg as SelectCourierRecyclerAdapter).courierSelectSubject.onNext(secondArg as SelectCourierItem)
            }
            17 -> {
                v as View
                (firstArg as StoreListViewHolder).store?.let {
                    // A null store and a store marked coming soon are both ignored.
                    if (!it.isComingSoon()) (secondArg as ModelClickHandler).invoke(it)
                }
            }
            18 -> {
                v as ApiResponse
                // On success the captured number is stored on BluHandler and emitted, even when it
                // is null. The PaymentHandler then always gets the success flag and an error built
                // from the same response. Case 19 is identical.
                if (v.isSuccessful) {
                    val number = firstArg as String?
                    BluHandler.number = number
                    BluHandler.subject.onNext(number)
                }
                (secondArg as PaymentHandler).onResult(
                    v.isSuccessful,
                    coffee.fore2.fore.network.EndpointError.fromResponse(v)
                )
            }
            19 -> {
                v as ApiResponse
                if (v.isSuccessful) {
                    val number = firstArg as String?
                    BluHandler.number = number
                    BluHandler.subject.onNext(number)
                }
                (secondArg as PaymentHandler).onResult(
                    v.isSuccessful,
                    coffee.fore2.fore.network.EndpointError.fromResponse(v)
                )
            }
            20 -> {
                v as ApiResponse
                // Like case 18 but for JeniusHandler: the cashtag field is set on success even
                // when null, and a subject emission happens only for a non-null cashtag.
                if (v.isSuccessful) {
                    val cashtag = firstArg as String?
                    JeniusHandler.cashtag = cashtag
                    cashtag?.let { JeniusHandler.subject.onNext(it) }
                }
                (secondArg as CashtagCallback).onResult(
                    v.isSuccessful,
                    coffee.fore2.fore.network.EndpointError.fromResponse(v)
                )
            }
            21 -> {
                v as ApiResponse
                if (v.isSuccessful) {
                    val cashtag = firstArg as String?
                    JeniusHandler.cashtag = cashtag
                    cashtag?.let { JeniusHandler.subject.onNext(it) }
                }
                (secondArg as CashtagCallback).onResult(
                    v.isSuccessful,
                    coffee.fore2.fore.network.EndpointError.fromResponse(v)
                )
            }
            22 -> {
                v as Boolean
                // The Boolean is not read; a null Uri in secondArg makes !! throw
                // NullPointerException before any navigation.
                val uri = (secondArg as Uri?)!!
                (firstArg as DeeplinkHandler).navigateFromUri(uri)
            }
            23 -> {
                v as View
                // Shows a short toast on the captured activity, then dismisses the captured sheet.
                Toast.makeText(firstArg as TestModalActivity, "Button clicked", Toast.LENGTH_SHORT)
                    .show()
                (secondArg as MessageSheet).dismiss()
            }
            24 -> {
                v as HomeLoyaltyBox
                val state = firstArg as HomeLoyaltyBannerState
                v.setLoyalty(state.loyaltyPoint, state.loyaltyText)
                val nearPoint = state.isNearEnough
                val userPointText = v.pointsText
                val viewGroupEarnPoints = v.pointsCard
                val animationEarnPoints = v.animationView
                val container = v.containerLayout
                // The loyalty text is set first, then one of three looks is chosen. Near-enough
                // wins when both flags are true, and shares its background drawable with the
                // enough-points state. Only enough-points shows the animation and points card in
                // place of the points text.
                if (nearPoint) {
                    container.background = v.context.getDrawable(2131231256)
                    animationEarnPoints.visibility = View.GONE
                    viewGroupEarnPoints.visibility = View.GONE
                    userPointText.visibility = View.VISIBLE
                } else if (state.isEnoughPoint) {
                    container.background = v.context.getDrawable(2131231256)
                    animationEarnPoints.visibility = View.VISIBLE
                    viewGroupEarnPoints.visibility = View.VISIBLE
                    userPointText.visibility = View.GONE
                } else {
                    container.background = v.context.getDrawable(2131099834)
                    animationEarnPoints.visibility = View.GONE
                    viewGroupEarnPoints.visibility = View.GONE
                    userPointText.visibility = View.VISIBLE
                }
                (secondArg as (HomeLoyaltyBox) -> Unit)(v)
            }
            25 -> {
                v as Throwable?
                (secondArg as MutableState<Boolean>).value = false
                (firstArg as () -> Unit)()
            }
            26 -> {
                v as LazyListScope
                firstArg as CatalogScreenStates
                val products = firstArg.productStates.list
                // Registers one lazy item per ProductItemState in the screen state. The null key
                // leaves items unkeyed, CatalogSearchItemKey supplies the content type, and
                // MainContentProductItem draws each row with the actions and screen state.
                v.items(
                    products.size,
                    null,
                    CatalogSearchItemKey(
                        products
                    ),
                    androidx.compose.runtime.internal.composableLambdaInstance(
                        -1091073711,
                        true,
                        MainContentProductItem(
                            products,
                            secondArg as ProductActions,
                            firstArg
                        )
                    ) as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit
                )
            }
            27 -> {
                // v is only type-checked; the product added is the data held by the captured item
                // state.
                v as ProductModel
                (firstArg as ProductActions).onProductAdd((secondArg as ProductItemState).data)
            }
            28 -> {
                v as Context
                // The only case that returns a value: a new section for this context, with pick-up
                // and delivery handlers taken from the two captures.
                val section = HomeDeliverySection(v)
                section.onClickPickUp = firstArg as (() -> Unit)
                section.onClickDelivery = secondArg as (() -> Unit)
                return section
            }
            else -> {
                // Reached by any caseIndex not listed above, including 0 and negatives.
                v as KeyboardActionScope
                val keyboardController = firstArg as SoftwareKeyboardController?
                if (keyboardController != null) {
                    // The keyboard is hidden only when a controller was captured, while focus is
                    // cleared in either case.
                    keyboardController.hide()
                }
                (secondArg as FocusManager).clearFocus()
            }
        }
        return Unit
    }
}

// The catalog's product states (the product rows of the screen state), typed.
private val List<Any>.list: List<ProductItemState> get() = filterIsInstance<ProductItemState>()
