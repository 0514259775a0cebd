package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import coffee.fore2.fore.data.repository.UserRepository
import app.format.CurrencyConfig
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.CartOrderModel
import coffee.fore2.fore.data.model.CheckoutPaperbagModel
import coffee.fore2.fore.data.model.CheckoutPointGainModel
import coffee.fore2.fore.data.model.DeliveryReachableStatus
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.DeliveryRepository
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.PaymentRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.payments.DanaHandler
import coffee.fore2.fore.data.repository.payments.GopayHandler
import coffee.fore2.fore.data.repository.payments.OVO3Handler
import coffee.fore2.fore.data.repository.payments.ShopeepayV2Handler
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.viewmodel.payments.PaymentProcessor
import com.appsflyer.AppsFlyerLib
import app.appsflyer.AnalyticsTracker
import app.appsflyer.trackCheckout
import app.appsflyer.trackPurchase
import app.appsflyer.PurchaseEventLogger
import coffee.fore2.fore.viewmodel.payments.PaymentHandler
import coffee.fore2.fore.viewmodel.payments.PaymentHandlers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.Disposable
import errors.ErrorCodes
import coffee.fore2.fore.data.model.LocalizedText
import app.model.DeliveryDiscountModel
import models.SummaryItemModel
import coffee.fore2.fore.data.repository.isDonatePoint

class CheckoutViewModel(application: Application) : AndroidViewModel(application) {
    val context: Context = getApplication<Application>().baseContext

    /**
     * Whether this checkout should reload its payment method when shown again; the payment list
     * clears it when the user picks a method there, so the pick is kept.
     */
    var shouldRefreshPayment = true

    var finalPriceLabel: String = context.getString(R.string.harga)

    var deliveryFeeLabel: String = context.getString(R.string.biaya_pengiriman)

    var discountPriceLabel: String = context.getString(R.string.potongan_voucher)

    private var deliveryFeeDiscountLabel: String = context.getString(R.string.diskon_ongkos_kirim)

    private var pointDiscountLabel: String = context.getString(R.string.potongan_fore_point)

    private var pointGainLabel: String = context.getString(R.string.bonus_fore_point)

    private val minusSign = context.getString(R.string.minus_sign)

    private var plusSign = context.getString(R.string.plus_sign)

    private var totalPaymentLabel = context.getString(R.string.total_pembayaran)

    private var packagePriceDetailLabel = context.getString(R.string.package_checkout_price_detail)

    val generalErrorSubject = PublishSubject.create<EndpointError>()

    val validationErrorSubject = PublishSubject.create<EndpointError>()

    val paymentErrorSubject = PublishSubject.create<EndpointError>()

    // Emits the payment result once the payment has been processed
    val paymentResultSubject = PublishSubject.create<PaymentResultModel>()

    var paymentProcessData: String? = null

    // Emits errors from paying the cart
    val checkoutErrorSubject = PublishSubject.create<EndpointError>()

    private var isInitialized = true

    val coachmarkPrefs = context.getSharedPreferences("fore-coachmark", Context.MODE_PRIVATE)

    fun isShowBottomCcCoachmark(): Boolean {
        val isCcCoachmarkEnabled = coachmarkPrefs.getBoolean("need_show_bottom_cc_coachmark_checkout", true)
        val isCcEnabled = PaymentRepository.getPaymentMethod(68)?.isEnabled == true
        return isCcCoachmarkEnabled && isCcEnabled
    }

    fun shouldShowTopCcCoachmark(): Boolean {
        val isCcCoachmarkEnabled = coachmarkPrefs.getBoolean("need_show_top_cc_coachmark_checkout", true)
        val isCcEnabled = PaymentRepository.getPaymentMethod(68)?.isEnabled == true
        return isCcCoachmarkEnabled && isCcEnabled
    }

    val selectedStore = MutableLiveData<StoreModel>()

    val storeLiveData: LiveData<StoreModel> get() = selectedStore

    val selectedAddress = MutableLiveData<AddressModel>()

    val selectedAddressLiveData: LiveData<AddressModel> get() = selectedAddress

    val paymentMethodId = MutableLiveData(0)

    val paymentMethodIdLiveData: LiveData<Int> get() = paymentMethodId

    val orderMethod = MutableLiveData<OrderMethod>()

    val orderMethodLiveData: LiveData<OrderMethod> get() = orderMethod

    val cartItems = MutableLiveData<List<CartItemModel>>().apply { value = listOf() }

    val cartItemsLiveData: MutableLiveData<List<CartItemModel>> get() = cartItems

    val vouchers = MutableLiveData<List<VoucherModel>>().apply { value = listOf() }

    val vouchersLiveData: MutableLiveData<List<VoucherModel>> get() = vouchers

    val cartOrder = MutableLiveData<CartOrderModel>()

    val cartOrderLiveData: LiveData<CartOrderModel> get() = cartOrder

    val isDonation = MutableLiveData(false)

    val isDonationLiveData: LiveData<Boolean> get() = isDonation

    private val pointsEnabled = MutableLiveData(false)

    private val pointDonateToggle = MutableLiveData(false)

    val pointDonateToggleLiveData: LiveData<Boolean> get() = pointDonateToggle

    private val deliveryCourier = MutableLiveData<String>()

    val deliveryCourierLiveData: LiveData<String> get() = deliveryCourier

    /** The courier code as the voucher selection's callback refreshes it (the same holder). */
    val estimatedTimeLiveData: MutableLiveData<String> get() = deliveryCourier

    /** The best-voucher banner: the recommended vouchers and their texts (empty when none is shown). */
    val bestVoucherState = kotlinx.coroutines.flow.MutableStateFlow(coffee.fore2.fore.compose.BestVoucherState())
    val bestVoucherFlow get() = bestVoucherState

    /** Set by the voucher list answer: a recommended, applicable delivery voucher is on offer. */
    var isRefreshing = false

    val courierVendor = MutableLiveData<String>()

    val isLoading = MutableLiveData(false)

    val isLoadingLiveData: LiveData<Boolean> get() = isLoading

    val isCartEditable = MutableLiveData(false)

    val isCartEditableLiveData = isCartEditable

    val deliveryTiers = MutableLiveData<List<DeliveryDiscountModel>>()

    val recommendedProducts = MutableLiveData<List<ProductModel>>()

    val recommendedProductsLiveData: LiveData<List<ProductModel>> get() = recommendedProducts

    val priceDetails = MediatorLiveData<List<SummaryItemModel>>()

    val totalPrice = MediatorLiveData<Double>()

    val subtotal = MediatorLiveData<Double>()

    val deliveryReachableStatus = MediatorLiveData<DeliveryReachableStatus>()

    private val paperbag = MediatorLiveData<CheckoutPaperbagModel>().apply {
        value = CheckoutPaperbagModel()
    }

    val filteredProducts = MediatorLiveData<List<ProductModel>>()

    val ccCoachmarkVisible = MediatorLiveData<Boolean>().apply {
        value = false
    }

    val pointGain = MediatorLiveData<CheckoutPointGainModel>()

    private val storeDistance = MediatorLiveData<Float>()

    private val isLoggedIn =
        MutableLiveData(UserRepository.isLoggedIn)

    private var locationDisposable: Disposable? = null

