package coffee.fore2.fore.compose.screens

import app.parcel.ImageLoader
import androidx.compose.foundation.layout.FillElement
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.uiparts.AddressItemState
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import composition.ComposerUtils
import density.DensityScope
import dimens.DimensResources
import kotlin.jvm.internal.Ref
import units.TextUnits
import app.interop.CloseableUtils

/**
 * One handler class serves four unrelated composable slots, chosen by variant; primary and
 * secondary hold whatever captured values that slot needs, so their casts must match the variant
 * used at construction.
 */
class ScreenSlotLambda(
    val variant: Int,
    val primary: Any?,
    val secondary: Any?
) : AddressSelectionHandler {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        items: Any?,
        showAddressInfo: Any?,
        primaryAction: Any?
    ): Any? {
        // Shared base modifier used by the slots that start from an empty modifier chain.
        val fillElement = androidx.compose.ui.m_2.a
        when (variant) {
            0 -> {
                val composeUi = showAddressInfo as androidx.compose.runtime.i_2
                val pad = (primaryAction as Number).toInt()
                // Bit 0 set means parameters may have changed; with it clear and bit 4 set, the
                // body is skipped only when the composer reports it can skip, otherwise the
                // content is emitted again.
                if ((pad and 17) == 16
                    && (composeUi as androidx.compose.runtime.m_2).E()
                ) {
                    composeUi.S()
                } else {
                    // The first height value is fixed and the other is unspecified, so only the
                    // following height setting decides the final size.
                    val heightContainer = androidx.compose.foundation.layout.Z_2.f(fillElement, 92f, Float.NaN)
                    val heightContainer2 = androidx.compose.ui.platform.Z_2.f
                    val composer = composeUi as androidx.compose.runtime.m_2
                    val context = composer.k(heightContainer2) as DensityScope
                    // Height is the difference of two observed state values in pixels, converted
                    // to dp through the current density; for example 300 minus 120 gives 180 px,
                    // shown as 90 dp at density 2.
                    val make = ((primary as androidx.compose.runtime.X_2<*>).value as Number)
                        .toFloat() - ((secondary as androidx.compose.runtime.X_2<*>).value as Number).toFloat()
                    androidx.compose.foundation.layout.b_2.d(
                        composer,
                        androidx.compose.foundation.layout.Z_2.e(heightContainer, context.toDp(make))
                    )
                }
            }

            1 -> {
                val selectAllText = items as Function2<androidx.compose.runtime.i_2, Int, Unit>
                val composeUi = showAddressInfo as androidx.compose.runtime.i_2
                var pad = (primaryAction as Number).toInt()
                // When the caller left bits 1 and 2 both clear, this slot records itself whether
                // the content lambda changed: 4 for changed, 2 for unchanged, so the skip test
                // below can rely on it.
                if ((pad and 6) == 0) {
                    pad = pad or if ((composeUi as androidx.compose.runtime.m_2).h(selectAllText)) 4 else 2
                }
                // The skip mask here includes bit 1 so that a changed content lambda forces the
                // slot to run again.
                if ((pad and 19) == 18 && (composeUi as androidx.compose.runtime.m_2).E()) {
                    composeUi.S()
                } else {
                    val fillParent: FillElement = androidx.compose.foundation.layout.Z_2.c
                    val modifier2 = 8f
                    val heightContainer3 = androidx.compose.foundation.layout.b_2.s(fillParent, modifier2, modifier2)
                    val centerAndJustifyContent = androidx.compose.foundation.layout.k_2.e(
                        androidx.compose.ui.b_2.e,
                        false
                    )
                    val composer = composeUi as androidx.compose.runtime.m_2
                    val compositeKeyHash = composer.P
                    val modifier4 = composer.m()
                    val materialized = androidx.compose.ui.a_2.c(composeUi, heightContainer3)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    // Node emission must follow this sequence: start the node, create it when
                    // inserting or reuse it otherwise, set measure policy and locals, then the key
                    // hash and modifier, and finally end the node with q(true).
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.c_2.W(composeUi, centerAndJustifyContent, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.W(composeUi, modifier4, androidx.compose.ui.node.g_2.e)
                    val setReceiver = androidx.compose.ui.node.g_2.i
                    // The composite key hash is written only on insertion or when the stored value
                    // differs, which avoids needless updates on recomposition.
                    if (composer.O || composer.N() != compositeKeyHash) {
                        ComposerUtils.updateCompositeKeyHash(
                            compositeKeyHash,
                            composer,
                            compositeKeyHash,
                            setReceiver
                        )
                    }
                    androidx.compose.runtime.c_2.W(composeUi, materialized, androidx.compose.ui.node.g_2.c)
                    // Group begun here is closed by q(false) whether or not the placeholder branch
                    // runs, keeping group structure balanced.
                    composer.Y(2071104399)
                    // Placeholder text is shown only while the field is empty
                    if (((primary as Ref.ObjectRef<*>).element as CharSequence).length == 0) {
                        val theme = FontFamilies.fontFamily
                        val fontSize = TextUnits.sp(14)
                        val fontWeight = androidx.compose.ui.text.font.r_2.p
                        val color = ColorResources.colorResource(composeUi, 2131099734)
                        val style = androidx.compose.ui.text.K_2(
                            0L, 0L, null, null, 0L, 0, 0L,
                            androidx.compose.ui.text.w_2(false),
                            16252927
                        )
                        val fillParent7 = androidx.compose.foundation.layout.Z_2.c(fillElement, 1.0f)
                        androidx.compose.material.F0_2.b(
                            secondary as String,
                            fillParent7,
                            color,
                            fontSize,
                            null,
                            fontWeight,
                            theme,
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
                            composeUi,
                            1772592,
                            0,
                            65424
                        )
                    }
                    composer.q(false)
                    // Only bits 1 to 3 of the change flags are passed on to the wrapped content,
                    // matching the content's single changed-state parameter.
                    selectAllText(composeUi, pad and 14)
                    composer.q(true)
                }
            }

            2 -> {
                val composeUi = showAddressInfo as androidx.compose.runtime.i_2
                val pad = (primaryAction as Number).toInt()
                if ((pad and 17) == 16
                    && (composeUi as androidx.compose.runtime.m_2).E()
                ) {
                    composeUi.S()
                } else {
                    val modifier3 = androidx.compose.foundation.lazy.grid.a_2()
                    // Bottom padding is zero; start, end and top use the same dimension, and the
                    // grid then fills the available size.
                    val heightContainer4 = androidx.compose.foundation.layout.b_2.v(
                        androidx.compose.ui.m_2.a,
                        DimensResources.dimen(composeUi, 2131165358),
                        0.0f,
                        DimensResources.dimen(composeUi, 2131165358),
                        DimensResources.dimen(composeUi, 2131165358),
                        2
                    ).i(androidx.compose.foundation.layout.Z_2.c)
                    val topAlign = androidx.compose.foundation.layout.g_2.g(
                        DimensResources.dimen(composeUi, 2131165358)
                    )
                    val spaceEvenly = androidx.compose.foundation.layout.g_2.g(
                        DimensResources.dimen(composeUi, 2131165358)
                    )
                    val composer = composeUi as androidx.compose.runtime.m_2
                    composer.Y(-237988622)
                    val list = primary as List<Any?>
                    val listChanged = composer.h(list)
                    val onItemSelected = secondary as Function1<Any?, Unit>
                    // The grid content lambda is rebuilt only when the list or the selection
                    // callback changes, or on first composition when nothing is remembered yet.
                    val updLocation = listChanged or composer.f(onItemSelected)
                    var effectiveChange = composer.N()
                    if (updLocation || effectiveChange === androidx.compose.runtime.h_2.a) {
                        effectiveChange = LazyContentLambda(2, list, onItemSelected)
                        composer.i0(effectiveChange)
                    }
                    val gridContent = effectiveChange as Function1<Any?, Unit>
                    composer.q(false)
                    androidx.compose.foundation.lazy.grid.f_2.b(
                        modifier3,
                        heightContainer4,
                        null,
                        null,
                        false,
                        topAlign,
                        spaceEvenly,
                        null,
                        false,
                        gridContent,
                        composer,
                        0,
                        412
                    )
                }
            }

            else -> {
                val composeUi = showAddressInfo as androidx.compose.runtime.i_2
                val pad = (primaryAction as Number).toInt()
                if ((pad and 17) == 16
                    && (composeUi as androidx.compose.runtime.m_2).E()
                ) {
                    composeUi.S()
                } else {
                    val modifier4 = androidx.compose.foundation.layout.b_2.r(
                        fillElement,
                        DimensResources.dimen(composeUi, 2131165358)
                    )
                    // The secondary value is passed straight to the item renderer as its selection
                    // handler.
                    val handler = secondary as AddressSelectionHandler
                    ImageLoader.render(
                        primary as AddressItemState,
                        handler,
                        modifier4,
                        composeUi,
                        0
                    )
                    // Divider placed after the item with horizontal padding only on the start
                    // side.
                    CloseableUtils.draw(
                        androidx.compose.foundation.layout.b_2.t(
                            fillElement,
                            DimensResources.dimen(composeUi, 2131165358),
                            0.0f,
                            2
                        ),
                        0.0f,
                        0.0f,
                        composeUi,
                        0,
                        6
                    )
                }
            }
        }
        return Unit
    }
}
