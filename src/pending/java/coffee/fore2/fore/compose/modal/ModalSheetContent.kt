package coffee.fore2.fore.compose.modal

import androidx.compose.foundation.layout.Z_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.p_2
import colors.ColorResources
import corners.RoundedShapes
import dimens.DimensResources
import app.callbacks.DateUtils

/**
 * One class serving two lambdas, picked by kind: 0 draws the sheet body, 1 returns a
 * height-modified Modifier.
 */
class ModalSheetContent : (Any?, Any?, Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val padding: Float
    @JvmField val content: Any

    constructor(padding: Float, content: androidx.compose.runtime.internal.a_2) {
        kind = 0
        this.padding = padding
        this.content = content
    }

    constructor(content: p_2, padding: Float) {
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
            val sheetComposer = composer as i_2
            val flags = (changed as Number).toInt()
            // Skips recomposition when nothing changed and skipping is allowed.
            if ((flags and 0x11) == 16 && (sheetComposer as m_2).E()) {
                (sheetComposer as m_2).S()
            } else {
                val alignment = androidx.compose.ui.b_2.x
                val modifier = androidx.compose.ui.m_2.a
                val sheetColor = ColorResources.color(sheetComposer, 2131099834)
                val topCorner = 12f
                // Only the top corners are rounded at 12, so the sheet reads as attached to the
                // screen bottom.
                val sheetModifier = Z_2.c(
                    androidx.compose.foundation.layout.b_2.v(
                        androidx.compose.foundation.d_2.e(modifier, sheetColor, RoundedShapes.rounded(topCorner, topCorner, 0f, 0f, 12)),
                        0f,
                        DimensResources.dimension(sheetComposer, 2131165358),
                        0f,
                        DimensResources.dimension(sheetComposer, 2131165362),
                        5,
                    ),
                    1.0f,
                )
                // Padding above zero sets a fixed height; zero or negative leaves the height set
                // by content.
                val sizedModifier = sheetModifier.i(if (padding.compareTo(0f) > 0) Z_2.e(modifier, padding) else modifier)
                val columnPolicy = q_2.a(androidx.compose.foundation.layout.g_2.c, alignment, sheetComposer, 48)
                val ptr = sheetComposer as m_2
                val compositeKeyHash = ptr.P
                val localMap = ptr.m()
                val materializedModifier = androidx.compose.ui.a_2.c(sheetComposer, sizedModifier)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                // Opens the column node, matched by q(true) after the content is emitted.
                ptr.c0()
                if (ptr.O) {
                    ptr.l(nodeFactory)
                } else {
                    ptr.l0()
                }
                androidx.compose.runtime.c_2.W(sheetComposer, columnPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.c_2.W(sheetComposer, localMap, androidx.compose.ui.node.g_2.e)
                val setHash = androidx.compose.ui.node.g_2.i
                // Key hash is set on insert or when it differs from the stored value.
                if (ptr.O || ptr.N() != compositeKeyHash) {
                    DateUtils.updateCompositeKeyHash(compositeKeyHash, ptr, compositeKeyHash, setHash)
                }
                androidx.compose.runtime.c_2.W(sheetComposer, materializedModifier, androidx.compose.ui.node.g_2.c)
                // Small rounded bar above the sheet content
                androidx.compose.foundation.layout.b_2.d(
                    sheetComposer,
                    androidx.compose.foundation.d_2.e(
                        Z_2.e(
                            Z_2.o(
                                androidx.compose.foundation.layout.b_2.v(modifier, 0f, 0f, 0f, DimensResources.dimension(sheetComposer, 2131165359), 7),
                                48f,
                            ),
                            3f,
                        ),
                        ColorResources.color(sheetComposer, 2131099734),
                        RoundedShapes.pill,
                    ),
                )
                (content as androidx.compose.runtime.internal.a_2).j(sheetComposer, 0)
                ptr.q(true)
            }
            Unit
        }
        else -> {
            val ptr = composer as m_2
            // Group start with a fixed key, closed by q(false) after the Modifier is built.
            ptr.Y(-1971726543)
            val featureFlagsImpl2 = Z_2.e(content as p_2, padding)
            ptr.q(false)
            featureFlagsImpl2
        }
    }
}
