/*
 * Renders small pieces of product-screen UI behind one three-argument callback, choosing the piece
 * by kind: a row with a category title and product count (kind 0), a modifier factory (kind 1), or
 * a centred button label (any other kind). For kind 0 and the fallback, the composer arrives as p2
 * and the change flags as p3, while value holds the data, either a product list or an
 * ActionButtonState. Kind 0 builds its row node by hand on the composer, so its startReusableNode
 * and endNode calls must stay paired around the two texts.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.layout.LayoutWeightElement
import helpers.ComposeHelpers
import coffee.fore2.fore.compose.ProductItemState
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import resources.DimensResources
import callbacks.AddressSelectionHandler
import app.parcel.ImageLoader
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf

class ProductNameContent(
    @JvmField val value: Any?,
    @JvmField val kind: Int
) : AddressSelectionHandler {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // Category title of the first product and the number of products
                val i = p2 as androidx.compose.runtime.Composer
                val flags = (p3 as Number).toInt()
                // The body is skipped only when the bits masked by 0x11 equal exactly 0x10 and the
                // composer reports that it may skip. For example, flags 0x10 can skip, while 0x11
                // or 0x00 always recompose.
                if ((flags and 0x11) == 0x10 && i.skipping) {
                    i.skipToGroupEnd()
                } else {
                    val c2 = androidx.compose.ui.Modifier.padding(horizontal = DimensResources.dimen(i, 2131165358).dp)
                    val columnWindow = androidx.compose.ui.Alignment.CenterVertically
                    val dimensions = i.runComposable { androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, columnWindow) }
                    val component1 = i.compoundKeyHash
                    val rowSize = i.currentCompositionLocalMap
                    val inverseNotation = i.materialize(c2)
                    val dateParser = ComposeUiNode.Constructor
                    // Opens the row's layout node: a new node is created on first insertion, and
                    // the existing one is reused on recomposition. The matching endNode comes
                    // after both texts, which makes them the row's children.
                    i.startReusableNode()
                    if (i.inserting) {
                        i.createNode(dateParser)
                    } else {
                        i.useNode()
                    }
                    Updater<ComposeUiNode>(i).set(dimensions, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(i).set(rowSize, ComposeUiNode.SetResolvedCompositionLocals)
                    val root = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered hash
                    // differs, so an unchanged row does not rewrite it.
                    if (i.inserting || i.rememberedValue() != component1) {
                        ComposeHelpers.updateCompositeKeyHash(component1, i, component1, root)
                    }
                    Updater<ComposeUiNode>(i).set(inverseNotation, ComposeUiNode.SetModifier)
                    val products = value as List<*>
                    // An empty list gives null here, and the title falls back to an empty string;
                    // a non-null first element must be a ProductItemState or the cast throws.
                    val first = products.firstOrNull() as ProductItemState?
                    val categoryName = first?.data?.categoryName ?: ""
                    val baseFont = FontFamilies.accentFontFamily
                    val context = androidx.compose.ui.text.font.FontWeight.Bold
                    val srcChainer = 20.sp
                    val colorSpec = ColorResources.color(i, 2131099805)
                    val textKeyPath = 1.0f
                    if (!(1.0f > 0.0)) {
                        val message = ComposeHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // A weight of 1.0 with fill set makes the title take all the width left after
                    // the count text, pushing the count to the row's end.
                    i.runComposable { androidx.compose.material.Text(text = categoryName,
                        modifier = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else textKeyPath, true),
                        color = colorOf(colorSpec), fontSize = srcChainer, fontWeight = context, fontFamily = baseFont) }
                    // Only more than one product uses the formatted string with the size; for
                    // example, 3 products pass arrayOf(3), while zero or one product share the
                    // plain string. Each branch has its own replace-group key, so switching
                    // branches replaces that group.
                    val countText = if (products.size > 1) {
                        i.startReplaceGroup(-2068964494)
                        val text = ImageLoader.formattedString(2132017848, arrayOf<Any>(products.size), i)
                        i.endReplaceGroup()
                        text
                    } else {
                        i.startReplaceGroup(-2068692500)
                        val text2 = ImageLoader.string(i, 2132017850)
                        i.endReplaceGroup()
                        text2
                    }
                    val textFont = androidx.compose.ui.text.font.FontWeight.Normal
                    val textKeyPath2 = 12.sp
                    i.runComposable { androidx.compose.material.Text(text = countText, color = colorOf(ColorResources.color(i, 2131099824)), fontSize = textKeyPath2, fontWeight = textFont, fontFamily = baseFont) }
                    i.endNode()
                }
                return Unit
            }
            1 -> {
                // Composed modifier that always resolves to the stored modifier
                val utilsProvider2 = p2 as androidx.compose.runtime.Composer
                // The empty replace group still runs on every call, so the composer sees the same
                // group here each time; p1 is ignored and the stored modifier is returned.
                utilsProvider2.startReplaceGroup(-826223367)
                utilsProvider2.endReplaceGroup()
                return value as androidx.compose.ui.Modifier
            }
            else -> {
                // Button label
                val enumCounter = p2 as androidx.compose.runtime.Composer
                val flags2 = (p3 as Number).toInt()
                if ((flags2 and 0x11) == 0x10 && enumCounter.skipping) {
                    enumCounter.skipToGroupEnd()
                } else {
                    // value must be an ActionButtonState; its text is shown centred at 14sp
                    // semibold with no extra letter spacing.
                    val customNotationInfo = (value as ActionButtonState).text
                    val customTransformations = FontFamilies.accentFontFamily
                    enumCounter.runComposable { androidx.compose.material.Text(text = customNotationInfo, fontSize = 14.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold, fontFamily = customTransformations, letterSpacing = 0.sp,
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center) }
                }
            }
        }
        return Unit
    }
}
