/*
 * Singleton action that does nothing when invoked, usable wherever a () -> Unit is needed.
 */
package coffee.fore2.fore.compose.screens

internal object NoOpAction4 : () -> Unit {
    override fun invoke() {
    }
}
