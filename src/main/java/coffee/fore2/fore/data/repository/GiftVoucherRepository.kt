package coffee.fore2.fore.data.repository

import api.ApiRequest
import api.ApiResponse
import coffee.fore2.fore.data.model.CartOrderModel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.data.model.giftvoucher.GiftMainModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherCartItemModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherCartModel
import coffee.fore2.fore.data.model.giftvoucher.SendGiftModel
import coffee.fore2.fore.network.RequestMethod
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import coffee.fore2.fore.viewmodel.ResponseCallback as AddressSelectionHandler
import app.network.handlers.ResponseListener
import cartorder.CartOrderParser
import cartorder.updateFromJson

object GiftVoucherRepository {

    // Gift list, empty until loaded
    var giftList: Any = emptyList<Any>()

    /** The shared empty list. */
    val emptyListValue: List<Any> = emptyList()

    // Default empty gift main data
    var giftMainData = GiftMainModel(
        SendGiftModel(
            "",
            "",
            "",
            listOf(),
            emptyList()
        ),
        listOf(),
        emptyList()
    )

    /**
     * Runs when the object is first touched, so cartData is set before any handler reads it and
     * the lateinit never throws on first access.
     */
    init {
        initCartData()
        UserRepository.loginStatusSubject.subscribe(
            RepositoryLoginObserver.voucherCleanup,
            RepositoryLoginObserver.giftVoucherErrorReporter
        )
    }

    // Current gift voucher cart
    lateinit var cartData: GiftVoucherCartModel

    // Holds the current order data
    private var orderData: CartOrderModel? = null

    // Get existing order data or create empty if not set
    /** The gift voucher cart as last loaded. */
    fun getCurrentCart(): GiftVoucherCartModel = cartData

    /** The gift's sender: the signed-in user (their profile). */
    val sender: UserRepository get() = UserRepository

    @JvmName("cartDataValue")
    fun getCartData(): GiftVoucherCartModel = cartData

    /** The gift page (what can be sent, what was received) as last loaded. */
    val giftMain: GiftMainModel get() = giftMainData

    /** The user's sent gifts, as the gift history answer last listed them. */
    var giftOrderHistory: List<coffee.fore2.fore.data.model.giftvoucher.GiftOrderHistoryModel> = emptyList()

    /**
     * Fetches the user's sent gifts (GET gift/sent); [onComplete] gets success, the gifts (also
     * kept as [giftOrderHistory]) and the error.
     */
    @Suppress("UNCHECKED_CAST")
    fun getGiftSendHistory(
        onComplete: (Boolean, List<coffee.fore2.fore.data.model.giftvoucher.GiftOrderHistoryModel>, coffee.fore2.fore.network.EndpointError?) -> Unit
    ) {
        val handler = ApiResponseHandler2({ success: Any?, list: Any?, error: Any? ->
            onComplete(success as Boolean, list as List<coffee.fore2.fore.data.model.giftvoucher.GiftOrderHistoryModel>, error as coffee.fore2.fore.network.EndpointError?)
        }, 17)
        val request = ApiRequest(RequestMethod.GET, "gift/sent")
        request.setResponseListener(ResponseListener(handler))
        EndpointManager.apiClient?.add(request)
    }

    /**
     * Sends [cart] (the shared gift cart when null) to the server without the summary step;
     * [onComplete] gets success and the error.
     */
    fun submitCartWithoutSummary(
        cart: GiftVoucherCartModel?,
        onComplete: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Unit
    ) = checkoutCart(cart) { success, error ->
        onComplete(success == true, error as coffee.fore2.fore.network.EndpointError?)
    }

    /** This repository (for callers that reach it through an instance). */
    val instance: GiftVoucherRepository get() = this

    /** The same as [initCartData]: an empty gift cart. */
    fun initCart() = initCartData()

    /**
     * Sends [cart] (the shared gift cart when null) with POST checkout/update-and-summary and takes
     * the cart and order of the answer (see handleCartResponse); [onComplete] gets success and the
     * error. A payment method id of 0 is replaced by the selected one first, as in checkoutCart.
     */
    fun submitCart(cart: GiftVoucherCartModel?, onComplete: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Unit) {
        val cartData = cart ?: this.cartData
        if (cartData.paymentMethodId == 0) {
            cartData.paymentMethodId = PaymentRepository.selectedPaymentId
        }
        val request = ApiRequestFactory.post("checkout/update-and-summary", cartData.toJson())
        request.setListener(ResponseListener { response: ApiResponse ->
            if (response.isSuccessful()) handleCartResponse(response)
            onComplete(response.isSuccessful(), coffee.fore2.fore.network.EndpointError.fromResponse(response))
        })
        EndpointManager.apiClient?.add(request)
    }

