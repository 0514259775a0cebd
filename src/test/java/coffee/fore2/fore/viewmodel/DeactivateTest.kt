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

    /** The user picks a reason, confirms with the code sent to the phone, and the account is gone. */
    @Test
    fun accountIsDeactivatedWithTheSentCode() {
        signIn()
        val reasons = DeactivateReasonsViewModel()
        reasons.getReasons()
        waitFor { reasons.reasonsAlias.value!!.isNotEmpty() }
        assertEquals(listOf(1, 2, 3), reasons.reasonsAlias.value!!.map { it.deactRsnId })

        val otp = OTPViewModel(RuntimeEnvironment.getApplication())
        otp.otpType = reasons.reasonsAlias.value!![1].deactRsnId
        otp.requestOtpDeactivate(VerificationMethod.SMS)
        waitFor { otp.loading.value == false }
        otp.deactivateAccount(loginCode(DEMO_PHONE))
        waitFor { otp.deactivated.value == true }

        // The phone no longer has an account.
        val check = URL("http://127.0.0.1:$port/auth/phone/pin").openConnection() as HttpURLConnection
        check.requestMethod = "POST"
        check.setRequestProperty("Content-Type", "application/json")
        check.doOutput = true
        check.outputStream.use { it.write(JSONObject().put("phone", DEMO_PHONE).toString().toByteArray()) }
        val payload = JSONObject(check.inputStream.bufferedReader().readText()).getJSONObject("payload")
        assertEquals(0, payload.getInt("is_registered"))
    }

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
