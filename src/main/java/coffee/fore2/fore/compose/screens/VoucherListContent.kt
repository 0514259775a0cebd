/*
 * Composes the voucher list body from a Composer and change flags: an image and message when the
 * list is empty, else a LazyColumn of vouchers. A remembered LazyListState feeds a derived flag
 * built from LazyListEdgeCheck. A LaunchedEffect keyed on that flag runs VoucherListLoadMore with
 * onNeedRefresh whenever the flag changes. The same list state drives the LazyColumn, so scrolling
 * it is what moves the flag. Each remembered object sits in its own replace group and is rebuilt
 * only on first composition or when the inputs it captured change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.utils.FontFamilies
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf
import androidx.compose.foundation.layout.fillMaxSize
import coffee.fore2.fore.utils.closeLevels

/** Scaffold content of the voucher list: an empty state or a lazy list of vouchers. */
public class VoucherListContent(
    @JvmField public val onNeedRefresh: Function0<Unit>,
    @JvmField public val vouchers: List<Any?>,
    @JvmField public val searchText: String,
    @JvmField public val onSearchChange: Function1<Any?, Unit>,
    @JvmField public val onRetryClick: Function0<Unit>,
    @JvmField public val onVoucherClick: Function1<Any?, Unit>
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val composer = o2 as androidx.compose.runtime.Composer
        val changedFlags = (o3 as Number).toInt()
        // Skips only when bit 0x10 is set, bit 0x01 is clear and the composer allows skipping:
        // flags 0x10 give 16 and skip, while 0x11 give 17 and recompose.
        if ((changedFlags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Remembered across recompositions, and shared by the edge check and the LazyColumn.
            val listState = composer.runComposable { androidx.compose.foundation.lazy.rememberLazyListState() }
            val composerImpl = composer
            composerImpl.startReplaceGroup(-1384104633)
            var rememberedFlag = composerImpl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // Composer.Empty marks a slot never written, so the derived state is built only on
            // first composition and then reused.
            if (rememberedFlag === empty) {
                rememberedFlag = androidx.compose.runtime.derivedStateOf(LazyListEdgeCheck(listState, 3) as () -> Boolean)
                composerImpl.updateRememberedValue(rememberedFlag)
            }
            val derivedFlag = rememberedFlag as androidx.compose.runtime.State<*>
            composerImpl.endReplaceGroup()
            // Reading the value here makes this body recompose when the derived flag flips, which
            // also rekeys the LaunchedEffect.
            val flagValue = derivedFlag.value as Boolean
            composerImpl.startReplaceGroup(-1384094143)
            val refresh = this.onNeedRefresh
            val refreshChanged = composerImpl.changedInstance(refresh)
            var effect = composerImpl.rememberedValue()
            // The load-more block captures onNeedRefresh, so a new callback instance forces a
            // fresh block; otherwise the remembered one is reused.
            if (refreshChanged || effect === empty) {
                effect = VoucherListLoadMore(refresh, derivedFlag, null)
                composerImpl.updateRememberedValue(effect)
            }
            val effectBlock = effect as Function2<Any?, Any?, Any?>
            composerImpl.endReplaceGroup()
            // LaunchedEffect cancels its running coroutine and starts the block again each time
            // flagValue changes.
            composerImpl.runComposable { androidx.compose.runtime.LaunchedEffect(flagValue, effectBlock as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }
            val vouchers = this.vouchers
            // Decides the branch; each branch opens its own replace group, so the two layouts keep
            // separate slots.
            val isEmpty = vouchers.isEmpty()
            val modifier = androidx.compose.ui.Modifier
            if (isEmpty) {
                // Empty list: an image with a message below it
                composerImpl.startReplaceGroup(42883303)
                val fillModifier = androidx.compose.ui.Modifier.fillMaxSize()
                // Box measure policy aligned to TopStart, without propagating minimum constraints.
                val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val boxKeyHash = composerImpl.compoundKeyHash
                val boxLocals = composerImpl.currentCompositionLocalMap
                val boxModifier = composerImpl.materialize(fillModifier)
                val factory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                // While inserting, a new node is created; on recomposition the existing node is
                // reused and only changed properties are set.
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composerImpl).set(boxLocals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on insert or when it differs from the remembered
                // value.
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                    helpers.ComposeHelpers.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composerImpl).set(boxModifier, setModifier)
                // Full-width column centred inside the box through BoxScope align.
                val columnModifier = with(androidx.compose.foundation.layout.BoxScopeInstance) { modifier.fillMaxWidth(1.0f).align(androidx.compose.ui.Alignment.Center) }
                val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                val columnPolicy = composerImpl.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment) }
                val columnKeyHash = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentCompositionLocalMap
                val columnMaterialized = composerImpl.materialize(columnModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    helpers.ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composerImpl).set(columnMaterialized, setModifier)
                composerImpl.runComposable { androidx.compose.foundation.Image(painter = resources.PainterResources.painterResource(2131231126, composerImpl, 6), contentDescription = null) }
                // Text and image come from resources by id, and the text is styled with the app's
                // primary font at 14 sp, semibold.
                val str = strings.StringResources.stringResource(composerImpl, 2132019076)
                val fontFamily = FontFamilies.primary
                val fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
                val fontSize = units.TextUnits.sp(14)
                composerImpl.runComposable { androidx.compose.material.Text(text = str, color = colorOf(colors.ColorResources.colorResource(composerImpl, 2131099733)), fontSize = textUnitOf(fontSize), fontWeight = fontWeight, fontFamily = fontFamily) }
                closeLevels(composerImpl, true, true, false)
            } else {
                // Voucher list
                composerImpl.startReplaceGroup(43781187)
                // Background colour from a resource under a RectangleShape, stretched to full
                // height so the list fills the area.
                val listModifier = modifier.background(colorOf(colors.ColorResources.colorResource(composerImpl, 2131099783)), androidx.compose.ui.graphics.RectangleShape).fillMaxHeight(1.0f)
                composerImpl.startReplaceGroup(-1384053847)
                // The list is compared with changed, by equality, and the other inputs with
                // changedInstance, by identity. The non-short-circuit or makes every comparison
                // run, so each one records its current value even after an earlier one finds a
                // change.
                val invalid = composerImpl.changed(vouchers) or composerImpl.changedInstance(this.searchText) or
                    composerImpl.changedInstance(this.onSearchChange) or composerImpl.changedInstance(this.onRetryClick) or
                    composerImpl.changedInstance(this.onVoucherClick)
                var content = composerImpl.rememberedValue()
                if (invalid || content === empty) {
                    // Builds the kind-1 list content, which registers one item per voucher.
                    val listContent = HomeScreenLambda(
                        this.vouchers, this.searchText, this.onSearchChange, this.onRetryClick, this.onVoucherClick
                    )
                    composerImpl.updateRememberedValue(listContent)
                    content = listContent
                }
                val contentBlock = content as Function1<Any?, Any?>
                composerImpl.endReplaceGroup()
                // Reuses listState, so the derived edge flag follows this list's scrolling.
                composerImpl.runComposable { androidx.compose.foundation.lazy.LazyColumn(modifier = listModifier, state = listState, content = contentBlock as androidx.compose.foundation.lazy.LazyListScope.() -> Unit) }
                composerImpl.endReplaceGroup()
            }
        }
        return Unit
    }
}
