package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The effect of the home screen's voucher float: it is shown for [millis] ms (3000 on the home
 * screen) and then hidden by setting [visible] to false for the rest of the composition.
 */
fun voucherFloatTimer(visible: MutableState<Any?>, millis: Long): suspend CoroutineScope.() -> Unit = {
    delay(millis)
    visible.value = false
}
