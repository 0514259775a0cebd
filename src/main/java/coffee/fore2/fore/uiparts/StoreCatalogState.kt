package coffee.fore2.fore.uiparts

import coffee.fore2.fore.data.model.CrowdLevel

data class StoreCatalogState(
    val id: Int,
    val storeName: String,
    val distance: String,
    val header: String,
    val closestFlag: StoreClosestFlag,
    val crowdLevel: CrowdLevel
) {
    /**
     * The no-argument constructor gives an empty placeholder: id 0, blank strings, no closest flag
     * and normal crowd level.
     */
    constructor(): this( 0, "", "", "", StoreClosestFlag.NONE, CrowdLevel.NORMAL)

    /** The store id, the same as [id]. */
    val storeId: Int get() = id

    /** The store's closest-store flag, the same as [closestFlag]. */
    val isClosestStore: StoreClosestFlag get() = closestFlag
}