    /**
     * Pays the server-side cart (POST checkout/cart/pay, the same call as CartRepository.pay);
     * [callback] gets the payment result or the error.
     */
    fun pay(callback: (coffee.fore2.fore.data.model.PaymentResultModel?, coffee.fore2.fore.network.EndpointError?) -> Unit) =
        CartRepository.pay(callback)

    /**
     * Looks up whether [phone] belongs to a registered user (GET user/phone/{phone});
     * [onComplete] gets that, the user's user name ("" when not registered) and the error.
     */
    fun checkReceiverRegistered(phone: String, onComplete: (Boolean, String, coffee.fore2.fore.network.EndpointError?) -> Unit) {
        val request = ApiRequest(RequestMethod.GET, "user/phone/$phone")
        request.setListener(ResponseListener { response: ApiResponse ->
            val userName = if (response.isSuccessful()) {
                response.json().optJSONObject("payload")?.optString("user_name").orEmpty()
            } else ""
            onComplete(response.isSuccessful(), userName, coffee.fore2.fore.network.EndpointError.fromResponse(response))
        })
        EndpointManager.apiClient?.add(request)
    }

    fun getOrderData(): CartOrderModel {
        // Lazily creates an empty order on first call and keeps it, so repeated calls return the
        // same instance until a cart response replaces it.
        return orderData ?: CartOrderModel().also { orderData = it }
    }

    fun fetchGiftVoucherList(
          onComplete: AddressSelectionHandler
      ) {

          val handler = RepositoryResponseHandler(onComplete, 1)
          val request = ApiRequest(
              RequestMethod.GET,
              "gift/voucher-list",
              null,
              false
          )
          request.setListener(ResponseListener(handler))
          // If the request queue is null the request is silently dropped and onComplete is never
          // called.
          EndpointManager.apiClient?.add(request)
      }

    /** Loads gift/voucher-list (stored as giftMain); [onComplete] gets success, the gift page and the error. */
    fun getVoucherList(onComplete: (Boolean, GiftMainModel?, coffee.fore2.fore.network.EndpointError?) -> Unit) =
        fetchGiftVoucherList { success, giftMain, error ->
            onComplete(success == true, giftMain as GiftMainModel?, error as coffee.fore2.fore.network.EndpointError?)
        }

    /** The received gifts still to claim (from gift/voucher-list): success, their count, the gifts and the error. */
    fun getReceiveList(
        onComplete: (Boolean, Int, List<coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel>, coffee.fore2.fore.network.EndpointError?) -> Unit
    ) = getVoucherList { success, giftMain, error ->
        val received = giftMain?.unclaimedList.orEmpty()
        onComplete(success, received.size, received, error)
    }

    /** Takes the cart and order of a gift voucher cart answer (see handleCartResponse). */
    fun parseVoucher(response: ApiResponse) = handleCartResponse(response)

