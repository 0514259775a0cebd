/*
 * Binds LiveData emissions to the views of a receipt screen, using one observer class for several
 * data streams. Each instance reads its fixed `type` and treats the incoming value as a
 * purchasable list, an active purchasable, an order, a profile, or a countdown value. The order
 * branch does most of the work: it sets the header, status bar, store or address card, payment
 * box, voucher and courier rows, price breakdown, points bar and action buttons, then stores the
 * status on the fragment. It writes `isReviewPrompted` and `orderStatus` on the fragment, and
 * other branches and later emissions read them, so the order in which emissions arrive changes
 * what is shown.
 */
package coffee.fore2.fore.screens

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import app.format.CurrencyConfig
import app.model.LeftRightTextModel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.model.OrderType
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import coffee.fore2.fore.data.model.purchasable.PurchasableModel
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.OrderFaqRepository
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentFree
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentGeneric
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.viewmodel.CountDownStatus
import rows.ModuleRegistry
import payment.PaymentView
import payment.view
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * `type` fixes how every emission is cast: 0 expects a List of PurchasableModel, 1 a
 * PurchasableActiveModel, 2 an OrderModel, 3 a ProfileModel, and any other value a Long. Register
 * each instance only on LiveData of the matching type, because a mismatched value throws
 * ClassCastException in onChanged.
 */
class ReceiptFragmentObserver(val fragment: ReceiptFragment, val type: Int): Observer<Any> {

