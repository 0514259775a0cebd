/*
 * Forwards each selected deeplink URL to the holder's deeplink handler unchanged.
 */
package coffee.fore2.fore.mocks

class TestDeeplinkItemClickListener(
    private val holder: TestDeeplinkViewHolder
) : (String) -> Unit {

    override fun invoke(url: String) {
        holder.deeplinkHandler.onDeeplinkSelected(url)
    }
}