    // Handles API response and updates cart and order state
    fun handleCartResponse(response: ApiResponse) {
        val payload = response.body.getJSONObject("payload")

        // Map payload to CartOrderModel
        orderData?.also { it.updateFromJson(payload) }
            ?: CartOrderParser.build(payload).also { orderData = it }

        // Map cart_data into GiftVoucherCartModel
        val cartData = this.cartData
        // optJSONObject returns null when "cart_data" is absent; the cart fields below are then
        // left as they are.
        val cart = payload.optJSONObject("cart_data")

        if (cart != null) {
            cartData.storeId = cart.optInt("st_id")
            cartData.cartId = cart.optInt("cart_id")
            cartData.userId = cart.optInt("user_id")
            cartData.orderMethod = OrderMethod.fromValue(cart.optString("delivery"))
            cartData.paymentMethodId = cart.optInt("pymtd_id")
            // The flag is set only when "point" is exactly 1; a missing key gives 0 and so false.
            cartData.isUsePoint = cart.optInt("point") == 1
        }

        // Parse product detail
        val cartItems = mutableListOf<GiftVoucherCartItemModel>()

        val productsArray = payload.optJSONArray("products")
        if (productsArray != null) {
            // Every product is parsed, but only the first survives into cartData.
            for (l in 0 until productsArray.length()) {
                val item = productsArray.getJSONObject(l)

                val productId = item.optInt("pd_id")
                val productName = item.optString("pd_name")
                // Price and discount default to 0.0 when absent or not numeric, so a malformed
                // item counts as free instead of failing.
                val productPrice = item.optDouble("cartpd_final_price", 0.0)
                val productDiscount = item.optDouble("cartpd_basic_discount", 0.0)
                val productQty = item.optInt("cartpd_qty")

                // Default empty values for gift fields
                var giftNoteMessage = ""
                var sender = ""
                var isRegistered = false
                var senderName = ""
                var senderEmail = ""
                var senderPhone = ""
                var senderUserName = ""
                // Items without gift_detail, or with gift_detail but no gc_detail, still get a
                // default GiftCardModel, never null.
                var giftCardDetail = GiftCardModel()

                // Parse gift detail if exists
                val giftDetail = item.optJSONObject("gift_detail")
                if (giftDetail != null) {
                    sender = giftDetail.optString("sender_name")
                    isRegistered = giftDetail.optBoolean("is_registered")
                    senderName = giftDetail.optString("recipient_name")
                    senderEmail = giftDetail.optString("recipient_email")
                    senderPhone = giftDetail.optString("recipient_phone")
                    senderUserName = giftDetail.optString("recipient_user_name")

                    val giftCardJson = giftDetail.optJSONObject("gc_detail")
                    if (giftCardJson != null) {
                        val giftCardId = giftCardJson.optInt("gc_id")
                        val giftCardThemeId = giftCardJson.optInt("gt_id")
                        val giftCardDescription = giftCardJson.optString("gg_message")
                        val giftCardThemeName = giftCardJson.optString("gt_name")
                        val giftCardName = giftCardJson.optString("gc_name")
                        val giftCardImage = giftCardJson.optString("gc_image")

                        giftCardDetail = GiftCardModel(
                            giftCardDescription,
                            giftCardId,
                            giftCardThemeName,
                            giftCardThemeId,
                            giftCardName,
                            giftCardImage
                        )
                    }

                    // The note is read even when gc_detail is missing, so a message can exist
                    // without card details.
                    giftNoteMessage = giftDetail.optString("message")
                }

                // Add item to cart items list
                cartItems.add(
                    GiftVoucherCartItemModel(
                        productId = productId,
                        productName = productName,
                        productPrice,
                        productDiscount,
                        productQty,
                        sender,
                        isRegistered,
                        senderName,
                        senderEmail,
                        senderPhone,
                        senderUserName,
                        giftCardDetail,
                        giftNoteMessage
                    )
                )
            }
        }

        // Assign product detail to cart (use first item if available, else empty)
        cartData.productDetail = cartItems.getOrNull(0) ?: GiftVoucherCartItemModel()
    }

    // Initializes cart with default values
    fun initCartData() {
        // The payment id is copied from PaymentRepository at this moment; later changes there are
        // not reflected until checkoutCart fills a zero id.
        cartData = GiftVoucherCartModel(
            storeId = 0,
            cartId = 0,
            userId = 0,
            orderMethod = OrderMethod.PICKUP,
            paymentMethodId = PaymentRepository.selectedPaymentId,
            isUsePoint = false,
            productDetail = GiftVoucherCartItemModel()
        )
    }

    fun checkoutCart(
        cartRequest: GiftVoucherCartModel?,
        onComplete: (Any?, Any?) -> Unit
    ) {
        // A null request falls back to the shared cartData, so that object itself is mutated and
        // sent.
        val cart = cartRequest ?: cartData

        // Zero is treated as no payment method chosen; the current selection is written into the
        // cart before it is serialised.
        if (cart.paymentMethodId == 0) {
            cart.paymentMethodId = PaymentRepository.selectedPaymentId
        }

        val handler =
            ApiResponseCallback2(3, onComplete)

        val request = ApiRequestFactory.post("checkout/cart", cart.toJson())
        request.setListener(ResponseListener(handler))
        // Same as above: a null queue means no request and no callback.
        EndpointManager.apiClient?.add(request)
    }


}
