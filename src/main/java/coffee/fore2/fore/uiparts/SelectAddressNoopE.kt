/*
 * Callback taking no arguments that does nothing and returns Unit.
 */
package coffee.fore2.fore.uiparts

internal object SelectAddressNoopE : () -> Unit {
    override fun invoke() = Unit
}
