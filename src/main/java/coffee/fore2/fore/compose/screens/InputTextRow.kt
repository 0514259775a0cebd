/*
 * Renders one horizontal input row directly through the low-level composer. The row holds an
 * optional leading icon, a single-line text field that fills the remaining width, and a clear
 * button that appears only while the field holds text. The instance is called as a composable
 * lambda with a Composer and change flags. It opens a row layout node, sets the node's measure
 * policy, locals, key hash and modifier, emits the children, then closes the node. The change
 * callback, the decoration box and the clear action all receive the same text reference, so they
 * all work on one shared value.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.LayoutWeightElement
import callbacks.ValueChangeCallback
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.ViewUtils
import colors.ColorResources
import handlers.ImeActionHandler
import helpers.ComposeHelpers
import kotlin.jvm.internal.Ref
import resources.DimensResources
import resources.PainterResources
import shapes.Shapes
import units.TextUnits
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import coffee.fore2.fore.utils.textUnitOf

class InputTextRow(
    val icon: androidx.compose.ui.graphics.painter.Painter?,
    val text: Ref.ObjectRef<String>,
    val clipboard: androidx.compose.ui.platform.SoftwareKeyboardController,
    val focusRequester: androidx.compose.ui.focus.FocusManager,
    val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource,
    val label: String,
    val onValueChange: Function1<String, Unit>,
    val placeholder: String,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // When the low bits of changed equal 2 and the composer allows skipping, the previous
        // output is kept as it is and nothing is emitted. Otherwise the whole row is rebuilt.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val companion = androidx.compose.ui.Modifier
            val rowModifier = ViewUtils.tagged(
                androidx.compose.ui.Modifier.fillMaxSize().padding(horizontal = DimensResources.dimen(composer, R.dimen.dimens_16dp).dp),
                "inputtext_row"
            )
            val alignment = androidx.compose.ui.Alignment.CenterVertically
            // Children are placed one after another from the start edge and centred vertically
            // within the row.
            val measurePolicy = composer.runComposable { androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, alignment) }
            val impl = composer
            val keyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalMap
            val materialized = composer.materialize(rowModifier)
            val factory = ComposeUiNode.Constructor
            // Starts a reusable layout node. A fresh node is created only while inserting;
            // otherwise the existing node is reused. The endNode call after the last child must
            // close this node, or the composer's slot structure is left unbalanced.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            // Updater.set writes to the node only on insert or when the value differs from the
            // remembered one, so an unchanged measure policy or locals map costs nothing on
            // recomposition.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written on first insert, or when it no longer matches the
            // remembered value, so an unchanged node keeps its existing key.
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                ComposeHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

            // Leading icon, only when one was given
            impl.startReplaceGroup(1699308595)
            val iconPainter = icon
            if (iconPainter != null) {
                // The icon is drawn as a 24dp square and has no content description.
                val iconSize = 24f
                composer.runComposable { androidx.compose.foundation.Image(painter = iconPainter,
                    contentDescription = "",
                    modifier = companion.width(iconSize.dp).height(iconSize.dp)) }
            }
            impl.endReplaceGroup()

            val textRef = text
            val value = textRef.element
            if (!(1.0f > 0.0)) {
                val message = ComposeHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero").toString()
                throw IllegalArgumentException(message)
            }
            // A weight of 1 with fill set to true makes the field take all the width left after
            // the icon and clear button are measured.
            val weight = if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE
            val fieldModifier = LayoutWeightElement(weight, true).fillMaxHeight(1.0f).background(colorOf(ColorResources.color(composer, 2131099834)), Shapes.rounded(4))
            val defaultOptions = androidx.compose.foundation.text.KeyboardOptions.Default
            val keyboardType = defaultOptions.keyboardType
            val capitalization = defaultOptions.capitalization
            val autoCorrect = defaultOptions.autoCorrectEnabled
            // Keeps the default keyboard type, capitalization and autocorrect, but sets the action
            // key to Done, which the remembered handler below serves.
            val keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(capitalization = capitalization, autoCorrectEnabled = autoCorrect, keyboardType = keyboardType, imeAction = androidx.compose.ui.text.input.ImeAction.Done)

            // Remembered handler for the keyboard action
            impl.startReplaceGroup(1699346383)
            val clipboardManager = clipboard
            // The handler is rebuilt only when the clipboard instance or focusRequester changes,
            // or on first composition when nothing is remembered yet. Otherwise the same object is
            // reused across passes.
            val inputsChanged = impl.changedInstance(clipboardManager) or impl.changed(focusRequester)
            var remembered = impl.rememberedValue()
            if (inputsChanged || remembered === androidx.compose.runtime.Composer.Empty) {
                remembered = ImeActionHandler(29, clipboardManager, focusRequester)
                impl.updateRememberedValue(remembered)
            }
            val onImeAction = remembered as Function1<*, *>
            impl.endReplaceGroup()
            val keyboardActions = androidx.compose.foundation.text.KeyboardActions(onDone = onImeAction as androidx.compose.foundation.text.KeyboardActionScope.() -> Unit)

            val fontSize = TextUnits.sp(14)
            val fontFamily = FontFamilies.fontFamily
            val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
            val textColor = ColorResources.color(composer, 2131099726)
            // With includeFontPadding set to false, the platform's extra top and bottom font
            // padding is dropped around the 14sp text.
            val platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false)
            val textStyle = androidx.compose.ui.text.TextStyle(
                color = colorOf(textColor),
                fontSize = textUnitOf(fontSize),
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                platformStyle = platformStyle,
            )
            // The change callback gets the label, the shared reference and the listener; the
            // decoration box gets the same reference and the placeholder, so both see the same
            // current text.
            val valueChange = ValueChangeCallback(label, textRef, onValueChange, 4)
            // rememberComposableLambda keeps one decoration lambda instance across recompositions
            // instead of creating a new one each pass.
            val decorationBox = composer.runComposable { androidx.compose.runtime.internal.rememberComposableLambda(-2113226860, true, TextFieldDecoration(1, textRef, placeholder)) }
            composer.runComposable { androidx.compose.foundation.text.BasicTextField(
                value = value,
                onValueChange = valueChange as (String) -> Unit,
                modifier = fieldModifier,
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                interactionSource = interactionSource,
                decorationBox = decorationBox as @androidx.compose.runtime.Composable (@androidx.compose.runtime.Composable () -> Unit) -> Unit,
            ) }

            // Clear button, shown while the field holds text
            impl.startReplaceGroup(1699404876)
            // An empty string hides the clear button; any non-empty text shows it. The value is
            // read from the reference during this pass.
            if (textRef.element.length > 0) {
                val clearPainter = PainterResources.painter(2131231418, composer, 6)
                val tint = ColorResources.color(composer, 2131099734)
                val filter: ColorFilter
                // BlendModeColorFilter exists only from API 29, so older devices build the
                // matching PorterDuff SRC_IN filter instead. In both cases the icon keeps its
                // shape and is filled with the tint colour.
                if (Build.VERSION.SDK_INT >= 29) {
                    filter = android.graphics.BlendModeColorFilter(colorOf(tint).toArgb(), android.graphics.BlendMode.SRC_IN)
                } else {
                    val argb = colorOf(tint).toArgb()
                    val mode = android.graphics.PorterDuff.Mode.SRC_IN
                    filter = PorterDuffColorFilter(argb, mode)
                }
                val colorFilter = filter.asComposeColorFilter()
                val clearSize = 24f
                // Tapping the 24dp button runs ClearTextAction with the label, the shared text
                // reference and the change listener.
                composer.runComposable { androidx.compose.foundation.Image(painter = clearPainter,
                    contentDescription = "",
                    modifier = companion.width(clearSize.dp).height(clearSize.dp).clickable(onClick = ClearTextAction(label, textRef, onValueChange)),
                    colorFilter = colorFilter) }
            }
            impl.endReplaceGroup()
            // Closes the row node opened by startReusableNode.
            impl.endNode()
        }
    }
}
