/*
 * Renders one of three composable bodies chosen by kind, as a three-argument function taking a
 * kind-specific first argument, the Composer and an Int of changed flags. Kind 0 draws a
 * single-line text field decoration around a given inner text field. Kind 1 and every other kind
 * emit a 56dp-high box holding an icon button and a bold centered title. The three stored values
 * are untyped and each branch casts them, so callers must pair values with the matching kind or
 * invoke throws ClassCastException. The box branches keep their click handlers in remembered slots
 * and rebuild them only when their inputs change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose

import coffee.fore2.fore.compose.screens.DelegatingClickAction
import coffee.fore2.fore.uiparts.SixthComposableLambdas
import coffee.fore2.fore.uiparts.EighthComposableLambdas
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import resources.DimensResources
import helpers.ComposeHelpers
import strings.StringResources
import units.TextUnits
import kotlin.Unit
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf

/** Composable lambda bodies; [kind] picks the text field decoration or one of the two top bar contents. */
class ComposeScreenSlot : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 selects the text field decoration and 1 the bar titled from a string resource. Any other
     * value, including the 2 set by the second constructor, selects the bar titled with tertiary.
     */
    val kind: Int
    /**
     * Meaning depends on kind: a MutableInteractionSource for 0, a List for 1, and the icon
     * button's click lambda otherwise. Secondary and tertiary are likewise cast per branch.
     */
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
     * Fixes kind to 2, so invoke takes the last branch. imeController becomes primary, the click
     * target behind the icon button, and state becomes tertiary, the title text.
     */
    constructor(imeController: () -> Unit, state: String, preloader: () -> Unit) {
        kind = 2
        primary = imeController
        secondary = preloader
        tertiary = state
    }

    /**
     * Always returns Unit. p1 is the inner text field for kind 0 or a RowScope otherwise, p2 must
     * be a Composer and p3 a Number holding the changed flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val innerTextField = p1 as Function2<*, *, *>
                val composer = p2 as androidx.compose.runtime.Composer
                // When p3 has neither bit of 6 set, the flags are completed from composer.changed
                // on the inner text field: 4 if it changed, 2 if not. For example, p3 16 with an
                // unchanged field becomes 18.
                var changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(innerTextField)) 4 else 2)
                }
                // Skips the whole body only when the composer is skipping and the flags masked by
                // 0x13 equal 18. The 18 from the example above qualifies, while 20 (changed field)
                // masks to 16 and redraws.
                if ((changedFlags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val textFieldDefaults = androidx.compose.material.TextFieldDefaults
                    // secondary must be a MutableState whose value is a String; that value is read
                    // each time this branch composes.
                    val text = (secondary as androidx.compose.runtime.MutableState<*>).value as String
                    val visualTransformation = androidx.compose.ui.text.input.VisualTransformation.None
                    // tertiary, which must be a String, is wrapped in a SubscriptionTextLambda of
                    // kind 1 and remembered as a composable lambda, then passed as the
                    // placeholder.
                    val label = composer.runComposable { androidx.compose.runtime.internal.rememberComposableLambda(-1835694093, true, SubscriptionTextLambda(tertiary as String, 1)) }
                    // Only top and bottom padding come from dimension resources; start and end
                    // stay at zero.
                    val contentPadding = androidx.compose.foundation.layout.PaddingValues(
                        top = DimensResources.dimensionResource(composer, 2131165355).dp,
                        bottom = DimensResources.dimensionResource(composer, 2131165357).dp
                    )
                    // Enabled, single-line and untransformed; primary must be a
                    // MutableInteractionSource.
                    composer.runComposable { textFieldDefaults.TextFieldDecorationBox(
                        value = text, innerTextField = innerTextField as @androidx.compose.runtime.Composable () -> Unit,
                        enabled = true, singleLine = true, visualTransformation = visualTransformation,
                        interactionSource = primary as androidx.compose.foundation.interaction.MutableInteractionSource,
                        placeholder = label as @androidx.compose.runtime.Composable () -> Unit, contentPadding = contentPadding
                    ) }
                }
            }
            // Bar whose click handler depends on a list and two lambdas and whose title comes from
            // a string resource.
            1 -> {
                p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changedFlags = (p3 as Number).toInt()
                // Skips only when the composer is skipping and the flags masked by 0x11 equal 16.
                // So p3 16 may skip, while 17 or 0 always redraws.
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val centerAlignment = androidx.compose.ui.Alignment.CenterStart
                    val modifier = androidx.compose.ui.Modifier
                    // Box of fixed 56dp height whose children align to CenterStart and do not
                    // inherit minimum constraints.
                    val boxModifier = modifier.height(56.dp)
                    val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(centerAlignment, false)
                    val composerImpl = composer
                    val compoundKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(boxModifier)
                    val nodeConstructor = ComposeUiNode.Constructor
                    // Emit the box node and apply its policy, locals, key hash and modifier
                    composerImpl.startReusableNode()
                    // A first composition creates the layout node; later recompositions reuse the
                    // node already at this position.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on insertion or when the remembered value differs
                    // from the current hash, so an unchanged node is not updated again.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    // The replace group brackets the remembered click handler so its slot keeps a
                    // fixed place between recompositions. It closes before the icon button is
                    // emitted.
                    composerImpl.startReplaceGroup(938144302)
                    val section1 = primary as List<*>
                    val sectionChanged = composerImpl.changed(section1)
                    val lambdaMain = secondary as () -> Unit
                    val mainChanged = sectionChanged or composerImpl.changedInstance(lambdaMain)
                    val lambdaSecondary = tertiary as () -> Unit
                    val anyChanged = mainChanged or composerImpl.changedInstance(lambdaSecondary)
                    var onClick = composerImpl.rememberedValue()
                    // A new SearchBackAction is built and stored when the list or either lambda
                    // instance changed, or nothing is remembered yet. Otherwise the handler from
                    // the last composition is reused, so IconButton keeps the same instance.
                    if (anyChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                        onClick = SearchBackAction(section1, lambdaMain, lambdaSecondary)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    composerImpl.endReplaceGroup()
                    composer.runComposable { androidx.compose.material.IconButton(
                        onClick = clickAction as () -> Unit, content = SixthComposableLambdas.lambda as @androidx.compose.runtime.Composable () -> Unit
                    ) }
                    // The title is a string resource shown bold at 16sp in the app font, on one
                    // line, across the full width.
                    val title = StringResources.stringResource(composer, 2132019526)
                    val fontFamily = FontFamilies.appFontFamily
                    val fontSize = TextUnits.sp(16)
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    val color = ColorResources.colorResource(composer, 2131099805)
                    // The box stacks its children, so this full-width centered title is centered
                    // across the whole bar rather than beside the icon button.
                    composer.runComposable { androidx.compose.material.Text(text = title, modifier = modifier.fillMaxWidth(1.0f), color = colorOf(color), fontSize = textUnitOf(fontSize),
                        fontWeight = fontWeight, fontFamily = fontFamily, textAlign = androidx.compose.ui.text.style.TextAlign.Center, maxLines = 1) }
                    // Closes the box node opened by startReusableNode; the icon button and title
                    // are its children.
                    composerImpl.endNode()
                }
            }
            else -> {
                // Reached for kind 2 from the second constructor and for any kind other than 0 or
                // 1. Here primary must be a click lambda and tertiary the title String.
                p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val centerAlignment = androidx.compose.ui.Alignment.CenterStart
                    val modifier = androidx.compose.ui.Modifier
                    val boxModifier = modifier.height(56.dp)
                    val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(centerAlignment, false)
                    val composerImpl = composer
                    val compoundKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(boxModifier)
                    val nodeConstructor = ComposeUiNode.Constructor
                    // Emit the box node and apply its policy, locals, key hash and modifier
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    composerImpl.startReplaceGroup(837974655)
                    val product1 = primary as () -> Unit
                    val product1Changed = composerImpl.changedInstance(product1)
                    var onClick = composerImpl.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // The handler depends only on primary's instance. A new DelegatingClickAction
                    // wrapping it is stored when that instance changes or nothing is remembered
                    // yet.
                    if (product1Changed || onClick === empty) {
                        onClick = DelegatingClickAction(9, product1)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    composerImpl.endReplaceGroup()
                    composer.runComposable { androidx.compose.material.IconButton(
                        onClick = clickAction as () -> Unit, content = EighthComposableLambdas.lambda as @androidx.compose.runtime.Composable () -> Unit
                    ) }
                    val fontFamily = FontFamilies.appFontFamily
                    val fontSize = TextUnits.sp(16)
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    val color = ColorResources.colorResource(composer, 2131099805)
                    // The title fills the width but is inset on both sides by a dimension
                    // resource.
                    val titleModifier = modifier.fillMaxWidth(1.0f).padding(horizontal = DimensResources.dimensionResource(composer, 2131165362).dp)
                    val textAlign = androidx.compose.ui.text.style.TextAlign.Center
                    // tertiary must be a String; it is the title text, limited to one line.
                    composer.runComposable { androidx.compose.material.Text(text = tertiary as String, modifier = titleModifier, color = colorOf(color), fontSize = textUnitOf(fontSize), fontWeight = fontWeight, fontFamily = fontFamily,
                        textAlign = textAlign, maxLines = 1) }
                    composerImpl.startReplaceGroup(837995661)
                    composerImpl.endReplaceGroup()
                    // Closes the box node; the icon button and title are its children.
                    composerImpl.endNode()
                }
            }
        }
        return kotlin.Unit
    }
}
