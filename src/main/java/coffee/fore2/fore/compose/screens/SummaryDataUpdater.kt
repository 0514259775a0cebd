/*
 * When invoked, pushes a fixed item count and total into a CatalogCartSummaryV2 through setData.
 */
package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.uiparts.CatalogCartSummaryV2

class SummaryDataUpdater(
    val count: Int,
    val total: Double
) : (CatalogCartSummaryV2) -> Unit {

    override fun invoke(receiver: CatalogCartSummaryV2) {
        receiver.setData(count, total)
    }
}
