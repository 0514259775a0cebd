/*
 * Draws one search result of a lazy list as a hand-built column node. The node holds a top spacer,
 * a SearchProductCard and, for the last product state, a bottom spacer. After the skip test, the
 * body opens a replace group, creates or reuses the node, and sets its measure policy, composition
 * locals, key hash and modifier before emitting children. The click callback is remembered in its
 * own group, so it is rebuilt only when onClickItem or the product changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import callbacks.ItemCallbacks
import coffee.fore2.fore.compose.ActionCardComposables
import coffee.fore2.fore.compose.ProductItemState
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import helpers.ComposeHelpers
import resources.DimensResources
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.runComposable
import androidx.compose.foundation.layout.padding
import coffee.fore2.fore.utils.closeLevels

@Suppress("ktlint:standard:function-naming")
private class CatalogSearchItemContent(private val items: List<ProductItemState>, private val onClickItem: kotlin.jvm.functions.Function1<ProductItemState, Unit>, private val productStates: List<ProductItemState>) : Lambda<Any?>(4), ItemCallbacks.ItemState {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any {
        p1 as LazyItemScope

        p2 as Int

        p3 as Composer
        p3 as Composer

        p4 as Int
        var p42 = p4
        // With no caller flag for the scope, the composer is asked: 4 marks a change, 2 marks
        // none. The index uses 32 and 16 in bits 0x30.
        if (p4 and 6 == 0) {
            p42 = p4 or if (p3.changedInstance((p1))) 4 else 2
        }
        if (p4 and 0x30 == 0) {
            p42 = p42 or if (p3.changed(p2)) 32 else 16
        }

        // Skipping needs the masked flags to equal 146 exactly. 2 or 16 alone give 18 after
        // masking, so the body runs unless the caller supplies bit 128.
        if (p42 and 0x93 != 146 || !p3.skipping) {
            val productItem = items[p2]
            p3.startReplaceGroup(-210481334)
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
            if (p3.inserting) {
                p3.createNode(nodeFactory)
            } else {
                p3.useNode()
            }
            Updater<ComposeUiNode>(p3).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(p3).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion, or when the remembered value differs from
            // the current compound key hash.
            if (p3.inserting || p3.rememberedValue() != compositeKeyHash) {
                ComposeHelpers.setCompositeKeyHash(compositeKeyHash, p3, compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(p3).set(materializedModifier, ComposeUiNode.SetModifier)

            p3.runComposable { androidx.compose.foundation.layout.Spacer(Modifier.height(DimensResources.dimen(p3, 2131165358).dp)) }
            p3.startReplaceGroup(82504464)
            // changedInstance compares the callback by identity, while changed compares the
            // product item by equality.
            val changed = p3.changedInstance(onClickItem) or p3.changed(productItem)
            var onClick = p3.rememberedValue()
            if (changed || onClick === androidx.compose.runtime.Composer.Empty) {
                onClick = ItemClickAction(0, onClickItem, productItem)
                p3.updateRememberedValue(onClick)
            }
            p3.endReplaceGroup()

            ActionCardComposables.SearchProductCard(productItem, onClick as () -> Unit, p3, 0)
            p3.startReplaceGroup(82508474)
            // This uses the last index of productStates rather than items. With two product
            // states, only index 1 gets the bottom spacer.
            if (p2 == productStates.lastIndex) {
                p3.runComposable { androidx.compose.foundation.layout.Spacer(Modifier.height(DimensResources.dimen(p3, 2131165358).dp)) }
            }
            // No endReplaceGroup or endNode appears in this branch, so the outer group, the column
            // node and the spacer group are all still open when this call runs.
            closeLevels(p3, false, true, false)
        } else {
            p3.skipToGroupEnd()
        }

        return Unit
    }
}
