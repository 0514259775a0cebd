/*
 * Holds a store card's name, distance texts, display options and store type, where copyFrom and
 * setStore overwrite only the name and store type.
 */
package app.model

import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.StoreType
import java.util.Date

data class CardStoreModel(
    var name: String = "",
    var distanceString: String? = null,
    var distanceStringDelivery: String? = null,
    val isShowEditIcon: Boolean = false,
    val isShowNoneLabel: Boolean = false,
    val bgAlpha: Float = 1f,
    val estimateTimeToStore: Date? = null,
    var storeType: StoreType = StoreType.ALL,
) {
    /**
     * Mutates this instance in place, so every holder of the same card sees the new values, while
     * distances and the estimate stay as they were.
     */
    fun copyFrom(store: StoreModel) {
        name = store.name
        storeType = store.storeType
    }

    /** The same copy as [copyFrom], as the receipt screen calls it. */
    fun setStore(store: StoreModel) = copyFrom(store)
}