    init {
        // Both price-detail sources force-unwrap the other LiveData, so cartOrder and
        // isCartEditable must both hold a value before either changes; isCartEditable starts as
        // false, but cartOrder has no initial value until postCartDataReset sets it.
        priceDetails.addSource(cartOrderLiveData) { model: CartOrderModel ->
            priceDetails.value = buildPriceDetails(model, isCartEditableLiveData.value!!)
        }

        priceDetails.addSource(isCartEditableLiveData) { isCartEditable: Boolean ->
            priceDetails.value = buildPriceDetails(cartOrderLiveData.value!!, isCartEditable)
        }

        // The total is written only when it changes, so ccCoachmarkVisible, which listens to
        // totalPrice, is not recomputed for an identical cart order.
        totalPrice.addSource(cartOrderLiveData) { model ->
            val finalPrice = model.getFinalPrice(isCartEditableLiveData.value!!)
            if (totalPrice.value != finalPrice) {
                totalPrice.value = finalPrice
            }
        }

        // Unlike the cartOrder source, this one tolerates a missing cart order and falls back to a
        // total of 0.0.
        totalPrice.addSource(isCartEditableLiveData) { isCartEditable ->
            val finalPrice = cartOrderLiveData.value?.getFinalPrice(isCartEditable) ?: 0.0
            if (totalPrice.value != finalPrice) {
                totalPrice.value = finalPrice
            }
        }

        // Subtotal excludes delivery fee and points: for price 50000, voucherDiscount 10000 and
        // packageDiscount 5000 it is 35000.
        subtotal.addSource(cartOrderLiveData) { cartOrder: CartOrderModel ->
            val orderPrice = cartOrder.orderPrice
            val subtotal = orderPrice.price - orderPrice.voucherDiscount - orderPrice.packageDiscount
            this.subtotal.value = subtotal
        }

        // observeForever is never removed here, so this observer lives as long as the cartOrder
        // LiveData held by this view model.
        cartOrderLiveData.observeForever { cartOrder ->
            pointsEnabled.value = if (cartOrder != null) {
                cartOrder.isPointAvailable && (cartOrder.bonusPoint > 0 || cartOrder.cashbackPoint > 0)
            } else {
                false
            }
            // Re-evaluating the payment UI here keeps the donate toggle and
            // CartRepository.cartData.isDonatePoint in step with every new cart order.
            checkPaymentMethodUi()
        }

        pointGain.addSource(cartOrderLiveData) { updatePointGain() }

        pointGain.addSource(pointDonateToggleLiveData) { updatePointGain() }

        // The coachmark depends on both the total and the selected method, so either change
        // recomputes it with the latest value of the other.
        ccCoachmarkVisible.addSource(totalPrice) { totalPrice ->
            updateCcCoachmarkVisibility(paymentMethodId.value ?: 0, totalPrice)
        }

        ccCoachmarkVisible.addSource(paymentMethodIdLiveData) { paymentMethodId ->
            updateCcCoachmarkVisibility(paymentMethodId, totalPrice.value ?: 0.0)
        }

        // A known starting distance of 0.0 means the distance stays 0.0 until a store is selected
        // or the location changes.
        storeDistance.value = 0.0f

        storeDistance.addSource(storeLiveData) { updateStoreDistance() }

        // The subscription is disposed in onCleared, so location updates call
        // updateStoreDistance only while this view model is alive.
        locationDisposable = MapRepository.locationSubject.subscribe(
            { updateStoreDistance() },
            { e: Throwable ->
                Log.e(
                    "Checkout VM",
                    e.message ?: "Something wrong with checkout VM current location changed event"
                )
            }
        )

        isLoggedIn.value = UserRepository.isLoggedIn

        deliveryReachableStatus.addSource(cartOrderLiveData) { cartOrder ->
            this.deliveryReachableStatus.value = cartOrder.deliveryReachableStatus
        }

        // A cart order without paperbag data keeps the previous paperbag value instead of clearing
        // it.
        paperbag.addSource(cartOrderLiveData) { cartOrder ->
            val paperbag = cartOrder.paperbag ?: return@addSource
            this.paperbag.value = paperbag
        }

        // Recommendations already in the cart are hidden; both sources run the same filter so a
        // change to either list refreshes the result.
        filteredProducts.addSource(recommendedProductsLiveData) {
            val cartProductIds = cartItems.value?.map { it.productId } ?: listOf()
            // If no recommendations have loaded yet, filteredProducts is left untouched rather
            // than set to an empty list.
            recommendedProductsLiveData.value?.filter { !cartProductIds.contains(it.id) }?.let {
                filteredProducts.value = it
            }
        }

        filteredProducts.addSource(cartItemsLiveData) {
            val cartProductIds = cartItems.value?.map { it.productId } ?: listOf()
            recommendedProductsLiveData.value?.filter { !cartProductIds.contains(it.id) }?.let {
                filteredProducts.value = it
            }
        }
    }

    /**
     * Rows are added in a fixed order: price, delivery fee, voucher discount, paperbag items when
     * the cart is editable, points, package, and finally the total, which is always present.
     */
    private fun buildPriceDetails(model: CartOrderModel, isCartEditable: Boolean): List<SummaryItemModel> {
        val orderPrice = model.orderPrice
        val items: MutableList<SummaryItemModel> = ArrayList()
        val priceItem = createPriceItem(finalPriceLabel, orderPrice.price, false, 0.0)
        if (priceItem != null) {
            items.add(priceItem)
        }
        // Passing the original delivery fee lets the row show a slashed price, or the free label
        // when the charged fee is zero.
        val deliveryFeeItem = createPriceItem(deliveryFeeLabel, orderPrice.deliveryFee, false, orderPrice.originalDeliveryFee)
        if (deliveryFeeItem != null) {
            items.add(deliveryFeeItem)
        }
        val voucherDiscountItem = createPriceItem(discountPriceLabel, orderPrice.voucherDiscount, true, 0.0)
        if (voucherDiscountItem != null) {
            items.add(voucherDiscountItem)
        }

        if (isCartEditable) {
            // SUMMARY ITEM [START]
            val dateTime = model.paperbag
            if (dateTime != null) {
                val summaryItems = dateTime.items
                for (summaryItem in summaryItems) {
                    val originalPrice = summaryItem.price
                    val discountedPrice = originalPrice - summaryItem.discount
                    val summaryItemViewModel = createPriceRow(summaryItem.name ?: "", discountedPrice, false, originalPrice, true)
                    if (summaryItemViewModel != null) {
                        items.add(summaryItemViewModel)
                    }
                }
            }
            // SUMMARY ITEM [END]
        }

        // POINTS [START]
        val y_loyalty_deduction = model.pointDeduction
        val y_loyalty_discount = model.pointDiscount
        // The points row appears only when points are actually deducted; the text fills the point
        // count with a leading minus sign and the money value it converts to.
        if (y_loyalty_deduction > 0) {
            val priceLabel = pointDiscountLabel
            val priceDesc = context.getString(R.string.checkout_point_with_conversion)
                .replace(
                    "{point}",
                    FormatUtils.formatPoints(context, y_loyalty_deduction, "$minusSign ")
                )
                .replace("{converted}", CurrencyConfig.formatPrice(null, y_loyalty_discount))
            items.add(
                SummaryItemModel(
                    "",
                    priceLabel,
                    R.style.JakartaMedium,
                    R.color.colorDark,
                    12.0f,
                    false,
                    priceDesc,
                    R.style.JakartaMedium,
                    R.color.colorLightGreen5,
                    12.0f
                )
            )
        }
        // POINTS [END]

        // COUPON / PACKAGE [START]
        if (orderPrice.hasPackage()) {
            val packagePriceLabel = packagePriceDetailLabel.replace("{package}", orderPrice.packageName)
            // The package discount is always shown with a minus sign in front of the formatted
            // amount.
            val packagePriceDesc = "-" + CurrencyConfig.formatPrice(null, orderPrice.packageDiscount)
            items.add(
                SummaryItemModel(
                    "",
                    packagePriceLabel,
                    useSmallDotted = true,
                    rightText = packagePriceDesc,
                    rightColorId = R.color.colorLightGreen5
                )
            )
        }
        // COUPON / PACKAGE [END]

        items.add(
            SummaryItemModel.createTotal(
                totalPaymentLabel,
                CurrencyConfig.formatPrice(null, model.getFinalPrice(isCartEditable))
            )
        )
        return items
    }

