/*
 * Renders a vertical column with one text per string in items, by driving the Compose composer
 * directly instead of calling a layout composable. It starts a reusable layout node with a
 * top-aligned, start-aligned column measure policy. It then applies the policy, composition
 * locals, key hash and modifier to the node, and emits a Text for each item inside a replace
 * group. It closes the group and then the node. Content is emitted only when the Boolean second
 * argument is true; otherwise nothing is emitted and Unit is returned.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose

import callbacks.ItemState
import coffee.fore2.fore.utils.FontFamilies
import helpers.ComposeHelpers
import units.TextUnits
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf

class AnimatedTextListContent(
    val items: List<String>
) : ItemState {

    /**
     * The four arguments arrive untyped and are cast to the types this code expects, so a caller
     * passing a different type gets a ClassCastException; p4 must be a Number.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        p1 as androidx.compose.animation.AnimatedContentScope
        p2 as Boolean
        p3 as androidx.compose.runtime.Composer
        (p4 as Number).toInt()

        if (p2) {
            // Column layout node holding one text per item
            val modifier = androidx.compose.ui.Modifier
            val measurePolicy = p3.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start) }
            val composer = p3
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = p3.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            // The node's start here is matched by composer.endNode() at the end, and every branch
            // must reach it or the composer's group stack is left unbalanced.
            composer.startReusableNode()
            // On first composition a new node is built from ComposeUiNode.Constructor; on later
            // passes the node already in this slot is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Updater.set runs its setter when the node is being inserted or the value differs
            // from the one remembered, so unchanged values are not reapplied.
            Updater<ComposeUiNode>(p3).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(p3).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied on insert, or when the remembered value no longer equals the
            // current compoundKeyHash.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(p3).set(materialized, ComposeUiNode.SetModifier)
            // This group is closed by composer.endReplaceGroup() below; the key must stay constant across
            // recompositions for slot matching.
            composer.startReplaceGroup(999501428)
            // Items appear in list order, each in black at 14 sp with normal weight and the shared
            // font family; an empty list leaves an empty column.
            this.items.forEach { text ->
                val fontFamily = FontFamilies.fontFamily
                val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                val fontSize = TextUnits.sp(14)
                p3.runComposable { androidx.compose.material.Text(text = text,
                    color = androidx.compose.ui.graphics.Color.Black,
                    fontSize = textUnitOf(fontSize),
                    fontWeight = fontWeight,
                    fontFamily = fontFamily) }
            }
            composer.endReplaceGroup()
            composer.endNode()
        }
        return Unit
    }
}
