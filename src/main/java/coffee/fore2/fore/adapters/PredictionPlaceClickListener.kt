package coffee.fore2.fore.adapters

import app.adapter.MultiTypeListAdapter
import coffee.fore2.fore.data.model.GMapsAutoCompletePredictionModel as AutocompletePrediction

/**
 * Forwards a tapped prediction to the owning adapter's click subject.
 */
internal class PredictionPlaceClickListener(private val owner: MultiTypeListAdapter) : Function1<AutocompletePrediction, Unit> {

    override fun invoke(p1: AutocompletePrediction) {
        owner.subject.onNext(p1)
    }
}
