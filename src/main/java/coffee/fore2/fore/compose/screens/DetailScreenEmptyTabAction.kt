/*
 * Provides a shared two-Int callback that ignores both values and does nothing.
 */
package coffee.fore2.fore.compose.screens

private object DetailScreenEmptyTabAction : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) {
    }
}
