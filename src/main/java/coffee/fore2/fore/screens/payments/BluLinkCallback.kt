/*
 * Passes an RxJava value to BluLinkFragment according to type: type 0 casts it to Boolean and
 * clears the number input's error on true, and any other type casts it to EndpointError for
 * handleLinkError.
 */
package coffee.fore2.fore.screens.payments

import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.functions.Consumer

class BluLinkCallback(
    val fragment: BluLinkFragment, val type:Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (type) {
            0 -> {
                val isSuccess = value as Boolean
                if (isSuccess) {
                    fragment.bluNumberInput.setErrorAndBottomInfo(false, "")
                }
            }
            else -> {
                val error = value as EndpointError
                BluLinkFragment.handleLinkError(fragment, error)
            }
        }
    }
}