    private fun createPriceItem(label: String, price: Double, negativeDiscount: Boolean, originalPrice: Double): SummaryItemModel? {
        return createPriceRow(
            label, price, negativeDiscount, originalPrice, false
        )
    }

    /**
     * A positive price gives a normal row, shown slashed against originalPrice when that is
     * non-zero and different, and as a negative amount when negativeDiscount is set. A zero or
     * negative price with a positive originalPrice shows the free label against the slashed
     * original. Summary items with neither still get a row; any other row is dropped by returning
     * null.
     */
    private fun createPriceRow(label: String, price: Double, negativeDiscount: Boolean, originalPrice: Double, isSummaryItem: Boolean): SummaryItemModel? {
        val priceLabel = label

        return if (price > 0) {
            val paidPrice = if (negativeDiscount) -price else price
            // For price 8000 and originalPrice 10000 the row shows 8000 with 10000 struck through;
            // an originalPrice of 0.0 means there is nothing to compare against.
            if (originalPrice != price && originalPrice != 0.0) {
                // slash-price
                SummaryItemModel.createSlashPrice(
                    priceLabel,
                    CurrencyConfig.formatPrice(null, paidPrice),
                    CurrencyConfig.formatPrice(null, originalPrice)
                )
            } else if (negativeDiscount) {
                SummaryItemModel(
                    "",
                    priceLabel,
                    R.style.JakartaMedium,
                    R.color.colorDark,
                    12.0f,
                    false,
                    CurrencyConfig.formatPrice(null, paidPrice),
                    R.style.JakartaMedium,
                    R.color.colorLightGreen5,
                    12.0f
                )
            } else {
                SummaryItemModel(
                    "",
                    priceLabel,
                    R.style.JakartaMedium,
                    R.color.colorDark,
                    12.0f,
                    false,
                    CurrencyConfig.formatPrice(null, paidPrice),
                    R.style.JakartaMedium,
                    R.color.colorDark,
                    12.0f
                )
            }
        } else if (originalPrice > 0) {
            SummaryItemModel.createSlashPrice(
                priceLabel,
                context.getString(R.string.gratis),
                CurrencyConfig.formatPrice(null, originalPrice)
            )
        } else if (isSummaryItem) {
            SummaryItemModel(
                "",
                priceLabel,
                R.style.JakartaMedium,
                R.color.colorDark,
                12.0f,
                false,
                CurrencyConfig.formatPrice(null, originalPrice),
                R.style.JakartaMedium,
                R.color.colorDark,
                12.0f
            )
        } else {
            null
        }
    }

    /**
     * The currently selected method is removed from the candidate list, so only the other wallets
     * are queried.
     */
    private fun getConnectedPaymentList(id: Int?): MutableMap<Int, Double> {
        // GoPay, DANA, OVO and ShopeePay payment ids
        val ids = mutableListOf(4, 5, 2, 35)
        ids.remove(id ?: 0)

        val connectedPaymentMap = mutableMapOf<Int, Double>()
        // Balances are added from the checkBalance callbacks, so the returned map holds only the
        // wallets whose callback already ran with success before this method returns.
        ids.forEach { paymentTypeId ->
            val handler = findPaymentHandler(paymentTypeId)
            handler.checkBalance { isSuccess ->
                if (isSuccess) {
                    val balance = when (paymentTypeId) {
                        4 -> GopayHandler.getWalletBalance()
                        5 -> DanaHandler.getBalance()
                        2 -> OVO3Handler.currencyModel?.balance ?: 0.0
                        35 -> ShopeepayV2Handler.balance
                        else -> 0.0
                    }
                    connectedPaymentMap[paymentTypeId] = balance
                }
            }
        }

        return connectedPaymentMap
    }

    private fun findPaymentHandler(paymentId: Int): PaymentHandler {
        // OVO id 2 uses the dedicated handler only while it is active; unknown ids fall back to
        // the default handler.
        return if (paymentId == 2 && OVO3Handler.isActive) {
            PaymentHandlers.ovo3Handler
        } else {
            PaymentHandlers.paymentHandlerMap[paymentId] ?: PaymentHandlers.defaultHandler
        }
    }

    /**
     * Only the wallet ids 2, 4, 5 and 35 are checked for balance; any other method is reported
     * back unchanged with false.
     */
    fun canUsePaymentMethod(callback: (Boolean, Int) -> Unit) {
        val paymentId = paymentMethodId.value ?: 0
        if (paymentId != 2 && paymentId != 4 && paymentId != 35 && paymentId != 5) {
            callback(false, paymentId)
            return
        }

        val handler = findPaymentHandler(paymentId)
        handler.checkBalance { isConnected ->
            if (isConnected) {
                // The total is force-unwrapped, so it must be set before checking a wallet amount.
                handler.checkAmount(totalPrice.value!!) { isEnough ->
                    if (isEnough) {
                        callback(true, paymentId)
                    } else {
                        val connectedPayment = getConnectedPaymentList(paymentMethodId.value)
                        // Another wallet must have a balance strictly greater than the total to
                        // qualify as a replacement.
                        val hasEnoughBalance = connectedPayment.any { it.value > (totalPrice.value ?: 0.0) }
                        if (hasEnoughBalance) {
                            callback(true, findBestPaymentId())
                        } else {
                            callback(false, paymentId)
                        }
                    }
                }
            } else {
                // When the selected wallet is not connected, the best alternative is offered with
                // true, which may be the current id when no other wallet reports a balance.
                callback(true, findBestPaymentId())
            }
        }
    }

    /**
     * Switches the selection to the wallet with the highest balance only when that balance is
     * strictly above the total; otherwise the current id is kept. The chosen id is also written
     * back to paymentMethodId.
     */
    private fun findBestPaymentId(): Int {
        var paymentId: Int? = paymentMethodId.value
        val connectedPayment = getConnectedPaymentList(paymentMethodId.value)

        if (connectedPayment.isEmpty()) {
            return paymentId ?: 0
        }

        val finalPrice = totalPrice.value ?: 0.0
        val highestBalanceMethod = connectedPayment.maxByOrNull { it.value }

        if ((highestBalanceMethod != null) && highestBalanceMethod.value > finalPrice) {
            paymentId = highestBalanceMethod.key
        }

        paymentMethodId.value = paymentId
        return paymentId ?: 0
    }

    private fun updatePointGain() {
        val cartOrder = this.cartOrder.value
        val isPrioritasCheckout = pointDonateToggle.value
        // Without a cart order or toggle state the gain resets to an empty model.
        if (cartOrder == null || isPrioritasCheckout == null) {
            pointGain.value = CheckoutPointGainModel()
            return
        }

        // Free-coffee eligibility is dropped whenever cashback points are earned.
        val isEligibleForFreeCoffee = cartOrder.isFreeCoffeeEligible && cartOrder.cashbackPoint <= 0
        var pointsMode = CheckoutPointGainModel.GainType.DEFAULT
        var pointsNominal = 0
        // Cashback takes precedence over bonus points; with the donate toggle on, either kind is
        // shown as a donation. Bonus points without donation keep the default mode.
        if (cartOrder.cashbackPoint > 0) {
            pointsNominal = cartOrder.cashbackPoint
            pointsMode = if (isPrioritasCheckout) CheckoutPointGainModel.GainType.DONATE else CheckoutPointGainModel.GainType.CASHBACK
        } else if (cartOrder.bonusPoint > 0) {
            pointsNominal = cartOrder.bonusPoint
            if (isPrioritasCheckout) {
                pointsMode = CheckoutPointGainModel.GainType.DONATE
            }
        }

        pointGain.value = CheckoutPointGainModel(isEligibleForFreeCoffee, pointsMode, pointsNominal)
    }

