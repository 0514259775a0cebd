/*
 * Shows and manages the checkout screen's payment area. It swaps in one payment row for the chosen
 * method, fills that row with order and price data as JSON, and sends the user to the payment list
 * when the row is tapped. initialize must run first, because it creates freePaymentView and
 * updatePrice uses that view without a check. setPaymentMethod builds the row and wires its
 * listeners. bindOrderData caches the cart data, and updatePrice later reads that cache and routes
 * each new price by the stored paymentMethodId. The companion's validatePayment checks the chosen
 * method before checkout continues and may show a cached dialog whose button reopens the payment
 * list.
 */
package coffee.fore2.fore.uiparts.payments

import coffee.fore2.fore.screens.payments.PaymentHelpFragment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartOrderPaymentModel
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.PaymentRepository
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.DialogVariant
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.putEnumOrdinal
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import org.json.JSONObject
import paymentview.PaymentView
import app.wallet.BluHandler
import app.wallet.DanaHandler
import app.wallet.ExperimentFlags
import app.wallet.FeatureFlags
import app.wallet.GopayHandler
import app.wallet.JeniusHandler
import app.wallet.PaymentConstants
import androidx.core.content.res.ResourcesCompat
import payment.view

/**
 * A vertical container that holds freePaymentView and at most one payment row. The row is always
 * added after freePaymentView, so it sits below it.
 */
class CheckoutPaymentHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Host used for navigation and for showing the help dialog. While it is null,
     * navigateToPayment and help clicks do nothing.
     */
    var fragment: ScreenTrackingFragment? = null
    /**
     * Destination id of the checkout screen. It is the source for navigateSafe and, on a normal
     * checkout, the popUpTo target.
     */
    var checkoutFragmentId = 0
    /**
     * Starts at DEFAULT_FLAG (0), which maps to the placeholder row. The first setPaymentMethod(0)
     * still builds a row, because the early return there also requires a non-null paymentView.
     */
    private var paymentMethodId: Int = DEFAULT_FLAG
    /**
     * Last price given to updatePrice. It is passed to the payment list, and validatePayment
     * compares it with 0.0.
     */
    var checkoutPrice: Double = 0.0
    /**
     * Limits the invalid-token toast in bindOrderData to one showing per initialize.
     */
    private var toastShown: Boolean = false

    // Holds a view that also implements PaymentView
    private var paymentView: ViewGroup? = null
    /**
     * Shown instead of the payment row whenever updatePrice gets a price of 0 or less.
     */
    lateinit var freePaymentView: View
    /**
     * Built lazily by validatePayment and reused on later failed checks, so only one dialog
     * instance exists per holder.
     */
    var dialog: DialogVariant? = null
    /**
     * This field and the four below are sent only when checkoutType is
     * SUBSCRIPTION_CHANGE_PAYMENT.
     */
    var subsSelectedPayment = 0
    var subsIsActive = false
    var subsActiveId = 0
    var subsIsRetry = false
    var subsRetryOrderId = 0
    /**
     * Replaced by initialize. It picks the navigation action and is sent as an enum ordinal.
     */
    var checkoutType = PaymentListViewModel.CheckoutType.NORMAL_CHECKOUT
    var showSubsFilter = false

    /** A subscription checkout that pays the unpaid order [orderId] again (passed on to the payment list). */
    fun setRetryMode(isRetry: Boolean, orderId: Int) {
        subsIsRetry = isRetry
        subsRetryOrderId = orderId
    }

    // Cached Order Data
    private var orderData: CartOrderPaymentModel = CartOrderPaymentModel()

    /**
     * Must be called once before updatePrice, otherwise the lateinit freePaymentView is read
     * before it is assigned.
     */
    fun initialize(
        currentFragment: ScreenTrackingFragment,
        checkoutFragmentId: Int,
        currentCheckoutType: PaymentListViewModel.CheckoutType
    ) {
        this.fragment = currentFragment
        this.checkoutFragmentId = checkoutFragmentId
        this.checkoutType = currentCheckoutType

        // The free view is added hidden; updatePrice decides its visibility from the price.
        freePaymentView = CheckoutPaymentFree(context).view
        addView(freePaymentView)
        freePaymentView.visibility = GONE

        // Reset so the invalid-token toast can show again on a newly initialized screen.
        toastShown = false
    }

    /**
     * Opens the payment list with the checkout context as arguments. A normal checkout pops the
     * back stack up to and including the checkout screen. Subscription routes use empty
     * NavOptions, so the checkout screen stays underneath.
     */
    fun navigateToPayment() {
        // True for both subscription checkout types, and sent as "is_subscription".
        val isSubsCheckout = checkoutType == PaymentListViewModel.CheckoutType.SUBSCRIPTION_CHECKOUT ||
                checkoutType == PaymentListViewModel.CheckoutType.SUBSCRIPTION_CHANGE_PAYMENT
        val args = bundleOf(
            "from_checkout" to true,
            "checkout_fragment_id" to checkoutFragmentId,
            "checkout_price" to checkoutPrice,
            "is_subscription" to isSubsCheckout,
            "show_subs_filter" to showSubsFilter
        )
        // The receiver rebuilds the enum from this ordinal.
        args.putEnumOrdinal("checkout_type", checkoutType)
        // Default options pop up to checkoutFragmentId inclusive; only the normal-checkout branch
        // keeps them.
        var navOptions = NavOptions.Builder().setPopUpTo(checkoutFragmentId, true).build()
        val actionId: Int
        // Changing a subscription's payment also forwards the subscription's current selection,
        // active state and retry order.
        if (checkoutType == PaymentListViewModel.CheckoutType.SUBSCRIPTION_CHANGE_PAYMENT) {
            args.putAll(bundleOf(
                "subs_selected_payment" to subsSelectedPayment,
                "subs_is_active" to subsIsActive,
                "subs_active_id" to subsActiveId,
                "subs_is_retry" to subsIsRetry,
                "subs_retry_order_id" to subsRetryOrderId
            ))
            actionId = R.id.action_global_paymentListSubscriptionFragment
            navOptions = NavOptions.Builder().build()
        } else if (isSubsCheckout) {
            actionId = R.id.action_global_paymentListSubscriptionFragment
            navOptions = NavOptions.Builder().build()
        } else {
            actionId = R.id.actionFromMenu_checkoutPayment
        }
        // Nothing happens while fragment is null.
        fragment?.navigateSafe(checkoutFragmentId, actionId, args, navOptions)
    }

    /**
     * Caches the order, then pushes price plus optional method data to the current row. If no row
     * exists yet, the data is only cached, and the toast check below still runs.
     */
    fun bindOrderData(orderData: CartOrderPaymentModel) {
        this.orderData = orderData

        val price = orderData.totalPrice
        // Local copy so the null check below smart-casts.
        val paymentView = paymentView
        val ovoData = orderData.ovoData

        if (paymentView != null) {
            val paymentData = JSONObject()
            paymentData.put("price", price)
            // ovo_cart_data is added only when the order carries ovoData. The row then sees only
            // "price" as the key.
            if (ovoData != null) {
                val ovoCartData = JSONObject()
                ovoCartData.put("user_cash", ovoData.userCash)
                ovoCartData.put("user_points", ovoData.userPoints)
                ovoCartData.put("cash_cost", ovoData.cashCost)
                ovoCartData.put("points_cost", ovoData.pointsCost)
                ovoCartData.put("available", ovoData.available)
                ovoCartData.put("user_connected", ovoData.userConnected)
                ovoCartData.put("is_sufficient", ovoData.sufficient)
                ovoCartData.put("service_connected", ovoData.serviceConnected)
                ovoCartData.put("cash_connected", ovoData.cashConnected)
                ovoCartData.put("point_connected", ovoData.pointsConnected)
                // The same token-valid flag that the toast check below uses is sent under
                // "payment_status".
                ovoCartData.put("payment_status", ovoData.paymentTokenValid)
                paymentData.put("ovo_cart_data", ovoCartData)
            }
            orderData.shopeeData?.let {
                // This flag is written onto the shared shopeeData object itself, and updatePrice
                // sets it again the same way.
                val isPaylater = paymentMethodId == 81
                it.isPaylater = isPaylater
                paymentData.put("shopee_checkout_data", it.toJson())
            }
            (paymentView as PaymentView).setData(paymentData)
        }

        // The toast fires only when method 2 is selected, the order has ovoData, the token is
        // invalid and no toast was shown yet. Example: a second bind with the same invalid token
        // shows nothing.
        if (paymentMethodId == 2 && ovoData != null) {
            // if ovo has issue
            if (!ovoData.paymentTokenValid && !toastShown) {
                val toast = ForeToast(context)
                toast.toastContainer.backgroundTintList =
                    ResourcesCompat.getColorStateList(context.resources, R.color.colorForeSecondary, null)
                toast.iconView.setImageDrawable(
                    ResourcesCompat.getDrawable(context.resources, R.drawable.ic_error, null)
                )
                toast.forwardMsg(
                    context.getString(R.string.checkout_ovo_error)
                )
                // Set after showing so later binds on this screen skip the toast.
                toastShown = true
            }
        }
    }

    /**
     * Rebuilds the payment row for the given id. Each branch first fills the row from handler or
     * flag values already held, and where those are missing it fetches them and calls setData
     * again in the callback. Re-selecting the current id with a row present returns early.
     */
    fun setPaymentMethod(paymentMethodId: Int) {
        if (this.paymentMethodId == paymentMethodId && paymentView != null) {
            return
        }
        this.paymentMethodId = paymentMethodId
        paymentView?.let {
            // The old row is removed before the new one is added, so the container never holds two
            // rows.
            removeView((it as PaymentView).view)
        }

        // Any id not listed below gets the generic row.
        val paymentView = when (paymentMethodId) {
            0 -> CheckoutPaymentPlaceholder(context)
            4 -> {
                CheckoutPaymentGopay(context).apply {
                    // Initial values come from what GopayHandler already holds; paylater stays off
                    // for this id.
                    val gopayBalance = GopayHandler.getGopayBalance()
                    val isGopayConnected = GopayHandler.isGopayConnected()
                    val payLaterBalance = GopayHandler.getPayLaterBalance()
                    setData(
                        JSONObject().apply {
                            put("is_paylater_enabled", false)
                            put("gopay_balance", gopayBalance)
                            put("paylater_balance", payLaterBalance)
                            put("is_gopay_connected", isGopayConnected)
                            put("is_paylater_connected", false)
                        }
                    )
                    val accountId = GopayHandler.accountId
                    // With a known account, the account details are refetched and the row is
                    // refilled from GopayHandler, whatever the callback's arguments are.
                    if (accountId != null) {
                        GopayHandler.fetchAccountDetails { _, _ ->
                            this.setData(
                                JSONObject().apply {
                                    put("is_paylater_enabled", false)
                                    put("gopay_balance", GopayHandler.getGopayBalance())
                                    put("paylater_balance", GopayHandler.getPayLaterBalance())
                                    put("is_gopay_connected", GopayHandler.isGopayConnected())
                                    put("is_paylater_connected", false)
                                }
                            )
                        }
                    }
                }
            }
            // Same Shopee row class as id 35 but with the paylater keys. An unconnected state
            // triggers fetchShopee, whose callback values replace the shown ones.
            81 -> {
                CheckoutPaymentShopee(context).apply {
                    val obj = JSONObject().apply {
                        put("shopee_paylater_balance", ExperimentFlags.shopeePaylaterBalance)
                        put("shopee_paylater_connected", ExperimentFlags.shopeePaylaterConnected)
                    }
                    setData(obj)
                    if (ExperimentFlags.shopeePaylaterConnected) {
                        setData(
                            JSONObject().apply {
                                put("shopee_paylater_balance", ExperimentFlags.shopeePaylaterBalance)
                                put("shopee_paylater_connected", ExperimentFlags.shopeePaylaterConnected)
                            }
                        )
                    } else {
                        ExperimentFlags.fetchShopee { isConnected, balance, _ ->
                            setData(
                                JSONObject().apply {
                                    put("shopee_paylater_balance", balance)
                                    put("shopee_paylater_connected", isConnected)
                                }
                            )
                        }
                    }
                }
            }
            // Non-paylater Shopee keys; otherwise the same flow as id 81.
            35 -> {
                CheckoutPaymentShopee(context).apply {
                    val obj = JSONObject().apply {
                        put("shopee_balance", ExperimentFlags.shopeeBalance)
                        put("shopee_connected", ExperimentFlags.shopeeConnected)
                    }
                    setData(obj)
                    if (ExperimentFlags.shopeeConnected) {
                        setData(
                            JSONObject().apply {
                                put("shopee_balance", ExperimentFlags.shopeeBalance)
                                put("shopee_connected", ExperimentFlags.shopeeConnected)
                            }
                        )
                    } else {
                        ExperimentFlags.fetchShopee { isConnected, balance, _ ->
                            setData(
                                JSONObject().apply {
                                    put("shopee_balance", balance)
                                    put("shopee_connected", isConnected)
                                }
                            )
                        }
                    }
                }
            }
            // Shows the cashtag at once when JeniusHandler already has one, otherwise after
            // fetchCashtag completes.
            27 -> {
                CheckoutPaymentJenius(context).apply {
                    if (JeniusHandler.hasCashtag()) {
                        setData(
                            JSONObject().apply {
                                put("jenius_cashtag", JeniusHandler.cashtag)
                            }
                        )
                    } else {
                        JeniusHandler.fetchCashtag {
                            setData(
                                JSONObject().apply {
                                    put("jenius_cashtag", JeniusHandler.cashtag)
                                }
                            )
                        }
                    }
                }
            }
            // Shows the Blu number at once when known, otherwise after fetchBluPhone completes.
            45 -> {
                CheckoutPaymentBlu(context).apply {
                    if (BluHandler.hasBluPhone()) {
                        setData(
                            JSONObject().apply {
                                put("blu_number", BluHandler.bluPhoneNumber)
                            }
                        )
                    } else {
                        BluHandler.fetchBluPhone {
                            setData(
                                JSONObject().apply {
                                    put("blu_number", BluHandler.bluPhoneNumber)
                                }
                            )
                        }
                    }
                }
            }
            2 -> {
                // The OVO3 row gets point use switched off and only the cash or point blocks whose
                // currency values are non-null.
                if (FeatureFlags.isOvo3Enabled) {
                    CheckoutPaymentOVO3(context).apply {
                        setData(
                            JSONObject().apply {
                                put("ovo_enable_point", false)
                                FeatureFlags.cashCurrency?.let {
                                    val ovoCash = JSONObject()
                                    ovoCash.put("ovo_cash_value", it.amount)
                                    ovoCash.put("ovo_cash_error", it.isError)
                                    put("ovo_cash", ovoCash)
                                }
                                FeatureFlags.pointCurrency?.let {
                                    val ovoPoint = JSONObject()
                                    ovoPoint.put("ovo_value", it.amount)
                                    ovoPoint.put("ovo_point_error", it.isError)
                                    put("ovo_point", ovoPoint)
                                }
                            }
                        )
                    }
                } else {
                    CheckoutPaymentOVO(context).apply {
                        // A connected account shows its number; otherwise the row shows the
                        // connect prompt string until the fetch below replaces it.
                        val idCard = if (PaymentConstants.isOvoConnected()) PaymentConstants.ovoNumber
                        else context.getString(R.string.payment_ovo_connect_id)
                        setData(
                            JSONObject().apply {
                                put("ovo_number", idCard)
                            }
                        )
                        // After the fetch, ovoNumber is shown whatever the callback reports.
                        if (!PaymentConstants.isOvoConnected()) {
                            PaymentConstants.fetchOvoNumber { _, _ ->
                                setData(
                                    JSONObject().apply {
                                        put("ovo_number", PaymentConstants.ovoNumber)
                                    }
                                )
                            }
                        }
                    }
                }
            }
            // Gopay row in paylater mode: is_paylater_connected is always true, and the connected
            // flag comes from payLaterOption.active.
            80 -> {
                CheckoutPaymentGopay(context).apply {
                    setData(
                        JSONObject().apply {
                            put("paylater_balance", GopayHandler.getPayLaterBalance())
                            put("gopay_balance", GopayHandler.getPayLaterBalance())
                            put("is_gopay_connected", GopayHandler.payLaterOption.active)
                            put("is_paylater_connected", true)
                        }
                    )
                }
            }
            // Shows the DANA balance at once when linked; otherwise fetchProfile runs first and
            // the row is refilled after it.
            5 -> {
                CheckoutPaymentDANA(context).apply {
                    if (DanaHandler.isLinked()) {
                        setData(
                            JSONObject().apply {
                                put("dana_balance", DanaHandler.getBalance())
                                put("is_dana_connected", (DanaHandler.isLinked()))
                            }
                        )
                    } else {
                        DanaHandler.fetchProfile { _, _ ->
                            setData(
                                JSONObject().apply {
                                    put("dana_balance", DanaHandler.getBalance())
                                    put("is_dana_connected", (DanaHandler.isLinked()))
                                }
                            )
                        }
                    }
                }
            }
            else  -> CheckoutPaymentGeneric(context)
        }

        // Added after freePaymentView, so the row is appended below it.
        addView(paymentView.view)
        // The row's logo and names come from the repository's model for this id.
        paymentView.setPaymentModelCheckout(PaymentRepository.getPaymentMethod(paymentMethodId))
        // Tapping any row opens the payment list.
        paymentView.setOnActionClickedListener {
            navigateToPayment()
        }
        paymentView.setOnHelpClickedListener { _, _ ->
            fragment?.let {
                // The id is read at click time; since any id change rebuilds the row, it matches
                // the row that was clicked.
                PaymentHelpFragment.newInstance(this.paymentMethodId.toLong()).show(it.childFragmentManager, "how_to_pay_dialog")
            }
        }

        // Stored last, which makes the early return above take effect on the next call with the
        // same id.
        this.paymentView = paymentView
    }

    /**
     * Stores the price, toggles between the free view and the payment row, then pushes the price
     * in the form each method's row expects. Example: 0.0 shows the free view and hides the row,
     * while 25000.0 does the opposite.
     */
    fun updatePrice(
        price: Double
    ) {
        checkoutPrice = price
        val isFree = price <= 0
        // This throws if initialize was not called, because freePaymentView is lateinit.
        freePaymentView.visibility = if (isFree) {
            VISIBLE
        } else {
            GONE
        }
        (paymentView as PaymentView?)?.view?.run {
            visibility = if (isFree) {
                GONE
            } else {
                VISIBLE
            }
        }
        // Ids 4, 80 and 5 receive only the price. Id 2 receives a recalculation block only when
        // cached ovoData exists. Ids 35 and 81 receive the price plus the cached Shopee data.
        // Every other id receives nothing.
        when (paymentMethodId) {
            4, 80, 5 -> {
                (paymentView as PaymentView?)?.setData(
                    JSONObject().apply {
                        put("price", price)
                    }
                )
            }
            2 -> {
                orderData.ovoData?.let {
                    (paymentView as PaymentView?)?.setData(
                        JSONObject().apply {
                            put("ovo_recalculate", JSONObject().apply {
                                put("ovo_new_price", price)
                                // Whether points are used comes from the cached order, not from
                                // the row.
                                put("ovo_points", orderData.useOvoPoints)
                                put("ovo_cash_value", it.userCash)
                                put("ovo_value", it.userPoints)
                            })
                        }
                    )
                }
            }
            35, 81 -> {
                val shopeeData = orderData.shopeeData
                (paymentView as PaymentView?)?.setData(JSONObject().apply {
                    put("price", price)
                    shopeeData?.let {
                        // The paylater flag is re-derived here because the same shopeeData object
                        // is shared with bindOrderData.
                        it.isPaylater = paymentMethodId == 81
                        put("shopee_checkout_data", it.toJson())
                    }
                })
            }
        }
    }

    /** Validates the chosen payment (see the companion's validatePayment) for an untyped step callback. */
    fun validatePayment(onResult: (Any?) -> Any?) = validatePayment(this) { onResult(it) }

    companion object {
        /**
         * Initial paymentMethodId; 0 selects the placeholder row.
         */
        const val DEFAULT_FLAG = 0

        /**
         * Reports through onResult whether checkout may continue. For id 4 with a connected
         * account, the answer comes asynchronously from a fresh account fetch. For ids 31 and 36,
         * a missing app package with a non-zero price shows the dialog and reports false.
         * Everything else reports true at once.
         */
        @JvmStatic
        fun validatePayment(holder: CheckoutPaymentHolder, onResult: (Boolean) -> Unit) {
            when (holder.paymentMethodId) {
                4 -> {
                    // Adapts the two-argument fetch callback; only the success flag reaches
                    // onResult.
                    val callback: (Boolean, Any?) -> Unit = { success, _ ->
                        onResult(success)
                    }
                    if (GopayHandler.accountId != null) {
                        if (GopayHandler.isGopayConnected()) {
                            GopayHandler.fetchAccountDetails { success, data ->
                                callback(success, data)
                            }
                            return
                        }
                        // The second argument is ignored by callback, so this reports true.
                        callback(true, false)
                        return
                    }
                    callback(true, false)
                }
                31, 36 -> {
                    // Example: with the package absent, a price of 0.0 passes and 15000.0 fails.
                    if (!IntentHelper.isPackageInstalled("com.telkom.mwallet") && holder.checkoutPrice != 0.0) {
                        val context = holder.context
                        if (context != null) {
                            // The dialog is built only once per holder; its button reopens the
                            // payment list.
                            if (holder.dialog == null) {
                                val bottomDialog = DialogVariant(context, 2, true)
                                bottomDialog.bindTexts(
                                    context.getString(R.string.payment_paylater_unavailable_alert),
                                    context.getString(R.string.payment_paylater_unavailable_message),
                                    context.getString(R.string.payment_paylater_unavailable_register)
                                )
                                bottomDialog.setOnButtonClickListener {
                                    holder.navigateToPayment()
                                }
                                holder.dialog = bottomDialog
                            }
                            holder.dialog?.show()
                        }
                        // Reported as false even when no dialog could be shown.
                        onResult(false)
                        return
                    }
                    onResult(true)
                }
                else -> onResult(true)
            }
        }
    }
}
