package coffee.fore2.fore.network

import android.os.Looper
import api.ApiResponse
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.repository.VersionRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import requests.RequestDispatcher
import java.io.File
import java.net.ServerSocket
import java.net.Socket

/** The app's network layer against the backend stand-in (stubs/server/server.py) on a free port. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    private lateinit var server: Process

    @Before
    fun startStandIn() {
        val port = ServerSocket(0).use { it.localPort }
        server = ProcessBuilder("python3", "stubs/server/server.py")
            .apply { environment()["STUB_PORT"] = port.toString() }
            .redirectErrorStream(true)
            .redirectOutput(File("target/stand-in-test.log"))
            .start()
        waitFor { runCatching { Socket("127.0.0.1", port).close() }.isSuccess }
        System.setProperty("api.base.url", "http://127.0.0.1:$port/")
        EndpointManager.apiClient = RequestDispatcher(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopStandIn() {
        EndpointManager.apiClient?.volleyQueue?.stop()
        EndpointManager.apiClient = null
        server.destroy()
    }

    @Test
    fun serverVersionIsFetched() {
        var result: Triple<Boolean, String, EndpointError?>? = null
        VersionRepository.getServerVersion { ok, version, error -> result = Triple(ok, version, error) }
        waitFor { result != null }
        assertEquals(Triple(true, "4.10.0", null), result)
        assertEquals("4.10.0", VersionRepository.serverVersion)
    }

    @Test
    fun orderHistoryWithoutTokenComesBackAsExpiredSession() {
        var response: ApiResponse? = null
        EndpointManager.getOrderPaging(1, 10, OrderMethod.NONE, 0, emptyList(), false) { response = it as ApiResponse }
        waitFor { response != null }
        assertFalse(response!!.isSuccessful)
        assertEquals(ResponseStatus.UNAUTHORIZED_401, response!!.status)
        val error = EndpointError.fromResponse(response!!)!!
        assertEquals("auth007", error.code)
        assertTrue(error.text.isNotEmpty())
    }

    /** Runs the main looper (where Volley delivers) until [done], for at most 15 s. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
