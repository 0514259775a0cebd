package coffee.fore2.fore.data.repository.payments

import android.app.Activity
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.signInForPayments
import coffee.fore2.fore.viewmodel.payments.BluLinkViewModel
import coffee.fore2.fore.viewmodel.payments.GopaySharedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J22-J25: linking the e-wallets (GoPay, OVO, ShopeePay, DANA, blu) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletLinkTest : StandInTest() {

    @Before
    fun signedIn() = signInForPayments()

    /** J22: linking GoPay gives the activation page, the account then reads as linked, unlinking clears it. */
    @Test
    fun gopayLinksAndUnlinks() {
        val viewModel = GopaySharedViewModel(RuntimeEnvironment.getApplication())
        var link: Pair<Boolean, String?>? = null
        viewModel.linkAccount { ok, model, _ -> link = ok to model?.url }
        waitFor { link != null }
        assertTrue(link!!.first)
        assertTrue(link!!.second!!.contains("/_stub/gopay-activate/"))
        assertEquals(false, viewModel.loading.value)
        java.net.URL(link!!.second).readText() // the user approves on GoPay's activation page

        var linked: Boolean? = null
        viewModel.checkAccountLinked(Robolectric.buildActivity(Activity::class.java).get()) { linked = it }
        waitFor { linked != null }
        assertEquals(true, linked)
        assertEquals(250000.0, GopayHandler.getWalletBalance(), 0.0)

        var unlinked: Boolean? = null
        GopayHandler.unlinkAccount { ok, _ -> unlinked = ok }
        waitFor { unlinked != null }
        assertFalse(viewModel.isLinked())
    }

    /** J23: OVO gives its activation page, links with the code, then shows its cash balance. */
    @Test
    fun ovoLinksAndShowsBalance() {
        OVO3Handler.clearState()
        var url: String? = null
        OVO3Handler.fetchActivateUrl { _, u, _, _ -> url = u ?: "" }
        waitFor { url != null }
        assertTrue(url!!.contains("/_stub/page/ovo-link?destination="))
        var linked: Boolean? = null
        OVO3Handler.linkWallet("080000") { ok, _ -> linked = ok }
        waitFor { linked != null }
        var balance: Boolean? = null
        OVO3Handler.fetchBalance { ok, _ -> balance = ok }
        waitFor { balance != null }
        assertTrue(OVO3Handler.isConnected)
        assertEquals(250000.0, OVO3Handler.cashBalance!!.amount, 0.0)
    }

    /** J24: ShopeePay gives its bind page, binds with the auth code, then shows its balance. */
    @Test
    fun shopeePayBindsAndShowsBalance() {
        var url: String? = null
        ShopeepayV2Handler.generateBindUrl { _, u, _ -> url = u }
        waitFor { url != null }
        assertTrue(url!!.endsWith("/_stub/page/shopeepay-bind"))
        var bound: Boolean? = null
        ShopeepayV2Handler.bind("spay-auth") { ok, _ -> bound = ok }
        waitFor { bound != null }
        var balance: Double? = null
        ShopeepayV2Handler.getBalance { _, b, _ -> balance = b }
        waitFor { balance != null }
        assertTrue(ShopeepayV2Handler.bound)
        assertEquals(250000.0, balance!!, 0.0)
    }

    /** J24: DANA saves the auth code, then its profile (balance, history page) is there until unlinked. */
    @Test
    fun danaLinksAndUnlinks() {
        var saved: Boolean? = null
        DanaHandler.saveAuthCode("dana-auth-1234") { ok, _ -> saved = ok }
        waitFor { saved != null }
        var profile: Boolean? = null
        DanaHandler.getUserProfile { ok, _ -> profile = ok }
        waitFor { profile != null }
        assertTrue(DanaHandler.isLinked())
        assertEquals(250000.0, DanaHandler.getBalance(), 0.0)
        assertTrue(DanaHandler.getDanaUrl().endsWith("/_stub/page/dana-history&ott=dana-auth-1234"))
        var unlinked: Boolean? = null
        DanaHandler.unlink { ok, _ -> unlinked = ok }
        waitFor { unlinked != null }
        assertFalse(DanaHandler.isLinked())
    }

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