    fun buildCart(): CartModel {
        // Works on a copy of the repository cart, rebuilt from this view model's items, vouchers
        // and donation flag, so the repository cart is not edited here.
        val cart = CartRepository.getCart().copyCart()
        cart.clearItems()

        cart.isDonation = isDonation.value == true

        val vouchers = vouchers.value
        cart.applyVouchers(vouchers ?: listOf())

        val cartItems = cartItems.value
        cartItems?.forEach(cart::addItem)

        return cart
    }

    /** The selected address and the loading flag under the names the address and cart handlers use. */
    val selectedAddressLive: MutableLiveData<AddressModel> get() = selectedAddress
    val loadingLiveData: MutableLiveData<Boolean> get() = isLoading

    /** Set while the checkout is switching to delivery; cleared when the cart update is handled. */
    var isDeliveryFlag = false

    /** Takes the cart state from the repository again (see reloadCartData). */
    fun refreshCheckoutState() = reloadCartData()

    /**
     * Makes the device's current position the delivery address (when it can be found): it goes to
     * the address cache and the cart, becomes the selected address, and then [onSelected] runs.
     */
    fun selectAddressFromMaps(onSelected: () -> Unit) {
        viewModelScope.launch {
            val location = MapRepository.fetchCurrentAddress() ?: return@launch
            val currentAddress = AddressModel(
                id = -99,
                title = coffee.fore2.fore.utils.getStreetName(location),
                street = location.getAddressLine(0) ?: "",
                latitude = location.latitude,
                longitude = location.longitude,
                type = coffee.fore2.fore.data.model.AddressType.CURRENT
            )
            AddressRepository.updateAddress(currentAddress)
            CartRepository.updateAddress(currentAddress, false) {
                selectedAddress.value = it
                onSelected()
            }
        }
    }

    fun reloadCartData() {
        vouchers.value = CartRepository.getOrderVouchers()
        // Clearing the processed payment data keeps a previous payment's result from carrying over
        // to a reloaded cart.
        paymentProcessData = null
        postCartDataReset()
    }

    private fun postCartDataReset() {
        val cartRepo = CartRepository
        val cart = CartRepository.cartData

        paymentMethodId.value = cart.paymentMethodId

        cartItems.value = cartRepo.getCartItems().map(CartItemModel::copyItem)
        orderMethod.value = cartRepo.getOrderMethod()
        cartOrder.value = cartRepo.getOrderData()
        // cartOrder is set before isCartEditable so the price-detail sources see a cart order when
        // the editable flag changes.
        isCartEditable.value = cart.isCartEditable

        isDonation.value = cart.isDonation
        usePoint.value = cart.isUsePoint
        checkPaymentMethodUi()

        courierVendor.value = cart.courierVendor
        deliveryCourier.value = cartRepo.getCourierCode()

        val store = StoreRepository.storeMap.get(cartRepo.getStoreId())
        if (store != null) {
            selectedStore.value = store
        }

        // A positive addressId means a saved address; if it cannot be found, the previous
        // selection is kept. Otherwise the address stored on the cart is used.
        if (cart.addressId > 0) {
            val address = AddressRepository.getAddressById(cart.addressId)
            if (address != null) {
                selectedAddress.value = address
            }
        } else {
            selectedAddress.value = cart.address
        }
    }

    private fun checkPaymentMethodUi() {
        val cart = CartRepository.cartData

        val cartOrder = cartOrder.value
        val isActive = cart.isDonatePoint && cartOrder != null && cartOrder.isPointAvailable &&
            (cartOrder.bonusPoint > 0 || cartOrder.cashbackPoint > 0)
        // The donate toggle stays on only while the cart asks to donate and the order has points
        // to donate.
        pointDonateToggle.value = isActive

        // The toggle result is written back to the cart, so a donation request is cleared once the
        // order has no points available.
        CartRepository.cartData.isDonatePoint = pointDonateToggleLiveData.value ?: false
    }

    fun initCheckoutData(callback: ((Boolean) -> Unit)?) {
        // RESET
        selectedAddress.value = AddressModel()
        isLoggedIn.value = UserRepository.isLoggedIn

        val lang = LanguageRepository

        // Labels are reloaded from LanguageRepository so the price rows follow the current app
        // language instead of the one read at construction.
        finalPriceLabel = lang.getString(R.string.harga)

        deliveryFeeLabel = lang.getString(R.string.biaya_pengiriman)

        discountPriceLabel = lang.getString(R.string.potongan_voucher)

        deliveryFeeDiscountLabel = lang.getString(R.string.diskon_ongkos_kirim)

        pointDiscountLabel = lang.getString(R.string.potongan_fore_point)

        pointGainLabel = lang.getString(R.string.bonus_fore_point)

        totalPaymentLabel = lang.getString(R.string.total_pembayaran)

        packagePriceDetailLabel = lang.getString(R.string.package_checkout_price_detail)

        reloadCartData()

        val cartRepo = CartRepository
        val couriers = cartRepo.getCourierCode()
        val storeId = cartRepo.getStoreId()
        // Cached tiers are shown at once and replaced only if the fetch for the store succeeds.
        deliveryTiers.value = DeliveryRepository.getTiersForCourier(couriers)
        DeliveryRepository.fetchDeliveryDiscountTiers(storeId) { isSuccess, _, _, _ ->
            if (isSuccess) {
                deliveryTiers.value = DeliveryRepository.getTiersForCourier(couriers)
            }
        }

        submitCart(null, false, { isSuccess ->
            if (isSuccess) {
                val cart = CartRepository.getCart()
                AnalyticsTracker.trackCheckout(cart)

                val eventValue: MutableMap<String, Any> = HashMap()
                eventValue["af_content"] = "User initiated checkout"
                AppsFlyerLib.getInstance()
                    .logEvent(PurchaseEventLogger.context, "af_initiated_checkout", eventValue)

                // The cart is reloaded after a successful submission so the view model reflects
                // the order data returned by the server.
                reloadCartData()
            }
            callback?.invoke(isSuccess)
        })
    }

    private fun updateCcCoachmarkVisibility(
        paymentMethodId: Int,
        totalPrice: Double,
    ) {
        // The bottom coachmark shows only when credit card is enabled, not already selected, and
        // there is something to pay.
        ccCoachmarkVisible.value =
            isShowBottomCcCoachmark() && paymentMethodId != 68 && totalPrice > 0
    }

    override fun onCleared() {
        locationDisposable?.dispose()
        super.onCleared()
    }

