/*
 * Waits 3000 ms, then hides the voucher; cancellation during the wait skips hiding.
 */
package coffee.fore2.fore.compose.screens

import kotlinx.coroutines.delay

internal suspend fun hideVoucherAfterDelay(showVoucher: androidx.compose.runtime.MutableState<Boolean>) {
    delay(3000)
    showVoucher.value = false
}
