package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.StoreRepository
import org.junit.Test

/** Ordering (J12-J19), each job driven from MainActivity through its screens against the stand-in. */
class OrderingScreenTest : ScreenTest() {

    /** Stop-gap until store selection through the store list lands: store [id] picked before the start. */
    private fun storeSelected(id: Int = 1) {
        CartRepository.initCartData()
        var done = false
        StoreRepository.fetchAllStores(null, null) { stores -> StoreRepository.selectStore(stores.first { it.id == id }); done = true }
        waitFor { done }
        CartRepository.setStoreId(id)
    }

    private fun openMenu() {
        launch()
        tapId(R.id.catalogV2Fragment)
        until("the menu") { at(R.id.catalogV2Fragment) && shown().size > 5 }
        runFor(1500)
    }

    @Test
    fun explore() {
        coffee.fore2.fore.signIn()
        storeSelected()
        openMenu()
        show("menu"); shot("menu")
        tap("Iced Palm Sugar Latte")
        until("detail") { at(R.id.productDetailFragment) && shows("Add to order") }
        tap("Less sweet, large")
        show("detail preset"); shot("detail")
        tap("Add to order")
        until("back on the menu") { at(R.id.catalogV2Fragment) }
        runFor(1500)
        show("menu after add")
        tap("Americano")
        until("detail") { at(R.id.productDetailFragment) && shows("Add to order") }
        tap("Add to order")
        until("back on the menu") { at(R.id.catalogV2Fragment) }
        runFor(1500)
        show("menu after 2"); shot("menu2")
        tap("View cart")
        until("cart") { at(R.id.cartFragment) }
        runFor(1500)
        show("cart"); shot("cart")
    }
}
