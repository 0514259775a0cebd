/*
 * Supplies two pieces of header content as Compose lambdas, chosen by the variant given to the
 * constructor. Variant 0 draws a one-line title. Any other value emits a layout node that places
 * an icon and then a caption over a coloured background. The Compose runtime calls invoke with the
 * Composer and a changed-flags integer, and each branch either skips its whole group or draws. The
 * node branch must make its node calls in a fixed order, with the children drawn between the node
 * start and endNode.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import app.callbacks.DateUtils
import app.parcel.ImageLoader
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import resources.DimensResources
import resources.PainterResources
import units.TextUnits
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf

class HeaderTextContent(@JvmField val variant: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // Skips only when the low two bits of the flags equal 2 and the composer reports
                // skipping. For example, flags 6 give 6 and 3 = 2, so the group may be skipped,
                // while flags 1 give 1 and the title is always drawn.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = ImageLoader.stringResource(composer, 2132017703)
                    val fontFamily = FontFamilies.fontFamily
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                    // maxLines = 1 keeps the title on one line, so longer text is cut off instead
                    // of wrapping.
                    composer.runComposable { androidx.compose.material.Text(text = text, fontSize = textUnitOf(TextUnits.sp(14)), fontWeight = fontWeight, fontFamily = fontFamily, maxLines = 1) }
                }
                return Unit
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    // matchParentSize only takes effect when the parent lays out with a box
                    // policy. Background is chained before padding, so the colour also fills the
                    // horizontal padding.
                    val rowModifier = with(androidx.compose.foundation.layout.BoxScopeInstance) { modifier.matchParentSize() }.background(colorOf(ColorResources.colorResource(composer, 2131099791)), androidx.compose.ui.graphics.RectangleShape).padding(horizontal = DimensResources.dimensionResource(composer, 2131165358).dp)
                    val alignment = androidx.compose.ui.Alignment.CenterVertically
                    val measurePolicy = composer.runComposable { androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, alignment) }
                    val composerImpl = composer
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val currentCompositionLocalMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    // On first composition the composer is inserting and builds a fresh
                    // ComposeUiNode. On recomposition it reuses the node already in the slot
                    // table, so the Updater calls below must work on either.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val block = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current hash, so an unchanged node is not rewritten on
                    // every recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        DateUtils.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, block)
                    }
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    val painter = PainterResources.painterResource(2131232131, composer, 6)
                    val iconSize = 24f
                    // Fixed 24 by 24 dp icon; the empty content description gives accessibility
                    // services no label.
                    composer.runComposable { androidx.compose.foundation.Image(painter = painter, contentDescription = "", modifier = modifier.height(iconSize.dp).width(iconSize.dp)) }
                    val text = ImageLoader.stringResource(composer, 2132020774)
                    val fontSize = TextUnits.sp(12)
                    val fontFamily = FontFamilies.fontFamily
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                    val color = ColorResources.colorResource(composer, 2131099726)
                    val lineHeight = TextUnits.sp(18)
                    composer.runComposable { androidx.compose.material3.Text(text = text, modifier = modifier.padding(start = DimensResources.dimensionResource(composer, 2131165357).dp), color = colorOf(color), fontSize = textUnitOf(fontSize), fontWeight = fontWeight, fontFamily = fontFamily, lineHeight = textUnitOf(lineHeight)) }
                    // Closes the node opened by startReusableNode, and the image and text emitted
                    // in between become its children. Dropping this call would leave the
                    // composer's node stack unbalanced.
                    composerImpl.endNode()
                }
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val TitleText = HeaderTextContent(0)
    }
}
