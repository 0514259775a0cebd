package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.layout.LayoutWeightElement
import callbacks.ComposeHelpers
import coffee.fore2.fore.compose.ProductItemState
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import dimens.DimensResources
import handlers.AddressSelectionHandler
import app.parcel.ImageLoader
import app.interop.CloseableUtils

/**
 * Holds either the product list, a stored modifier or a ButtonOption, depending on kind; each
 * branch casts value to the type it expects.
 */
class ProductNameContent(
    @JvmField val value: Any?,
    @JvmField val kind: Int
) : AddressSelectionHandler {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // Category title of the first product and the number of products
                val i = p2 as androidx.compose.runtime.m_2
                val flags = (p3 as Number).toInt()
                // Skips recomposition when the flags mark all inputs as unchanged and the composer
                // allows skipping.
                if ((flags and 0x11) == 0x10 && i.E()) {
                    i.S()
                } else {
                    val c2 = androidx.compose.foundation.layout.b_2.t(
                        androidx.compose.ui.m_2.a,
                        DimensResources.dimen(i, 2131165358),
                        0.0f,
                        2
                    )
                    val columnWindow = androidx.compose.ui.b_2.t
                    val dimensions = androidx.compose.foundation.layout.V_2.a(
                        androidx.compose.foundation.layout.g_2.a,
                        columnWindow,
                        i,
                        48
                    )
                    val component1 = i.P
                    val rowSize = i.m()
                    val inverseNotation = androidx.compose.ui.a_2.c(i, c2)
                    val dateParser = androidx.compose.ui.node.g_2.b
                    // Emits a row node: it is created on insert and reused otherwise, and is then
                    // updated with its policy, locals, key hash and modifier.
                    i.c0()
                    if (i.O) {
                        i.l(dateParser)
                    } else {
                        i.l0()
                    }
                    androidx.compose.runtime.c_2.W(i, dimensions, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.W(i, rowSize, androidx.compose.ui.node.g_2.e)
                    val root = androidx.compose.ui.node.g_2.i
                    if (i.O || i.N() != component1) {
                        ComposeHelpers.updateCompositeKeyHash(component1, i, component1, root)
                    }
                    androidx.compose.runtime.c_2.W(i, inverseNotation, androidx.compose.ui.node.g_2.c)
                    val products = value as List<*>
                    // Takes the first element or null, so an empty list yields an empty category
                    // title instead of throwing.
                    val first = kotlin.collections.D.H(products) as ProductItemState?
                    val s = first?.data?.categoryName ?: ""
                    val baseFont = FontFamilies.accentFontFamily
                    val context = androidx.compose.ui.text.font.r_2.t
                    val srcChainer = CloseableUtils.sp(20)
                    val colorSpec = ColorResources.color(i, 2131099805)
                    val textKeyPath = 1.0f
                    if (!(1.0f > 0.0)) {
                        val message = ComposeHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    androidx.compose.material.F0_2.b(
                        s,
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else textKeyPath, true),
                        colorSpec, srcChainer, null, context, baseFont, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        i, 1772544, 0, 130960
                    )
                    // The count uses the same resource pair as the "Must Try" header: a formatted
                    // count above 1, and the fixed text for 0 or 1.
                    val countText = if (products.size > 1) {
                        i.Y(-2068964494)
                        val text = ImageLoader.formattedString(2132017848, arrayOf<Any>(products.size), i)
                        i.q(false)
                        text
                    } else {
                        i.Y(-2068692500)
                        val text2 = ImageLoader.string(i, 2132017850)
                        i.q(false)
                        text2
                    }
                    val textFont = androidx.compose.ui.text.font.r_2.p
                    val textKeyPath2 = CloseableUtils.sp(12)
                    androidx.compose.material.F0_2.b(
                        countText, null, ColorResources.color(i, 2131099824), textKeyPath2, null, textFont, baseFont,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, i, 1772544, 0, 130962
                    )
                    // Closes the row node opened above.
                    i.q(true)
                }
                return Unit
            }
            1 -> {
                // Composed modifier that always resolves to the stored modifier
                val utilsProvider2 = p2 as androidx.compose.runtime.m_2
                // The empty group keeps the composer's group structure balanced even though
                // nothing is composed here.
                utilsProvider2.Y(-826223367)
                utilsProvider2.q(false)
                // The result ignores every argument, so the same stored modifier is returned on
                // each composition.
                return value as androidx.compose.ui.p_2
            }
            else -> {
                // Button label
                val enumCounter = p2 as androidx.compose.runtime.m_2
                val flags2 = (p3 as Number).toInt()
                if ((flags2 and 0x11) == 0x10 && enumCounter.E()) {
                    enumCounter.S()
                } else {
                    val customNotationInfo = (value as ButtonOption).text
                    val customTransformations = FontFamilies.accentFontFamily
                    // Text at 14sp with zero letter spacing and text alignment value 3; the color
                    // argument 0 is left for the text call to resolve.
                    androidx.compose.material.F0_2.b(
                        customNotationInfo, null, 0L, CloseableUtils.sp(14), null,
                        androidx.compose.ui.text.font.r_2.r, customTransformations, CloseableUtils.sp(0), null,
                        androidx.compose.ui.text.style.h_2(3), 0L, 0, false, 0, 0, null, null, enumCounter, 14355456,
                        0, 130326
                    )
                }
            }
        }
        return Unit
    }
}
