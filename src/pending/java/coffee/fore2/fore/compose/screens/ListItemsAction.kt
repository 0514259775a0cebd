package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.adapter.OrderPagerAdapter
import coffee.fore2.fore.compose.ResultCallbackAdapter
import coffee.fore2.fore.uiparts.hometemplates.OngoingOrderTemplateView

/**
 * Shared callback whose meaning depends on kind: 0 fills a lazy list, 1 fills an ongoing-order
 * pager view and any other value fills a lazy grid. It always returns Unit.
 */
class ListItemsAction(
    val kind: Int,
    val items: List<Any?>,
    val onItemAction: (Any?) -> Unit,
) : (Any?) -> Unit {

    override fun invoke(receiver: Any?) {
        when (kind) {
            // The receiver must be the lazy list scope. Its item count equals items.size, so an
            // empty list adds no items.
            0 -> {
                (receiver as androidx.compose.foundation.lazy.LazyListScope).items(
                    items.size,
                    null,
                    CatalogSearchItems2(items),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        CatalogSearchItems3(
                            items,
                            onItemAction,
                            items
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            1 -> {
                // A new adapter is built on every call. Its click callback is reached through
                // ResultCallbackAdapter and forwards to onItemAction.
                val adapter = OrderPagerAdapter(
                    (receiver as OngoingOrderTemplateView).context,
                )
                adapter.orders = items as List<app.model.HomeOrderModel>
                // The orders are assigned before refresh so the pager redraws with the new list.
                adapter.notifyDataSetChanged()
                adapter.listener = { ResultCallbackAdapter(3, onItemAction as (Any?) -> Any?)(it) }
                receiver.setAdapter(adapter)
            }

            else -> {
                // Grid cells are added one per item. The same list is passed twice, matching the
                // shape of the lazy list branch.
                val itemContent = composableLambdaInstance(
                    1229287273,
                    true,
                    LoyaltyProductItems4(
                        items,
                        onItemAction,
                        items
                    )
                )
                (receiver as androidx.compose.foundation.lazy.grid.LazyGridScope).items(
                    items.size,
                    null,
                    null,
                    LoyaltyProductItems3(items),
                    itemContent as @Composable LazyGridItemScope.(Int) -> Unit,
                )
            }
        }
    }
}
