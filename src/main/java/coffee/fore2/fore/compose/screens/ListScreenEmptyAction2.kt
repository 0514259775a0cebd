/*
 * Defines one shared no-argument callback whose invoke has no effect whatsoever.
 */
package coffee.fore2.fore.compose.screens

private object ListScreenEmptyAction2 : () -> Unit {
    override fun invoke() {
    }
}
