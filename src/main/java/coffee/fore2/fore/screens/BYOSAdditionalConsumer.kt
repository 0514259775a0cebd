/*
 * Handles two kinds of Rx events from the build-your-own screen, chosen by variant. Variant 0
 * takes a step position and moves the view model's current selection to that step. Any other
 * variant takes an additional and adds it to the current selection. A step move is gated on
 * whether the current store is open and on the current selection's category rule. Adding an
 * additional pushes the selection through updateSubject before the adapter redraws its items.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.data.model.BYOSAdditionalModel
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.viewmodel.BYOSViewModel
import io.reactivex.rxjava3.functions.Consumer

class BYOSAdditionalConsumer(
    val fragment: BYOSAdditionalFragment,
    val variant: Int
) : Consumer<Any> {

    override fun accept(o: Any) {
        if (variant == 0) {
            val position = o as Int
            val viewModel: BYOSViewModel = fragment.viewModel
            // In an open store a required category must have an additional before moving on
            val shouldUpdateSelection: Boolean
            // A null current store makes this comparison false, so the move is allowed as if the
            // store were closed.
            if (StoreRepository.getCurrentStore()?.isOpen == true) {
                val selection = viewModel.selection.value
                // A null selection blocks the move. For example, a required category with no
                // additionals gives false, while an optional category gives true even when it is
                // empty.
                shouldUpdateSelection = selection != null && (
                    !selection.categoryRules.isRequired || selection.addedAdditionals.isNotEmpty()
                    )
            } else {
                shouldUpdateSelection = true
            }
            if (shouldUpdateSelection) {
                val stepViewModel: BYOSViewModel = fragment.viewModel
                val selections = stepViewModel.selections
                // Out-of-range positions, such as -1 or selections.size, are ignored without any
                // error.
                if (position >= 0 && position < selections.size) {
                    stepViewModel.selectionLiveData.setValue(selections[position])
                }
            }
        } else {
            val additional = o as BYOSAdditionalModel
            val viewModel: BYOSViewModel = fragment.viewModel
            val selection = viewModel.selectionLiveData.value
            // When there is no current selection the event does nothing, and the adapter is not
            // refreshed.
            if (selection != null) {
                selection.addAdditional(additional)
                viewModel.updateSubject.onNext(selection)
                fragment.byosAdditionalAdapter.refreshItems()
            }
        }
    }
}
