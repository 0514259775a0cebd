package coffee.fore2.fore.screens

import app.network.handlers.ResponseListener
import coffee.fore2.fore.DEMO_PHONE
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.network.EndpointManager
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.signIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Delivery, courier and vouchers at checkout (J16-J18), each driven from MainActivity through its screens. */
@Config(qualifiers = "w400dp-h1600dp")
class DeliveryVoucherScreenTest : ScreenTest() {

    /** Store [id] selected before the start as OrderingScreenTest does; the cart starts empty. */
    private fun signedInWithStore(id: Int = 1) {
        signIn()
        CartRepository.initCartData()
        var done = false
        StoreRepository.fetchAllStores(null, null) { stores -> StoreRepository.selectStore(stores.first { it.id == id }); done = true }
        waitFor { done }
        CartRepository.setStoreId(id)
    }

    /** Taps the shown view [id] as a finger does: the view if it listens, else its inner button. */
    private fun press(id: Int): Boolean {
        val frame = roots().reversed().firstNotNullOfOrNull { r -> views(r).firstOrNull { it.id == id && it.isShown } }
            ?: return false.also { log("NO view $id") }
        (if (frame.hasOnClickListeners()) frame else views(frame).firstOrNull { it.hasOnClickListeners() } ?: frame).performClick()
        runFor(800); return true
    }

    /** From home: the Menu tab, [product] into the cart by its detail, the cart's dock, the cart's order button, checkout. */
    private fun toCheckout(product: String = "Americano") {
        launch()
        tapId(R.id.catalogV2Fragment)
        assertTrue(until("the menu") { at(R.id.catalogV2Fragment) && shows(product) })
        assertTrue(tap(product))
        assertTrue(until("$product's detail") { at(R.id.productDetailFragment) && shows("Add to order") })
        runFor(1000)
        assertTrue(tap("Add to order"))
        assertTrue(until("back on the menu") { at(R.id.catalogV2Fragment) })
        runFor(1000)
        assertTrue(tap("View cart"))
        assertTrue(until("the cart") { at(R.id.cartFragment) })
        runFor(1000)
        press(R.id.ok_button)
        assertTrue(until("checkout") { at(R.id.checkoutFragment) && shows(product) })
        runFor(1500)
    }

    /** Stand-in's request log (method and path of each call). */
    private fun requests() = java.io.File("target/stand-in-test.log").readLines().filter { it.contains("\"GET ") || it.contains("\"POST ") }

    /** The user saved an address near store 1 before (POST user/address, as the address form sends it); none is selected now. */
    private fun savedAddressNearStore1() {
        val office = AddressModel(title = "Office", person = "Demo User", phone = DEMO_PHONE,
            street = "Jl. Contoh Thamrin No. 10", latitude = -6.1935, longitude = 106.8231)
        var saved = false
        val request = ApiRequestFactory.createRequest("user/address", office.toJson())
        request.setResponseListener(ResponseListener { saved = true })
        EndpointManager.apiClient?.enqueue(request)
        waitFor { saved }
        AddressRepository.setSelectedAddressId(0)
    }

    /** J16 up to the pick: the order-method card's sheet, delivery, the address row, the saved address. */
    private fun deliveryToSavedAddress() {
        assertTrue(press(R.id.card_address))
        assertTrue(until("the method sheet") { shows("Delivery to your address") })
        assertTrue(tap("Delivery to your address"))
        assertTrue(until("the address row") { shows("Choose a location") })
        assertTrue(tap("Choose a location"))
        assertTrue(until("the saved address") { at(R.id.selectAddressFragment) && shows("Office") })
        show("address picker"); shot("dv-address")
        assertTrue(tap("Office"))
        assertTrue(until("back at checkout, delivered") { at(R.id.checkoutFragment) && shows("Jl. Contoh Thamrin No. 10") })
        runFor(1500)
    }

    /** J16: pickup to delivery on checkout's order-method card; the saved address is picked; the order is priced as delivery. */
    @Test
    fun checkoutOrderGoesAsDeliveryToAPickedAddress() {
        signedInWithStore()
        savedAddressNearStore1()
        toCheckout()
        assertTrue(shows("Pickup") && shows("Order Rp 20.000"))
        deliveryToSavedAddress()
        show("delivery"); shot("dv-delivery")
        // Rp 20.000 and the motorbike's fee for about 1.7 km (Rp 12.000).
        assertTrue(shown().toString(), shows("Delivery") && shows("Office") && shows("Order Rp 32.000"))
        assertTrue(requests().any { it.contains("GET /user/address") })
    }

    @Test
    fun explore17() {
        signedInWithStore()
        savedAddressNearStore1()
        toCheckout()
        deliveryToSavedAddress()
        tap("Demo Bike")
        runFor(3000)
        show("courier sheet"); shot("dv-courier")
        tap("Demo Car")
        runFor(1000)
        show("car chosen")
    }

    @Test
    fun explore18() {
        signedInWithStore()
        toCheckout()
        tap("Voucher")
        runFor(3000)
        show("voucher list"); shot("dv-vouchers")
        log("dest " + nav.currentDestination?.label)
    }
}
