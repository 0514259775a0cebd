/*
 * Fills a lazy list, an order adapter or a lazy grid from one list of items, chosen by kind. Kind
 * 0 adds one search-result row per item to a lazy list. Kind 1 gives an OngoingOrderTemplateView a
 * new OrderPagerAdapter holding the items as orders. Any other kind adds one loyalty product cell
 * per item to a lazy grid. The cell classes receive the item list twice, once to read each item
 * and once to find the last position, and they report a tapped item to onItemAction. No keys are
 * given, so cells are identified by position.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.adapter.OrderPagerAdapter
import coffee.fore2.fore.compose.ResultCallbackAdapter
import coffee.fore2.fore.uiparts.hometemplates.OngoingOrderTemplateView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class ListItemsAction(
    val kind: Int,
    val items: List<Any?>,
    val onItemAction: (Any?) -> Unit,
) : (Any?) -> Unit {

    override fun invoke(receiver: Any?) {
        when (kind) {
            // The count equals items.size, so every index passed to CatalogSearchItems3 is in
            // range, and an empty list adds no rows.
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
                // The orders are set and notifyDataSetChanged is called before the adapter is
                // attached. The elements must be HomeOrderModel: the cast is unchecked, so a wrong
                // element fails only when it is read.
                val adapter = OrderPagerAdapter(
                    (receiver as OngoingOrderTemplateView).context,
                )
                adapter.orders = items as List<app.model.HomeOrderModel>
                adapter.notifyDataSetChanged()
                // Each adapter event is wrapped in a new ResultCallbackAdapter of kind 3 around
                // onItemAction.
                adapter.listener = { ResultCallbackAdapter(3, onItemAction as (Any?) -> Any?)(it) }
                receiver.setAdapter(adapter)
            }

            else -> {
                // The grid call passes null for both key and span, so each cell takes the default
                // single-cell span and is keyed by its position.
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
                    CatalogSearchItems2(items),
                    itemContent as @Composable LazyGridItemScope.(Int) -> Unit,
                )
            }
        }
    }
}

/**
 * The content type of each cell of a lazy list or grid built from a plain list: none (null), so any
 * cell may reuse any other's slot.
 */
class CatalogSearchItems2(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/**
 * One catalog search result: the product's name, description and price in a row that reports the
 * product to [onItemAction] when tapped, with a spacer above and one more below the last result.
 */
@Suppress("UNCHECKED_CAST")
class CatalogSearchItems3(
    private val items: List<Any?>,
    private val onItemAction: (Any?) -> Unit,
    private val states: List<Any?>,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val position = index as Int
        // The cast throws ClassCastException if an item is not a ProductItemState.
        val product = items[position] as coffee.fore2.fore.compose.ProductItemState
        val content: @Composable () -> Unit = {
            androidx.compose.foundation.layout.Column(
                androidx.compose.ui.Modifier
                    .padding(horizontal = androidx.compose.ui.res.dimensionResource(coffee.fore2.fore.R.dimen.space_medium))
                    .clickable { onItemAction(product) }
            ) {
                Spacer(androidx.compose.ui.Modifier.height(androidx.compose.ui.res.dimensionResource(coffee.fore2.fore.R.dimen.space_medium)))
                Text(text = product.name, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                // Items with an empty description get no description line, so rows can differ in
                // height.
                if (product.description.isNotEmpty()) Text(text = product.description, fontSize = 12.sp, maxLines = 2)
                Text(text = product.price, fontSize = 14.sp)
                // ListItemsAction passes the same list as items and states. With 3 results,
                // lastIndex is 2, so only the row at position 2 gets the extra bottom spacer.
                if (position == states.lastIndex) {
                    Spacer(androidx.compose.ui.Modifier.height(androidx.compose.ui.res.dimensionResource(coffee.fore2.fore.R.dimen.space_medium)))
                }
            }
        }
        (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer as androidx.compose.runtime.Composer, 0)
        return Unit
    }
}

/**
 * One loyalty product cell of the exchange grid: its image, title and point price; a tap reports
 * the cell's product to [onItemAction]. The last cell gets a spacer below it.
 */
@Suppress("UNCHECKED_CAST")
class LoyaltyProductItems4(
    private val items: List<Any?>,
    private val onItemAction: (Any?) -> Unit,
    private val states: List<Any?>,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val position = index as Int
        // The cast requires each item to be a LoyaltyProductItemState.
        val product = items[position] as coffee.fore2.fore.compose.LoyaltyProductItemState
        val content: @Composable () -> Unit = {
            androidx.compose.foundation.layout.Column(
                androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .clickable { onItemAction(product) }
            ) {
                // Coil loads product.image into a full-width square, since the aspect ratio is 1.
                coil.compose.AsyncImage(
                    model = product.image,
                    contentDescription = product.title,
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth().aspectRatio(1f)
                )
                Text(text = product.title, fontWeight = FontWeight.Bold, fontSize = 14.sp, maxLines = 2)
                Text(text = product.point, fontSize = 12.sp)
                // Only the cell at states.lastIndex gets the spacer. In a grid with several
                // columns, that is one cell of the last row.
                if (position == states.lastIndex) {
                    Spacer(androidx.compose.ui.Modifier.height(androidx.compose.ui.res.dimensionResource(coffee.fore2.fore.R.dimen.space_medium)))
                }
            }
        }
        (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer as androidx.compose.runtime.Composer, 0)
        return Unit
    }
}
