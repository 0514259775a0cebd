/*
 * Provides a shared no-argument callback whose invoke returns without doing anything.
 */
package coffee.fore2.fore.compose.screens

private object DetailScreenEmptyAction9 : () -> Unit {
    override fun invoke() {
    }
}
