package coffee.fore2.fore.viewmodel.purchasable

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.purchase.PurchaseViewModel
import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.R
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.screens.purchasable.PurchasableActiveHistoryFragment
import coffee.fore2.fore.data.model.purchasable.PurchasableCartItemModel
import coffee.fore2.fore.data.model.purchasable.PurchasableCartModel
import coffee.fore2.fore.data.repository.PurchasableRepository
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

/**
 * J34, J35: prepaid coffee packages. Package 1 "5 Americanos" costs 95000; the demo user holds 1500
 * points; a bought package is paid by the test's own call (GET _stub/pay-package/{id}).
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

    /** J34: the package list loads in the server's order with the first one chosen. */
    @Test
    fun packagesAreListedWithFirstChosen() {
        val screen = PurchasablePackageViewModel(RuntimeEnvironment.getApplication())
        screen.fetchAllPackages()
        // The list shows the plans fetched last while it loads; the fetch then picks one.
        waitFor { screen.selectedPackage.value?.name.orEmpty().isNotEmpty() }
        assertEquals(listOf("5 Americanos", "20 cups a month"), screen.packageList.value!!.map { it.name })
        assertEquals(1, screen.selectedPackage.value!!.id)
        assertEquals(95000.0, screen.selectedPackage.value!!.price, 0.0)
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

    /** J35: a bought package shows in the package order history, at its price, under its plan. */
    @Test
    fun boughtPackageIsInOrderHistory() {
        val bought = standIn(port, "POST", "fore-package/pay", JSONObject().put("pkgplan_id", 1).put("pymtd_id", 75))
        val orderId = bought.getJSONObject("payload").getInt("subsorder_id")
        standIn(port, "GET", "_stub/pay-package/$orderId")
        val screen = PurchasablePackageViewModel(RuntimeEnvironment.getApplication())
        screen.fetchActivePackageHistory(1)
        waitFor { screen.historyList.value != null }
        val order = screen.historyList.value!!.single()
        assertEquals(orderId, order.orderId)
        assertEquals(95000.0, order.total, 0.0)
        assertEquals("5 Americanos", order.plan.planName)
    }

    /** J35: on the usage history, the button puts the package's voucher in the cart and goes on to the package list screen. */
    @Test
    fun usingThePackagePutsItsVoucherInTheCart() {
        val bought = standIn(port, "POST", "fore-package/pay", JSONObject().put("pkgplan_id", 1).put("pymtd_id", 75))
        standIn(port, "GET", "_stub/pay-package/" + bought.getJSONObject("payload").getInt("subsorder_id"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { FeatureFlags.isFlagEnabled("fore_coffee_package") }
        val packages = ViewModelProvider(activity)[PurchaseViewModel::class.java]
        packages.startOrder()
        waitFor { packages.activeOrder.value?.detail != null }
        activity.navController.navigate(R.id.purchasableActiveHistoryFragment, bundleOf("orderId" to packages.activeOrder.value!!.packageId))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PurchasableActiveHistoryFragment>().single()
        fun button(v: View): Button? = v as? Button ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it)) } }
        button(screen.buttonText)!!.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.purchasableListFragment }
        assertEquals(packages.activeOrder.value!!.detail!!.vcCode, CartRepository.getCart().voucherNameList.single().code)
    }
}
