package coffee.fore2.fore.compose

import androidx.compose.material.F0_2
import callbacks.ItemState
import coffee.fore2.fore.utils.FontFamilies
import composeutil.ComposerUtils
import units.TextUnits

/**
 * Content lambda that lays out one text per entry of items, in list order, inside a single column
 * node.
 */
class AnimatedTextListContent(
    val items: List<String>
) : ItemState {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        p1 as androidx.compose.animation.f_2
        p2 as Boolean
        p3 as androidx.compose.runtime.i_2
        (p4 as Number).toInt()

        // When p2 is false nothing is emitted and Unit is still returned.
        if (p2) {
            // Column layout node holding one text per item
            val modifier = androidx.compose.ui.m_2.a
            val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                androidx.compose.foundation.layout.g_2.c,
                androidx.compose.ui.b_2.w,
                p3,
                0
            )
            val composer = p3 as androidx.compose.runtime.m_2
            val keyHash = composer.P
            val localMap = composer.m()
            val materialized = androidx.compose.ui.a_2.c(p3, modifier)
            val factory = androidx.compose.ui.node.g_2.b
            // The node's start here is matched by composer.q(true) at the end, and every branch
            // must reach it or the composer's group stack is left unbalanced.
            composer.c0()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.l0()
            }
            androidx.compose.runtime.c_2.W(p3, measurePolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.W(p3, localMap, androidx.compose.ui.node.g_2.e)
            val setKeyHash = androidx.compose.ui.node.g_2.i
            // The key hash is re-applied only on first insertion or when the stored value differs,
            // which skips a redundant write on recomposition.
            if (composer.O || composer.N() != keyHash) {
                ComposerUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.W(p3, materialized, androidx.compose.ui.node.g_2.c)
            // This group is closed by composer.q(false) below; the key must stay constant across
            // recompositions for slot matching.
            composer.Y(999501428)
            // An empty items list still emits the column node, just with no children.
            this.items.forEach { text ->
                val fontFamily = FontFamilies.fontFamily
                val fontWeight = androidx.compose.ui.text.font.r_2.p
                // Every item uses the same 14 sp size, weight and family.
                val fontSize = TextUnits.sp(14)
                F0_2.b(
                    text,
                    null,
                    androidx.compose.ui.graphics.w_2.b,
                    fontSize,
                    null,
                    fontWeight,
                    fontFamily,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    p3,
                    1772928,
                    0,
                    130962
                )
            }
            composer.q(false)
            composer.q(true)
        }
        return Unit
    }
}
