package common

import androidx.compose.runtime.MutableState

/**
 * A no-argument action over two captured values, chosen by [kind]: 12 closes the catalog's quick
 * cart sheet (the screen's actions in [first], the sheet's shown flag in [second]).
 */
class TwoArgAction(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            12 -> (second as MutableState<Boolean>).value = false
        }
    }
}
