/*
 * Sends an "af_purchase" event to AppsFlyer. logPurchase packs the order details into a map of
 * "af_"-prefixed keys and logs it through the shared AppsFlyerLib instance, using the stored
 * context. The context must be assigned before the first call.
 */
package app.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib

object PurchaseEventLogger {

    val listener = AppsFlyerCallbackListener()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so
     * logPurchase fails until it is set.
     */
    lateinit var context: Context

    fun logPurchase(
        price: Double,
        currency: String,
        userId: Int,
        userOrderCode: String,
        voucherCode: String,
        deliveryType: String,
        paymentMethod: Int,
        storeId: Int,
        receiptId: String,
    ) {

        val eventValue = hashMapOf<String, Any>(
            "af_content" to "Order",
            "af_currency" to currency,
            "af_price" to price,
            "af_user_id" to userId,
            "af_user_order_code" to userOrderCode,
            "af_voucher_code" to voucherCode,
            "af_delivery_type" to deliveryType,
            "af_method_payment" to paymentMethod,
            "af_store_id" to storeId,
            "af_receipt_id" to receiptId
        )

        AppsFlyerLib.getInstance().logEvent(
            context,
            "af_purchase",
            eventValue
        )
    }
}
