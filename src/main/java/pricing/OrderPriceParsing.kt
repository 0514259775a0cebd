package pricing

import coffee.fore2.fore.data.model.OrderPriceModel
import org.json.JSONObject

/** The price block of an order answer; see [OrderPriceParser]. */
fun parseOrderPrice(data: JSONObject): OrderPriceModel = OrderPriceParser.parseOrderPrice(data)

@JvmName("parseOrderPriceOf")
fun JSONObject.parseOrderPrice(): OrderPriceModel = OrderPriceParser.parseOrderPrice(this)
