package coffee.fore2.fore.uiparts

import app.purchase.CartViewModel

/**
 * Passes a request's success flag on to [callback] after [target] has taken it, by [kind]. Kind 13
 * (the package purchase, DispatchCallback kind 9): a bought package leaves the checkout's holders
 * reloaded from the repository's cart.
 */
class CallbackWrapper(val kind: Int, val target: Any?, val callback: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(success: Any?): Any? {
        if (success == true) {
            (target as CartViewModel).resetCart()
        }
        return callback(success)
    }
}
