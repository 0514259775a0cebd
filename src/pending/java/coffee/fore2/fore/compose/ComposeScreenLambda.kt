package coffee.fore2.fore.compose

import actions.ActionTexts
import androidx.compose.material.F0_2
import buttons.StyledButtons
import app.callbacks.DateUtils
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.utils.FontFamilies
import resources.Dimensions
import resources.Painters
import strings.StringResources
import units.TextUnits

/**
 * Composable content with two layouts chosen by switchedTarget; both use onClick for their action.
 */
class ComposeScreenLambda(
    @JvmField val switchedTarget: Int,
    @JvmField val onClick: Function0<Unit>
) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override operator fun invoke(p1: androidx.compose.runtime.i_2, p2: Int) {
        when (switchedTarget) {
            0x00 -> {
                val composer = p1
                // Here the changed flags are checked with mask 3, since this lambda takes only the
                // composer and flags.
                if ((p2 and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val modifier = androidx.compose.ui.m_2.a
                    // Fills the width with bottom padding only; the mask 7 marks start, top and
                    // end as defaulted.
                    val padding = androidx.compose.foundation.layout.b_2.v(
                        androidx.compose.foundation.layout.Z_2.q(androidx.compose.foundation.layout.Z_2.c(modifier, 1f)),
                        0f, 0f, 0f, Dimensions.dimensionResource(composer, 2131165358), 7
                    )
                    val rowColumnMeasurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.g_2.c, androidx.compose.ui.b_2.w, composer, 0
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash: Int = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, padding)
                    val constructor = androidx.compose.ui.node.g_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.W(composer, rowColumnMeasurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.W(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
                    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                        DateUtils.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.W(composer, materialized, androidx.compose.ui.node.g_2.c)
                    androidx.compose.foundation.d_2.c(Painters.painterResource(2131231634, composer, 6), "", androidx.compose.foundation.layout.Z_2.e(androidx.compose.foundation.layout.Z_2.c(modifier, 1f), 111), null, null, 0f, null, composer, 432, 120)
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.Z_2.c(androidx.compose.foundation.layout.Z_2.e(modifier, Dimensions.dimensionResource(composer, 2131165359)), 1f))
                    val str: String = StringResources.stringResource(composer, 2132017836)
                    val fontFamily = FontFamilies.fontFamily
                    val fontWeight = androidx.compose.ui.text.font.r_2.r
                    val fontSize = TextUnits.sp(14)
                    val titleStyle = androidx.compose.ui.text.K_2(0L, 0L, null, null, 0L, 0, 0L, androidx.compose.ui.text.w_2(false), 16252927)
                    // Title and subtitle are both full width and centred, using h_2(3).
                    F0_2.b(str, androidx.compose.foundation.layout.Z_2.c(modifier, 1f), 0L, fontSize, null, fontWeight, fontFamily, 0L, null, androidx.compose.ui.text.style.h_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 1772592, 0, 64916)
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.Z_2.c(androidx.compose.foundation.layout.Z_2.e(modifier, Dimensions.dimensionResource(composer, 2131165357)), 1f))
                    val subTitle = StringResources.stringResource(composer, 2132019880)
                    val subTitleWeight = androidx.compose.ui.text.font.r_2.p
                    val subTitleSize = TextUnits.sp(12)
                    val subTitleStyle = androidx.compose.ui.text.K_2(0L, 0L, null, null, 0L, 0, 0L, androidx.compose.ui.text.w_2(false), 16252927)
                    // The subtitle and button share the same horizontal padding dimension, so both
                    // are inset by the same amount from the edges.
                    F0_2.b(subTitle, androidx.compose.foundation.layout.b_2.t(androidx.compose.foundation.layout.Z_2.c(modifier, 1f), Dimensions.dimensionResource(composer, 2131165358), 0f, 2), 0L, subTitleSize, null, subTitleWeight, fontFamily, 0L, null, androidx.compose.ui.text.style.h_2(3), 0L, 0, false, 0, 0, null, subTitleStyle, composer, 1772544, 0, 64916)
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.Z_2.c(androidx.compose.foundation.layout.Z_2.e(modifier, Dimensions.dimensionResource(composer, 2131165359)), 1f))
                    val style = ButtonStyle.PRIMARY
                    val buttonText = StringResources.stringResource(composer, 2132020495)
                    StyledButtons.styledButton(style, androidx.compose.foundation.layout.b_2.t(androidx.compose.foundation.layout.Z_2.c(modifier, 1f), Dimensions.dimensionResource(composer, 2131165358), 0f, 2), buttonText, 0L, 0f, 0f, onClick, false, composer, 6, 184)
                    // Closes the column node opened above; it must stay after the last child.
                    composerImpl.q(true)
                }
            }
            else -> {
                val composer = p1
                if ((p2 and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    // The fallback branch draws only a text action bound to onClick.
                    ActionTexts.actionText(StringResources.stringResource(composer, 2132019526), onClick, null, null, false, null, 0f, composer, 0, 252)
                }
            }
        }
    }

}
