package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.network.EndpointError

/**
 * The error side of a request whose result goes to one (success, error) callback: a failure is
 * passed on as (false, error). kind names the call site.
 */
class ViewModelErrorAction(val target: Any, val kind: Int) : (EndpointError?) -> Unit {
    override fun invoke(error: EndpointError?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?, Any?) -> Any?).invoke(false, error)
    }
}