    fun payCart() {
        isLoading.value = true
        val cartRepo = CartRepository
        cartRepo.pay { paymentResult, error ->
            var isSuccess = false
            paymentResult?.let {
                // On a payment result the paid order is tracked first, then the cart is reset and
                // the empty cart resubmitted.
                StoreRepository.shouldRefreshStores = true

                val cart = cartRepo.getCart()

                // ANALYTICS TRACKER
                AnalyticsTracker.trackPurchase(
                    it.orderId,
                    CurrencyConfig.currencyCode,
                    cart.storeId,
                    it.amount,
                    cart.getVoucherList().joinToString(separator = ",") { voucher -> voucher.code },
                    cart.orderMethod.getValueString(),
                    cart.paymentMethodId,
                    cart.storeName,
                    it.amount
                )

                cartRepo.resetCart()
                cartRepo.submitCurrentCart { _, _ -> }

                // The payment method id is force-unwrapped; it starts at 0, so it is non-null
                // unless set to null elsewhere.
                PaymentProcessor.process(paymentMethodIdLiveData.value!!, it, { result ->
                    paymentProcessData = result.data
                    paymentResultSubject.onNext(paymentResult)
                }, { processError ->
                    if (processError != null) {
                        checkoutErrorSubject.onNext(processError)
                    } else {
                        val errorMessage = context.getString(R.string.terjadi_masalah)
                        val errorText = LocalizedText(errorMessage).apply {
                            setDefaultText(errorMessage)
                        }
                        val errorTextString = errorText.getText(LanguageRepository.currentLanguage)
                        checkoutErrorSubject.onNext(EndpointError("", errorText, errorTextString))
                    }
                })

                // Success here means a payment result was received; errors from processing it are
                // reported separately through checkoutErrorSubject.
                isSuccess = true
            }

            if (!isSuccess) {
                if (error != null) {
                    checkoutErrorSubject.onNext(error)
                } else {
                    val errorMessage = context.getString(R.string.terjadi_masalah)
                    val errorText = LocalizedText(errorMessage).apply {
                        setDefaultText(errorMessage)
                    }
                    val errorTextString = errorText.getText(LanguageRepository.currentLanguage)
                    val genericError = EndpointError("", errorText, errorTextString)
                    checkoutErrorSubject.onNext(genericError)
                }
            }
            // Loading is cleared as soon as the pay callback finishes, even though payment
            // processing may still report later.
            isLoading.value = false
        }
    }

    fun setOrderMethod(orderMethod: OrderMethod) {
        val cartRepo = CartRepository
        cartRepo.setOrderMethod(orderMethod)
        this.orderMethod.value = orderMethod

        // reset courier if switched to pickup
        if (orderMethod == OrderMethod.PICKUP) {
            val cart = CartRepository.cartData
            cart.courierVendor = ""
            cartRepo.setCourierCode("")
        }
    }

    fun updateCartItemQuantity(cartItem: CartItemModel, quantity: Int): Boolean {
        val filteredCartItem = cartItems.value?.firstOrNull { it.uuid == cartItem.uuid }

        // The change is a delta; an update that would bring the quantity to zero or below is
        // refused and returns false.
        return if (filteredCartItem != null && filteredCartItem.quantity + quantity > 0) {
            // A new list is assigned so observers see a change, but the matched item is mutated in
            // place and is shared with the old list.
            val items = cartItems.value?.toMutableList() ?: mutableListOf()
            items.firstOrNull { it.uuid == cartItem.uuid }?.apply {
                this.quantity += quantity
            }
            cartItems.value = items
            true
        } else {
            false
        }
    }

    fun isDeliverySelected(): Boolean = isDeliveryOrder()

    fun isDeliveryOrder(): Boolean {
        return orderMethod.value == OrderMethod.DELIVERY
    }

    fun isCoachmarkShown(): Boolean {
        val coachmarkPrefKey = "need_coachmark_checkout"
        return coachmarkPrefs.getBoolean(coachmarkPrefKey, true) && CountryRepository.isDefaultCountry()
    }

    fun updateStoreDistance() {
        val store = selectedStore.value ?: StoreModel()

        // An unknown store distance is shown as 0.0 rather than a stale or invalid value.
        if (store.isDistanceUnknown()) {
            storeDistance.value = 0.0f
        } else {
            storeDistance.value = store.getDistance()
        }
    }

    fun submitLocalCart(localCart: CartModel, callback: ((Boolean) -> Unit)?) {
        // On failure the whole cart is reloaded from the repository so the screen drops the local
        // edits that were not accepted.
        submitCart(localCart, false, { isSuccess ->
            if (isSuccess) {
                val cartRepo = CartRepository
                paymentMethodId.value = CartRepository.cartData.paymentMethodId
                cartOrder.value = cartRepo.getOrderData()
                deliveryCourier.value = cartRepo.getCourierCode()
                courierVendor.value = CartRepository.cartData.courierVendor
                vouchers.value = CartRepository.getOrderVouchers()

                val cart = cartRepo.getCart()
                AnalyticsTracker.trackCheckout(cart)
                // APPSFLYER TRACKER
                val eventValue: MutableMap<String, Any> = HashMap()
                eventValue["af_content"] = "User initiated checkout"
                AppsFlyerLib.getInstance()
                    .logEvent(PurchaseEventLogger.context, "af_initiated_checkout", eventValue)
            } else {
                reloadCartData()
            }
            callback?.invoke(isSuccess)
        })
    }

    fun fetchRecommendationCarousel() {
        val cartRepo = CartRepository

        cartRepo.getRecommendationCarousel { isSuccess, carouselList, _ ->
            if (isSuccess) {
                recommendedProducts.value = carouselList
            } else {
                recommendedProducts.value = listOf()
                Log.e("Carousel Error", "Error fetching carousel list")
            }
        }
    }

    fun deleteAllCartItems(callback: ((Boolean, EndpointError?) -> Unit)?){
        isLoading.value = true
        val cartRepo = CartRepository

        // The cart is cleared locally first and then submitted; the view model reloads whatever
        // state the repository holds afterwards, whether or not the submit succeeded.
        cartRepo.clearCart()
        cartRepo.submitCurrentCart { isSuccess, error ->
            isLoading.value = false
            reloadCartData()

            callback?.invoke(isSuccess, error)
        }

    }

    fun fetchDiscountTier(){
        val cartRepo = CartRepository
        val couriers = cartRepo.getCourierCode()
        val storeId = cartRepo.getStoreId()
        deliveryTiers.value = DeliveryRepository.getTiersForCourier(couriers)
        DeliveryRepository.fetchDeliveryDiscountTiers(storeId) { isSuccess, _, _, _ ->
            if (isSuccess) {
                deliveryTiers.value = DeliveryRepository.getTiersForCourier(couriers)
            }
        }
    }

    private fun submitCart(localCart: CartModel? = null, isInternalSubmission : Boolean = false, callback: ((Boolean) -> Unit)? = null) {
        isLoading.value = true
        val cartRepo = CartRepository
        cartRepo.submitCart(localCart, isInternalSubmission) { isSuccess, endpointError ->
            isLoading.value = false
            // Errors are routed by code: validation codes first, then payment codes, and
            // everything else, including a missing error, goes to the general subject.
            if (!isSuccess) {
                if (endpointError != null) {
                    if (ErrorCodes.validationErrorCodes.contains(endpointError.code)) {
                        validationErrorSubject.onNext(endpointError)
                    } else if (endpointError.code in ErrorCodes.paymentErrorCodes) {
                        paymentErrorSubject.onNext(endpointError)
                    } else {
                        generalErrorSubject.onNext(endpointError)
                    }
                } else {
                    val title = context.getString(R.string.terjadi_kesalahan_coba_lagi)
                    val errorText =
                        LocalizedText(title).apply {
                            setDefaultText(title)
                        }
                    val errorTextString = errorText.getText(LanguageRepository.currentLanguage)
                    generalErrorSubject.onNext(EndpointError("", errorText, errorTextString))
                }
            }

            callback?.invoke(isSuccess)
        }
    }

    // State of the checkout screen's Compose sections (CheckoutFragment, CheckoutComposeLambda).

