package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.signIn
import coffee.fore2.fore.standIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Viewing and editing the profile (J39) against the stand-in, through ProfileViewModel. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : StandInTest() {

    /** The screens' view models ask the activity (MainActivity sets it at start) about permissions. */
    @Before
    fun activity() {
        PermissionHelper.activity = Robolectric.buildActivity(MainActivity::class.java).get()
    }

    /** Saving an edited name and email updates the server, the shown profile and the signed-in one. */
    @Test
    fun savedProfileEditReachesServerAndScreen() {
        signIn()
        val vm = ProfileViewModel()
        var loaded = false
        vm.loadProfile { loaded = true }
        waitFor { loaded }
        assertEquals("Demo User", vm.profileLive.value!!.name)

        var result: Any? = null
        vm.saveProfile(vm.profileLive.value!!.copy(name = "Dina Demo", email = "dina@example.com"), null) { ok: Any?, _: Any?, _: Any? -> result = ok; Unit }
        waitFor { result != null }
        assertEquals(true, result)
        assertEquals(false, vm.savingProfile.value)
        assertEquals("Dina Demo", vm.profileLive.value!!.name)
        assertEquals("Dina Demo", UserRepository.profile.name)
        val server = standIn(port, "GET", "user/profile").getJSONObject("payload")
        assertEquals("dina@example.com", server.getString("user_email"))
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
