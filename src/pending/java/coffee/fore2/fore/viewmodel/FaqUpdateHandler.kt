package coffee.fore2.fore.viewmodel

import kotlin.jvm.functions.Function3

class FaqUpdateHandler(
    private val viewModel: FaqViewModel,
    private val kind: Int
) : Function3<Boolean, List<Any>, Any?, Unit> {

    /**
     * Kind 0 writes search results and any other kind writes categories; on failure neither live
     * value changes.
     */
    override operator fun invoke(success: Boolean, result: List<Any>, extra: Any?) {
        when (kind) {
            0 -> {
                if (success) viewModel.searchResultsLive.value = result
            }
            else -> {
                if (success) viewModel.categoriesLive.value = result
            }
        }
    }
}