    /** True when the order has a discount: the discount section shows instead of the voucher one. */
    val discountVisible = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** Label of the order button of the bottom bar; empty while no order can be placed. */
    val buttonText = kotlinx.coroutines.flow.MutableStateFlow("")

    val buttonEnabled = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** The estimation chip of the order; null while there is no estimate. */
    val estimation = kotlinx.coroutines.flow.MutableStateFlow<coffee.fore2.fore.compose.EstimationChipState?>(null)

    /** The payment methods offered in the payment sheet. */
    val paymentItems = kotlinx.coroutines.flow.MutableStateFlow<List<coffee.fore2.fore.data.model.PaymentMethodModel>>(emptyList())

    /** True while the payment method sheet is open. */
    val paymentSheetState = androidx.compose.runtime.mutableStateOf(false)

    /** The date of a scheduled order ("yyyy-MM-dd"); empty for an order now. */
    var scheduledDateText: String = ""

    /** The payment method picked in the payment sheet. */
    val selectedPaymentId = MutableLiveData(0)

    /** The order method chosen on the checkout's method sheet. */
    fun changeOrderMethod(method: OrderMethod) = setOrderMethod(method)

    /** Whether the chosen order method can be sent: one is set and no request is running. */
    fun canProceed(): Boolean = isLoading.value != true && orderMethod.value != null

    /** Sends the cart with the chosen order method to the server. */
    fun confirmOrderMethod() = submitCart()

    // The names under which the merged checkout callbacks (CartCallbacks, PaymentResultHandler2,
    // StateUpdateLambda, VoucherSelectionHandler) and the estimation handler read this state.

    /** The recommended products, and those of them not yet in the cart. */
    val subscriptionState: LiveData<List<ProductModel>> get() = recommendedProducts
    val pickupMediator: MediatorLiveData<List<ProductModel>> get() = filteredProducts

    /** The price detail rows of the summary, and how they are built. */
    val paymentMediator: MediatorLiveData<List<SummaryItemModel>> get() = priceDetails
    fun buildSummaryItems(model: CartOrderModel, isCartEditable: Boolean) = buildPriceDetails(model, isCartEditable)

    val cartOrderState: LiveData<CartOrderModel> get() = cartOrder

    /** Whether the paper bag is counted in the total and listed in the summary. */
    val pointsState: LiveData<Boolean> get() = isCartEditable
    val summaryPointsState: LiveData<Boolean> get() = isCartEditable

    val totalMediator: MediatorLiveData<Double> get() = totalPrice
    val discountMediator: MediatorLiveData<Double> get() = subtotal
    val deliveryMediator: MediatorLiveData<DeliveryReachableStatus> get() = deliveryReachableStatus
    val paperbagMediator: MediatorLiveData<CheckoutPaperbagModel> get() = paperbag

    /** Whether the order earns points that can be used or donated. */
    val isCheckingOutLiveData: MutableLiveData<Boolean> get() = pointsEnabled

    fun updateOrderPointsFlag() = checkPaymentMethodUi()

    fun updatePointsGain() = updatePointGain()

    fun updatePointsRate() = updateStoreDistance()

    /** The payment method of the selected id, re-read from the payment list whenever the id changes. */
    val paymentMethodLiveData = MediatorLiveData<coffee.fore2.fore.data.model.PaymentMethodModel?>().apply {
        addSource(paymentMethodIdLiveData) { id -> value = PaymentRepository.getPaymentMethod(id ?: 0) }
    }

    /** The method picked in the sheet wins over the cart's method when both are set. */
    fun updateCoachmarkVisibility(selectedId: Int, methodId: Int, total: Double) =
        updateCcCoachmarkVisibility(if (selectedId != 0) selectedId else methodId, total)

    val selectedPaymentIdState: MutableLiveData<Int> get() = selectedPaymentId

    /** Errors shown as a plain message by the checkout screen. */
    val errorSubject: PublishSubject<EndpointError> get() = generalErrorSubject

    /** True while a subscription choice is being confirmed; checkout waits for it. */
    val subscriptionPendingFlow = kotlinx.coroutines.flow.MutableStateFlow(false)
    /** The subscription choice is still to be confirmed (see subscriptionPendingFlow). */
    var pendingSubscription: Boolean
        get() = subscriptionPendingFlow.value
        set(value) {
            subscriptionPendingFlow.value = value
        }
    /** The pending-payment flag under the name the voucher result handler uses. */
    val paymentPendingFlow: kotlinx.coroutines.flow.MutableStateFlow<Boolean> get() = subscriptionPendingFlow

    /** Whether the order button may place the order. */
    val checkoutEnabledFlow = kotlinx.coroutines.flow.MutableStateFlow(true)

    /** The estimation chip (see estimation). */
    val screenState: kotlinx.coroutines.flow.MutableStateFlow<coffee.fore2.fore.compose.EstimationChipState?> get() = estimation

    /** True while the order is being placed. */
    val orderLoadingFlow = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** True while the store still prepares the cart (the order cannot be placed yet). */
    val cartPreparingFlow = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** The chosen date and slot of a scheduled order, and the label shown for them. */
    var selectedDate: String = ""
    var selectedSlotId: String = ""
    val selectedDateTextFlow = kotlinx.coroutines.flow.MutableStateFlow("")

    /** The payment token of the order being paid (the processed payment data); empty when none. */
    var pendingVoucherCode: String
        get() = paymentProcessData ?: ""
        set(value) {
            paymentProcessData = value
        }

    /** Emits the payment result once the payment has been processed (see paymentResultSubject). */
    val paymentSubject: PublishSubject<PaymentResultModel> get() = paymentResultSubject

    /** Sends [localCart] (the repository cart when null) for a new summary; see submitCart. */
    fun syncCartWithDefaults(
        localCart: CartModel? = null,
        isInternalSubmission: Boolean = false,
        callback: ((Boolean) -> Unit)? = null
    ) = submitCart(localCart, isInternalSubmission, callback)

    /** Set once the user has checked the subscription offered with the order; kept across refreshes. */
    var subscriptionChecked = false

    /** Selects the first method of [methods] that the app offers; nothing when none is. */
    fun selectFirstEnabledPayment(methods: List<coffee.fore2.fore.data.model.PaymentMethodModel>) {
        val method = methods.firstOrNull { it.isEnabled } ?: return
        CartRepository.setPaymentMethodId(method.paymentId)
        paymentMethodId.value = method.paymentId
        selectedPaymentId.value = method.paymentId
    }

    /** Forgets the chosen schedule (date and slot) of the order, on the cart and on the screen. */
    fun resetCartMetadata() {
        CartRepository.cartData.scheduleDate = ""
        CartRepository.cartData.scheduleTime = ""
        selectedDate = ""
        selectedSlotId = ""
        selectedDateTextFlow.value = ""
    }

    /** The recommended products as the carousel callback (ViewCallbacks kind 0) sets them. */
    @Suppress("UNCHECKED_CAST")
    val carouselList: MutableLiveData<List<*>> get() = recommendedProducts as MutableLiveData<List<*>>

    /**
     * Cart errors (a product not sold) and store errors (store closed): both are validation codes,
     * shown the way submitCart shows them.
     */
    val primaryErrorSubject: PublishSubject<EndpointError> get() = validationErrorSubject
    val secondaryErrorSubject: PublishSubject<EndpointError> get() = validationErrorSubject

    /** A new device location came in: the store's distance is shown anew. */
    fun onLocationUpdated() = updateStoreDistance()

