/*
 * A three-argument result callback: on success it publishes the list argument to the view model
 * LiveData that kind selects.
 */
package coffee.fore2.fore.viewmodel


class FaqUpdateHandler(
    private val viewModel: FaqViewModel,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {

    override operator fun invoke(successValue: Any?, resultValue: Any?, extra: Any?) {
        val success = successValue as Boolean
        val result = resultValue as List<Any>
        when (kind) {
            0 -> {
                if (success) viewModel.searchResultsLive.value = result as List<coffee.fore2.fore.data.model.FaqModel>
            }
            else -> {
                // Only OrderModel entries are kept; any others in the list are dropped.
                if (success) viewModel.categoriesLive.value = result.filterIsInstance<coffee.fore2.fore.data.model.OrderModel>()
            }
        }
    }
}
