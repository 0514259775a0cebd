/*
 * Holds a labelled section of catalog entries; copyWithStates returns a new instance that keeps
 * the given state's label but replaces its entries with the supplied list.
 */
package coffee.fore2.fore.compose.screens

data class FavoriteCatalogState(
    val label: String = "",
    val states: List<Any> = emptyList(),
) {
    /** The section's kind is its label ("Recommended" for suggestions). */
    val kind: String get() = label

    companion object {
        @JvmStatic
        fun copyWithStates(
            states: FavoriteCatalogState,
            items: ArrayList<Any>,
        ): FavoriteCatalogState {
            return FavoriteCatalogState(
                label = states.label,
                states = items,
            )
        }
    }
}