    /**
     * Puts subscription plan [planId] on the cart with the promo ids of its order and delivery
     * vouchers (0 for none), then sends the cart for a new summary.
     */
    fun applyCartSubscription(planId: Int, orderPrmId: Int, deliveryPrmId: Int) {
        CartRepository.cartData.subscription = CartModel.Subscription(planId, orderPrmId, deliveryPrmId)
        subscriptionChecked = true
        submitCart()
    }

    /**
     * Sends [cart] (with its delivery voucher) for a new summary, then hands the courier code the
     * answer carries to [onCourierCode]; a failed send is routed like any cart error.
     */
    fun submitCartOrder(cart: CartModel, onCourierCode: (String) -> Unit) =
        submitCart(cart, false) { isSuccess -> if (isSuccess) onCourierCode(CartRepository.getCourierCode()) }

    /** Takes the subscription off the cart (another payment method was chosen); the order is sent as is. */
    fun cancelSubscription() {
        subscriptionChecked = false
        CartRepository.cartData.subscription = CartModel.Subscription()
    }

    /** The other connected wallets' balances by payment id (the selected one left out). */
    fun getBalances(id: Int?): MutableMap<Int, Double> = getConnectedPaymentList(id)

    /** The wallet id with the highest balance above the total, written back to paymentMethodId. */
    fun fetchWaitTime(): Int = findBestPaymentId()

    /** True while a cart request runs; the subscription toggle does nothing meanwhile. */
    val isProcessing: MutableLiveData<Boolean> get() = isLoading

    /**
     * Puts subscription plan [planId] on the cart (no promo vouchers) and sends the cart for a new
     * summary; [isInternalSubmission] as in submitCart (false when the user turned it on).
     */
    fun selectSubscription(planId: Int, isInternalSubmission: Boolean) {
        CartRepository.cartData.subscription = CartModel.Subscription(planId, 0, 0)
        subscriptionChecked = true
        submitCart(null, isInternalSubmission)
    }

    /** The user turned the subscription off: it leaves the cart, and the summary is asked anew. */
    fun clearSubscription() {
        cancelSubscription()
        submitCart()
    }

    /** The days offered for a scheduled pick-up, and per day its pick-up times ("HH:mm"). */
    val pickUpDays = kotlinx.coroutines.flow.MutableStateFlow<List<String>>(emptyList())
    var pickUpTimeOptions: List<List<String>> = emptyList()

    /** The time rows of the day shown in the pick-up time dialog. */
    val pickUpTimeItems = MutableLiveData<List<adapters.PickUpTimeItem>>(emptyList())

    /** The chosen pick-up day and time, as indexes into pickUpDays and that day's times; -1 for none. */
    var selectedDayIndex = -1
    var selectedTimeIndex = -1

    fun selectedPickUpTime(): Pair<Int, Int> = Pair(selectedDayIndex, selectedTimeIndex)

    // The names and members the checkout screen's callbacks use (CheckoutCallbacks,
    // CheckoutActionConsumer, CheckoutConsumer2, CheckoutClickListener2, CheckoutFinishAction,
    // DismissDispatcher) and the reload from the cart (CheckoutFlowHandler).

    /** Whether a user is logged in (a guest cannot pick a delivery address); set by initCheckoutData. */
    val isAutoVoucherEnabled: LiveData<Boolean> get() = isLoggedIn

    /** The loading flag (see isLoading). */
    val loadingState: MutableLiveData<Boolean> get() = isLoading

    /** The courier code of the delivery order; empty while none is chosen. */
    val selectedCourier: LiveData<String> get() = deliveryCourierLiveData

    /** The chosen payment method id; 0 while none is chosen (an order with a price needs one). */
    val pointsLiveData: LiveData<Int> get() = paymentMethodIdLiveData

    /** Whether the order is paid partly with the user's points (the cart's "point" flag). */
    private val usePoint = MutableLiveData(false)
    val usePointLiveData: MutableLiveData<Boolean> get() = usePoint

    /**
     * Sends [localCart] (the repository cart when null) for a new summary before the order is
     * placed; [callback] gets whether it went through. Errors go to [onError] when one is given,
     * otherwise to the error subjects (see submitCart).
     */
    fun checkCart(
        localCart: CartModel?,
        isInternalSubmission: Boolean,
        onError: ((EndpointError?) -> Unit)?,
        callback: ((Boolean) -> Unit)?
    ) {
        if (onError == null) {
            submitCart(localCart, isInternalSubmission, callback)
            return
        }
        isLoading.value = true
        CartRepository.submitCart(localCart, isInternalSubmission) { isSuccess, error ->
            isLoading.value = false
            if (!isSuccess) onError(error)
            callback?.invoke(isSuccess)
        }
    }

    /** The cart as this screen shows it, to be sent (see buildCart). */
    fun currentCart(): CartModel = buildCart()

    fun buildCartModel(): CartModel = buildCart()

    /** Sends [cart] for a new summary and hands the courier code of the answer on (see submitCartOrder). */
    fun updateCart(cart: CartModel, onCourierCode: (String) -> Unit) = submitCartOrder(cart, onCourierCode)

    /** Sends [cart] for a new summary (see submitCart). */
    fun recalculateCart(cart: CartModel, isInternalSubmission: Boolean, callback: ((Boolean) -> Unit)?) =
        submitCart(cart, isInternalSubmission, callback)

    /**
     * Adds [cartItem] to the items of this screen without sending the cart: the next send (the
     * screen's selection subject) carries it. An item with the same options adds to its quantity.
     */
    fun updateCartSilent(cartItem: CartItemModel) {
        val items = cartItems.value.orEmpty().toMutableList()
        val index = items.indexOfFirst { it.cartIdentifier == cartItem.cartIdentifier }
        if (index >= 0) {
            items[index] = items[index].copyItem().apply { quantity += cartItem.quantity }
        } else {
            items.add(cartItem)
        }
        cartItems.value = items
    }

    /** Empties the cart, every item by its cart id, and sends it (see deleteAllCartItems). */
    fun clearCartById() = deleteAllCartItems(null)

    /** The donate-points choice as the checkout's popup buttons toggle and report it (see isDonation). */
    val toggleVoucher: MutableLiveData<Boolean> get() = isDonation
    val voucherState: LiveData<Boolean> get() = isDonationLiveData

    /** The checkout's own counters; "large_cup_count" counts the payment results seen. */
    val larcePrefs: android.content.SharedPreferences =
        context.getSharedPreferences("fore-checkout", Context.MODE_PRIVATE)

    /**
     * Whether the coach mark over the payment section is still due for payment method
     * [paymentId]: the method is offered and the mark was not yet shown for it.
     */
    fun shouldShowTopCoachmark(paymentId: Int): Boolean {
        val shown = coachmarkPrefs.getStringSet("top_coachmark_payment_shown_list", emptySet()) ?: emptySet()
        return paymentId != 0 && paymentId.toString() !in shown &&
            PaymentRepository.getPaymentMethod(paymentId)?.isEnabled == true
    }

    /** The chosen payment method (see paymentMethodLiveData). */
    val paymentMethodState: LiveData<coffee.fore2.fore.data.model.PaymentMethodModel?> get() = paymentMethodLiveData

    /** The order of the last summary, its prices, and its order method, as the reload from the cart sets them. */
    val order: MutableLiveData<CartOrderModel> get() = cartOrder
    val priceSummary = MutableLiveData<coffee.fore2.fore.data.model.OrderPriceModel>()
    val orderType: MutableLiveData<OrderMethod> get() = orderMethod

    /** A refresh of the checkout still owed; the reload from the cart (CheckoutFlowHandler) settles it. */
    var needsFeatureRefresh = false

    /** The subscription the user picked in the offer (0: none, the recommended one is offered). */
    var selectedSubscriptionId = 0

