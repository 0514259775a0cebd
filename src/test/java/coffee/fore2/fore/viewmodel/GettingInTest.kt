package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.DEMO_PHONE
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.initAppHolders
import coffee.fore2.fore.network.EndpointError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Getting in (J3, J5): the quick-login sheet and the PIN lock, against the stand-in (the rest: GettingInScreenTest). */
@RunWith(RobolectricTestRunner::class)
class GettingInTest : StandInTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startSignedOut() {
        initAppHolders()
        UserRepository.loginStatus = UserRepository.LoginStatus.NOT_LOGIN
        UserRepository.profile = ProfileModel(0)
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
