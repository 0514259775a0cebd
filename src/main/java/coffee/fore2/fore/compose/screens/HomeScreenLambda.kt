/*
 * A one-argument function object whose behaviour depends on kind, which each constructor fixes.
 * With kind 0 it takes an Android Context, builds a HomeRecommendationSection and hands it five
 * click callbacks. With any other kind it takes a LazyListScope and registers one lazy item per
 * voucher. The five fields are shared slots whose types differ by kind, so invoke casts them
 * according to which constructor ran.
 */
package coffee.fore2.fore.compose.screens

import android.content.Context
import coffee.fore2.fore.uiparts.HomeRecommendationSection

/** Kind 0 creates a [HomeRecommendationSection]; kind 1 adds the voucher items to a lazy list. */
public class HomeScreenLambda : Function1<Any?, Any?> {

    /**
     * Any value other than 0 takes the lazy-list branch; only the two constructors set it, to 0 or
     * 1.
     */
    @JvmField public val kind: Int

    /**
     * Holds the voucher list for kind 1, but the callback given to setonClickFreeCoffeeSg for kind
     * 0.
     */
    @JvmField public val items: Any?

    @JvmField public val text: Any?

    @JvmField public val handler: Function<*>

    @JvmField public val action: Function0<Unit>

    @JvmField public val extraHandler: Function<*>

    /**
     * Sets kind 1; VoucherListContent calls it with its voucher list, search text, search handler,
     * retry callback and voucher-click callback.
     */
    public constructor(
        items: List<*>,
        text: String,
        handler: Function1<*, *>,
        action: Function0<Unit>,
        extraHandler: Function1<*, *>
    ) {
        this.kind = 1
        this.items = items
        this.text = text
        this.handler = handler
        this.action = action
        this.extraHandler = extraHandler
    }

    public constructor(
        action: Function0<Unit>,
        items: Function0<Unit>,
        text: Function0<Unit>,
        handler: Function0<Unit>,
        extraHandler: Function0<Unit>
    ) {
        this.kind = 0
        this.action = action
        this.items = items
        this.text = text
        this.handler = handler
        this.extraHandler = extraHandler
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val context = p1 as Context
                val section = HomeRecommendationSection(context)
                section.setonClickFreeCoffee(this.action)
                section.setonClickFreeCoffeeSg(this.items as Function0<Unit>)
                section.setonClickGift(this.text as Function0<Unit>)
                section.setonClickSubs(this.handler as Function0<Unit>)
                section.setonClickNewReferral(this.extraHandler as Function0<Unit>)
                return section
            }
            else -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                val list = this.items as List<*>
                val size = list.size
                val contentType = VoucherListItemType(list)
                val onRetryClick = this.action
                val onVoucherClick = this.extraHandler as Function1<*, *>
                val searchText = this.text as String
                val onSearchChange = this.handler as Function1<*, *>
                val itemContent = VoucherSearchListItemContent(
                    list, list, searchText, onSearchChange, onRetryClick, onVoucherClick
                )
                // Registers list.size items with no key, so positions act as keys; three vouchers
                // give items 0 to 2, each drawn by itemContent.
                scope.items(size, null, contentType, androidx.compose.runtime.internal.composableLambdaInstance(-1091073711, true, itemContent) as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit)
                return Unit
            }
        }
    }
}
