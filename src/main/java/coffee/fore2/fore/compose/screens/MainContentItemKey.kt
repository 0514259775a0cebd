/*
 * Key function over categories by index: reads items[p1], so an out-of-range index throws, and
 * always returns null.
 */
package coffee.fore2.fore.compose.screens

import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
private class MainContentItemKey(private val items: List<CatalogCategoryState>) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
       items[p1]
        return null
    }
}
