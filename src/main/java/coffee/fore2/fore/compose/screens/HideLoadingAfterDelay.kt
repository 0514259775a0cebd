package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Hides the loading indicator after 2500 milliseconds.
 * @param showLoading state that controls whether the loading indicator is shown
 * */
@Suppress("ktlint:standard:function-naming")
private suspend fun hideLoadingAfterDelay(showLoading: MutableState<Boolean>) {
    // Waits 2500 ms before clearing the flag; cancelling the coroutine during the delay leaves the
    // indicator shown.
    delay(2500)
    showLoading.value = false
}
