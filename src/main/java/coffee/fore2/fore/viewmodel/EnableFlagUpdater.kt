/*
 * Recomputes one enabled flag, true only when neither loading nor the other flag is set. Mode 0
 * takes the new flag and reads loading; other modes take loading and read success, with null
 * counting as false.
 */
package coffee.fore2.fore.viewmodel

class EnableFlagUpdater(private val viewModel: OrderReviewViewModel, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                val flag = obj as Boolean
                val isLoading = viewModel.loading.value ?: false
                viewModel.sourceMediator.setValue(!isLoading && !flag)
            }
            else -> {
                val loading = obj as Boolean
                val isSuccess = viewModel.success.value ?: false
                viewModel.sourceMediator.setValue(!isSuccess && !loading)
            }
        }
    }
}