    /** The subscription offered with the order, as its toggle shows it (empty name: none). */
    val subscriptionToggleState =
        kotlinx.coroutines.flow.MutableStateFlow(coffee.fore2.fore.compose.CheckoutSubscriptionToggleState())

    /** Whether the offered subscription's promos apply to this order (see VoucherStateUpdater). */
    val subscriptionActiveFlow = kotlinx.coroutines.flow.MutableStateFlow(false)

    /**
     * Asks for the vouchers the cart of store [storeId] can use: the best-voucher banner is built
     * from the answer (VoucherSelectionHandler), then [onVouchers] gets the list.
     */
    fun refreshCart(storeId: Int, onVouchers: ((List<VoucherModel>) -> Unit)?) {
        @Suppress("UNCHECKED_CAST")
        val callback: ((Any?) -> Any?)? = onVouchers?.let { handler -> { vouchers -> handler(vouchers as List<VoucherModel>) } }
        coffee.fore2.fore.data.repository.VoucherRepository.fetchCategoryVouchers(
            true, storeId, CartRepository.getCart(), null, VoucherSelectionHandler(this, callback, 0)
        )
    }

    // The schedule sheet (ScreenHolder): the days and times a scheduled order can be placed for,
    // from the store's opening hours (pickUpDays and pickUpTimeOptions), the shown day's time rows,
    // the chosen slot as the sheet's message, and a loading flag while the sheet waits.

    /** The schedule on the cart: its date ("yyyy-MM-dd") and time ("HH:mm"); empty for an order now. */
    var slotDate: String
        get() = selectedDate
        set(value) {
            selectedDate = value
        }
    var timeslot: String
        get() = selectedSlotId
        set(value) {
            selectedSlotId = value
        }

    /** True once a schedule is on the cart. */
    val isSlotSelected = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** The time rows of the day shown in the sheet. */
    val timeSlotStates = kotlinx.coroutines.flow.MutableStateFlow<List<app.adapter.ScheduleTimesState>>(emptyList())

    /** The chosen slot, as the sheet shows it; empty while none is chosen. */
    val messageState = kotlinx.coroutines.flow.MutableStateFlow("")

    val isLoadingState = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** The day whose times the sheet shows (an index into pickUpDays). */
    private var shownDayIndex = -1

    /**
     * Reads the opening hours of the cart's store for the order's method: each open day becomes a
     * day of the sheet, with a time every [SLOT_MINUTES] minutes from opening to closing. Then
     * [onLoaded] runs.
     */
    fun loadSchedule(onLoaded: () -> Unit) {
        isLoadingState.value = true
        StoreRepository.fetchStoreInfo(CartRepository.getStoreId()) { info ->
            isLoadingState.value = false
            val schedules = if (isDeliveryOrder()) info?.deliverySchedules else info?.pickupSchedules
            val days = schedules.orEmpty().filter { it.openHour.isNotEmpty() && it.closeHour > it.openHour }
            pickUpTimeOptions = days.map { slotTimes(it.openHour, it.closeHour) }
            pickUpDays.value = days.map { it.dayName }
            onLoaded()
        }
    }

    private fun slotTimes(open: String, close: String): List<String> {
        val toMinutes = { time: String -> time.substringBefore(":").toInt() * 60 + time.substringAfter(":").take(2).toInt() }
        return (toMinutes(open) until toMinutes(close) step SLOT_MINUTES).map { String.format(java.util.Locale.US, "%02d:%02d", it / 60, it % 60) }
    }

    /**
     * Where the schedule (slotDate, timeslot) is among the offered slots: (time index, day index);
     * the time index is -1 when the time is not offered, and the day is 0 when the date is not.
     */
    fun findSelectedSlot(): Pair<Int, Int> {
        val day = pickUpDays.value.indexOf(slotDate)
        if (day < 0) return Pair(-1, 0)
        return Pair(pickUpTimeOptions[day].indexOf(timeslot), day)
    }

    /** Shows the times of day [dayIndex] in the sheet; today's times that have passed cannot be chosen. */
    fun selectDate(dayIndex: Int) {
        shownDayIndex = dayIndex
        val day = pickUpDays.value.getOrNull(dayIndex)
        val now = java.util.Calendar.getInstance()
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(now.time)
        val nowTime = String.format(java.util.Locale.US, "%02d:%02d", now.get(java.util.Calendar.HOUR_OF_DAY), now.get(java.util.Calendar.MINUTE))
        timeSlotStates.value = pickUpTimeOptions.getOrNull(dayIndex).orEmpty().map { time ->
            app.adapter.ScheduleTimesState(time, day != today || time > nowTime)
        }
    }

    /** Chooses time [index] of the day shown in the sheet; the sheet shows the choice as its message. */
    fun selectInstore(index: Int) {
        val day = pickUpDays.value.getOrNull(shownDayIndex) ?: return
        val time = pickUpTimeOptions.getOrNull(shownDayIndex)?.getOrNull(index) ?: return
        selectedDayIndex = shownDayIndex
        selectedTimeIndex = index
        messageState.value = context.getString(R.string.checkout_schedule_message)
            .replace("{date}", coffee.fore2.fore.utils.formatDate(context, day, "EEE, dd MMM"))
            .replace("{time}", time)
    }

    /**
     * Puts the chosen slot on the cart as its schedule and sends the cart; [onFinish] runs once the
     * answer is in (at once when no slot is chosen). [fromCheckout] is true when the sheet was
     * opened from the order button rather than from the schedule row.
     */
    fun createOrder(fromCheckout: Boolean, onFinish: () -> Unit) {
        val day = pickUpDays.value.getOrNull(selectedDayIndex)
        val time = pickUpTimeOptions.getOrNull(selectedDayIndex)?.getOrNull(selectedTimeIndex)
        if (day == null || time == null) {
            onFinish()
            return
        }
        isLoadingState.value = true
        val cart = buildCart()
        cart.scheduleDate = day
        cart.scheduleTime = time
        submitCart(cart, false) { isSuccess ->
            isLoadingState.value = false
            if (isSuccess) {
                slotDate = day
                timeslot = time
                scheduledDateText = day
                selectedDateTextFlow.value = messageState.value
                isSlotSelected.value = true
                reloadCartData()
            }
            onFinish()
        }
    }

    /** The schedule under the names the sheet's dismissal uses (DismissDispatcher kind 1). */
    val isSelectionApplied: kotlinx.coroutines.flow.StateFlow<Boolean> get() = isSlotSelected
    val selectionInput: kotlinx.coroutines.flow.MutableStateFlow<String> get() = messageState
    var selection: String
        get() = slotDate
        set(value) {
            slotDate = value
        }
    var selectionDetail: String
        get() = timeslot
        set(value) {
            timeslot = value
        }

    fun applySelection(dayIndex: Int) = selectDate(dayIndex)

    fun selectionIndex(): Pair<Int, Int> = findSelectedSlot()

    companion object {
        /** The minutes between two times of the schedule sheet. */
        const val SLOT_MINUTES = 30

        /**
         * The compiled callers' form of syncCartWithDefaults: the view model first and, last, the
         * mask of the arguments left at their defaults.
         */
        @JvmStatic
        fun syncCartWithDefaults(
            viewModel: CheckoutViewModel,
            localCart: CartModel?,
            isInternalSubmission: Boolean,
            callback: ((Boolean) -> Any?)?,
            defaultsMask: Int
        ) = viewModel.syncCartWithDefaults(localCart, isInternalSubmission, callback?.let { handler -> { isSuccess: Boolean -> handler(isSuccess); Unit } })
    }
}
