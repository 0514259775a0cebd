/*
 * Supplies the content of a column scope for the subscription checkout screen. When invoked with a
 * ColumnScope, a Composer and changed flags, it emits one Column layout node holding
 * SubscriptionBenefitsContent and then ActionBar. The constructor fields are captured once and
 * passed unchanged to those two composables, so new values need a new instance. Node emission
 * keeps a fixed order: start the reusable node, create or reuse it, set the measure policy,
 * composition locals, key hash and modifier, compose the children, then end the node.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import callbacks.AddressSelectionHandler
import helpers.ComposeHelpers
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.columnWeight

class CheckoutScreenBody(
    val state: SubsriptionListScreenState,
    val cartState: SubscriptionListInfoScreenState,
    val cartCount: Int,
    val isRefreshing: Boolean,
    val showBanner: Boolean,
    val canRefresh: Boolean,
    val onRetry: () -> Unit,
    val onBack: Function2<Any?, Any?, Any?>,
    val onCheckout: () -> Unit,
    val showSearch: () -> Unit,
    val title: String,
    val onRefresh: () -> Unit,
) : AddressSelectionHandler {

    /**
     * p1, p2 and p3 are cast to ColumnScope, Composer and a Number; any other argument type throws
     * ClassCastException before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val padding = p1 as androidx.compose.foundation.layout.ColumnScope
        val composer = p2 as androidx.compose.runtime.Composer
        val changed = (p3 as Number).toInt()
        // Masking with 0x11 keeps bits 0 and 4, so changed = 0x10 gives 16 and skips while the
        // composer is skipping, but changed = 0x11 gives 17 and recomposes.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val companion = androidx.compose.ui.Modifier
            // Emits a Column node with the benefits content followed by the action bar.
            val measurePolicy = composer.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start) }
            // The composer is cast once to androidx.compose.runtime.Composer because the node emission calls below need its
            // members.
            val composerImpl = composer
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = composer.materialize(companion)
            val factory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on first insertion, or again when the remembered value no
            // longer equals the current compound key hash.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                ComposeHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            val contentModifier = columnWeight(companion)
            @Suppress("UNCHECKED_CAST")
            val imageGenerator = onBack as @androidx.compose.runtime.Composable (Int?, Int?) -> Unit
            composer.runComposable { SubscriptionBenefitsContent(
                state, cartState, cartCount, isRefreshing, showBanner, canRefresh, onRetry, imageGenerator, onCheckout,
                showSearch, contentModifier,
            ) }
            // Composed after the benefits content, so it is placed below it in the top-arranged
            // column.
            composer.runComposable { ActionBar(state, cartState, title, onRefresh, onCheckout, onRetry) }
            // Closes the node opened by startReusableNode; both children must be composed before
            // this call to land inside the Column.
            composerImpl.endNode()
        }
        return Unit
    }
}
