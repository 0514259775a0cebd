package coffee.fore2.fore.compose

import androidx.compose.material.F0_2
import coffee.fore2.fore.compose.screens.DelegatingClickAction
import coffee.fore2.fore.uiparts.SixthComposableLambdas
import coffee.fore2.fore.uiparts.EighthComposableLambdas
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import dimens.DimensionResources
import outline.ComposeOutlines
import strings.StringResources
import units.TextUnits
import kotlin.Unit

/** Composable lambda bodies; [kind] picks the text field decoration or one of the two top bar contents. */
class ComposeScreenSlot : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    val kind: Int
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * This form always builds kind 2 and stores preloader as primary and state as tertiary, so the
     * top bar title comes from state and the click action wraps preloader.
     */
    constructor(imeController: () -> Unit, state: String, preloader: () -> Unit) {
        kind = 2
        primary = imeController
        secondary = preloader
        tertiary = state
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val innerTextField = p1 as Function2<*, *, *>
                val composer = p2 as androidx.compose.runtime.i_2
                var changedFlags = (p3 as Number).toInt()
                // Bits 1 and 2 of changedFlags carry the innerTextField parameter state; when
                // neither is set the composer is asked whether it changed, giving 4 for changed
                // and 2 for unchanged.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if ((composer as androidx.compose.runtime.m_2).h(innerTextField)) 4 else 2)
                }
                // Masking with 0x13 and getting 18 means the parameters are unchanged, so when the
                // composer allows skipping the body is skipped entirely.
                if ((changedFlags and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val textFieldDefaults = androidx.compose.material.x0_2.a
                    // secondary must be a state holder whose value is a String, otherwise this
                    // cast throws.
                    val text = (secondary as androidx.compose.runtime.X_2<*>).value as String
                    val visualTransformation = androidx.compose.ui.text.input.K_2.a
                    val label = androidx.compose.runtime.internal.b_2.d(
                        -1835694093,
                        TextConcat(tertiary as String, 1), composer
                    )
                    val contentPadding = androidx.compose.foundation.layout.b_2.c(
                        0.0f, DimensionResources.dimensionResource(composer, 2131165355),
                        0.0f, DimensionResources.dimensionResource(composer, 2131165357), 5
                    )
                    // The innerTextField flags are shifted left by 3 to line up with its position
                    // in the callee's flag word; for example changedFlags 4 becomes 32 (0x20),
                    // which passes the 0x70 mask.
                    textFieldDefaults.a(
                        0x6036d80 or ((changedFlags shl 3) and 0x70), 3072, 3776,
                        primary as androidx.compose.foundation.interaction.l_2,
                        contentPadding, null, composer, visualTransformation, text, innerTextField,
                        null, label, null, null, true, true, false
                    )
                }
            }
            1 -> {
                p1 as androidx.compose.foundation.layout.X_2
                val composer = p2 as androidx.compose.runtime.i_2
                val changedFlags = (p3 as Number).toInt()
                // With mask 0x11, a result of 16 means nothing changed; only then may the body be
                // skipped.
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val centerAlignment = androidx.compose.ui.b_2.e
                    val modifier = androidx.compose.ui.m_2.a
                    val boxModifier = androidx.compose.foundation.layout.Z_2.e(modifier, 56)
                    val measurePolicy = androidx.compose.foundation.layout.k_2.e(centerAlignment, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compoundKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, boxModifier)
                    val nodeConstructor = androidx.compose.ui.node.g_2.b
                    // Emit the box node and apply its policy, locals, key hash and modifier
                    composerImpl.c0()
                    // O is true when inserting for the first time, so the node is created;
                    // otherwise the existing node is reused.
                    if (composerImpl.O) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.W(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.W(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
                    // The key hash is written on first insert or whenever the stored value differs
                    // from the current compound key hash.
                    if (composerImpl.O || composerImpl.N() != compoundKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.W(composer, materializedModifier, androidx.compose.ui.node.g_2.c)
                    // This group brackets the remembered click action and is closed by q(false)
                    // after it.
                    composerImpl.Y(938144302)
                    val section1 = primary as List<*>
                    val sectionChanged = composerImpl.h(section1)
                    val lambdaMain = secondary as () -> Unit
                    val mainChanged = sectionChanged or composerImpl.f(lambdaMain)
                    val lambdaSecondary = tertiary as () -> Unit
                    val anyChanged = mainChanged or composerImpl.f(lambdaSecondary)
                    // The click action is rebuilt only when the list or either lambda changed, or
                    // nothing is remembered yet; otherwise the cached one is reused.
                    var onClick = composerImpl.N()
                    if (anyChanged || onClick === androidx.compose.runtime.h_2.a) {
                        onClick = androidx.room.a_2(section1, lambdaMain, lambdaSecondary, 5)
                        composerImpl.i0(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    composerImpl.q(false)
                    androidx.compose.material.U_2.a(
                        clickAction, null, false, null, SixthComposableLambdas.iconContent,
                        composer, 24576, 14
                    )
                    val title = StringResources.stringResource(composer, 2132019526)
                    val fontFamily = FontFamilies.appFontFamily
                    val fontSize = TextUnits.sp(16)
                    val fontWeight = androidx.compose.ui.text.font.r_2.t
                    val color = ColorResources.colorResource(composer, 2131099805)
                    F0_2.b(
                        title, androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f), color, fontSize, null,
                        fontWeight, fontFamily, 0L, null, androidx.compose.ui.text.style.h_2(3), 0L, 0, false, 1, 0,
                        null, null, composer, 1772592, 3072, 122256
                    )
                    // Closes the box node opened by c0.
                    composerImpl.q(true)
                }
            }
            else -> {
                p1 as androidx.compose.foundation.layout.X_2
                val composer = p2 as androidx.compose.runtime.i_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val centerAlignment = androidx.compose.ui.b_2.e
                    val modifier = androidx.compose.ui.m_2.a
                    val boxModifier = androidx.compose.foundation.layout.Z_2.e(modifier, 56)
                    val measurePolicy = androidx.compose.foundation.layout.k_2.e(centerAlignment, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compoundKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, boxModifier)
                    val nodeConstructor = androidx.compose.ui.node.g_2.b
                    // Emit the box node and apply its policy, locals, key hash and modifier
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.W(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.W(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
                    if (composerImpl.O || composerImpl.N() != compoundKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.W(composer, materializedModifier, androidx.compose.ui.node.g_2.c)
                    // For this branch primary must be a () -> Unit, and tertiary must be the
                    // String title.
                    composerImpl.Y(837974655)
                    val product1 = primary as () -> Unit
                    val product1Changed = composerImpl.f(product1)
                    var onClick = composerImpl.N()
                    val empty = androidx.compose.runtime.h_2.a
                    // The click action is rebuilt only when product1 changed or the slot is empty.
                    if (product1Changed || onClick === empty) {
                        onClick = DelegatingClickAction(9, product1)
                        composerImpl.i0(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    composerImpl.q(false)
                    androidx.compose.material.U_2.a(
                        clickAction, null, false, null, EighthComposableLambdas.iconContent,
                        composer, 24576, 14
                    )
                    val fontFamily = FontFamilies.appFontFamily
                    val fontSize = TextUnits.sp(16)
                    val fontWeight = androidx.compose.ui.text.font.r_2.t
                    val color = ColorResources.colorResource(composer, 2131099805)
                    val titleModifier = androidx.compose.foundation.layout.b_2.t(
                        androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f),
                        DimensionResources.dimensionResource(composer, 2131165362), 0.0f, 2
                    )
                    val textAlign = androidx.compose.ui.text.style.h_2(3)
                    F0_2.b(
                        tertiary as String, titleModifier, color, fontSize, null, fontWeight, fontFamily, 0L, null,
                        textAlign, 0L, 0, false, 1, 0, null, null, composer, 1772544, 3072, 122256
                    )
                    // This group opens and closes empty, so the node layout matches that of the
                    // other top bar branch.
                    composerImpl.Y(837995661)
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
            }
        }
        return kotlin.Unit
    }
}
