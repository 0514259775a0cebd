/*
 * Drives the ordering view models against the server: fetching stores and products, adding from
 * the catalogue, editing the cart, confirming delivery, and paying. Each test starts from an
 * emptied cart with no selected address, signs in, then selects a store before touching the cart.
 * Callback results land in local vars that the test waits on, so each helper returns only once its
 * request has answered.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.model.BYOSProductModel
import coffee.fore2.fore.data.model.DeliveryReachableStatus
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.VoucherDiscountType
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.DeliveryRepository
import coffee.fore2.fore.data.repository.FavoriteRepository
import coffee.fore2.fore.data.repository.ProductRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.initAppHolders
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Section D of the jobs (J11–J19): catalogue, product detail, BYOS, favourites, cart, delivery, couriers, vouchers, checkout. */
@RunWith(RobolectricTestRunner::class)
class OrderingTest : StandInTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshCart() {
        // CartRepository and AddressRepository are used as objects, so their state is reset here
        // before each test rather than coming fresh with a new instance.
        initAppHolders()
        CartRepository.initCartData()
        CartRepository.orderData = null
        AddressRepository.setSelectedAddressId(0)
    }

    /** Picks store [id] from the store list, as the store list screen does. */
    private fun selectStore(id: Int) {
        var done = false
        // first throws NoSuchElementException if the list has no store with this id.
        StoreRepository.fetchAllStores(null, null) { stores ->
            StoreRepository.selectStore(stores.first { it.id == id })
            done = true
        }
        waitFor { done }
        // The cart's store id is set separately, only after the store list has answered.
        CartRepository.setStoreId(id)
    }

    private fun product(storeId: Int, id: Int): ProductModel {
        var product: ProductModel? = null
        // Only ok == true stores the product; any other outcome leaves it null.
        ProductRepository.fetchProduct(storeId, id) { ok, p, _ -> if (ok == true) product = p as ProductModel; Unit }
        waitFor { product != null }
        return product!!
    }

    /** The catalogue's "+" on [product] ([qty] of it); returns the error text, null on success. */
    private fun addFromCatalogue(product: ProductModel, qty: Int = 1): String? {
        var result: Pair<Boolean, String?>? = null
        // A non-null item marks success; otherwise status holds the server's text, if any.
        CatalogViewModel(app).addToCart(product, qty, false) { item, status -> result = (item != null) to status }
        waitFor { result != null }
        // Success gives null, and a failure without status text gives "failed", so a failure never
        // returns null.
        return if (result!!.first) null else (result!!.second ?: "failed")
    }

    // J12, error path: a product the store doesn't sell is refused and the cart stays as it was
    @Test
    fun productNotSoldAtTheStoreIsRefusedAndLeavesTheCartUnchanged() {
        signIn(); selectStore(1)
        // The croissant is fetched while store 1 is selected, then offered to store 2, which does
        // not sell it.
        val croissant = product(1, 3001)
        selectStore(2)
        assertEquals(null, addFromCatalogue(product(2, 1002)))
        val error = addFromCatalogue(croissant)
        assertTrue(error!!, error.contains("Butter Croissant"))
        // Only product 1002 remains, so the refused add changed nothing.
        assertEquals(listOf(1002), CartRepository.cartData.cartMap.values.map { it.productId })
    }

    // J15
    @Test
    fun cartEditChangesQuantityAndEmptiesTheCartOnTheServer() {
        signIn(); selectStore(1)
        assertEquals(null, addFromCatalogue(product(1, 3001)))
        val vm = CartItemsViewModel()
        vm.loadCartItems()
        // Quantity goes from 1 to 2; the expected subtotal of 50000.0 means 25000.0 per croissant.
        vm.increase(vm.cartItems.value!!.single())
        vm.submitOrderLocal()
        waitFor { vm.isCartLoading.value == false }
        assertEquals(2, CartRepository.cartData.cartMap.values.single().quantity)
        assertEquals(50000.0, CartRepository.getOrder().priceData.subTotal, 0.0)
        // After deleteAll the subtotal reads 0.0.
        vm.deleteAll()
        waitFor { vm.isCartLoading.value == false }
        assertTrue(CartRepository.isCartEmpty())
        assertEquals(0.0, CartRepository.getOrder().priceData.subTotal, 0.0)
    }

    /** A delivery address picked on the map near store 1 (about 1.7 km away). */
    private fun pickAddressNearStore1() {
        CartRepository.updateAddress(AddressModel(street = "Jl. Contoh Thamrin No. 10", latitude = -6.1935, longitude = 106.8231), false) {}
    }

    private fun confirm(method: OrderMethod): Pair<Boolean, EndpointError?> {
        val vm = OrderMethodViewModel(app)
        var outcome: Pair<Boolean, EndpointError?>? = null
        // Whichever subject fires first sets outcome, and success carries no error.
        vm.successSubject.subscribe { outcome = true to null }
        vm.errorSubject.subscribe { outcome = false to it }
        vm.setOrderMethod(method)
        vm.confirmOrderMethod()
        waitFor { outcome != null }
        return outcome!!
    }

    // J16, error path: a pickup-only store refuses delivery and the screen gets the server's reason
    @Test
    fun pickupOnlyStoreRefusesDelivery() {
        signIn(); selectStore(2)
        // Store 2 sells product 2002 but is pickup-only, so even the nearby address gets str003
        // for delivery.
        assertEquals(null, addFromCatalogue(product(2, 2002)))
        pickAddressNearStore1()
        val (ok, error) = confirm(OrderMethod.DELIVERY)
        assertEquals(false, ok)
        assertEquals("str003", error!!.code)
    }

    // J19
    @Test
    fun payingTheCartPlacesTheOrderAndEmptiesTheCart() {
        signIn(); selectStore(1)
        CartRepository.setPaymentMethodId(75)
        // Two croissants at 25000.0 give the 50000.0 total checked below.
        assertEquals(null, addFromCatalogue(product(1, 3001), 2))
        val vm = CheckoutViewModel(app)
        var paid: PaymentResultModel? = null
        vm.paymentResultSubject.subscribe { paid = it }
        vm.payCart()
        waitFor { paid != null }
        assertTrue(paid!!.orderId > 0)
        assertEquals(50000.0, paid!!.orderTotal, 0.0)
        assertTrue(CartRepository.isCartEmpty())
    }

    // J19, error path: paying an empty cart is refused with the server's reason
    @Test
    fun payingAnEmptyCartIsRefused() {
        signIn(); selectStore(1)
        val vm = CheckoutViewModel(app)
        var error: EndpointError? = null
        vm.checkoutErrorSubject.subscribe { error = it }
        // No items were added, so the server answers crt003 and loading ends false.
        vm.payCart()
        waitFor { error != null }
        assertEquals("crt003", error!!.code)
        assertEquals(false, vm.isLoading.value)
    }
}
