/*
 * Gathers a store's pickup and delivery schedules, its crowd level, a min–max estimate with its
 * message, and the store type.
 */
package app.model

import coffee.fore2.fore.data.model.CrowdLevel
import coffee.fore2.fore.data.model.StoreType

data class StoreInfoModel(
    val id: Int,
    val pickupSchedules: List<Schedule>,
    val deliverySchedules: List<Schedule>,
    val crowdLevel: CrowdLevel,
    val estimationMin: Int,
    val estimationMax: Int,
    val estimationMessage: String,
    val storeType: StoreType
) {
    /**
     * Empty default: no schedules, zero estimates and an empty message, NORMAL crowd and ALL store
     * type.
     */
    constructor() : this(
        id = 0,
        pickupSchedules = emptyList(),
        deliverySchedules = emptyList(),
        crowdLevel = CrowdLevel.NORMAL,
        estimationMin = 0,
        estimationMax = 0,
        estimationMessage = "",
        storeType = StoreType.ALL
    )
}
