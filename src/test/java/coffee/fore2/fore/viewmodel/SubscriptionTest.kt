package coffee.fore2.fore.viewmodel

import androidx.lifecycle.Observer
import app.model.SubscriptionActiveModel
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.signIn
import coffee.fore2.fore.standIn
import coffee.fore2.fore.viewmodel.payments.GopaySharedViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J32, J33: buying a subscription plan and managing it. Plan 1 "Daily Cup" costs 99000 after a 20000
 * discount; payment 4 (GoPay) settles at once from a linked GoPay account (demo balance 250000).
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest : StandInTest() {

    @Before
    fun signedIn() {
        signIn()
    }

    /** Links GoPay as its link screen does (POST midtrans/account/link). */
    private fun linkGopay() {
        var linked: Boolean? = null
        GopaySharedViewModel(RuntimeEnvironment.getApplication()).linkAccount { ok, _, _ -> linked = ok }
        waitFor { linked != null }
        assertEquals(true, linked)
    }

    /** The test pays the newest subscription order as the provider would (GET _stub/pay-subscription/{id}). */
    private fun payLatestSubscriptionOrder() {
        val orders = standIn(port, "GET", "subscription/history-order").getJSONObject("payload")
        val id = orders.getJSONArray("data").getJSONObject(0).getInt("subscr_order_id")
        standIn(port, "GET", "_stub/pay-subscription/$id")
    }

    /** The subscription status as the history screen loads it (GET subscription/status). */
    private fun status(): SubscriptionActiveModel {
        val history = SubscriptionHistoryViewModel(RuntimeEnvironment.getApplication())
        history.fetchSubscriptionStatus()
        waitFor { history.statusLiveData.value != null }
        return history.statusLiveData.value!!
    }

    /** J33: the manage screen loads the active plan and cancelling it ends the subscription. */
    @Test
    fun activePlanIsCancelled() {
        linkGopay()
        standIn(port, "POST", "subscription/create-order", JSONObject().put("subscr_plan_id", 2).put("pymtd_id", 4))
        payLatestSubscriptionOrder()
        val manage = SubscriptionViewModel(RuntimeEnvironment.getApplication())
        manage.refresh(true)
        waitFor { manage.activeSubscription != null }
        assertEquals(2, manage.activeSubscription!!.subData.id)
        var done = false
        manage.cancelSubs { done = true }
        waitFor { done }
        assertFalse(status().subData.isActive)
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
