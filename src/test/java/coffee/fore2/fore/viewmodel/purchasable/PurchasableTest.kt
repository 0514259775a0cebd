package coffee.fore2.fore.viewmodel.purchasable

import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.model.purchasable.PurchasableCartItemModel
import coffee.fore2.fore.data.model.purchasable.PurchasableCartModel
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J34: the package checkout's summary rules (points, a package not on offer); the list, buying, the active
 * package, its orders, usage and voucher are driven through the screens in PackageScreenTest. Package 1
 * "5 Americanos" costs 95000; the demo user holds 1500 points.
 */
@RunWith(RobolectricTestRunner::class)
class PurchasableTest : StandInTest() {

    @Before
    fun signedIn() {
        signIn()
    }

    /** The package checkout's summary (POST fore-package, PurchasableRepository.checkoutCart): success and error. */
    private fun summarise(cart: PurchasableCartModel): Pair<Boolean, EndpointError?> {
        var result: Pair<Boolean, EndpointError?>? = null
        PurchasableRepository.checkoutCart(cart) { ok: Any?, error: Any? -> result = (ok == true) to (error as EndpointError?) }
        waitFor { result != null }
        return result!!
    }

    /** J34: paying with points puts them in the summary and keeps the point choice and the package in the cart. */
    @Test
    fun checkoutWithPointsTakesThemOffTheTotal() {
        val (ok, error) = summarise(PurchasableCartModel(1, true, false, PurchasableCartItemModel(1)))
        assertTrue(ok)
        assertNull(error)
        assertEquals(1500, PurchasableRepository.cartSummary.totalPoint)
        assertTrue(PurchasableRepository.cartSummary.total < 95000.0)
        assertTrue(PurchasableRepository.cartModel.isUsePoint)
        assertEquals("5 Americanos", PurchasableRepository.cartModel.cartItem.packageName)
    }

    /** J34: a package that is not on offer is refused with the server's reason. */
    @Test
    fun unknownPackageIsRefused() {
        val (ok, error) = summarise(PurchasableCartModel(1, false, false, PurchasableCartItemModel(99)))
        assertEquals(false, ok)
        assertEquals("pkg001", error!!.code)
    }
}
