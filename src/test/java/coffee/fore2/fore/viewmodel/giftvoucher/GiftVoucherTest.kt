package coffee.fore2.fore.viewmodel.giftvoucher

import app.dravotia.GiftSentViewModel
import coffee.fore2.fore.DEMO_PHONE
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.data.model.giftvoucher.GiftOrderHistoryModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherCartItemModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherCartModel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.repository.GiftVoucherRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.signIn
import coffee.fore2.fore.standIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J36, J37: sending a gift voucher and receiving it. The stand-in has one user, so the demo user
 * sends gift voucher 9002 ("Gift voucher Rp50.000", sold at 48000) to their own number.
 */
@RunWith(RobolectricTestRunner::class)
class GiftVoucherTest : StandInTest() {

    @Before
    fun signedIn() {
        signIn()
    }

    private fun giftCart() = GiftVoucherCartModel(
        0, 0, 0, OrderMethod.PICKUP, 75, false,
        GiftVoucherCartItemModel(9002, "Gift voucher Rp50.000", 48000.0, 0.0).apply {
            recipientName = "Friend"
            recipientPhone = DEMO_PHONE
            message = "Happy birthday!"
            giftCard = GiftCardModel("Happy birthday!", 2, "Birthday", 2, "Happy birthday", "")
        })

    /** Sends the gift cart and pays it as the provider would (_stub/pay; the payment is J21's): returns the gift's order id. */
    private fun sendGift(): Int {
        standIn(port, "POST", "checkout/cart", giftCart().toJson())
        val id = standIn(port, "POST", "checkout/cart/pay", JSONObject()).getJSONObject("payload").getInt("uor_id")
        standIn(port, "GET", "_stub/pay/$id")
        return id
    }

    /** J36: the gift cart is accepted and comes back holding the gift voucher and the chosen payment. */
    @Test
    fun giftCartIsAccepted() {
        var result: Pair<Any?, Any?>? = null
        GiftVoucherRepository.checkoutCart(giftCart()) { ok, error -> result = ok to error }
        waitFor { result != null }
        assertEquals(true, result!!.first)
        assertNull(result!!.second as EndpointError?)
        val cart = GiftVoucherRepository.getCurrentCart()
        assertEquals(9002, cart.productDetail.productId)
        assertEquals(75, cart.paymentMethodId)
    }

    /** J37: a paid gift is in the sender's sent gifts, as sent and not yet claimed. */
    @Test
    fun paidGiftIsInSentGifts() {
        val orderId = sendGift()
        var sent: List<GiftOrderHistoryModel>? = null
        var hidden = false
        GiftSentViewModel(RuntimeEnvironment.getApplication()).loadSentGifts { event ->
            when (event) {
                is GiftSentViewModel.UIEvent.SetAdapter -> sent = event.list.filterIsInstance<GiftOrderHistoryModel>()
                is GiftSentViewModel.UIEvent.HideLoader -> hidden = true
                else -> Unit
            }
        }
        waitFor { hidden }
        assertEquals(listOf(orderId to "Sent"), sent!!.map { it.orderId to it.orderStatusLabel })
    }

    /** J37: the recipient's gift page lists the gift to claim from its sender; once claimed it moves to the claimed list. */
    @Test
    fun receivedGiftIsListedUntilClaimed() {
        val orderId = sendGift()
        val receive = GiftVoucherReceiveViewModel(RuntimeEnvironment.getApplication())
        var loaded = false
        receive.refreshGiftData { loaded = true }
        waitFor { loaded }
        val gift = receive.receiveList.value!!.single()
        assertEquals(orderId, gift.uorId)
        assertEquals("Demo User", gift.senderName)
        assertTrue(receive.hasReceive.value!!)

        standIn(port, "POST", "gift/claim-gift-voucher", JSONObject().put("gs_id", gift.giftId))
        loaded = false
        receive.refreshGiftData { loaded = true }
        waitFor { loaded }
        assertFalse(receive.hasReceive.value!!)
        assertEquals(listOf(gift.giftId), receive.giftList.value!!.map { it.giftId })
    }
}
