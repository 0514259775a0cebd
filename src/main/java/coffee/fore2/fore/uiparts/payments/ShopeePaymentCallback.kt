/*
 * Completion callback that reads the ShopeePay balance and bound flag from ShopeepayV2Handler and
 * sends them as JSON to the Shopee checkout payment view.
 */
package coffee.fore2.fore.uiparts.payments

import coffee.fore2.fore.data.repository.payments.ShopeepayV2Handler
import coffee.fore2.fore.network.EndpointError
import org.json.JSONObject

class ShopeePaymentCallback(private val shopeePayment: CheckoutPaymentShopee) : (Boolean, Double, EndpointError?) -> Unit {
    override fun invoke(isSuccess: Boolean, amount: Double, error: EndpointError?) {
        shopeePayment.let { shopee ->
            val shopeeJsonObject = JSONObject().apply {
                // The balance sent is the handler's stored value, not the amount passed to invoke,
                // and it is sent even when isSuccess is false.
                ShopeepayV2Handler.balance.also { shopeeBalance ->
                    put("shopee_balance", shopeeBalance)
                }

                ShopeepayV2Handler.bound.also { isShopeeConnected ->
                    put("shopee_connected", isShopeeConnected)
                }
            }

            shopee.setData(shopeeJsonObject)
        }
    }
}
