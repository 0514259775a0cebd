package coffee.fore2.fore.uiparts

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Waits one second and then takes one second off the remaining time, if any is left
suspend fun expiryCountdownTick(timeLeft: MutableState<Long>) {
    // At zero or below it returns at once without waiting, so the value never drops below zero
    // from here.
    if (timeLeft.value > 0L) {
        delay(1000L)
        timeLeft.value -= 1000L
    }
}
