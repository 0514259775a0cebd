/*
 * Reload callback: kind 0 just reloads the receipt, and any other kind first stops the
 * pull-to-refresh spinner and then reloads.
 */
package coffee.fore2.fore.screens

internal class ReceiptReloadCallback(
    private val fragment: ReceiptFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.reload()
            else -> {
                fragment.swipeRefreshLayout.isRefreshing = false
                fragment.reload()
            }
        }
    }
}
