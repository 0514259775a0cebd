package ui

import app.model.CourierModel

/** The courier choice list. */
object CourierList {
    /** The last courier fetch: the couriers it returned, whether it failed, whether it still runs. */
    data class State(
        val couriers: List<CourierModel> = emptyList(),
        val isError: Boolean = false,
        val isLoading: Boolean = false
    )
}
