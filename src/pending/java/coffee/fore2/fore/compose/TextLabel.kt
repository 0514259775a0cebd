package coffee.fore2.fore.compose

import androidx.compose.foundation.layout.Z_2
import androidx.compose.material.F0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2
import coffee.fore2.fore.utils.FontFamilies
import dimens.DimensResources
import app.callbacks.DateUtils
import units.TextUnits

class TextLabel(@JvmField val text: String, @JvmField val color: Long) : Function2<i_2, Int, Unit> {
    override fun invoke(composer: i_2, changed: Int) {
        // Skips all work when the changed bits say the inputs are unchanged and the composer
        // allows skipping.
        if ((changed and 3) == 2 && (composer as m_2).E()) {
            (composer as m_2).S()
        } else {
            val modifier = androidx.compose.ui.m_2.a
            val measurePolicy = androidx.compose.foundation.layout.k_2.e(androidx.compose.ui.b_2.a, false)
            val ptr = composer as m_2
            val productSettingsPref = ptr.P
            val productSettingsPref2 = ptr.m()
            val productSettingsPref3 = androidx.compose.ui.a_2.c(composer, modifier)
            val productSettingsPref4 = androidx.compose.ui.node.g_2.b
            ptr.c0()
            // Inserting creates a new layout node; otherwise the existing node is reused.
            if (ptr.O) {
                ptr.l(productSettingsPref4)
            } else {
                ptr.l0()
            }
            androidx.compose.runtime.c_2.W(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.W(composer, productSettingsPref2, androidx.compose.ui.node.g_2.e)
            val setHash = androidx.compose.ui.node.g_2.i
            // Key hash is written on insert or when it differs from the stored one, so the node's
            // state stays matched.
            if (ptr.O || ptr.N() != productSettingsPref) {
                DateUtils.updateCompositeKeyHash(productSettingsPref, ptr, productSettingsPref, setHash)
            }
            androidx.compose.runtime.c_2.W(composer, productSettingsPref3, androidx.compose.ui.node.g_2.c)
            val boxScope = androidx.compose.foundation.layout.n_2.a
            // Fixed 11sp size, not scaled by the dimension resources used for padding.
            val productSettingsPref5 = TextUnits.sp(11)
            val abbear = FontFamilies.fontFamily
            val abbear2 = androidx.compose.ui.text.font.r_2.q
            // Fills the full width at the box alignment, with separate horizontal and vertical
            // padding resources.
            val textModifier = androidx.compose.foundation.layout.b_2.s(
                Z_2.c(boxScope.a(modifier, androidx.compose.ui.b_2.i), 1.0f),
                DimensResources.dimension(composer, 2131165358),
                DimensResources.dimension(composer, 2131165355),
            )
            val bin1 = androidx.compose.ui.text.K_2(0L, 0L, null, null, 0L, 0, 0L, androidx.compose.ui.text.w_2(false), 16252927)
            F0_2.b(text, textModifier, color, productSettingsPref5, null, abbear2, abbear, 0L, null, null, 0L, 0, false, 0, 0, null, bin1, composer, 1772544, 0, 65424)
            // Closes the node opened by c0 above; every path through the else branch must reach
            // it.
            ptr.q(true)
        }
    }
}
