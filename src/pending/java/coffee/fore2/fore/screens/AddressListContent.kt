package coffee.fore2.fore.screens

import androidx.compose.foundation.layout.FillElement
import buttons.AppButtons
import coffee.fore2.fore.compose.ActionButtons
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import resources.DimensResources
import app.parcel.ImageLoader
import app.callbacks.DateUtils
import units.TextUnits

/**
 * Compose lambda; o1 is the composer and o2 the changed flags.
 */
class AddressListContent(
    val fragment: AddressListFragment,
    val variant: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(o1: Any?, o2: Any?) {
        when (variant) {
            0 -> {
                val composer = o1 as androidx.compose.runtime.i_2
                // Nothing changed and recomposition can be skipped
                if (((o2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    (composer as androidx.compose.runtime.m_2).S()
                } else {
                    val modifierCompanion = androidx.compose.ui.m_2.a
                    val fillElement: FillElement = androidx.compose.foundation.layout.Z_2.c
                    val alignment = androidx.compose.ui.b_2.x
                    // Builds the column measure policy; 48 is the changed-flags value passed
                    // through.
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.g_2.c,
                        alignment,
                        composer,
                        48
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compoundKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val modifier = androidx.compose.ui.a_2.c(composer, fillElement)
                    val factory = androidx.compose.ui.node.g_2.b
                    // Starts a layout node; inserting creates a new node, otherwise the existing
                    // one is reused.
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.l0()
                    }
                    // Measure policy, locals and modifier are written into the node in this order.
                    androidx.compose.runtime.c_2.W(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.W(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setValue = androidx.compose.ui.node.g_2.i
                    // The compound key hash is written only on insert or when the remembered value
                    // differs.
                    if (composerImpl.O || (composerImpl.N() != compoundKeyHash)) {
                        DateUtils.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setValue)
                    }
                    androidx.compose.runtime.c_2.W(composer, modifier, androidx.compose.ui.node.g_2.c)
                    androidx.compose.foundation.layout.b_2.d(
                        composer,
                        androidx.compose.foundation.layout.Z_2.e(
                            modifierCompanion,
                            DimensResources.dimension(composer, 2131165362)
                        )
                    )
                    val illustrations = ImageLoader.getString(composer, 2132019073)
                    val errorImageEmoji = TextUnits.toSp(16)
                    val emptyStateEmoji = FontFamilies.fontFamily
                    val layoutDirection = androidx.compose.ui.text.font.r_2.t
                    val primaryColor = ColorResources.color(composer, 2131099759)
                    // Empty-state text styled with the resource color, 16sp size and the app font
                    // family; the trailing ints are change and default masks.
                    androidx.compose.material.F0_2.b(
                        illustrations,
                        null,
                        primaryColor,
                        errorImageEmoji,
                        null,
                        layoutDirection,
                        emptyStateEmoji,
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
                        composer,
                        1772544,
                        0,
                        130962
                    )
                    androidx.compose.foundation.layout.b_2.d(
                        composer,
                        androidx.compose.foundation.layout.Z_2.e(modifierCompanion, 30f)
                    )
                    // Starts a replaceable group so the remembered callback has a stable slot; it
                    // must close with q(false).
                    composerImpl.Y(-1889366451)
                    val composer2 = composerImpl.h(fragment)
                    var rememberedValue2 = composerImpl.N()
                    // Create the click callback once and keep it in the composition
                    if (composer2 || (rememberedValue2 == androidx.compose.runtime.h_2.a)) {
                        rememberedValue2 = AddressListCallback(fragment, 3)
                        composerImpl.i0(rememberedValue2)
                    }
                    val addIconRes = rememberedValue2 as () -> Unit
                    composerImpl.q(false)
                    ActionButtons.RoundedActionButton(addIconRes, 5, composer, 48)
                    // Closes the node begun by c0(); removing it unbalances the composition.
                    composerImpl.q(true)
                }
            }
            1 -> {
                val composer = o1 as androidx.compose.runtime.i_2
                if (((o2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    (composer as androidx.compose.runtime.m_2).S()
                } else {
                    val buttonStyle = ButtonStyle.PRIMARY
                    // Fills full width and height of the parent.
                    val modifier2 = androidx.compose.foundation.layout.Z_2.b(
                        androidx.compose.foundation.layout.Z_2.c(
                            androidx.compose.ui.m_2.a,
                            1.0f
                        ),
                        1.0f
                    )
                    val layoutDirection = fragment.requireContext()
                    val composer3 = layoutDirection.getString(2132020495)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.Y(1371722034)
                    val pop2 = composerImpl.h(fragment)
                    var popUpTo2 = composerImpl.N()
                    // Same remember pattern as variant 0, using AddressListCallback variant 4.
                    if (pop2 || (popUpTo2 == androidx.compose.runtime.h_2.a)) {
                        popUpTo2 = AddressListCallback(fragment, 4)
                        composerImpl.i0(popUpTo2)
                    }
                    val baseRoute = popUpTo2 as () -> Unit
                    composerImpl.q(false)
                    AppButtons.AppButton(
                        buttonStyle,
                        modifier2,
                        composer3,
                        0L,
                        0.0f,
                        0.0f,
                        baseRoute,
                        false,
                        composerImpl,
                        54,
                        184
                    )
                }
            }
            else -> {
                val composer = o1 as androidx.compose.runtime.i_2
                // Same skip check; otherwise the whole address list screen is composed.
                if (((o2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    (composer as androidx.compose.runtime.m_2).S()
                } else {
                    fragment.AddressListScreen(composer, 0)
                }
            }
        }
    }
}
