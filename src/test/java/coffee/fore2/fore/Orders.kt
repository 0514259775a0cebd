package coffee.fore2.fore

import android.os.Looper
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.OrderRepository
import coffee.fore2.fore.data.repository.UserRepository
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A stand-in whose orders move on one status step a second (STUB_ORDER_STEP_SECONDS=1), so an
 * order paid now is on its way after 3 s and completed after 5 s.
 */
abstract class FastOrderStandInTest : StandInTest() {
    override val standInSettings = mapOf("STUB_ORDER_STEP_SECONDS" to "1")
}

/**
 * Places an order of one Americano at store 1 for the signed-in user, straight on the stand-in
 * (POST checkout/cart, then checkout/cart/pay: the checkout itself is J19's), and returns its id.
 * It waits for payment unless [paid], where the test pays it as the provider would (GET _stub/pay/{id}).
 */
fun placeOrder(port: Int, paymentId: Int = 75, delivery: Boolean = false, paid: Boolean = false): Int {
    val cartData = JSONObject().put("st_id", 1).put("pymtd_id", paymentId)
        .put("delivery", if (delivery) "delivery" else "pickup")
    if (delivery) cartData.put("uadd_temporary", JSONObject().put("uadd_lat", -6.21).put("uadd_long", 106.823))
    val products = JSONArray().put(JSONObject().put("pd_id", 1002).put("cartpd_qty", 1))
    standIn(port, "POST", "checkout/cart", JSONObject().put("cart_data", cartData).put("products", products))
    val id = standIn(port, "POST", "checkout/cart/pay", JSONObject()).getJSONObject("payload").getInt("uor_id")
    if (paid) standIn(port, "GET", "_stub/pay/$id")
    return id
}

/** One call to the stand-in as the signed-in user (a test's set-up, not the app's code); returns the answer. */
fun standIn(port: Int, method: String, path: String, body: JSONObject? = null): JSONObject {
    val connection = URL("http://127.0.0.1:$port/$path").openConnection() as HttpURLConnection
    connection.requestMethod = method
    connection.setRequestProperty("access-token", UserRepository.accessToken)
    connection.setRequestProperty("Content-Type", "application/json")
    if (body != null) {
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
    }
    val ok = connection.responseCode in 200..299
    val text = (if (ok) connection.inputStream else connection.errorStream).bufferedReader().use { it.readText() }
    check(ok) { "$method $path: ${connection.responseCode} $text" }
    return JSONObject(text)
}

/** Signs in (SignIn.kt) and hands the app context to the payment handlers, as MainActivity does at start. */
fun signInForPayments() {
    signIn()
    LanguageRepository.context = RuntimeEnvironment.getApplication()
}

/** The order as the app loads it (OrderRepository.fetchOrder, GET order/{id}), running the main looper until it comes. */
fun loadOrder(orderId: Int): OrderModel {
    var order: OrderModel? = null
    OrderRepository.fetchOrder(orderId) { _, data, _ -> order = data as OrderModel?; Unit }
    val end = System.currentTimeMillis() + 15_000
    while (order == null) {
        check(System.currentTimeMillis() < end) { "order $orderId not loaded" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    return order!!
}

/** Loads the order again until it reaches [status] (on the fast stand-in), at most 15 s. */
fun awaitOrderStatus(orderId: Int, status: OrderStatus): OrderModel {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        val order = loadOrder(orderId)
        if (order.orderStatus == status) return order
        check(System.currentTimeMillis() < end) { "order $orderId still ${order.orderStatus}" }
        Thread.sleep(300)
    }
}
