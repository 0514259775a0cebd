package app.format

import coffee.fore2.fore.network.EndpointError

/**
 * Result of a reorder sent by DialogFactory.showDialog: clears the factory's busy flag, then
 * passes the result on to [wrapped]. Only kind 1 is built.
 */
class DialogCallback(
    private val factory: DialogFactory,
    private val wrapped: Function2<Any?, Any?, Any?>,
    private val kind: Int
) : (Boolean, EndpointError?) -> Unit {
    override fun invoke(success: Boolean, error: EndpointError?) {
        factory.isShowing = false
        wrapped(success, error)
    }
}
