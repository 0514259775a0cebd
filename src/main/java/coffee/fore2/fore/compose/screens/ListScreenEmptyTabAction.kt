/*
 * Defines a shared two-Int callback that discards both arguments without acting.
 */
package coffee.fore2.fore.compose.screens

private object ListScreenEmptyTabAction : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) {
    }
}
