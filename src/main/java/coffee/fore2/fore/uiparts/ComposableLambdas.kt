/*
 * Supplies composable bodies as two-argument functions that a composer calls with itself and an
 * integer of changed flags. An integer kind, fixed at construction, selects the body. Kinds 0, 1
 * and 2 all draw the same painter resource as an Image with no content description. Every other
 * kind, including scheduleContent, emits a centered box node holding one short text label. Both
 * paths skip their work when the flags and the composer allow it, and both return Unit; the four
 * companion instances are static fields shared by all callers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package coffee.fore2.fore.uiparts

import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import androidx.compose.ui.unit.sp
import helpers.ComposeHelpers
import kotlin.Unit
import kotlin.jvm.functions.Function2
import resources.PainterResources
import strings.StringResources
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Alignment
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable

/**
 * kind picks the branch in invoke and never changes; any value outside 0..2 falls through to the
 * text branch, so ComposableLambdas(7) behaves exactly like scheduleContent.
 */
class ComposableLambdas(val kind: Int) : Function2<Any?, Any?, Any> {
    companion object {
        @JvmField val iconContentOne = ComposableLambdas(0)
        @JvmField val iconContentTwo = ComposableLambdas(1)
        @JvmField val iconContentThree = ComposableLambdas(2)
        @JvmField val scheduleContent = ComposableLambdas(3)
    }

    /**
     * p1 must be a Composer and p2 a Number, or the casts at the top of each branch fail before
     * anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            0, 1, 2 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // Only the low two bits of the flags decide skipping. With p2 = 6, 6 and 3 is 2,
                // so the body is skipped if the composer is skipping. With p2 = 1 the result is 1,
                // so the image is composed every time.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val painter = PainterResources.painterResource(2131231292, composer, 6)
                    composer.runComposable { androidx.compose.foundation.Image(
                        painter,
                        null
                    ) }
                }

                Unit
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // wrapContentWidth lets the box take only the label's width, and then 6 dp of
                    // padding is added on each horizontal side.
                    val modifier = androidx.compose.ui.Modifier.wrapContentWidth().padding(horizontal = Dp(6f))
                    // The measure policy places the single child at the center of the box.
                    val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val composerImpl = composer
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(modifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // startReusableNode opens a node group that the endNode call at the end of
                    // this branch closes. Any change here must keep the two paired, or the
                    // composer's group stack is left unbalanced.
                    composerImpl.startReusableNode()
                    // On first composition a new ComposeUiNode is built from the factory. On
                    // recomposition the existing node is reused, and only the setters below update
                    // it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Updater.set applies a value only when inserting or when it differs from the
                    // remembered one, so unchanged policies and locals cost no node update.
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insert or when the remembered hash differs
                    // from the current compoundKeyHash.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val text = StringResources.stringResource(composer, 2132020787)
                    val fontSize = 8.sp
                    val fontFamily = FontFamilies.fontFamily
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
                    // PlatformTextStyle(false) turns off font padding, so the 8 sp label's height
                    // follows the glyph metrics without extra top and bottom space.
                    val style = androidx.compose.ui.text.TextStyle(
                        platformStyle = androidx.compose.ui.text.PlatformTextStyle(false)
                    )
                    val color = ColorResources.colorResource(composer, 2131099834)
                    composer.runComposable { androidx.compose.material3.Text(
                        text,
                        color = colorOf(color),
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                        fontFamily = fontFamily,
                        style = style
                    ) }
                    // Closes the node opened by startReusableNode; the Text composed above becomes
                    // its child.
                    composerImpl.endNode()
                }

                Unit
            }
        }
    }
}
