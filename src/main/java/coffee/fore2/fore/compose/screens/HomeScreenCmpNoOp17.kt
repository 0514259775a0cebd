/*
 * Shared callback that takes one Int and ignores it.
 */
package coffee.fore2.fore.compose.screens

internal object HomeScreenCmpNoOp17 : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
