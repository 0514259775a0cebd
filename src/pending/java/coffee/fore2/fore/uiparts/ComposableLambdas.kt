package coffee.fore2.fore.uiparts

import coffee.fore2.fore.utils.Fonts
import colors.ColorResources
import androidx.compose.ui.unit.sp
import helpers.SharedHelpers
import kotlin.Unit
import kotlin.jvm.functions.Function2
import painters.PainterResources
import strings.StringResources

/**
 * One function object per content slot, picked by kind. Kinds 0, 1 and 2 all draw the same icon;
 * every other kind draws a small text label. The shared instances in the companion are meant for
 * reuse, so callers need not build new ones.
 */
class ComposableLambdas(val kind: Int) : Function2<Any?, Any?, Any> {
    companion object {
        val iconContentOne = ComposableLambdas(0)
        val iconContentTwo = ComposableLambdas(1)
        val iconContentThree = ComposableLambdas(2)
        val scheduleContent = ComposableLambdas(3)
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            0, 1, 2 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                // The low two bits of the second argument being 2 mean nothing changed; if the
                // composer can also skip, the body is skipped and the last output kept.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    (composer as androidx.compose.runtime.m_2).S()
                } else {
                    androidx.compose.foundation.d_2.c(
                        PainterResources.painterResource(2131231292, composer, 6),
                        null,
                        null,
                        null,
                        null,
                        0f,
                        null,
                        composer,
                        48,
                        124
                    )
                }

                Unit
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    (composer as androidx.compose.runtime.m_2).S()
                } else {
                    // Builds the modifier for the box that holds the label, then the box's measure
                    // policy.
                    val modifier = androidx.compose.foundation.layout.b_2.t(
                        androidx.compose.foundation.layout.Z_2.s(androidx.compose.ui.m_2.a, 3),
                        6,
                        0.0f,
                        2
                    )
                    val measurePolicy = androidx.compose.foundation.layout.k_2.e(androidx.compose.ui.b_2.i, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    // Starts a layout node: a fresh node is made only while inserting, otherwise
                    // the existing one is reused. Measure policy, locals and modifier are then
                    // written to it in this order.
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.W(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.W(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.i
                    // The key hash is written only on insert or when it has changed, which avoids
                    // needless updates on recomposition.
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        SharedHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.W(composer, materializedModifier, androidx.compose.ui.node.g_2.c)
                    val text = StringResources.stringResource(composer, 2132020787)
                    val fontSize = 8.sp
                    val fontFamily = Fonts.fontFamily
                    val fontWeight = androidx.compose.ui.text.font.r_2.q
                    val style = androidx.compose.ui.text.K_2(
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        0L,
                        androidx.compose.ui.text.w_2(false),
                        16252927
                    )
                    androidx.compose.material3.Q_2.a(
                        text,
                        null,
                        ColorResources.colorResource(composer, 2131099834),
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
                        style,
                        composer,
                        1772544,
                        0,
                        65426
                    )
                    // Closes the node opened above; leaving it open would unbalance the composer's
                    // groups.
                    composerImpl.q(true)
                }

                Unit
            }
        }
    }
}
