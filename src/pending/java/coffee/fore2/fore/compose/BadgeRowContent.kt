package coffee.fore2.fore.compose

import androidx.compose.material.F0_2
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.ModifierExtensions
import dimens.DimensionResources
import outline.ComposeOutlines
import payment.CartOrderPaymentParser
import units.TextUnits
import kotlin.Unit
import kotlin.jvm.internal.Ref

/** Composable lambda bodies; [kind] picks the badge row or the saved cards list. */
class BadgeRowContent : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    /**
     * kind 0 expects first and second as ObjectRef holders and third as a LongRef; any other kind
     * expects first as a List and second and third as () -> Unit.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val t = p1 as androidx.compose.runtime.i_2
                // Bits 0 and 1 of the flags equal to 2 mean nothing changed, so the body may be
                // skipped when the composer permits.
                if (((p2 as Number).toInt() and 3) == 2 && (t as androidx.compose.runtime.m_2).E()) {
                    t.S()
                } else {
                    val modifier = androidx.compose.ui.m_2.a
                    val rowModifier = ModifierExtensions.testTag(
                        androidx.compose.foundation.layout.Z_2.s(androidx.compose.foundation.layout.Z_2.b(modifier, 1.0f), 3),
                        "badge_parent_row"
                    )
                    val verticalAlignment = androidx.compose.ui.b_2.t
                    val measurePolicy = androidx.compose.foundation.layout.V_2.a(
                        androidx.compose.foundation.layout.g_2.a, verticalAlignment, t, 48
                    )
                    val composerImpl = t as androidx.compose.runtime.m_2
                    val compoundKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materializedModifier = androidx.compose.ui.a_2.c(t, rowModifier)
                    val nodeConstructor = androidx.compose.ui.node.g_2.b
                    // Emit the row node and apply its policy, locals, key hash and modifier
                    composerImpl.c0()
                    // Creates the row node on first insert and reuses it when recomposing.
                    if (composerImpl.O) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.W(t, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.W(t, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
                    if (composerImpl.O || composerImpl.N() != compoundKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.W(t, materializedModifier, androidx.compose.ui.node.g_2.c)
                    // Adds a fixed-width spacer in front of the badge icon.
                    androidx.compose.foundation.layout.b_2.d(
                        t,
                        androidx.compose.foundation.layout.Z_2.o(modifier, DimensionResources.dimensionResource(t, 2131165357))
                    )
                    // The element is read from the ref at composition time, so whatever the holder
                    // contains at that moment is what gets drawn.
                    val painter = (first as Ref.ObjectRef<*>).element as androidx.compose.ui.graphics.painter.a_2
                    androidx.compose.foundation.d_2.c(
                        painter, "",
                        ModifierExtensions.testTag(androidx.compose.foundation.layout.Z_2.l(modifier, 16), "badge_icon"),
                        null, androidx.compose.ui.layout.e_2.d, 0.0f, null, t, 24624, 104
                    )
                    val actualValue = (second as Ref.ObjectRef<*>).element as String
                    val fontToTrim = FontFamilies.appFontFamily
                    val fontWeight = androidx.compose.ui.text.font.r_2.r
                    val freeMake = TextUnits.sp(10)
                    val textModifier = ModifierExtensions.testTag(
                        androidx.compose.foundation.layout.b_2.v(
                            modifier, DimensionResources.dimensionResource(t, 2131165413), 0.0f,
                            DimensionResources.dimensionResource(t, 2131165357), 0.0f, 10
                        ),
                        "badge_text"
                    )
                    // The color is a packed Long read from the ref each composition.
                    val color = (third as Ref.LongRef).element
                    val style = androidx.compose.ui.text.K_2(
                        0L, 0L, null, null, 0L, 0, 0L,
                        androidx.compose.ui.text.w_2(false), 16252927
                    )
                    F0_2.b(
                        actualValue, textModifier, color, freeMake, null, fontWeight,
                        fontToTrim, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, t, 1772544, 0, 65424
                    )
                    // Closes the row node opened by c0.
                    composerImpl.q(true)
                }
            }
            else -> {
                val t3 = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (t3 as androidx.compose.runtime.m_2).E()) {
                    t3.S()
                } else {
                    val restPart1 = second as () -> Unit
                    val restPart2 = third as () -> Unit
                    // The trailing 0 is the changed-flags word, so the saved cards list always
                    // works out its own parameter changes.
                    CartOrderPaymentParser.SavedCardsList(first as List<*>, restPart1, restPart2, t3, 0)
                }
            }
        }
        return Unit
    }
}
