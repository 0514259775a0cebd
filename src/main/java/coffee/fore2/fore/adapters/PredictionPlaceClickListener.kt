/*
 * Passes a chosen autocomplete prediction to the owning adapter's subject, so each picked place
 * reaches that adapter's subscribers.
 */
package coffee.fore2.fore.adapters

import app.adapter.MultiTypeListAdapter
import coffee.fore2.fore.data.model.GMapsAutoCompletePredictionModel

internal class PredictionPlaceClickListener(private val owner: MultiTypeListAdapter) : Function1<GMapsAutoCompletePredictionModel, Unit> {

    override fun invoke(p1: GMapsAutoCompletePredictionModel) {
        owner.subject.onNext(p1)
    }
}
