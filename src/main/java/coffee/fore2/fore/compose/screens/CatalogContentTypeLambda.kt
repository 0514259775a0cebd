/*
 * A one-argument function object that ignores its argument and always returns null.
 */
package coffee.fore2.fore.compose.screens

import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:function-naming")
private object CatalogContentTypeLambda : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
