/*
 * Routes RxJava events for the edit-address screen by a fixed kind. Kind 0 treats the value as a
 * Unit signal and calls the fragment's handleEvent. Any other kind treats the value as an
 * autocomplete prediction and fetches details for its place id.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.data.model.GMapsAutoCompletePredictionModel
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.viewmodel.EditAddressViewModel
import coffee.fore2.fore.viewmodel.ViewCallbacks
import io.reactivex.rxjava3.functions.Consumer

class EditAddressConsumer2(
    val fragment: EditAddressFragment,
    val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
          0 -> {
              value as Unit
              fragment.handleEvent()
          }
          else -> {
              val item: GMapsAutoCompletePredictionModel = value as GMapsAutoCompletePredictionModel
              val placeId: String = item.placeId
              val viewModel: EditAddressViewModel = fragment.viewModel
              // The result goes to the fragment's view model through ViewCallbacks, tagged with 1.
              MapRepository.fetchPlaceDetails(placeId, ViewCallbacks(viewModel, 1))
          }
        }
    }
}