    /**
     * Only one branch runs per call, chosen by `type` and not by the runtime class of `o`.
     */
    override fun onChanged(o: Any) {
        when (type) {
            0 -> {
                val promoPurchasables = o as List<PurchasableModel>

                if (promoPurchasables.isNotEmpty()) {
                    // Sorting ascending and taking the first element gives the smallest price. For
                    // prices 30000, 15000 and 20000 this yields 15000. The isNotEmpty guard above
                    // keeps first() from throwing on an empty list.
                    val minPrice = promoPurchasables.map{it.price}.sortedBy { it }.first()
                    // Ranks packages by duration times discount and keeps the largest product,
                    // which may come from a different package than minPrice. For (30, 2) and (10,
                    // 5) the products are 60 and 50, so 60 is passed.
                    val largestDiscount = promoPurchasables.map{it.duration * it.discount}.sortedBy{ it }.last()

                    fragment.purchasableUpselling.setText(minPrice, largestDiscount)
                }
            }
            1 -> {
                // The banner is visible only when all four conditions hold. `isReviewPrompted` is
                // set to true in the order branch for finished or in-progress statuses, so if this
                // emission arrives before such an order, the banner stays hidden until this
                // LiveData emits again.
                val activePurchasable = o as PurchasableActiveModel

                // upselling is shown only when package purchase is enabled
                fragment.purchasableUpselling.visibility =
                        if (fragment.isReviewPrompted &&
                            activePurchasable.isInactive &&
                            FeatureFlags.isFlagEnabled("fore_coffee_package") &&
                            !FeatureFlags.isFlagEnabled("disable_package_purchase")) View.VISIBLE else View.GONE

            }
            2 -> {
                val order = o as OrderModel
                // Called before any header or status text is built for this order.
                fragment.orderViewModel.updateCountdown()
                // list top view sections
                fragment.headerSubtitle.text = if (order.orderStatus == OrderStatus.WAITING_FOR_PAYMENT) {
                    // Within WAITING_FOR_PAYMENT, isConfirmedByFE takes priority over in-process
                    // or timed-out. Every other status shows the order code instead, prefixed with
                    // '#'.
                    if (order.isConfirmedByFE) fragment.getString(R.string.nf_receipt_header_wait_status)
                    else if (order.isCompleteInProcess || order.countdownStatus == CountDownStatus.TIME_OUT) fragment.getString(R.string.co_go_detail_not_paid)
                    else fragment.getString(R.string.co_go_detail_pending)

                } else fragment.getString(R.string.nf_order_id) + " : #" + order.code

                // switchMap is indexed by the enum ordinal, so its size must cover every
                // OrderStatus value. For mapped values 1 to 3, a positive queue number such as 12
                // gives the formatted queue string. A queue number of 0 falls back to the status
                // label, which, unlike the other cases, is not uppercased.
                val subtitle = when (OrderStatusMapping.switchMap[order.orderStatus.ordinal]) {
                    1, 2, 3 ->  {
                        if (order.queueNumber > 0) fragment.getString(R.string.i31_receipt_queue_number, order.queueNumber)
                        else FormatUtils.orderStatusLabel(fragment.requireContext(), order.orderStatus, order.paymentMethod.paymentId) }

                    // Scheduled orders in mapped case 4 show the scheduled-order label in place of
                    // the uppercased status.
                    4 ->  if (order.isScheduleOrder) fragment.resources.getString(R.string.main_feature_card_scheduled_order)
                          else FormatUtils.orderStatusLabel(fragment.requireContext(), order.orderStatus, order.paymentMethod.paymentId).uppercase(Locale.ROOT)

                    else -> FormatUtils.orderStatusLabel(fragment.requireContext(), order.orderStatus, order.paymentMethod.paymentId).uppercase(Locale.ROOT)
                }

                fragment.headerTitle.text = subtitle

                // Mapped values 4 and 5 always hide the bar. For other values, the bar is also
                // hidden while waiting for payment if the order is in process or timed out, using
                // the same rule as the "not paid" header text above.
                when (OrderStatusMapping.switchMap[order.orderStatus.ordinal]) {
                    4 -> fragment.statusBar.visibility = View.GONE
                    5 -> fragment.statusBar.visibility = View.GONE
                    else -> {
                        // waiting for payment but already in process or timed out: hide the status bar
                        if (order.orderStatus == OrderStatus.WAITING_FOR_PAYMENT &&
                            (order.isCompleteInProcess || order.countdownStatus == CountDownStatus.TIME_OUT))
                            fragment.statusBar.visibility = View.GONE
                        else {
                            fragment.statusBar.visibility = View.VISIBLE

                            fragment.statusText.text = FormatUtils.orderStatusLabel(fragment.requireContext(), order.orderStatus, order.paymentMethod.paymentId)
                        }
                    }
                }

                // Also called from the profile branch with the view model's current order, so
                // whatever it renders is refreshed when either the order or the profile changes.
                fragment.dispatchOrderUpdate(order)

                // The whole completion block depends on the view model's check, not on fields of
                // the emitted order.
                if (fragment.orderViewModel.canConfirmReceipt()) {
                    fragment.completeOrderLayout.visibility = View.VISIBLE

                    // While completion is pending, the button is disabled and cannot be tapped
                    // again. It is re-enabled on a later emission where isCompletionPending is
                    // false.
                    if (order.isCompletionPending) {
                        fragment.completeOrderTitle.text = fragment.getString(R.string.pay_status_payment_callback)
                        fragment.completeOrderSubtitle.text = fragment.getString(R.string.please_wait)
                        fragment.completeOrderButton.isEnabled = false

                    } else {
                        fragment.completeOrderTitle.text = fragment.getString(R.string.drink_ready)
                        fragment.completeOrderSubtitle.text = fragment.getString(R.string.nf_receipt_delivery_progress_subtitle)
                        fragment.completeOrderButton.isEnabled = true
                    }
                } else {
                    fragment.completeOrderLayout.visibility = View.GONE
                }

                // The remark box needs both a CANCELLED status and a non-empty remark. A remark on
                // any other status stays hidden.
                if (order.orderStatus == OrderStatus.CANCELLED &&
                        order.remark.isNotEmpty()) {

                    fragment.remarkLayout.visibility = View.VISIBLE
                    fragment.remarkText.text = order.remark

                } else {
                    fragment.remarkLayout.visibility = View.GONE
                }

                // Pickup order
                if (order.isPickup) {
                    // Only one of the two cards is visible at a time. The pickup card reads the
                    // store name back from its data object after setStore, not from order.store
                    // directly.
                    fragment.cardStore.visibility = View.VISIBLE // Show Store
                    fragment.cardStore.data.setStore(order.store)
                    fragment.cardStore.nameText.text = fragment.cardStore.data.name
                    fragment.cardStoreAddress.visibility = View.GONE // Hide Address
                }
                // Delivery order
                else {
                    fragment.cardStore.visibility = View.GONE // Hide Store
                    fragment.cardStoreAddress.visibility = View.VISIBLE // Show Address
                    // The store and address are written into the card's data objects first, and
                    // the three text views are then filled from those objects.
                    fragment.cardStoreAddress.storeData.setStore(order.store)
                    fragment.cardStoreAddress.addressData.copyFrom(order.address)

                    fragment.cardStoreAddress.nameText.text = fragment.cardStoreAddress.storeData.name
                    fragment.cardStoreAddress.titleText.text = fragment.cardStoreAddress.addressData.name
                    fragment.cardStoreAddress.subtitleText.text = fragment.cardStoreAddress.addressData.street
                }

                // Order summary box
                val orderName = SimpleDateFormat("EEEE, dd MMM yyyy", Locale.forLanguageTag(LanguageHelper.selectedLanguage)).format(order.orderCalendar.time)

                // time box
                fragment.orderTimeBar.setOrderNameText(orderName)
                // The name line and time line both come from the same orderCalendar.
                fragment.orderTimeBar.setOrderTimeText(order.orderCalendar)

                // product list
                fragment.orderProductAdapter.items = order.productList
                // The whole item list is replaced, so every row is redrawn on each order emission.
                fragment.orderProductAdapter.notifyDataSetChanged()

                // payment box
                val finalPrice = order.price.total

                // A payment view exists only if one was built on an earlier emission. With no
                // view, or a view without a model, the current id falls back to 0.
                val existingPayment = fragment.rootLayout != null
                val currentPaymentId = (fragment.rootLayout as PaymentView?)?.paymentMethodModel?.paymentId ?: 0

                // The payment view is rebuilt only on the first emission or when the payment id
                // changes. For example, an existing view with id 5 and an order with id 5 is kept,
                // while a change to 7 rebuilds it. The free or generic choice is made only at
                // rebuild time, from the price at that moment.
                if (!existingPayment || currentPaymentId != order.paymentMethod.paymentId) {
                    var rootLayout: ConstraintLayout? = null
                    var paymentView: PaymentView? = null

                    // With no context, nothing is built and fragment.rootLayout keeps its previous
                    // value.
                    fragment.context?.also { context ->

                        if (finalPrice <= 0.0) {
                            CheckoutPaymentFree(context).also {
                                paymentView = it
                                rootLayout = it
                            }

                        } else {
                            CheckoutPaymentGeneric(context).also {
                                paymentView = it
                                rootLayout = it
                            }
                        }

                        // Stored so the next emission can compare its payment id against this
                        // view.
                        fragment.rootLayout = rootLayout

                        // Both branches above assign paymentView, so the non-null assertion holds
                        // inside this block.
                        paymentView!!.run {
                            setPaymentModel(order.paymentMethod)
                            setActionButtonVisibility(false)
                        }

                        fragment.paymentPlaceholder.apply {
                            // Clearing first keeps exactly one payment view in the placeholder
                            // after a rebuild.
                            removeAllViews()
                            addView(paymentView!!.view)
                        }
                    }
                }

                // regular voucher box
                if (order.voucherUsageList.isEmpty()) {
                    // With no vouchers the right side is disabled and shows the default text.
                    fragment.orderVoucherView.setRightContentEnabled(false)
                    fragment.orderVoucherView.setRightText(fragment.getString(R.string.receipt_voucher_default))

                } else {
                    fragment.orderVoucherView.setRightContentEnabled(true)

                    order.voucherUsageList.forEach {
                        val quantity = it.qty
                    }

                    // shows the name of the first voucher
                    fragment.orderVoucherView.setRightText(FormatUtils.truncateText(18, order.voucherUsageList.map{ it.voucher.promoName }.first()))
                }

                // The courier row depends on orderMethod being DELIVERY, while the store and
                // address cards above depend on isPickup.
                if (order.orderMethod == OrderMethod.DELIVERY) {
                    fragment.orderCourierTopPadder.visibility = View.VISIBLE
                    fragment.orderCourierView.visibility = View.VISIBLE
                    fragment.orderCourierView.setCourierName(order.courier.name)

                } else {
                    fragment.orderCourierTopPadder.visibility = View.GONE
                    fragment.orderCourierView.visibility = View.GONE
                }

                // checkout item box
                fragment.context?.also { context ->

                    val rows = mutableListOf<LeftRightTextModel>()

                    // All amount rows below format with the order's store currency, not the
                    // selected country's.
                    val currencyCode = order.storeCurrency.countryCurrencyLabel

                    // Rows are added in a fixed display order: subtotal, subscription, delivery
                    // fee, discount, package discount, points used, points earned, package, total.
                    // When createAmountRow returns null, no row is added.
                    ReceiptFragment.createAmountRow(
                        context.getString(R.string.nf_receipt_subtotal_label),
                        order.price.estimatedSubTotal,
                        forceHideDecimal = false,
                        currencyCode = currencyCode)?.also {
                        rows.add(it)
                    }

                    // The subscription row appears only when the count is positive. The
                    // {subs_name} placeholder is replaced with the subscription title.
                    if (order.subscription.count > 0) {
                        fragment.context?.run {
                            rows.add(
                                LeftRightTextModel(
                                    tag = "subscription",
                                    leftText = getString( R.string.order_participate_subscribe).replace("{subs_name}", order.subscription.title),
                                    rightText = CurrencyConfig.formatPrice(currencyCode, order.subscription.total)
                                )
                            )
                        }
                    }

                    ReceiptFragment.createAmountRow(
                            context.getString(R.string.receipt_item_delivery_fee_label),
                            order.price.estimatedDeliveryFee,
                            forceHideDecimal = false,
                            currencyCode = currencyCode)?.also {
                        rows.add(it)
                    }


                    // Discount and package discount pass forceHideDecimal = true, unlike subtotal
                    // and delivery fee.
                    ReceiptFragment.createAmountRow(
                        context.getString(R.string.receipt_item_discount_label),
                        order.price.discount,
                        forceHideDecimal = true,
                        currencyCode = currencyCode)?.also {
                        rows.add(it)
                    }

                    // The package discount is the estimated delivery fee minus the charged fee,
                    // clamped at zero. An estimated fee of 15000 and a charged fee of 5000 gives
                    // 10000, while a charged fee of 20000 gives -5000, which becomes 0.
                    ReceiptFragment.createAmountRow(
                        context.getString(R.string.receipt_discount_package),
                        (order.price.estimatedDeliveryFee - order.price.deliveryFee).coerceAtLeast(minimumValue = 0.0),
                        forceHideDecimal = true,
                        currencyCode = currencyCode)?.also {
                        rows.add(it)
                    }

                    // point used
                    val pointUsed = order.pointUsed
                    val convertedPointUsed = order.convertedPointUsed

                    // point item
                    if (pointUsed > 0) {

                        // Cancelled orders get a plain points line with no prefix. Other orders
                        // get the detail string with {point} and {converted} filled in. If
                        // fragment.context is null, they fall back to the prefixed point count
                        // alone.
                        rows.add(
                            if (order.orderStatus == OrderStatus.CANCELLED) {
                                LeftRightTextModel(
                                    tag = "",
                                    leftText = fragment.getString(R.string.point_voucher_used_cancelled),
                                    rightText = FormatUtils.formatPoints(fragment.context, pointUsed, ""))

                            } else {
                                ModuleRegistry.createLeftRight(
                                    fragment.getString(R.string.receipt_point_default),
                                    fragment.context?.getString(R.string.receipt_point_detail)
                                        ?.replace("{point}", FormatUtils.formatPoints(fragment.context, pointUsed, fragment.getString(R.string.receipt_point_prefix) + " "))
                                        ?.replace("{converted}", CurrencyConfig.formatPrice(currencyCode, convertedPointUsed))
                                        ?: FormatUtils.formatPoints(fragment.context, pointUsed, fragment.getString(R.string.receipt_point_prefix) + " "))

                            }
                        )

                    }

                    // points earned, shown only for cancelled orders
                    val pointEarned = order.pointEarned
                    // Earned points appear in this list only for cancelled orders, in green. For
                    // completed orders they go to the bottom bar instead.
                    if (pointEarned > 0 && order.orderStatus == OrderStatus.CANCELLED) {
                        rows.add(
                            LeftRightTextModel(
                                tag = "",
                                leftText = fragment.getString(R.string.point_earned_cancelled),
                                rightText = FormatUtils.formatPoints(fragment.context, pointEarned, fragment.getString(R.string.cart_fragment_basic_points) + " "),
                                rightColorId = R.color.green
                            ))
                    }

                    // voucher package used
                    if (order.price.hasVoucher()) {
                        // The package row's right text is the point prefix followed by the
                        // formatted package total.
                        rows.add(

                            ModuleRegistry.createPackageRow(
                                fragment.getString(R.string.receipt_package).replace("{package}", order.price.voucherPackageName),
                                fragment.getString(R.string.receipt_point_prefix) + CurrencyConfig.formatPrice(currencyCode, order.price.voucherPackageTotal),
                            ))
                    }

                    // total
                    rows.add(

                        ModuleRegistry.createTotalRow(
                            context.getString(R.string.total),
                            CurrencyConfig.formatPrice(currencyCode, order.price.total),
                    ))

                    // Replaces all rows at once. This runs only inside the context block, so with
                    // no context the adapter keeps the previous rows.
                    fragment.payDetailAdapter.updateItems(rows)
                }

                // point gained bottom bar
                if (order.orderStatus == OrderStatus.COMPLETED) {
                    fragment.context?.also { context ->

                        if (order.pointCashback > 0) {
                            fragment.pointGainBar.visibility = View.VISIBLE

                            // Donated points use the same label and yellow gradient in both the
                            // cashback and earned branches. Only the non-donate label differs
                            // between them.
                            if (order.isDonatePoint) {
                                fragment.pointGainBar.setLeftText(fragment.getString(R.string.point_region))
                                context.getDrawable(R.drawable.bg_gradient_yellow_primary)?.let {
                                    fragment.pointGainBar.setContentBackground(it)
                                }

                            } else {
                                fragment.pointGainBar.setLeftText(fragment.getString(R.string.point_region_redeem))
                                context.getDrawable(R.drawable.bg_gradient_primary_red_orange)?.let {
                                    fragment.pointGainBar.setContentBackground(it)
                                }
                            }

                            // The value is formatted with an empty prefix, so only the number is
                            // shown.
                            fragment.pointGainBar.setRightText(FormatUtils.formatPoints(fragment.context, order.pointCashback, ""))

                        } else if (order.pointEarned > 0) {
                            fragment.pointGainBar.visibility = View.VISIBLE

                            if (order.isDonatePoint) {
                                fragment.pointGainBar.setLeftText(fragment.getString(R.string.point_region))
                                context.getDrawable(R.drawable.bg_gradient_yellow_primary)?.let {
                                    fragment.pointGainBar.setContentBackground(it)
                                }

                            } else {
                                fragment.pointGainBar.setLeftText(fragment.getString(R.string.point_region_earned))
                                context.getDrawable(R.drawable.bg_gradient_primary_red_orange)?.let {
                                    fragment.pointGainBar.setContentBackground(it)
                                }
                            }

                            fragment.pointGainBar.setRightText(FormatUtils.formatPoints(fragment.context, order.pointEarned, ""))

                        } else {
                            // With neither cashback nor earned points, the bar is hidden even for
                            // completed orders.
                            fragment.pointGainBar.visibility = View.GONE
                        }
                    }
                } else {
                    fragment.pointGainBar.visibility = View.GONE
                }

                // An order counts as online only when orderType is ONLINE, and the bar also
                // receives the order method.
                fragment.transactionSourceBar.setBarState(order.orderType == OrderType.ONLINE, order.orderMethod)
                fragment.transactionSourceBar.setScheduleState(order)

                // show/hide buttons state
                fragment.seeEReceiptButton.visibility = if (order.orderStatus == OrderStatus.NONE || order.orderStatus == OrderStatus.CANCELLED || order.orderStatus == OrderStatus.WAITING_FOR_PAYMENT)
                                                           View.GONE else View.VISIBLE
                fragment.seeEReceiptButton.setButtonEnabled(!(order.orderStatus == OrderStatus.PAID))

                fragment.receiptUnavailableCard.visibility = if (order.orderStatus == OrderStatus.PAID) View.VISIBLE else View.GONE

                // isPaymentCompleted on the fragment overrides the view model, hiding the cancel
                // button even when cancelling is allowed.
                fragment.cancelButton.visibility = if (fragment.orderViewModel.canCancelOrder() && !fragment.isPaymentCompleted) View.VISIBLE
                                                        else View.GONE

                // pay now button is based on the order currently held by the view model
                val currentOrder = fragment.orderViewModel.orderLive.value?: OrderModel()

                val status = currentOrder.countdownStatus

                val paymentMethod = currentOrder.paymentMethod.paymentId

                // shown only while waiting for payment with a running countdown
                fragment.payNowButton.visibility =
                    if (fragment.orderViewModel.allowedPaymentIds.contains(paymentMethod) ||
                        currentOrder.orderStatus != OrderStatus.WAITING_FOR_PAYMENT ||
                        currentOrder.isConfirmedByFE ||
                        status == CountDownStatus.NO_COUNTDOWN ||
                        status == CountDownStatus.TIME_OUT ||
                        currentOrder.isCompleteInProcess ||
                        fragment.isPaymentCompleted
                    ) View.GONE else View.VISIBLE

                // reorder only for orders from the currently selected country
                val isCurrentCountry = order.storeCurrency?.countryCodeISO2 == CountryRepository.selectedCountry.countryCodeISO2
                // Reorder needs both a pending review and a matching country. In both branches,
                // the secondary help button depends only on whether orderLive holds a recent
                // order, and the primary help button is hidden.
                if (fragment.orderViewModel.hasPendingReview() && isCurrentCountry) {

                    fragment.reorderButton.visibility = View.VISIBLE

                    if(fragment.orderViewModel.orderLive.value?.let { OrderFaqRepository.isRecentOrder(it) } == true) {
                        fragment.helpButtonPrimary.visibility = View.GONE
                        fragment.helpButtonSecondary.visibility = View.VISIBLE
                    } else {
                        fragment.helpButtonPrimary.visibility = View.GONE
                        fragment.helpButtonSecondary.visibility = View.GONE
                    }
                } else {
                    fragment.reorderButton.visibility = View.GONE

                    if(fragment.orderViewModel.orderLive.value?.let { OrderFaqRepository.isRecentOrder(it) } == true) {
                        fragment.helpButtonPrimary.visibility = View.GONE
                        fragment.helpButtonSecondary.visibility = View.VISIBLE
                    } else {
                        fragment.helpButtonPrimary.visibility = View.GONE
                        fragment.helpButtonSecondary.visibility = View.GONE
                    }
                }

                // upselling header and reload once the order is finished or in progress
                when (order.orderStatus) {
                    OrderStatus.COMPLETED,
                    OrderStatus.READY_FOR_PICKUP,
                    OrderStatus.CANCELLED -> {
                        fragment.purchasableUpselling.setHeader(fragment.getString(R.string.promotions_purchasable_upselling_header))
                        fragment.paymentViewModel.clearSelection()
                        fragment.paymentViewModel.loadPaymentMethods()

                        fragment.isReviewPrompted = true
                    }

                    OrderStatus.ON_DELIVERY,
                    OrderStatus.PAID,
                    OrderStatus.IN_PROCESS -> {
                        fragment.paymentViewModel.clearSelection()
                        fragment.paymentViewModel.loadPaymentMethods()

                        fragment.isReviewPrompted = true
                    }

                    else -> {}
                }

                if (fragment.googlePayShowAwareness &&
                    order.orderStatus == OrderStatus.WAITING_FOR_PAYMENT &&
                    order.paymentMethod.paymentId == 79) {

                    ForeToast.createSuccessToast(fragment.requireContext()).show(fragment.resources.getString(R.string.googlepay_awareness))
                    // Clearing the flag limits this toast to one showing while the flag stays
                    // false.
                    fragment.googlePayShowAwareness = false
                }

                // order just changed from waiting for payment to paid
                if (order.orderStatus == OrderStatus.PAID &&
                    fragment.orderStatus == OrderStatus.WAITING_FOR_PAYMENT) {
                    ForeToast.createSuccessToast(fragment.requireContext()).show(fragment.resources.getString(R.string.app_payment_success))
                }

                // Must run after the transition check above, otherwise the previous status would
                // already be overwritten.
                fragment.orderStatus = order.orderStatus
            }
            3 -> {
                val profileModel = o as ProfileModel

                // The {email} placeholder is replaced with the profile email.
                val textVerifyEmail = fragment.getString(R.string.nf_verify_email).replace("{email}", profileModel.email)
                fragment.cardVerifyEmail.text = textVerifyEmail

                // Re-sends the view model's current order, if any, so dispatchOrderUpdate sees the
                // updated profile.
                fragment.orderViewModel.order.value?.also {
                    fragment.dispatchOrderUpdate(it)
                }
            }
            else -> {
                // The value is multiplied by 1000 before formatting, so 90 becomes 90000. Once the
                // holder is finished, later ticks leave the card text unchanged.
                val timer = o as Long
                fragment.countdownHolder.apply {
                    if (!finished) {
                        cardInfo.setCountdownDateTime(FormatUtils.formatDuration(timer * 1000, context.resources))
                    }
                }
            }
        }
    }
}
