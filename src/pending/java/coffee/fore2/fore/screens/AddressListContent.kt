/*
 * Supplies the Compose content lambdas for the address list screen; each takes a Composer and an
 * int of changed flags. Variant 0 emits a full-size, horizontally centred column holding a spacer,
 * a bold title, a second spacer and a rounded action button. Variant 1 emits a full-size primary
 * AppButton. Any other variant draws the fragment's AddressListScreen. The column node is built by
 * hand through the composer: start a reusable node, then create or reuse it, then set its measure
 * policy, locals, key hash and modifier, then emit the children, then end the node. Click
 * callbacks are AddressListCallback instances remembered in the composition and rebuilt only when
 * the fragment instance changes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package coffee.fore2.fore.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf
import buttons.AppButtons
import coffee.fore2.fore.compose.ActionButtons
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import resources.DimensResources
import app.parcel.ImageLoader
import app.callbacks.DateUtils
import units.TextUnits
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

class AddressListContent(
    val fragment: AddressListFragment,
    val variant: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(o1: Any?, o2: Any?) {
        when (variant) {
            0 -> {
                val composer = o1 as androidx.compose.runtime.Composer
                // Nothing changed and recomposition can be skipped
                if (((o2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // This modifier is applied to the column node itself through materialize
                    // below, not to its children.
                    val fillElement: androidx.compose.ui.Modifier = modifierCompanion.fillMaxSize()
                    val alignment = Alignment.CenterHorizontally
                    // Children stack from the top and are centred horizontally inside the column.
                    val measurePolicy = composer.runComposable { columnMeasurePolicy(
                        Arrangement.Top,
                        alignment
                    ) }
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    // The key hash and the current locals are read here and written into the node
                    // below.
                    val compoundKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val modifier = composer.materialize(fillElement)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Every startReusableNode must be matched by the endNode at the end of this
                    // branch. While inserting, a new node is created from the factory; otherwise
                    // the existing node is reused.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setValue = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on first insertion or when the remembered value
                    // differs, so an unchanged node is not set again on recomposition.
                    if (composerImpl.inserting || (composerImpl.rememberedValue() != compoundKeyHash)) {
                        DateUtils.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setValue)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(modifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // The first spacer's height comes from a dimension resource; the second spacer
                    // is a fixed 30 dp.
                    val spacerHeight = DimensResources.dimension(composer, 2131165362)
                    composer.runComposable { Spacer(
                        modifierCompanion.height(Dp(spacerHeight))
                    ) }
                    // The title is read from a string resource and drawn at 16 sp, extra bold, in
                    // the app font family and a resource colour.
                    val illustrations = ImageLoader.getString(composer, 2132019073)
                    val errorImageEmoji = TextUnits.toSp(16)
                    val emptyStateEmoji = FontFamilies.fontFamily
                    val layoutDirection = androidx.compose.ui.text.font.FontWeight.ExtraBold
                    val primaryColor = ColorResources.color(composer, 2131099759)
                    composer.runComposable { Text(
                        illustrations,
                        color = colorOf(primaryColor),
                        fontSize = textUnitOf(errorImageEmoji),
                        fontWeight = layoutDirection,
                        fontFamily = emptyStateEmoji
                    ) }
                    composer.runComposable { Spacer(
                        modifierCompanion.height(Dp(30f))
                    ) }
                    // The replace group brackets the remember logic, so startReplaceGroup and
                    // endReplaceGroup must stay paired.
                    composerImpl.startReplaceGroup(-1889366451)
                    // changedInstance is true when the fragment is a different instance from the
                    // last composition, which forces a new callback.
                    val composer2 = composerImpl.changedInstance(fragment)
                    var rememberedValue2 = composerImpl.rememberedValue()
                    // Create the click callback once and keep it in the composition
                    if (composer2 || (rememberedValue2 == androidx.compose.runtime.Composer.Empty)) {
                        rememberedValue2 = AddressListCallback(fragment, 3)
                        composerImpl.updateRememberedValue(rememberedValue2)
                    }
                    val addIconRes = rememberedValue2 as () -> Unit
                    composerImpl.endReplaceGroup()
                    // The remembered callback becomes the click action of the rounded button.
                    ActionButtons.RoundedActionButton(addIconRes, 5, composer, 48)
                    // Closes the column node opened by startReusableNode, after all its children
                    // are emitted.
                    composerImpl.endNode()
                }
            }
            1 -> {
                val composer = o1 as androidx.compose.runtime.Composer
                // For example, flags 6 give 6 and 3 = 2, so the content is skipped while the
                // composer is skipping; flags 1 give 1, so the content is emitted.
                if (((o2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val buttonStyle = ButtonStyle.PRIMARY
                    // The button fills its parent in both width and height.
                    val modifier2 = androidx.compose.ui.Modifier.fillMaxWidth(1.0f).fillMaxHeight(1.0f)
                    // requireContext throws if the fragment is detached when this recomposes; the
                    // label is read from a string resource.
                    val layoutDirection = fragment.requireContext()
                    val composer3 = layoutDirection.getString(2132020495)
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    // Same remember pattern as variant 0, here keeping AddressListCallback variant
                    // 4 as the button's click action.
                    composerImpl.startReplaceGroup(1371722034)
                    val pop2 = composerImpl.changedInstance(fragment)
                    var popUpTo2 = composerImpl.rememberedValue()
                    if (pop2 || (popUpTo2 == androidx.compose.runtime.Composer.Empty)) {
                        popUpTo2 = AddressListCallback(fragment, 4)
                        composerImpl.updateRememberedValue(popUpTo2)
                    }
                    val baseRoute = popUpTo2 as () -> Unit
                    composerImpl.endReplaceGroup()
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
                val composer = o1 as androidx.compose.runtime.Composer
                if (((o2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    // Drawing is handed to the fragment's composable with 0 as its changed flags.
                    fragment.AddressListScreen(composer, 0)
                }
            }
        }
    }
}
