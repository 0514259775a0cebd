/*
 * Draws one product card of a lazy list and wires its actions to the shared ProductActions. The
 * item body builds five callbacks. Each is remembered in its own replace group and rebuilt only
 * when its inputs (action, and for most the product) change. The body then hands them to
 * ProductCard, which lays out the card and chooses between a remove button and the action slot. A
 * width spacer precedes every card, and one more follows the card at the last index of the
 * screen's product states.
 */
package coffee.fore2.fore.compose.screens

import kotlin.Unit
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import callbacks.ItemCallbacks
import coffee.fore2.fore.compose.ActionCardComposables
import coffee.fore2.fore.compose.ProductItemState
import resources.DimensResources
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.runComposable

@Suppress("ktlint:standard:function-naming")
class MainContentProductItem(private val items: List<ProductItemState>, private val action: ProductActions, private val states: CatalogScreenStates) : Lambda<Any?>(4), ItemCallbacks.ItemState {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any {
        p1 as LazyItemScope

        p2 as Int
        p3 as Composer
        p4 as Int
        var p42 = p4
        if (p4 and 6 == 0) {
            p42 = p4 or if (p3.changedInstance((p1))) 4 else 2
        }
        if (p4 and 0x30 == 0) {
            p42 = p42 or if (p3.changed(p2)) 32 else 16
        }

        // This is the same skip test as the other item bodies: the body runs unless the masked
        // change flags equal 146 and the composer permits skipping.
        if (p42 and 0x93 != 146 || !p3.skipping) {
            val productItem = items[p2]
            p3.startReplaceGroup(-1828354107)
            p3.runComposable { androidx.compose.foundation.layout.Spacer(Modifier.width(DimensResources.dimen(p3, 2131165358).dp)) }
            // Composer.Empty marks a slot that has never held a remembered value, so each check
            // below also builds its callback on first composition.
            val empty = androidx.compose.runtime.Composer.Empty

            // Each callback is remembered and recreated only when its inputs change
            p3.startReplaceGroup(-1305898725)
            // rememberedValue reads slots by position, so these five groups must keep their keys
            // and order; reordering them would hand one callback's slot to another.
            val onClickChanged = p3.changed(action) or p3.changed(productItem)
            var onClick = p3.rememberedValue()
            if (onClickChanged || onClick === empty) {
                // The third constructor argument (0 here, 2 and 3 below) is the only difference
                // between three of these callbacks.
                onClick = ProductActionInvoker2(action, productItem, 0)
                p3.updateRememberedValue(onClick)
            }
            p3.endReplaceGroup()

            p3.startReplaceGroup(-1305892654)
            val handlerChanged = p3.changed(action)
            var addressSelectionHandler = p3.rememberedValue()
            if (handlerChanged || addressSelectionHandler === empty) {
                // This depends only on action, so it is rebuilt when action changes but kept
                // across product changes.
                addressSelectionHandler = StateFormLambda(action, 0)
                p3.updateRememberedValue(addressSelectionHandler)
            }
            p3.endReplaceGroup()

            p3.startReplaceGroup(-1305887566)
            val productScreenChanged = p3.changed(productItem) or p3.changed(action)
            var productScreenLambda = p3.rememberedValue()
            if (productScreenChanged || productScreenLambda === empty) {
                productScreenLambda = ProductActionInvoker2(productItem, action)
                p3.updateRememberedValue(productScreenLambda)
            }
            p3.endReplaceGroup()

            p3.startReplaceGroup(-1305866136)
            val setQuantityChanged = p3.changed(action) or p3.changed(productItem)
            var setQuantity = p3.rememberedValue()
            if (setQuantityChanged || setQuantity === empty) {
                setQuantity = ProductActionInvoker2(action, productItem, 2)
                p3.updateRememberedValue(setQuantity)
            }
            p3.endReplaceGroup()

            p3.startReplaceGroup(-1305872723)
            val variantSelectionChanged = p3.changed(action) or p3.changed(productItem)
            var variantSelection = p3.rememberedValue()
            if (variantSelectionChanged || variantSelection === empty) {
                variantSelection = ProductActionInvoker2(action, productItem, 3)
                p3.updateRememberedValue(variantSelection)
            }
            p3.endReplaceGroup()

            // Positional mapping into ProductCard: onClick fills onRemove, the StateFormLambda
            // fills actionSlot, productScreenLambda fills onDetail, setQuantity fills onDecrease
            // and variantSelection fills onIncrease.
            ActionCardComposables.ProductCard(productItem, onClick as () -> Unit, addressSelectionHandler as StateFormLambda, productScreenLambda as () -> Unit, setQuantity as () -> Unit, variantSelection as () -> Unit, p3, 0)
            p3.startReplaceGroup(-1305858933)
            // This compares against the last index of the screen's product states, not of items.
            // With three product states, only the item at index 2 gets the trailing spacer.
            if (p2 == states.productList.items.lastIndex) {
                p3.runComposable { androidx.compose.foundation.layout.Spacer(Modifier.width(DimensResources.dimen(p3, 2131165358).dp)) }
            }
            p3.endReplaceGroup()
            // Closes the outer group opened before the leading spacer.
            p3.endReplaceGroup()
        } else {
            p3.skipToGroupEnd()
        }
        return Unit
    }
}

// The screen state's product list, as the trailing-space check reads its items: the product states.
private class ProductList(val items: List<Any>)
/**
 * Builds a new ProductList wrapper on every read around the same productStates list, so its
 * lastIndex is productStates.lastIndex.
 */
private val CatalogScreenStates.productList get() = ProductList(productStates)

/**
 * A catalog product card: name, description and price (the original price struck through when
 * shown), a tap opens the product ([onDetail]); [actionSlot] draws the add button or quantity
 * stepper beside it. An item that ran out while in the cart offers [onRemove] instead.
 */
@Suppress("UNUSED_PARAMETER")
fun ActionCardComposables.ProductCard(
    item: ProductItemState, onRemove: () -> Unit, actionSlot: StateFormLambda, onDetail: () -> Unit,
    onDecrease: () -> Unit, onIncrease: () -> Unit, composer: Composer, changed: Int,
) {
    composer.runComposable {
        // Taps reach onDetail only while item.isActive is true; otherwise the row ignores clicks.
        androidx.compose.foundation.layout.Row(
            Modifier.fillMaxWidth()
                .clickable(enabled = item.isActive) { onDetail() }
                .padding(vertical = 8.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            androidx.compose.foundation.layout.Column(Modifier.weight(1f)) {
                androidx.compose.material.Text(item.name, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
                if (item.description.isNotEmpty()) androidx.compose.material.Text(item.description, maxLines = 2)
                if (item.showOriginalPrice) {
                    androidx.compose.material.Text(item.originalPrice, textDecoration = androidx.compose.ui.text.style.TextDecoration.LineThrough)
                }
                androidx.compose.material.Text(item.price)
            }
            // The remove button shows only when the item is out of stock and still has a positive
            // qty. Every other case draws the action slot with the current composer and zero
            // change flags.
            if (item.isOutOfStock && item.qty > 0) {
                androidx.compose.material.TextButton(onClick = onRemove) {
                    androidx.compose.material.Text("×")
                }
            } else {
                actionSlot.invoke(item, androidx.compose.runtime.currentComposer, 0)
            }
        }
    }
}
