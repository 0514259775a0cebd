package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.signIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Saved delivery addresses (J40) against the stand-in: a save the server refuses (saving, listing and deleting: AccountLinksScreenTest.addresses). */
@RunWith(RobolectricTestRunner::class)
class AddressTest : StandInTest() {

    /** The screens' view models ask the activity (MainActivity sets it at start) about permissions. */
    @Before
    fun activity() {
        PermissionHelper.activity = Robolectric.buildActivity(MainActivity::class.java).get()
    }

    private val home = AddressModel(title = "Home", person = "Demo User", phone = "+6281200000001",
        street = "Jl. Kemang Raya 1", notes = "Gate 2", latitude = -6.2607, longitude = 106.8137)

    /** An address without a map point is refused: the edit screen gets the error, nothing is selected. */
    @Test
    fun addressWithoutLocationIsRefused() {
        signIn()
        val edit = EditAddressViewModel()
        val selected = AddressRepository.selectedAddressId
        var error: Any? = null
        edit.eventSubject3.subscribe { error = it }
        edit.saveAddress(home.copy(latitude = 0.0, longitude = 0.0), true)
        waitFor { error != null }
        assertEquals("gen002", (error as EndpointError).code)
        assertEquals(selected, AddressRepository.selectedAddressId)
    }
}
