package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.signIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J33: a plan change the server refuses (managing a plan through the screens: SubscriptionScreenTest). */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest : StandInTest() {

    @Before
    fun signedIn() {
        signIn()
    }

    /** J33: changing plan without an active subscription is refused with the server's reason. */
    @Test
    fun planChangeWithoutSubscriptionIsRefused() {
        val checkout = SubscriptionCheckoutViewModel(RuntimeEnvironment.getApplication())
        var error: EndpointError? = null
        var link: String? = null
        checkout.changePlan(2, 1, { link = it }, { error = it })
        waitFor { error != null || link != null }
        assertEquals("subscr003", error!!.code)
    }
}
