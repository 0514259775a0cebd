/*
 * Holds a list of couriers with loading and error flags; toString labels them as ViewState fields.
 */
package coffee.fore2.fore.uiparts

data class CourierListState(
    val couriers: List<app.model.CourierModel>,
    val loading: Boolean,
    val error: Boolean
) {
    override fun toString(): String =
        "ViewState(couriers=$couriers, isLoading=$loading, isError=$error)"
}
