/*
 * Callback taking no arguments that does nothing and returns Unit.
 */
package coffee.fore2.fore.uiparts

internal object TopBarNoopB : () -> Unit {
    override fun invoke() = Unit
}
