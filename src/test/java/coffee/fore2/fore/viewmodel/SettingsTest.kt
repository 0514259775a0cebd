package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.signIn
import coffee.fore2.fore.standIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** App settings (J41) against the stand-in: logging out (the language choice: LanguageScreenTest). */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : StandInTest() {

    /** The screens' view models ask the activity (MainActivity sets it at start) about permissions. */
    @Before
    fun activity() {
        PermissionHelper.activity = Robolectric.buildActivity(MainActivity::class.java).get()
    }

    /** Logging out (the settings screen's confirm) leaves no signed-in user and no cached addresses. */
    @Test
    fun logoutForgetsTheUserAndTheirAddresses() {
        signIn()
        standIn(port, "POST", "user/address", JSONObject().put("uadd_title", "Home").put("uadd_lat", -6.26).put("uadd_long", 106.81))
        var listed = false
        AddressRepository.fetchAddresses(AddressResponseHandler(2, AddressListViewModel()) { listed = true })
        waitFor { listed }
        assertTrue(AddressRepository.addresses.isNotEmpty())

        UserRepository.logout()
        assertFalse(UserRepository.isLoggedIn())
        assertEquals(0, UserRepository.profile.id)
        assertTrue(AddressRepository.addresses.isEmpty())
    }
}
