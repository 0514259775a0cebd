/*
 * An Rx consumer for address search. Mode 0 shows a warning toast for an endpoint error. Other
 * modes take a changed query and either clear the suggestions or start a place search near the
 * last location event, then log the query to analytics.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.viewmodel.StateUpdateLambda
import io.reactivex.rxjava3.functions.Consumer
import coffee.fore2.fore.uiparts.ForeToast

class EditAddressSearchConsumer(
    private val fragment: EditAddressFragment,
    private val mode: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                // The value is cast to a nullable type, and a toast appears only when there is an
                // error and the fragment still has a context.
                val error = value as EndpointError?
                val context = fragment.context
                if (error != null && context != null) {
                    ForeToast.createWarningToast(context).showError(error)
                }
            }
            else -> {
                val query = value as String
                // A query equal to the stored one is ignored, so repeated emissions neither search
                // again nor log again.
                if (fragment.viewModel.searchQuery != query) {
                    val model = fragment.viewModel
                    // An empty query resets the stored query, empties the suggestions and turns
                    // the toggle off.
                    if (query.isEmpty()) {
                        model.searchQuery = ""
                        model.suggestionsLive.setValue(emptyList())
                        model.toggleLive.setValue(false)
                    } else {
                        model.toggleLive.setValue(true)
                        val locationData = model.locationEventLive.value
                        // The location is null when no location event has arrived yet, and results
                        // go to a StateUpdateLambda built from the model and the query.
                        MapRepository.searchPlaces(
                            query,
                            locationData?.location,
                            StateUpdateLambda(3, model, query),
                            null
                        )
                    }
                    // Only non-empty queries are logged.
                    if (query.isNotEmpty()) {
                        AnalyticsTracker.logEvent(
                            fragment.getString(R.string.ins_autocomplete),
                            hashMapOf(fragment.getString(R.string.ins_search_query) to query)
                        )
                    }
                }
            }
        }
    }
}
