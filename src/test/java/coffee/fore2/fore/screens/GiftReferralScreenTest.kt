package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** Gifts and referral (jobs 36-38), driven from MainActivity. */
class GiftReferralScreenTest : ScreenTest() {

    /** A GET to the stand-in (its _stub calls: what a test sets up, e.g. a payment). */
    private fun stub(path: String) = java.net.URL(System.getProperty("api.base.url") + path).openStream().use { it.readBytes() }

    private fun back() { activity.onBackPressedDispatcher.onBackPressed(); runFor(1500) }

    /** J36: send a gift. */
    @Test
    fun sendAGift() {
        launch()
        until("home's gift card") { shows("Gift vouchers") }
        assertTrue(tap("Gift vouchers"))
        until("vouchers") { shows("Gift voucher Rp25.000") }
        show("gift main"); shot("j36-main")
        tap("Gift voucher Rp25.000")
        runFor(1500)
        show("order contact"); shot("j36-contact")
        type("Full name", "Friend User")
        show("empty phone")
        tap("Confirm"); show("after confirm empty")
        type("Mobile phone", "0812")
        tap("Confirm"); show("after confirm short")
        type("Mobile phone", "081200000002")
        tap("Confirm"); runFor(1500)
        show("voucher step"); shot("j36-voucher")
        tap("Confirm"); runFor(1500)
        show("theme step"); shot("j36-theme")
        tap("Thank you"); runFor(1000); show("theme open"); shot("j36-theme-open"); tapId(R.id.card_image); runFor(1000)
        show("card picked")
        tap("Confirm"); runFor(1500)
        show("review"); shot("j36-review")
        // Stop-gap until the checkout's payment row (the payments issue) lists the methods: QRIS chosen before.
        coffee.fore2.fore.data.repository.GiftVoucherRepository.cartData.paymentMethodId = 75
        tap("Continue to payment"); runFor(3000)
        show("pay"); shot("j36-pay")
        tap("Confirm"); runFor(3000)
        show("after pay"); shot("j36-after-pay")
        log("at ${nav.currentDestination?.label} args ${screen().arguments}")
        val orderId = screen().requireArguments().getInt("orderId")
        stub("_stub/pay/$orderId")
        runFor(2000)
        back()
        show("after back"); shot("j36-back")
    }
}
