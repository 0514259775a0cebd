/*
 * Rx consumer for SetPinV2Fragment chosen by kind: 0 ignores the value, turns loading on and
 * navigates onward; any other kind takes a String message, stops loading and shows it as a wrong
 * PIN.
 */
package coffee.fore2.fore.screens.loginV2

class SetPinV2Listener(
    private val fragment: SetPinV2Fragment,
    private val kind: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val fragment = fragment
                fragment.setLoading(true)
                fragment.navigateNext()
            }

            else -> {
                val message = t as String
                val fragment = fragment
                fragment.setLoading(false)
                fragment.showWrongPin(message)
            }
        }
    }
}
