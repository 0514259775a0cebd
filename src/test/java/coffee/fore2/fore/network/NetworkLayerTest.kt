package coffee.fore2.fore.network

import api.ApiResponse
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.repository.VersionRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's network layer against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest : StandInTest() {

    @Test
    fun serverVersionIsFetched() {
        var result: Triple<Boolean, String, EndpointError?>? = null
        VersionRepository.getServerVersion { ok, version, error -> result = Triple(ok, version, error) }
        // The callback arrives only on the main looper, so the test waits here until it fills the
        // result.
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
}
