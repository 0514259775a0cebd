/*
 * Content-type function by index: passes items[p1] to the wrapped contentType function and returns
 * its result. An out-of-range index throws before contentType runs.
 */
package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.compose.ProductItemState
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
private class MainContentItemsLambda(private val contentType: kotlin.jvm.functions.Function1<ProductItemState, Any?>, private val items: List<ProductItemState>) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
