/*
 * Acts as one of two composable lambdas, chosen by which constructor ran and recorded in kind.
 * With kind 0 it emits a column node for a bottom sheet. The column gets a background with rounded
 * top corners, vertical padding, full width and, optionally, a fixed height, followed by a small
 * handle bar and the wrapped composable content. With kind 1 it adds a height of padding dp to the
 * Modifier given at construction, inside a replace group, and returns the new Modifier.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.modal

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import colors.ColorResources
import corners.RoundedShapes
import resources.DimensResources
import app.callbacks.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

class ModalSheetContent : (Any?, Any?, Any?) -> Any? {
    /**
     * 0 selects the sheet content branch and 1 selects the modifier branch. The value is set once
     * by the constructor.
     */
    @JvmField val kind: Int
    @JvmField val padding: Float
    /**
     * Holds a ComposableLambda for kind 0 and a Modifier for kind 1; invoke casts it to match.
     */
    @JvmField val content: Any

    constructor(padding: Float, content: androidx.compose.runtime.internal.ComposableLambda) {
        kind = 0
        this.padding = padding
        this.content = content
    }

    constructor(content: Modifier, padding: Float) {
        kind = 1
        this.content = content
        this.padding = padding
    }

    override fun invoke(
        receiver: Any?,
        composer: Any?,
        changed: Any?,
    ): Any? = when (kind) {
        0 -> {
            val sheetComposer = composer as androidx.compose.runtime.Composer
            val flags = (changed as Number).toInt()
            // The group is skipped only when changed masked with 0x11 equals 16 and the composer
            // is skipping.
            if ((flags and 0x11) == 16 && sheetComposer.skipping) {
                sheetComposer.skipToGroupEnd()
            } else {
                val alignment = androidx.compose.ui.Alignment.CenterHorizontally
                val modifier = androidx.compose.ui.Modifier
                val sheetColor = ColorResources.color(sheetComposer, 2131099834)
                val topCorner = 12f
                val sheetModifier = modifier.background(colorOf(sheetColor), RoundedShapes.rounded(topCorner, topCorner, 0f, 0f, 12)).padding(top = DimensResources.dimension(sheetComposer, 2131165358).dp, bottom = DimensResources.dimension(sheetComposer, 2131165362).dp).fillMaxWidth(1.0f)
                // A positive padding fixes the column height at that many dp, so 400f gives a
                // 400dp sheet. Zero or a negative value leaves the height to the content.
                val sizedModifier = sheetModifier.then(if (padding.compareTo(0f) > 0) modifier.height(padding.dp) else modifier)
                val columnPolicy = sheetComposer.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, alignment) }
                val ptr = sheetComposer
                val compositeKeyHash = ptr.compoundKeyHash
                val localMap = ptr.currentCompositionLocalMap
                val materializedModifier = sheetComposer.materialize(sizedModifier)
                val nodeFactory = ComposeUiNode.Constructor
                ptr.startReusableNode()
                // A new node is created only while inserting and is reused otherwise. endNode
                // below must close it after the children.
                if (ptr.inserting) {
                    ptr.createNode(nodeFactory)
                } else {
                    ptr.useNode()
                }
                Updater<ComposeUiNode>(sheetComposer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(sheetComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (ptr.inserting || ptr.rememberedValue() != compositeKeyHash) {
                    DateUtils.updateCompositeKeyHash(compositeKeyHash, ptr, compositeKeyHash, setHash)
                }
                Updater<ComposeUiNode>(sheetComposer).set(materializedModifier, ComposeUiNode.SetModifier)
                // Small rounded bar above the sheet content
                sheetComposer.runComposable { androidx.compose.foundation.layout.Spacer(
                    modifier.padding(bottom = DimensResources.dimension(sheetComposer, 2131165359).dp).width(48.dp).height(3.dp).background(colorOf(ColorResources.color(sheetComposer, 2131099734)), RoundedShapes.pill)) }
                (content as androidx.compose.runtime.internal.ComposableLambda).invoke(sheetComposer, 0)
                // Closes the column after the handle and the content have been emitted as its
                // children.
                ptr.endNode()
            }
            // This branch emits the column into the composition and returns only Unit.
            Unit
        }
        else -> {
            val ptr = composer as androidx.compose.runtime.Composer
            // The replace group keeps the composer's group structure balanced, and endReplaceGroup
            // must run before the result is returned.
            ptr.startReplaceGroup(-1971726543)
            // Here padding acts as a height, so 24f adds height(24.dp) to the stored Modifier.
            val featureFlagsImpl2 = (content as Modifier).height(padding.dp)
            ptr.endReplaceGroup()
            featureFlagsImpl2
        }
    }
}
