/*
 * Adapts a one-argument result to ResultHandler: kind 0 reports success with the argument as a
 * string, and other kinds report failure with an empty string and the argument as the error.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.ResultHandler

class UrlResultCallback(val owner: ResultHandler, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                owner.invoke(true, p0 as String, null)
            }
            else -> {
                owner.invoke(false, "", p0 as EndpointError?)
            }
        }
    }
}
