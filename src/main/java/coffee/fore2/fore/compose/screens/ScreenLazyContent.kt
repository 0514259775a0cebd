/*
 * Provides lazy-list items, button contents and two modifier factories as three-argument Compose
 * lambdas, with the behaviour chosen by the variant number given to the constructor. For list and
 * button variants, the runtime calls invoke with a scope, the Composer and a changed-flags
 * integer. Each of those branches skips its group when the flags allow it, or else draws one
 * element. Most are Spacers used as gaps or coloured dividers; the rest are a loading box, images,
 * a label and a delegated card section. Variant 17, and any value not matched earlier, instead
 * receives a Modifier and returns the empty Modifier. The companion holds shared instances for
 * variants 0 to 16.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import app.callbacks.DateUtils
import app.parcel.ImageLoader
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import callbacks.AddressSelectionHandler
import resources.DimensResources
import resources.PainterResources
import units.TextUnits
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf
import androidx.compose.foundation.layout.fillMaxSize

class ScreenLazyContent(@JvmField val variant: Int) :
    AddressSelectionHandler {
    /**
     * p1 is cast to the scope each branch expects (LazyItemScope, RowScope or Modifier), p2 to the
     * Composer and p3 to a Number holding the changed flags. A mismatched argument throws
     * ClassCastException at the cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                // The mask 0x11 keeps bits 0 and 4, and skipping happens only when bit 4 is set,
                // bit 0 is clear and the composer reports skipping. For example, flags 16 or 48
                // give 16 and may skip, while 17 gives 17 and 0 gives 0, so the item is drawn.
                // Every list and button branch below repeats this test.
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // Full-width 8 dp bar with vertical padding taken from a dimension resource.
                    // The padding is chained before the background, so the gaps above and below
                    // stay uncoloured while the bar itself is filled.
                    it.runComposable { androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.padding(vertical = DimensResources.dimensionResource(it, 2131165359).dp).fillMaxWidth(1.0f).height(8.dp).background(colorOf(ColorResources.colorResource(it, 2131099747)), androidx.compose.ui.graphics.RectangleShape)) }
                }
                return Unit
            }
            1 -> {
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // Same padded divider as variant 0.
                    it.runComposable { androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.padding(vertical = DimensResources.dimensionResource(it, 2131165359).dp).fillMaxWidth(1.0f).height(8.dp).background(colorOf(ColorResources.colorResource(it, 2131099747)), androidx.compose.ui.graphics.RectangleShape)) }
                }
                return Unit
            }
            2 -> {
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // Plain vertical gap with a height only, and no colour or width modifier.
                    it.runComposable { androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(DimensResources.dimensionResource(it, 2131165357).dp)) }
                }
                return Unit
            }
            3 -> {
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // Same padded 8 dp divider as variants 0 and 1.
                    it.runComposable { androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.padding(vertical = DimensResources.dimensionResource(it, 2131165359).dp).fillMaxWidth(1.0f).height(8.dp).background(colorOf(ColorResources.colorResource(it, 2131099747)), androidx.compose.ui.graphics.RectangleShape)) }
                }
                return Unit
            }
            4 -> {
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // Emits a layout node that holds a centered progress indicator
                    val modifier = androidx.compose.ui.Modifier
                    // Full width, with the height wrapped to the progress indicator inside.
                    val boxModifier = modifier.fillMaxWidth(1.0f).wrapContentHeight()
                    // Box policy with top-start default alignment and propagateMinConstraints
                    // false, so the child keeps its own size instead of taking the box's minimum.
                    val Column = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val composer = it
                    val compositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materializedModifier = it.materialize(boxModifier)
                    val factory = ComposeUiNode.Constructor
                    // startReusableNode opens the node. When inserting, a new ComposeUiNode is
                    // created; otherwise the existing one is reused, and the Updater calls that
                    // follow apply to whichever node is current.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(it).set(Column, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(it).set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val block = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on insertion or when the remembered value no longer
                    // matches, and skipped otherwise.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        DateUtils.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, block)
                    }
                    Updater<ComposeUiNode>(it).set(materializedModifier, ComposeUiNode.SetModifier)
                    // align(Center) comes from the box scope and is applied by the box policy
                    // above, so the 64 dp wide indicator is centred within the full-width box. Its
                    // colour comes from a colour resource.
                    it.runComposable { androidx.compose.material.CircularProgressIndicator(modifier = with(androidx.compose.foundation.layout.BoxScopeInstance) { modifier.width(64.dp).align(androidx.compose.ui.Alignment.Center) }, color = colorOf(ColorResources.colorResource(it, 2131099759))) }
                    // Closes the node opened by startReusableNode, with the indicator as its only
                    // child. Without this call the composer's node stack stays unbalanced.
                    composer.endNode()
                }
                return Unit
            }
            5 -> {
                // Button content: here the first argument is a RowScope rather than a list item
                // scope.
                val button = p1 as androidx.compose.foundation.layout.RowScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // The image fills all the space the button gives it, and a null content
                    // description marks it as decorative for accessibility services.
                    it.runComposable { androidx.compose.foundation.Image(painter = PainterResources.painterResource(2131232099, it, 6), contentDescription = null, modifier = androidx.compose.ui.Modifier.fillMaxSize()) }
                }
                return Unit
            }
            6 -> {
                val button = p1 as androidx.compose.foundation.layout.RowScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // Same image as variant 5.
                    it.runComposable { androidx.compose.foundation.Image(painter = PainterResources.painterResource(2131232099, it, 6), contentDescription = null, modifier = androidx.compose.ui.Modifier.fillMaxSize()) }
                }
                return Unit
            }
            7 -> {
                val button = p1 as androidx.compose.foundation.layout.RowScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    val text = ImageLoader.stringResource(it, 2132019917)
                    val fontFamily = FontFamilies.fontFamily
                    // Button label in 14 sp semibold, with letter spacing fixed at 0 sp.
                    it.runComposable { androidx.compose.material.Text(text = text, fontSize = textUnitOf(TextUnits.sp(14)), fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold, fontFamily = fontFamily, letterSpacing = textUnitOf(TextUnits.sp(0))) }
                }
                return Unit
            }
            8 -> {
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // Full-width coloured bar whose height comes from a dimension resource rather
                    // than a fixed 8 dp.
                    it.runComposable { androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.fillMaxWidth(1.0f).height(DimensResources.dimensionResource(it, 2131165357).dp).background(colorOf(ColorResources.colorResource(it, 2131099747)), androidx.compose.ui.graphics.RectangleShape)) }
                }
                return Unit
            }
            9 -> {
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // Same height and colour as variant 8 but with no width modifier, so its width
                    // is left to the constraints the parent passes.
                    it.runComposable { androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(DimensResources.dimensionResource(it, 2131165357).dp).background(colorOf(ColorResources.colorResource(it, 2131099747)), androidx.compose.ui.graphics.RectangleShape)) }
                }
                return Unit
            }
            10 -> {
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // Full-width gap with a different height resource from variants 8 and 9, and
                    // no colour.
                    it.runComposable { androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.fillMaxWidth(1.0f).height(DimensResources.dimensionResource(it, 2131165358).dp)) }
                }
                return Unit
            }
            11 -> {
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // Height-only gap using the same resource as variant 10.
                    it.runComposable { androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(DimensResources.dimensionResource(it, 2131165358).dp)) }
                }
                return Unit
            }
            12 -> {
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // Matches variant 9.
                    it.runComposable { androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(DimensResources.dimensionResource(it, 2131165357).dp).background(colorOf(ColorResources.colorResource(it, 2131099747)), androidx.compose.ui.graphics.RectangleShape)) }
                }
                return Unit
            }
            13 -> {
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // Matches variant 8.
                    it.runComposable { androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.fillMaxWidth(1.0f).height(DimensResources.dimensionResource(it, 2131165357).dp).background(colorOf(ColorResources.colorResource(it, 2131099747)), androidx.compose.ui.graphics.RectangleShape)) }
                }
                return Unit
            }
            14 -> {
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // Matches variant 11.
                    it.runComposable { androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(DimensResources.dimensionResource(it, 2131165358).dp)) }
                }
                return Unit
            }
            15 -> {
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // Drawing is delegated to CardSection, with this composer and 0 as its second
                    // argument.
                    CardSection(it, 0)
                }
                return Unit
            }
            16 -> {
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val it = p2 as androidx.compose.runtime.Composer
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // Matches variant 11.
                    it.runComposable { androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(DimensResources.dimensionResource(it, 2131165358).dp)) }
                }
                return Unit
            }
            17 -> {
                // Modifier-factory form: p1 is the Modifier being composed, and p3 is cast without
                // its flags being read.
                val composed = p1 as androidx.compose.ui.Modifier
                val composer = p2 as androidx.compose.runtime.Composer
                (p3 as Number).toInt()
                val composerImpl = composer
                // An empty replace group with a fixed key keeps a stable group at this call in the
                // slot table, and the start and end calls must stay paired.
                composerImpl.startReplaceGroup(-52435597)
                composerImpl.endReplaceGroup()
                // Returns the empty Modifier, so this step adds no layout, drawing or input
                // behaviour to the chain.
                return androidx.compose.ui.Modifier
            }
            else -> {
                val composed = p1 as androidx.compose.ui.Modifier
                val composer = p2 as androidx.compose.runtime.Composer
                (p3 as Number).toInt()
                val composerImpl = composer
                // Same as variant 17 but with its own group key, so the two factories occupy
                // distinct groups.
                composerImpl.startReplaceGroup(463594643)
                composerImpl.endReplaceGroup()
                return androidx.compose.ui.Modifier
            }
        }
    }

    /**
     * Each field holds the shared instance for one variant from 0 to 16, so callers reuse it
     * instead of allocating a new lambda.
     */
    companion object {
        @JvmField
        val ItemSpacedDivider = ScreenLazyContent(0)
        @JvmField
        val ItemSpacedDividerAlt = ScreenLazyContent(1)
        @JvmField
        val ItemSmallSpacer = ScreenLazyContent(2)
        @JvmField
        val ItemSpacedDividerB = ScreenLazyContent(3)
        @JvmField
        val ItemLogoBlock = ScreenLazyContent(4)
        @JvmField
        val ButtonIcon = ScreenLazyContent(5)
        @JvmField
        val ButtonIconAlt = ScreenLazyContent(6)
        @JvmField
        val ButtonLabel = ScreenLazyContent(7)
        @JvmField
        val ItemIconEnd = ScreenLazyContent(8)
        @JvmField
        val ItemIconSpacer = ScreenLazyContent(9)
        @JvmField
        val ItemSpacerShort = ScreenLazyContent(10)
        @JvmField
        val ItemSpacerShortAlt = ScreenLazyContent(11)
        @JvmField
        val ItemIconEndAlt = ScreenLazyContent(12)
        @JvmField
        val ItemIconEndB = ScreenLazyContent(13)
        @JvmField
        val ItemSpacerTall = ScreenLazyContent(14)
        @JvmField
        val ItemSettingsText = ScreenLazyContent(15)
        @JvmField
        val ItemSpacerTallAlt = ScreenLazyContent(16)
        /** The empty-state screen, as a composable lambda (SingleComposableHolder keeps it). */
        @JvmField
        val EmptyState: (androidx.compose.runtime.Composer, Int) -> Unit =
            { composer, _ -> composer.runComposable { coffee.fore2.fore.compose.screens.EmptyState() } }
    }
}
