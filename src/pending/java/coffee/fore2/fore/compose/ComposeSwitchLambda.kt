package coffee.fore2.fore.compose

import androidx.compose.material.F0_2
import app.callbacks.DateUtils
import coffee.fore2.fore.data.model.AddressType
import coffee.fore2.fore.uiparts.AddressItemState
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import functions.TriFunction
import resources.Dimensions
import resources.Painters
import shapes.CornerShapes
import strings.StringResources
import units.TextUnits

/**
 * One class serving several content lambdas; switchedTarget picks the branch, and property1 must
 * hold the type that branch casts it to.
 */
class ComposeSwitchLambda(
    @JvmField val property1: Any?,
    @JvmField val switchedTarget: Int,
) : TriFunction {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        // Each branch casts p1 to a different receiver type, so a wrong switchedTarget for a given
        // call site fails with a ClassCastException.
        return when (switchedTarget) {
            0x00 -> {
                p1 as androidx.compose.foundation.lazy.b_2
                val composer = p2 as androidx.compose.runtime.i_2
                val changed = (p3 as Number).toInt()
                // Skips recomposition when the 0x11 bits of changed equal 16 and the composer
                // allows skipping.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val modifier = androidx.compose.ui.m_2.a
                    val modifier2 = androidx.compose.foundation.layout.Z_2.o(
                        modifier, Dimensions.dimensionResource(composer, 2131165358)
                    )
                    androidx.compose.foundation.layout.b_2.d(composer, modifier2)
                    val cornerRadius = 16f
                    val background = androidx.compose.foundation.d_2.e(
                        androidx.compose.ui.draw.f_2.h(
                            modifier, 1, CornerShapes.roundedCorner(cornerRadius), false, 0L, 28
                        ),
                        ColorResources.colorResource(composer, 2131099834),
                        CornerShapes.roundedCorner(cornerRadius)
                    )
                    // Fixes the card at 144 by 224 before the click and layout modifiers are
                    // applied.
                    val modifier3 = androidx.compose.foundation.layout.Z_2.m(background, 144, 224)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // Opens a replaceable group around the remember block; it is closed by
                    // q(false) below, and the two must stay paired.
                    composerImpl.Y(-1241742537)
                    @Suppress("UNCHECKED_CAST")
                    val property = property1 as Function0<Unit>
                    val changed5 = composerImpl.f(property)
                    // Reuses the remembered click action until the callback changes.
                    var remembered: Any? = composerImpl.N()
                    // A new click wrapper is created and stored only on first composition or when
                    // the callback instance differs, so the card keeps a stable onClick otherwise.
                    if (changed5 || remembered === androidx.compose.runtime.h_2.a) {
                        remembered = ActionLambda(8, property)
                        composerImpl.i0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as Function0<Unit>
                    composerImpl.q(false)
                    val modifier4 = androidx.compose.foundation.d_2.j(7, modifier3, null, onClick, false)
                    val rowColumnMeasurePolicy = androidx.compose.foundation.layout.k_2.e(
                        androidx.compose.ui.b_2.a, false
                    )
                    val compositeKeyHash: Int = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier4)
                    val constructor = androidx.compose.ui.node.g_2.b
                    // Starts a layout node: on insertion the node is created from the constructor,
                    // otherwise the existing node is reused.
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.W(composer, rowColumnMeasurePolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.W(composer, localMap, setLocalMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
                    // The key hash is written only for new nodes or when the stored value differs.
                    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                        DateUtils.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.c
                    androidx.compose.runtime.c_2.W(composer, materialized, setModifier)
                    val alignedModifier = androidx.compose.foundation.layout.n_2.a.a(
                        modifier, androidx.compose.ui.b_2.i
                    )
                    val horizontalAlignment = androidx.compose.ui.b_2.x
                    val columnMeasureMeasurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.g_2.c, horizontalAlignment, composer, 48
                    )
                    // The inner column repeats the same node setup as the outer box, reusing its
                    // constructor and setters.
                    val compositeKeyHash2: Int = composerImpl.P
                    val localMap2 = composerImpl.m()
                    val columnMeasureMeasurePolicy2 = androidx.compose.ui.a_2.c(composer, alignedModifier)
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.W(composer, columnMeasureMeasurePolicy, setMeasurePolicy)
                    androidx.compose.runtime.c_2.W(composer, localMap2, setLocalMap)
                    if (composerImpl.O || composerImpl.N() != compositeKeyHash2) {
                        DateUtils.updateCompositeKeyHash(compositeKeyHash2, composerImpl, compositeKeyHash2, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.W(composer, columnMeasureMeasurePolicy2, setModifier)
                    val text = StringResources.stringResource(composer, 2132018691)
                    val fontFamily = FontFamilies.fontFamily
                    val fontSize = TextUnits.sp(14)
                    val fontWeight = androidx.compose.ui.text.font.r_2.r
                    F0_2.b(text, null, ColorResources.colorResource(composer, 2131099759), fontSize, null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1772544, 0, 130962)
                    androidx.compose.foundation.d_2.c(Painters.painterResource(2131231839, composer, 6), null, androidx.compose.foundation.layout.Z_2.l(modifier, 32), null, null, 0f, null, composer, 432, 120)
                    // Closes the inner column node, then the outer box node, in reverse order of
                    // opening.
                    composerImpl.q(true)
                    composerImpl.q(true)
                    androidx.compose.foundation.layout.b_2.d(
                        composer,
                        androidx.compose.foundation.layout.Z_2.o(modifier, Dimensions.dimensionResource(composer, 2131165358))
                    )
                }
                Unit
            }
            0x01 -> {
                p1 as androidx.compose.ui.p_2
                val composer = p2 as androidx.compose.runtime.i_2
                (p3 as Number).toInt()
                val composerImpl = composer as androidx.compose.runtime.m_2
                // Opens and immediately closes an empty group so the group structure matches
                // across compositions; the branch returns property1 unchanged.
                composerImpl.Y(769735129)
                composerImpl.q(false)
                property1 as androidx.compose.ui.m_2
            }
            0x02 -> {
                p1 as AddressType
                val placeId = p2 as String
                // p1 and p3 are only cast; the callback receives the place id alone.
                p3 as Int?
                @Suppress("UNCHECKED_CAST")
                (property1 as Function1<String, Any?>).invoke(placeId)
                Unit
            }
            else -> {
                p1 as androidx.compose.foundation.layout.X_2
                val composer = p2 as androidx.compose.runtime.i_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val title = (property1 as AddressItemState).title
                    val fontFamily = FontFamilies.fontFamily
                    val fontWeight = androidx.compose.ui.text.font.r_2.r
                    // The title is limited to one line via the max-lines argument.
                    F0_2.b(title, null, 0L, TextUnits.sp(12), null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 1772544, 3072, 122774)
                }
                Unit
            }
        }
    }

}
