/*
 * Writes a list into ListStateViewModel. Kind 0 replaces items, and any other kind replaces
 * selectedItems.
 */
package coffee.fore2.fore.viewmodel

class StateListUpdater(val owner: ListStateViewModel, val kind: Int) : (List<Any?>) -> Unit {
    override fun invoke(list: List<Any?>) {
        when (kind) {
            0 -> {
                owner.items.value = list
            }

            else -> {
                owner.selectedItems.value = list
            }
        }
    }
}
