package coffee.fore2.fore.screens

import app.network.handlers.ErrorResponseHandler
import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.placeOrder
import coffee.fore2.fore.signIn
import coffee.fore2.fore.standIn
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The backend stand-in as the screens meet it: a forced newer version, and an order nobody has paid. */
class StandInScreenTest : ScreenTest() {

    private fun text(id: Int) = activity.getString(id)

    /** J1: a newer version published as forced: the app's first calls are refused (auth018) and the update sheet shows. */
    @Test
    fun forcedNewerVersionShowsTheUpdateSheetAtStart() {
        val connection = URL("http://127.0.0.1:$port/_stub/app-version").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"version": "4.11.0", "force_update": 1}""".toByteArray()) }
        assertEquals(200, connection.responseCode)
        ErrorResponseHandler.versionDeprecatedModal = null // the sheet is kept per process; this start builds its own
        launch(signedIn = false)
        assertTrue(until("the update sheet") { ErrorResponseHandler.versionDeprecatedModal?.isShowing == true })
        shot("force-update")
        assertTrue(shows(text(R.string.force_update_value_text)))
        assertTrue(shows(text(R.string.update)))
        ErrorResponseHandler.versionDeprecatedModal?.dismiss()
        ErrorResponseHandler.versionDeprecatedModal = null
    }

    /**
     * J21: no provider can be had, so what the app sends after a provider's page (the card page's confirm-pay,
     * OVO's pay) leaves the order waiting for payment; only the test's own call pays it. (The order list and the
     * home's ongoing order, where a user would see it, show no orders yet: the orders' and home's jobs.)
     */
    @Test
    fun unpaidOrderWaitsForPaymentUntilTheTestPaysIt() {
        signIn()
        val orderId = placeOrder(port, paymentId = 47) // card: its payment page stays pending
        fun status() = standIn(port, "GET", "order/$orderId").getJSONObject("payload").getString("uor_status")
        standIn(port, "POST", "order/$orderId/confirm-pay", JSONObject())
        assertEquals("waiting_for_payment", status())
        standIn(port, "GET", "_stub/pay/$orderId")
        assertEquals("paid", status())
    }
}
