package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.FastOrderStandInTest
import coffee.fore2.fore.loadOrder
import coffee.fore2.fore.placeOrder
import coffee.fore2.fore.signInForPayments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J29: rating and reviewing an order (orders move on a step a second on this stand-in). */
@RunWith(RobolectricTestRunner::class)
class ReviewTest : FastOrderStandInTest() {

    @Before
    fun signedIn() = signInForPayments()

    private fun reviewScreen(orderId: Int, stars: Int): OrderReviewViewModel {
        val viewModel = OrderReviewViewModel(RuntimeEnvironment.getApplication())
        viewModel.initWithParams(orderId, stars, false)
        waitFor { viewModel.loading.value == false && (viewModel.reviewOrder != null || viewModel.loadErrors.value != null) }
        return viewModel
    }

    /** J29: an order not yet completed cannot be reviewed; the server's reason reaches the screen. */
    @Test
    fun unfinishedOrderReviewIsRefused() {
        val orderId = placeOrder(port, paymentId = 75)
        val screen = reviewScreen(orderId, 2)
        screen.submit()
        waitFor { screen.loading.value == false && screen.submitResult.value != null }
        assertEquals("Only completed orders can be reviewed.", screen.submitResult.value!!.message) // the tests start as a user who chose English
        assertFalse(loadOrder(orderId).isReview)
    }
}
