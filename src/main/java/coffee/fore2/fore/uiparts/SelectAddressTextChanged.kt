/*
 * Text-change callback that ignores the given string and returns Unit.
 */
package coffee.fore2.fore.uiparts

internal object SelectAddressTextChanged : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
