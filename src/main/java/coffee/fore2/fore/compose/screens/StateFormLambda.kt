/*
 * Connects a product card to its callbacks and draws the card's add control. StateFormLambda with
 * kind 0 forwards a voucher choice to ProductActions. Any other kind composes one card for the
 * ProductItemState in p1: it remembers four click handlers keyed on the owner and that product,
 * then calls ProductActionCard, which shows either an add button or a quantity stepper.
 */
package coffee.fore2.fore.compose.screens

import app.crypt.ClickAction
import coffee.fore2.fore.compose.ActionCardComposables
import coffee.fore2.fore.compose.ProductActionHandler
import coffee.fore2.fore.compose.ProductItemState
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.utils.runComposable

class StateFormLambda(@JvmField val owner: ProductActions, @JvmField val kind: Int) : AddressSelectionHandler {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        if (kind == 0) {
            // The arguments are reordered: p2 is the voucher string, p1 is a number narrowed to
            // Int, and p3 is the Boolean.
            owner.onVoucherSelected(p2 as String, (p1 as Number).toInt(), p3 as Boolean)
            return Unit
        }

        // Product card for a single item; callbacks are remembered per (owner, product) pair
        val product = p1 as ProductItemState
        val composer = p2 as androidx.compose.runtime.Composer
        val flags = (p3 as Number).toInt()
        composer.startReplaceGroup(-2006488737)
        val actions = owner
        // Uses or rather than || so both changed calls always run; each records its value in the
        // composer's slots, and skipping one would shift the slots that later calls read.
        val addChanged = composer.changed(actions) or composer.changed(product)
        var addToCartValue = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // A new handler is built on first composition, when nothing is remembered yet, or when
        // either the owner or the product changed; otherwise the handler from the last pass is
        // reused, so its identity stays the same.
        if (addChanged || addToCartValue === empty) {
            addToCartValue = ClickAction(27, actions, product)
            composer.updateRememberedValue(addToCartValue)
        }
        val onAddToCartClick = addToCartValue as Function1<*, *>
        composer.endReplaceGroup()
        composer.startReplaceGroup(-2006482448)
        val favoriteChanged = composer.changed(product) or composer.changed(actions)
        var favoriteValue = composer.rememberedValue()
        if (favoriteChanged || favoriteValue === empty) {
            favoriteValue = ProductActionHandler(product, actions, 5)
            composer.updateRememberedValue(favoriteValue)
        }
        val onFavorite = favoriteValue as Function0<*>
        composer.endReplaceGroup()
        composer.startReplaceGroup(-2006461662)
        val ratingChanged = composer.changed(actions) or composer.changed(product)
        var ratingValue = composer.rememberedValue()
        if (ratingChanged || ratingValue === empty) {
            ratingValue = ProductActionHandler(actions, product, 6)
            composer.updateRememberedValue(ratingValue)
        }
        val onRatingClick = ratingValue as Function0<*>
        composer.endReplaceGroup()
        composer.startReplaceGroup(-2006467865)
        val checkOutChanged = composer.changed(actions) or composer.changed(product)
        var checkOutValue = composer.rememberedValue()
        if (checkOutChanged || checkOutValue === empty) {
            checkOutValue = ProductActionHandler(actions, product, 7)
            composer.updateRememberedValue(checkOutValue)
        }
        val onCheckOutFavorites = checkOutValue as Function0<*>
        composer.endReplaceGroup()
        // Handlers are passed by position: the second fills onAddButton, the third onDecrease and
        // the fourth onIncrease. Only the bits masked by 0xe are forwarded; for example, flags
        // 0x13 become 0x2.
        ActionCardComposables.ProductActionCard(
            product,
            onAddToCartClick,
            onFavorite,
            onRatingClick,
            onCheckOutFavorites,
            composer,
            flags and 0xe
        )
        return Unit
    }
}

/**
 * The add control of a product card: an add button while none is in the cart ([onAddButton], or
 * [onAdd] with the product when it can go straight in), then a stepper with the quantity
 * ([onDecrease], [onIncrease]). Inactive or sold-out products get no control.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ActionCardComposables.ProductActionCard(
    product: ProductItemState, onAdd: Function1<*, *>, onAddButton: Function0<*>, onDecrease: Function0<*>,
    onIncrease: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int,
) {
    composer.runComposable {
        if (product.isActive && !product.isOutOfStock) {
            androidx.compose.foundation.layout.Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                // Any quantity above zero shows the stepper; zero or below shows the add button.
                if (product.qty > 0) {
                    androidx.compose.material.TextButton(onClick = { onDecrease() }) { androidx.compose.material.Text("-") }
                    androidx.compose.material.Text(product.qty.toString())
                    androidx.compose.material.TextButton(onClick = { onIncrease() }) { androidx.compose.material.Text("+") }
                } else {
                    androidx.compose.material.TextButton(onClick = {
                        if (product.data.hasAdditional) onAddButton() else (onAdd as (Any?) -> Any?)(product.data)
                    }) {
                        androidx.compose.material.Text(androidx.compose.ui.res.stringResource(coffee.fore2.fore.R.string.tambah))
                    }
                }
            }
        }
    }
}
