/*
 * Draws one cart entry of a lazy list by building a column layout node by hand. After the skip
 * test, the body opens a replace group, creates or reuses the node, and sets its measure policy,
 * composition locals, key hash and modifier. It then emits the dashed line and the product action
 * row, and closes the node and then the group in reverse order. Those open and close calls must
 * stay paired, or the composer's slot table falls out of step.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import kotlin.Unit
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import callbacks.ItemCallbacks
import coffee.fore2.fore.compose.ActionCardComposables
import coffee.fore2.fore.compose.ProductItemState
import app.interop.CloseableUtils
import helpers.ComposeHelpers
import resources.DimensResources
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import coffee.fore2.fore.utils.runComposable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

/**
 * Item content that shows a padded column with a dashed line above the row for each [ProductItemState].
 * */
@Suppress("ktlint:standard:function-naming")
private class MainContentCartItem(private val items: List<ProductItemState>, private val action: ProductActions) : Lambda<Any?>(4), ItemCallbacks.ItemState {
    /**
     * Arguments arrive untyped as the item scope, the index, the composer and the caller's change
     * flags; the casts throw on any other types.
     */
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
        // With no caller flag for the scope, the composer is asked: 4 marks a change, 2 marks
        // none. The index gets 32 or 16 in bits 0x30.
        if (p4 and 6 == 0) {
            p42 = p4 or if (p3.changedInstance(p1)) 4 else 2
        }
        if (p4 and 0x30 == 0) {
            p42 = p42 or if (p3.changed(p2)) 32 else 16
        }

        // Skipping needs the masked flags to equal 146. Example: p4 = 0 with nothing changed gives
        // p42 = 18, and 18 and 0x93 is 18, so the body still runs.
        if (p42 and 0x93 != 146 || !p3.skipping) {
            val cartItem = items[p2]
            p3.startReplaceGroup(2075347604)
            val modifier =
                Modifier.padding(horizontal = DimensResources.dimen(p3, 2131165358).dp)
            // Column node: measure policy, composition locals and modifier
            val measurePolicy =
                p3.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start) }
            val compositeKeyHash = p3.compoundKeyHash
            val localMap = p3.currentCompositionLocalMap
            val materializedModifier = p3.materialize(modifier)
            val nodeFactory = ComposeUiNode.Constructor
            p3.startReusableNode()
            // A new node is created only while inserting; otherwise the existing one is reused.
            if (p3.inserting) {
                p3.createNode(nodeFactory)
            } else {
                p3.useNode()
            }
            Updater<ComposeUiNode>(p3).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(p3).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (p3.inserting || p3.rememberedValue() != compositeKeyHash) {
                ComposeHelpers.setCompositeKeyHash(compositeKeyHash, p3, compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(p3).set(materializedModifier, ComposeUiNode.SetModifier)

            p3.runComposable { CloseableUtils.DashedLine(
                Modifier.padding(vertical = DimensResources.dimen(p3, 2131165358).dp),
                4.0f,
                2.0f,
            ) }
            ActionCardComposables.ProductActionRow(cartItem, cartItem.qty, !cartItem.isGreyed, action, p3, 0)
            p3.endNode()
            p3.endReplaceGroup()
        } else {
            p3.skipToGroupEnd()
        }

        return Unit
    }
}
