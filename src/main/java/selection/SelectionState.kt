package selection

/** The position currently selected in a list, starting at [selected]. */
class SelectionState(var selected: Int) {
    fun select(position: Int) {
        selected = position
    }
}
