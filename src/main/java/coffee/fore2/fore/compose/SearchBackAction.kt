package coffee.fore2.fore.compose

/**
 * The back arrow of a search top bar (ComposeScreenSlot kind 1): while [results] holds entries it
 * closes the search ([onCloseSearch]); with none it leaves the screen ([onBack]).
 */
class SearchBackAction(
    private val results: List<*>,
    private val onBack: () -> Unit,
    private val onCloseSearch: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (results.isEmpty()) onBack() else onCloseSearch()
    }
}
