package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Hides the icon after 2000 milliseconds.
 * @param showIcon state that controls whether the icon is shown
 * */
@Suppress("ktlint:standard:function-naming")
private suspend fun hideIconAfterDelay(showIcon: MutableState<Boolean>) {
    // Waits 2000 ms before clearing the flag; cancelling the coroutine during the delay leaves the
    // icon shown.
    delay(2000)
    showIcon.value = false
}
