package coffee.fore2.fore.viewmodel

import android.location.Location
import app.model.StoreInfoModel
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.model.CrowdLevel
import coffee.fore2.fore.data.model.StoreType
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.initAppHolders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Finding a store (J10) against the stand-in: the list, its search and filters, store info. */
@RunWith(RobolectricTestRunner::class)
class StoresTest : StandInTest() {

    private val kemang = Location("test").apply { latitude = -6.2607; longitude = 106.8137 }

    @Before
    fun holders() = initAppHolders()

    /** The country's stores come nearest first; pickup shows all, delivery hides pickup-only ones. */
    @Test
    fun storeListIsNearestFirstAndFilteredByMethod() {
        val vm = StoreListViewModel()
        vm.getStores(null, kemang, isDelivery = false)
        waitFor { vm.isLoading.value == false && vm.storeList.value!!.isNotEmpty() }
        assertEquals(listOf(2, 1, 3), vm.storeList.value!!.map { it.id })
        assertEquals(listOf(2, 1, 3), vm.filteredStoreList.value!!.map { it.id })

        vm.filterDelivery(false)
        assertEquals(listOf(1, 3), vm.filteredStoreList.value!!.map { it.id })
    }

    /** Store info: schedule for the coming days, crowd level, type and the ready-time estimate. */
    @Test
    fun storeInfoHasScheduleCrowdAndEstimate() {
        var info: Any? = "none"
        StoreRepository.fetchStoreDetail(2, { info = it }, true)
        waitFor { info != "none" }
        val store = info as StoreInfoModel
        assertEquals(StoreType.PICKUP_ONLY, store.storeType)
        assertEquals(CrowdLevel.BUSY, store.crowdLevel)
        assertEquals(3, store.pickupSchedules.size)
        assertTrue(store.estimationMin > 0 && store.estimationMax > store.estimationMin)
        assertTrue(store.estimationMessage.startsWith("Ready in"))
    }

    /** An unknown store gives the screen no info rather than a broken one. */
    @Test
    fun unknownStoreGivesNoInfo() {
        var info: Any? = "none"
        StoreRepository.fetchStoreDetail(999, { info = it }, false)
        waitFor { info != "none" }
        assertNull(info)
    }
}
