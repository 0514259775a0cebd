package coffee.fore2.fore.adapters

import com.google.android.libraries.places.api.model.AutocompletePrediction

/**
 * Forwards a tapped prediction to the owning adapter's click subject.
 */
internal class PredictionPlaceClickListener(private val owner: PredictionPlaceAdapter) : Function1<AutocompletePrediction, Unit> {

    override fun invoke(p1: AutocompletePrediction) {
        owner.predictionClickSubject.onNext(p1)
    }
}
