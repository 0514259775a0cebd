/*
 * Builds one of two screen fragments, chosen by switchedTarget, and passes onClick to the control
 * that each fragment draws. Target 0 creates a column layout node by hand. The column holds an
 * image, spacers, a centred title and subtitle and a full-width primary styled button. Every child
 * is emitted between the startReusableNode and endNode calls, so each becomes a child of that
 * node. Any other target draws only an action text. Both paths skip their body when the change
 * flags and the composer allow it. The file-level opt-in and suppressions let the code call
 * Compose runtime members that are internal or not visible.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose

import actions.ActionTexts
import buttons.StyledButtons
import app.callbacks.DateUtils
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.utils.FontFamilies
import resources.DimensResources
import resources.PainterResources
import strings.StringResources
import units.TextUnits
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf

/**
 * onClick is not called here. It is handed to the button or the action text, which calls it on a
 * tap. switchedTarget is fixed for the life of the instance.
 */
class ComposeScreenLambda(
    @JvmField val switchedTarget: Int,
    @JvmField val onClick: Function0<Unit>
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * p2 carries the change flags that decide whether the body can be skipped.
     */
    override operator fun invoke(p1: androidx.compose.runtime.Composer, p2: Int) {
        when (switchedTarget) {
            0x00 -> {
                val composer = p1
                // For example, p2 = 2 gives 2 and the body can be skipped; p2 = 3 or p2 = 0 gives
                // a value other than 2, so the body runs.
                if ((p2 and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    // The column fills the width and wraps its content's height. Its bottom
                    // padding comes from a dimension resource that the subtitle and button also
                    // use for their side padding.
                    val padding = modifier.fillMaxWidth(1f).wrapContentHeight().padding(bottom = DimensResources.dimensionResource(composer, 2131165358).dp)
                    // The children stack from the top and are aligned to the start edge.
                    val rowColumnMeasurePolicy = composer.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start) }
                    val composerImpl = composer
                    // The key hash and the composition locals are read before the node starts, so
                    // they describe the position where the node is placed.
                    val compositeKeyHash: Int = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    // Composed modifiers in the padding chain are resolved against this composer
                    // before they are attached to the node.
                    val materialized = composer.materialize(padding)
                    val constructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    // On first composition a new node is created; on recomposition the existing
                    // node at this position is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    // Updater.set applies a value only when the node is being inserted or the
                    // value differs from the remembered one. Unchanged settings therefore cost
                    // nothing on recomposition.
                    Updater<ComposeUiNode>(composer).set(rowColumnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The hash is pushed only on insertion or when it differs from the remembered
                    // hash.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        DateUtils.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The image spans the full width at a fixed 111 dp height, with an empty
                    // content description.
                    composer.runComposable { androidx.compose.foundation.Image(painter = PainterResources.painterResource(2131231634, composer, 6), contentDescription = "", modifier = modifier.fillMaxWidth(1f).height(111.dp)) }
                    composer.runComposable { androidx.compose.foundation.layout.Spacer(modifier.height(DimensResources.dimensionResource(composer, 2131165359).dp).fillMaxWidth(1f)) }
                    val str: String = StringResources.stringResource(composer, 2132017836)
                    val fontFamily = FontFamilies.fontFamily
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
                    val fontSize = TextUnits.sp(14)
                    // Turning off font padding keeps the text box tight to the glyphs, so the
                    // spacers set the exact gaps.
                    val titleStyle = androidx.compose.ui.text.TextStyle(platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false))
                    composer.runComposable { androidx.compose.material.Text(text = str, modifier = modifier.fillMaxWidth(1f), fontSize = textUnitOf(fontSize), fontWeight = fontWeight, fontFamily = fontFamily, textAlign = androidx.compose.ui.text.style.TextAlign.Center, style = titleStyle) }
                    composer.runComposable { androidx.compose.foundation.layout.Spacer(modifier.height(DimensResources.dimensionResource(composer, 2131165357).dp).fillMaxWidth(1f)) }
                    val subTitle = StringResources.stringResource(composer, 2132019880)
                    val subTitleWeight = androidx.compose.ui.text.font.FontWeight.Normal
                    val subTitleSize = TextUnits.sp(12)
                    val subTitleStyle = androidx.compose.ui.text.TextStyle(platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false))
                    // The subtitle has the same horizontal padding as the column's bottom padding
                    // and the button.
                    composer.runComposable { androidx.compose.material.Text(text = subTitle, modifier = modifier.fillMaxWidth(1f).padding(horizontal = DimensResources.dimensionResource(composer, 2131165358).dp), fontSize = textUnitOf(subTitleSize), fontWeight = subTitleWeight, fontFamily = fontFamily, textAlign = androidx.compose.ui.text.style.TextAlign.Center, style = subTitleStyle) }
                    composer.runComposable { androidx.compose.foundation.layout.Spacer(modifier.height(DimensResources.dimensionResource(composer, 2131165359).dp).fillMaxWidth(1f)) }
                    val style = ButtonStyle.PRIMARY
                    val buttonText = StringResources.stringResource(composer, 2132020495)
                    // The button spans the full width with side padding, and onClick is passed
                    // through unchanged.
                    StyledButtons.styledButton(style, modifier.fillMaxWidth(1f).padding(horizontal = DimensResources.dimensionResource(composer, 2131165358).dp), buttonText, 0L, 0f, 0f, onClick, false, composer, 6, 184)
                    // Closes the column node opened by startReusableNode. Without it, later
                    // emissions would nest inside the column.
                    composerImpl.endNode()
                }
            }
            else -> {
                val composer = p1
                if ((p2 and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The fallback fragment is a single action text whose tap goes to onClick.
                    ActionTexts.actionText(StringResources.stringResource(composer, 2132019526), onClick, null, null, false, null, 0f, composer, 0, 252)
                }
            }
        }
    }

}
