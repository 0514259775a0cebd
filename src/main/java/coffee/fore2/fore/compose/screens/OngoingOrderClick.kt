/*
 * Forwards the integer it receives unchanged to the wrapped onClickOrderFloat callback.
 */
package coffee.fore2.fore.compose.screens

internal class OngoingOrderClick(private val onClickOrderFloat: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(value: Int) {
        onClickOrderFloat(value)
    }
}
