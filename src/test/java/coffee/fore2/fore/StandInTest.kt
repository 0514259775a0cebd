package coffee.fore2.fore

import android.os.Looper
import coffee.fore2.fore.network.EndpointManager
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import requests.RequestDispatcher

/**
 * Base of the tests that talk to the backend stand-in (stubs/server/server.py): each test gets a
 * fresh one on a free port of this machine, with the data of stubs/server/data.json, and the app's
 * request queue pointed at it; the app's repositories start as a fresh start of the app has them.
 */
abstract class StandInTest {
    private lateinit var server: Process
    protected var port = 0

    /** Extra environment of the stand-in (its settings, e.g. STUB_ORDER_STEP_SECONDS). */
    protected open val standInSettings: Map<String, String> = emptyMap()

    @Before
    fun startStandIn() {
        port = ServerSocket(0).use { it.localPort }
        server = ProcessBuilder("python3", "stubs/server/server.py")
            .apply { environment()["STUB_PORT"] = port.toString(); environment().putAll(standInSettings) }
            .redirectErrorStream(true)
            .redirectOutput(File("target/stand-in-test.log"))
            .start()
        waitFor { runCatching { Socket("127.0.0.1", port).close() }.isSuccess }
        System.setProperty("api.base.url", "http://127.0.0.1:$port/")
        EndpointManager.apiClient = RequestDispatcher(RuntimeEnvironment.getApplication())
        resetAppState()
    }

    @After
    fun stopStandIn() {
        EndpointManager.apiClient?.volleyQueue?.stop()
        EndpointManager.apiClient = null
        server.destroy()
    }

    /** The backend goes out of reach mid-test: the stand-in ends, and its port refuses connections. */
    protected fun stopBackend() {
        server.destroy()
        server.waitFor()
    }

    /** Runs the main looper (where Volley delivers) until [done], for at most 15 s. */
    protected fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
