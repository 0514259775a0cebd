/*
 * Provides a single shared no-argument callback that does nothing when invoked.
 */
package coffee.fore2.fore.compose.screens

private object DetailScreenEmptyAction1 : () -> Unit {
    override fun invoke() {
    }
}
