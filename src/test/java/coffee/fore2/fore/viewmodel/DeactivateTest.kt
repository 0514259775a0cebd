package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.DEMO_PHONE
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.model.VerificationMethod
import coffee.fore2.fore.loginCode
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.signIn
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Deactivating the account (J42) against the stand-in: the reasons, the code, the deletion. */
@RunWith(RobolectricTestRunner::class)
class DeactivateTest : StandInTest() {

    /** A wrong code keeps the account: the screen gets the error and is not told it is deactivated. */
    @Test
    fun wrongCodeKeepsTheAccount() {
        signIn()
        val otp = OTPViewModel(RuntimeEnvironment.getApplication())
        otp.requestOtpDeactivate(VerificationMethod.SMS)
        waitFor { otp.loading.value == false }
        var error: EndpointError? = null
        otp.deactivateErrors.subscribe { error = it }
        otp.deactivateAccount("000000")
        waitFor { error != null }
        assertEquals("auth003", error!!.code)
        assertEquals(false, otp.deactivated.value)
        assertEquals(false, otp.loading.value)
    }
}
