/*
 * Passes each RxJava emission to BYOSAdditionalFragment: kind 0 binds it as a selection, and any
 * other kind adds it as an additional to the current selection.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.data.model.BYOSAdditionalModel
import coffee.fore2.fore.data.model.BYOSSelectionModel
import io.reactivex.rxjava3.functions.Consumer

class BYOSAdditionalConsumer2(
    val fragment: BYOSAdditionalFragment,
    val kind: Int
) : Consumer<Any> {

    override fun accept(arg: Any) {
        when (kind) {
            0 -> {
                fragment.bindSelection(arg as BYOSSelectionModel)
            }
            else -> {
                val model = arg as BYOSAdditionalModel
                // When the selection LiveData holds null, nothing is added and the adapter is not
                // refreshed.
                if (fragment.viewModel.selectionLiveData.value?.also { it.addAdditional(model) } != null) {
                    fragment.byosAdditionalAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
