package coffee.fore2.fore.data.repository.payments

import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.signInForPayments
import coffee.fore2.fore.viewmodel.payments.BluLinkViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J25: a blu number saved then updated against the stand-in (the screens link the other wallets: PaymentsScreenTest). */
@RunWith(RobolectricTestRunner::class)
class WalletLinkTest : StandInTest() {

    @Before
    fun signedIn() = signInForPayments()

    /** J25: a first blu number is saved, a second one updates it, and the server keeps the last. */
    @Test
    fun bluNumberIsSavedThenUpdated() {
        val viewModel = BluLinkViewModel(RuntimeEnvironment.getApplication())
        var set = false
        var updated = false
        val errors = mutableListOf<EndpointError>()
        viewModel.numberSet.subscribe { set = true }
        viewModel.numberUpdated.subscribe { updated = true }
        viewModel.setError.subscribe { errors.add(it) }
        viewModel.updateError.subscribe { errors.add(it) }
        viewModel.submitBluNumber("+6281211112222")
        // A number cached by an earlier test in this process takes the update path already.
        waitFor { set || updated || errors.isNotEmpty() }
        updated = false
        viewModel.submitBluNumber("+6281233334444")
        waitFor { updated || errors.isNotEmpty() }
        assertEquals(emptyList<EndpointError>(), errors)
        assertEquals("+6281233334444", viewModel.bluNumberLive.value)
        var fetched: String? = null
        BluHandler.fetchBluNumber { _, number, _ -> fetched = number ?: "" }
        waitFor { fetched != null }
        assertEquals("+6281233334444", fetched)
    }
}
