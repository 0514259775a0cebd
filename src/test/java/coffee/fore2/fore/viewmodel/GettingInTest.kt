package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.DEMO_PHONE
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.VerificationMethod
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.initAppHolders
import coffee.fore2.fore.loginCode
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.signIn
import coffee.fore2.fore.utils.CountryLocationChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Getting in (J2-J5): country, code login, sign-up and PIN, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class GettingInTest : StandInTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startSignedOut() {
        initAppHolders()
        UserRepository.loginStatus = UserRepository.LoginStatus.NOT_LOGIN
        UserRepository.profile = ProfileModel(0)
    }

    /** J2: picking another country on the onboarding selects it for the app and its requests. */
    @Test
    fun choosingSingaporeSelectsItForTheApp() {
        var told: CountryModel? = null
        val sub = CountryRepository.countrySubject.subscribe { told = it }
        var done = false
        try {
            CountryLocationChecker.changeLocation("3") { done = true }
            waitFor { done }
            assertEquals("SG", CountryRepository.selectedCountry.codeIso2)
            assertEquals("SG", told?.codeIso2)
            assertEquals("3", CountryRepository.getSelectedCountryId())
            assertEquals(listOf("ID", "SG"), CountryRepository.countries.map { it.codeIso2 })
        } finally {
            sub.dispose()
            CountryRepository.selectedCountry = CountryRepository.defaultCountry
        }
    }

    /** J3: the code sent by SMS signs the user in, and the profile is loaded before moving on. */
    @Test
    fun codeSentBySmsSignsIn() {
        val vm = OTPViewModel(app).apply { phone = DEMO_PHONE }
        var sent = false
        var signedIn = false
        vm.otpRequested.subscribe { sent = true }
        vm.loginSucceeded.subscribe { signedIn = true }
        vm.requestOtpLogin(VerificationMethod.SMS, 2)
        waitFor { sent }
        vm.loginWithCode(loginCode(DEMO_PHONE), 2)
        waitFor { signedIn }
        assertTrue(UserRepository.isLoggedIn())
        assertEquals("Demo User", UserRepository.profile.name)
        assertEquals(UserRepository.accessToken, UserRepository.sharedPreference.getString("access_token", null))
    }

    /** J3: a wrong code is refused with the server's error and leaves the user signed out. */
    @Test
    fun wrongCodeIsRefused() {
        val vm = OTPViewModel(app).apply { phone = DEMO_PHONE }
        var sent = false
        var error: EndpointError? = null
        vm.otpRequested.subscribe { sent = true }
        vm.loginErrors.subscribe { error = it }
        vm.requestOtpLogin(VerificationMethod.SMS, 2)
        waitFor { sent }
        vm.loginWithCode("wrong", 2)
        waitFor { error != null }
        assertEquals("auth003", error!!.code)
        assertFalse(UserRepository.isLoggedIn())
        assertEquals(false, vm.loading.value)
    }

    /**
     * J3: Next on the login screen (LoginV2Fragment, ClickDispatcher 27) checks the phone; the
     * screen moves on only when it hears the answer on phoneSubject (or an error on codeSubject).
     */
    @Test
    fun loginScreenHearsThePhoneCheck() {
        val vm = LoginViewModel(app)
        val heard = mutableListOf<Any>()
        var answered = false
        vm.phoneSubject.subscribe { heard += it }
        vm.codeSubject.subscribe { heard += it }
        vm.resultSubject.subscribe { answered = true }
        vm.errorSubject.subscribe { answered = true }
        vm.submitPhone(DEMO_PHONE)
        waitFor { answered || heard.isNotEmpty() }
        assertEquals(1, heard.size)
        assertEquals(false, vm.loadingState.value)
    }

    /** J3 (quick-login sheet): the phone check finds the account's PIN, and the PIN signs in. */
    @Test
    fun quickLoginChecksThePhoneThenTakesThePin() {
        val vm = LoginViewModel(app)
        vm.checkPhone("+62", "81200000001")
        waitFor { vm.phoneStatus.value != null }
        assertTrue(vm.phoneStatus.value!!.isRegistered)
        assertTrue(vm.phoneStatus.value!!.hasPin)
        vm.loginPhone("123456")
        waitFor { UserRepository.isLoggedIn() && UserRepository.profile.name.isNotEmpty() }
        assertEquals("Demo User", UserRepository.profile.name)
        assertEquals(false, vm.isLoading.value)
    }

    /**
     * J4: a new phone signs up with the code it got; the account exists and the user is signed in,
     * with no error shown.
     */
    @Test
    fun newPhoneSignsUp() {
        val phone = "+6281299990001"
        var guest: Boolean? = null
        UserRepository.fetchToken { guest = it } // the session the app starts with
        waitFor { guest != null }
        var sent: Boolean? = null
        UserRepository.requestLoginOtp(phone, VerificationMethod.SMS, 2) { ok, _ -> sent = ok }
        waitFor { sent != null }

        val vm = RegisterViewModel(app).apply { this.phone = phone; username = "New Tester"; email = "new@example.com" }
        val errors = mutableListOf<EndpointError>()
        vm.phoneErrorSubject.subscribe { errors += it }
        vm.emailErrorSubject.subscribe { errors += it }
        var completed = false
        vm.registrationCompletedSubject.subscribe { completed = true }
        vm.register(2, loginCode(phone))
        waitFor { completed || errors.isNotEmpty() }

        assertEquals(emptyList<String>(), errors.map { it.text })
        assertTrue(completed)
        assertTrue(UserRepository.isLoggedIn())
        var name: String? = null
        UserRepository.fetchProfile { name = it?.optString("user_name") }
        waitFor { name != null }
        assertEquals("New Tester", name)
    }

    /** J5: the PIN signs the user in (signIn); the session then reaches the user's own data. */
    @Test
    fun pinSignsIn() {
        val profile = signIn()
        assertEquals(DEMO_PHONE, profile.phone)
        assertEquals(UserRepository.accessToken, UserRepository.sharedPreference.getString("access_token", null))
        var name: String? = null
        UserRepository.fetchProfile { name = it?.optString("user_name") }
        waitFor { name != null }
        assertEquals("Demo User", name)
    }

    /** J5: wrong PINs are refused with attempts left, and the last allowed one locks the PIN. */
    @Test
    fun wrongPinsLockThePin() {
        val vm = SetPinViewModel(app).apply {
            mutableViewMode.value = SetPinViewModel.ViewMode.ENTER_PIN
            phoneNumber = DEMO_PHONE
        }
        val errors = mutableListOf<EndpointError>()
        vm._pinLoginError.subscribe { errors += it }
        vm.onPinEntered("000000")
        waitFor { errors.size == 1 }
        assertEquals("auth011", errors[0].code)
        assertEquals(SetPinViewModel.ViewMode.ENTER_PIN, vm.mode.value)
        vm.onPinEntered("000000")
        waitFor { errors.size == 2 }
        vm.onPinEntered("000000")
        waitFor { errors.size == 3 }
        assertEquals("auth025", errors[2].code)
        assertEquals(SetPinViewModel.ViewMode.LOCKED_PIN, vm.mode.value)
        assertFalse(UserRepository.isLoggedIn())
    }
}
