package loyalty

import androidx.lifecycle.Observer
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel
import coffee.fore2.fore.data.repository.LoyaltyRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.signIn
import coffee.fore2.fore.standIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J30, J31: points, rewards and their redemption, and the points history (demo user: 1500 points). */
@RunWith(RobolectricTestRunner::class)
class LoyaltyTest : StandInTest() {

    @Before
    fun signedIn() {
        signIn()
    }

    /** The loyalty screen's view model after its refresh (LoyaltyFragment.onViewCreated). */
    private fun loyaltyPage(): LoyaltyViewModel {
        val page = LoyaltyViewModel(RuntimeEnvironment.getApplication())
        page.refresh()
        waitFor {
            page.summaryState.value.loyaltyPoint > 0 && page.rewardItems.value.isNotEmpty() &&
                page.rewardsLoading.value == false
        }
        return page
    }

    private fun redeem(rewardId: Int, quantity: Int): Pair<String?, EndpointError?> {
        var code: String? = null
        var error: EndpointError? = null
        LoyaltyRepository.redeemProduct(rewardId, quantity, { code = it }, { error = it })
        waitFor { code != null || error != null }
        return code to error
    }

    /** J30: the page shows the balance, only the rewards it can pay for, and every reward category. */
    @Test
    fun pageShowsPointsAndAffordableRewards() {
        val page = loyaltyPage()
        assertEquals(1500, page.summaryState.value.loyaltyPoint)
        assertEquals(listOf(1, 2), page.rewardItems.value.map { it.productId }) // 300 and 500; not 2500
        assertEquals(listOf("Drinks", "Vouchers"), page.rewardProductsLive.value!!.map { it.name })
    }

    /** J30: redeeming two of a reward gives a voucher code and takes their points off the balance. */
    @Test
    fun redeemingSpendsThePoints() {
        val (code, error) = redeem(1, 2)
        assertNull(error)
        assertTrue(code!!.isNotEmpty())
        assertEquals(900, loyaltyPage().summaryState.value.loyaltyPoint)
    }

    /** J30: a reward dearer than the balance is refused with the server's reason; nothing is spent. */
    @Test
    fun redeemingBeyondTheBalanceIsRefused() {
        val (code, error) = redeem(3, 1)
        assertNull(code)
        assertEquals("lyl001", error!!.code)
        var info: LoyaltyInfoModel? = null
        LoyaltyRepository.fetchLoyaltyInfo { _, data, _ -> info = data }
        waitFor { info != null }
        assertEquals(1500, info!!.point)
    }

    /** J31: the history screen, narrowed to the redeemed type, lists the redemption with its points. */
    @Test
    fun historyListsRedemptionUnderItsType() {
        // a paid subscription earns 50 points (type 2 Earned), then a reward is redeemed (type 3)
        val order = standIn(port, "POST", "subscription/create-order", JSONObject().put("subscr_plan_id", 2).put("pymtd_id", 4))
        standIn(port, "GET", "_stub/pay-subscription/" + order.getJSONObject("payload").getInt("subscr_order_id"))
        standIn(port, "POST", "loyalty/redeem", JSONObject().put("lylreward_id", 1).put("lylreward_qty", 1))
        val history = LoyaltyHistoryViewModel(RuntimeEnvironment.getApplication())
        history.historyItems.observeForever(Observer { })
        history.selectedType.value = LoyaltyInfoModel.HistoryListType(3, "Redeemed")
        history.fetchHistory()
        waitFor { history.isLoading.value == false }
        assertEquals(2, history.historyList.value!!.size)
        val items = history.historyItems.value!!
        assertEquals(listOf(-300 to "Free Americano"), items.map { it.amount to it.title })
        assertTrue(items.all { it.typeId == 3 })
    }
}
