package coffee.fore2.fore.viewmodel

import app.model.InboxNotifItemModel
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.model.VerificationMethod
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.initAppHolders
import coffee.fore2.fore.loginCode
import coffee.fore2.fore.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Home and content (J7-J9) for a signed-in user, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeContentTest : StandInTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** J7: the home's profile detail brings the signed-in user's name and points to the header. */
    @Test
    fun homeShowsTheSignedInUser() {
        signIn()
        val vm = HomeViewModel(app)
        vm.loadProfileDetail()
        waitFor { vm.profile.value.name.isNotEmpty() }
        assertEquals("Demo User", vm.profile.value.name)
    }

    /** J9: the inbox lists the user's notifications (a new account has its welcome note). */
    @Test
    fun inboxListsTheNotifications() {
        signUp("+6281299990002", "Inbox Tester")
        val vm = InboxViewModel()
        vm.loadNextPage()
        waitFor { vm.isLoading.value == false }
        val items = vm.items.value!!.map { it as InboxNotifItemModel }
        assertEquals(listOf("Welcome"), items.map { it.notifTitle })
        assertEquals(1, vm.totalCount)
        assertFalse(vm.hasMore.value!!)
        // All loaded: asking for more sends nothing.
        vm.loadNextPage()
        assertEquals(false, vm.isLoading.value)
    }

    /** A fresh account for [phone] (guest session, code, quick sign-up), signed in. */
    private fun signUp(phone: String, name: String) {
        initAppHolders()
        var guest: Boolean? = null
        UserRepository.fetchToken { guest = it }
        waitFor { guest != null }
        var sent: Boolean? = null
        UserRepository.requestLoginOtp(phone, VerificationMethod.SMS, 2) { ok, _ -> sent = ok }
        waitFor { sent != null }
        var done: Any? = null
        UserRepository.register(phone, loginCode(phone), name, true, null, 2, "device", { Unit }) { ok, _ -> done = ok }
        waitFor { done != null }
        check(done == true) { "sign-up failed" }
    }
}
