/*
 * Key function that returns null for every item it receives.
 */
package coffee.fore2.fore.uiparts

object AddressListKeyFactoryB : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
