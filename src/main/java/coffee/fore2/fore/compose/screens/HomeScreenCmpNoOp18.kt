/*
 * Shared callback that takes two Ints and ignores both.
 */
package coffee.fore2.fore.compose.screens

internal object HomeScreenCmpNoOp18 : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) {}
}
