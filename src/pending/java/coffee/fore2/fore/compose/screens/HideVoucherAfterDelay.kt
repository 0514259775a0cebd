package coffee.fore2.fore.compose.screens

import k0.h0_2
import kotlinx.coroutines.delay

/**
 * Hides the voucher once, three seconds after being started.
 */
internal suspend fun hideVoucherAfterDelay(showVoucher: h0_2<Boolean>) {
    // If the coroutine is cancelled during this 3000 ms delay, showVoucher keeps its current
    // value.
    delay(3000)
    showVoucher.value = false
}
