/*
 * Key function by index: reads items[p1], so an out-of-range index throws, then always returns
 * null.
 */
package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.compose.ProductItemState
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
class CatalogSearchItemKey(private val items: List<ProductItemState>) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
