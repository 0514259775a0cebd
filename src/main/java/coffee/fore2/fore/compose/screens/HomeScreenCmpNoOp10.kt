/*
 * Shared callback object with no arguments that does nothing when invoked.
 */
package coffee.fore2.fore.compose.screens

internal object HomeScreenCmpNoOp10 : () -> Unit {
    override fun invoke() {}
}
