package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.signIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A refused profile edit (J39) keeps the profile, through ProfileViewModel (saving and the refusal's message: AccountScreenTest). */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : StandInTest() {

    /** The screens' view models ask the activity (MainActivity sets it at start) about permissions. */
    @Before
    fun activity() {
        PermissionHelper.activity = Robolectric.buildActivity(MainActivity::class.java).get()
    }

    /** A refused edit (bad email) ends saving with the server's error and keeps the shown profile. */
    @Test
    fun refusedEditKeepsTheProfileAndGivesTheError() {
        signIn()
        val vm = ProfileViewModel()
        vm.profileLive.value = UserRepository.profile
        var error: Any? = null
        var done = false
        vm.saveProfile(UserRepository.profile.copy(email = "not-an-email"), null) { _: Any?, _: Any?, e: Any? -> error = e; done = true; Unit }
        waitFor { done }
        assertEquals("gen002", (error as EndpointError).code)
        assertEquals(false, vm.savingProfile.value)
        assertEquals("demo@example.com", vm.profileLive.value!!.email)
        assertEquals("demo@example.com", UserRepository.profile.email)
    }
}
