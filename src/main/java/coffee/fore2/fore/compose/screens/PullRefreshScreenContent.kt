/*
 * Builds a pull-to-refresh screen by calling the Compose composer directly instead of through
 * composable wrappers. An outer Box carries the pullRefresh gesture. Inside it, a full-size column
 * holds a scrolling content stack: top section, subscription item, header, action buttons,
 * divider, loading or recommendation section and an optional footer. Beneath that stack come
 * layers of AndroidView-hosted views for the voucher float, checkout, menu, renderer and bottom
 * sheet panel, and last come the refresh indicator and a coachmark. All inputs are constructor
 * properties, and three pieces of composition state link the parts: the pull state shared by
 * gesture and indicator, the anchor view captured through the top section, and the modal
 * visibility. Every group and node start must meet its matching end in the same order, because
 * remembered slots are matched by position.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import android.view.View
import androidx.compose.foundation.layout.FillElement
import bindings.BottomSheetBinding
import coffee.fore2.fore.compose.BubbleTwoButtonCoachmarkState
import coffee.fore2.fore.compose.HomeComposables
import coffee.fore2.fore.compose.StateUpdateHandler
import coffee.fore2.fore.compose.SubsHomeItemState
import coffee.fore2.fore.compose.UiActionHandler
import coffee.fore2.fore.compose.modal.UrlViewUpdater
import coffee.fore2.fore.uiparts.CustomerServiceState
import coffee.fore2.fore.uiparts.HomeCheckoutFloatState
import coffee.fore2.fore.uiparts.HomeInboxBannerState
import coffee.fore2.fore.uiparts.HomeLoyaltyBannerState
import coffee.fore2.fore.uiparts.HomeRecommendationSectionState
import coffee.fore2.fore.utils.FontFamilies
import helpers.CombinedAction
import helpers.ComposeHelpers
import callbacks.AddressSelectionHandler
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import coffee.fore2.fore.utils.closeLevels
import coffee.fore2.fore.utils.columnWeight

/**
 * Holds every input the layout reads as read-only properties fixed at construction, so changing
 * any value needs a new instance, and invoke reads them afresh on each composition pass. Some
 * nullable callbacks are replaced with an empty lambda before use (onModalDismiss, onWebLoaded,
 * onPopupDismiss), while others, such as onPanelDismiss and the top-section callbacks, are passed
 * on as they are.
 */
class PullRefreshScreenContent(
    val items: List<String>,
    val onListNotEmpty: () -> Unit,
    val refreshing: Boolean,
    val onRefresh: () -> Unit,
    val showRefreshView: Boolean,
    val overlayState: BottomSheetState,
    val compact: Boolean,
    val topBarState: HomeLoyaltyBannerState?,
    val listState: HomeInboxBannerState?,
    val onBack: (() -> Unit)?,
    val onDismiss: (() -> Unit)?,
    val onSelect: ((String) -> Unit)?,
    val onRetry: (() -> Unit)?,
    val contentState: SubsHomeItemState,
    val onAction: (() -> Unit)?,
    val title: String,
    val showFooter: Boolean,
    val useSimpleButton: Boolean,
    val primaryAction: (() -> Unit)?,
    val secondaryAction: (() -> Unit)?,
    val showSpinner: Boolean,
    val spinnerVisible: Boolean,
    val onToggle: (() -> Unit)?,
    val cardState: HomeRecommendationSectionState?,
    val enabled: Boolean,
    val maxLines: Int,
    val onCardClick: (() -> Unit)?,
    val onCardLongClick: (() -> Unit)?,
    val onCardDismiss: (() -> Unit)?,
    val bannerData: CustomerServiceState?,
    val onBannerClick: (() -> Unit)?,
    val onStart: (() -> Unit)?,
    val onModalDismiss: (() -> Unit)?,
    val modalUrl: String?,
    val modalVisible: Boolean,
    val webState: HomeCheckoutFloatState,
    val onWebLoaded: (() -> Unit)?,
    val menuItems: List<String>,
    val onMenuSelect: ((String) -> Unit)?,
    val menuIndex: Int,
    val menuRenderer: ((Any?, Any?) -> Any?)?,
    val onPanelDismiss: (() -> Unit)?,
    val onOverlayTap: () -> Unit,
    val onPopupDismiss: (() -> Unit)?
) : AddressSelectionHandler {

    // Emits the whole tree in one pass against the given composer, so each startReplaceGroup must
    // reach its endReplaceGroup and each startReusableNode its endNode before the parent
    // continues. Remembered values are read by position in the slot table, so adding, removing or
    // reordering a remember block or a changed call shifts every later slot. The result is always
    // Unit.
    override fun invoke(paddingValues: Any?, composer: Any?, changed: Any?): Any? {
        // The masked bits decide skipping: flags 16 masks to 16, and a skipping composer then
        // jumps to the group end without emitting anything, while 17 or 0 mask to a value other
        // than 16 and force the full body to run.
        val flags = (changed as Number).toInt()
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerImpl = composer as androidx.compose.runtime.Composer
            // The first remembered slot is a MutableState created as null on the first composition
            // and kept across recompositions. It is handed on only through the StateUpdateHandler
            // built for the top section and read only by the coachmark block near the end, so the
            // coachmark stays absent until that path supplies a View.
            composerImpl.startReplaceGroup(765998887)
            var rememberedAnchor: Any? = composerImpl.rememberedValue()
            val emptyValue = androidx.compose.runtime.Composer.Empty
            val policy = androidx.compose.runtime.structuralEqualityPolicy<Any?>()
            if (rememberedAnchor === emptyValue) {
                rememberedAnchor = androidx.compose.runtime.mutableStateOf<Any?>(null, policy)
                composerImpl.updateRememberedValue(rememberedAnchor)
            }
            val anchorView = rememberedAnchor as androidx.compose.runtime.MutableState<Any?>
            composerImpl.endReplaceGroup()
            // This call runs during composition, not inside an effect, so it fires on every pass
            // in which items is non-empty, including recompositions caused by unrelated state; an
            // empty list never triggers it.
            if (items.isNotEmpty()) {
                onListNotEmpty()
            }
            // The pull state is created once and then fed the current refreshing flag and
            // onRefresh on each pass. The same object drives both the pullRefresh modifier on the
            // outer Box and the PullRefreshIndicator emitted at the end, which keeps the drag and
            // the indicator in step.
            val pullState = composerImpl.runComposable { androidx.compose.material.pullrefresh.rememberPullRefreshState(refreshing, onRefresh) }
            val modifier = androidx.compose.ui.Modifier
            val pullModifier = modifier.pullRefresh(pullState)
            val topStart = androidx.compose.ui.Alignment.TopStart
            // With TopStart alignment and propagateMinConstraints false, children that carry no
            // align modifier of their own are placed at the top-left of the Box.
            val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
            val boxKeyHash = composerImpl.compoundKeyHash
            val boxLocals = composerImpl.currentCompositionLocalMap
            val boxModifier = composerImpl.materialize(pullModifier)
            val nodeConstructor = ComposeUiNode.Constructor
            // On the first composition a new layout node is created; on later passes the existing
            // node is reused. After that, Updater writes the measure policy, locals and modifier
            // only when the value differs from what the node already holds. The same sequence
            // repeats for every Box and Column below.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written only on insert or when the stored hash differs,
            // which keeps the node's saved-state key stable without rewriting it on every pass.
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                ComposeHelpers.setCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerImpl).set(boxModifier, setModifier)
            val boxScope = androidx.compose.foundation.layout.BoxScopeInstance
            // Top arrangement with Start alignment stacks children from the top-left with no extra
            // spacing; every column in this method reuses the same pair.
            val fillMaxSize: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier.fillMaxSize()
            val verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
            val horizontalAlignment = androidx.compose.ui.Alignment.Start
            val columnPolicy = composerImpl.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
            val columnKeyHash = composerImpl.compoundKeyHash
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnModifier = composerImpl.materialize(fillMaxSize)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                ComposeHelpers.setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(columnModifier, setModifier)
            val animatedModifier = columnWeight(modifier)
            val contentBoxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
            val contentBoxKeyHash = composerImpl.compoundKeyHash
            val contentBoxLocals = composerImpl.currentCompositionLocalMap
            val contentBoxModifier = composerImpl.materialize(animatedModifier)
            // This Box takes its modifier from columnWeight and hosts two children: the scrolling
            // content column and, after that column closes, the bottom column aligned to its lower
            // edge.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(contentBoxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(contentBoxLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != contentBoxKeyHash) {
                ComposeHelpers.setCompositeKeyHash(contentBoxKeyHash, composerImpl, contentBoxKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(contentBoxModifier, setModifier)
            // The scroll state is remembered, so the scroll offset survives recomposition while
            // the column fills the width and scrolls over whatever height the enclosing Box gives
            // it.
            val scrollModifier = modifier.verticalScroll(composerImpl.runComposable { androidx.compose.foundation.rememberScrollState() }).fillMaxWidth(1.0f)
            composerImpl.startReplaceGroup(23848467)
            // The positioned callback is remembered with no keys, so the same instance is reused
            // on every pass and the onGloballyPositioned modifier compares equal, avoiding a
            // modifier update on each recomposition.
            var rememberedPositioned: Any? = composerImpl.rememberedValue()
            if (rememberedPositioned === emptyValue) {
                rememberedPositioned = UiActionHandler(4)
                composerImpl.updateRememberedValue(rememberedPositioned)
            }
            val onPositioned = rememberedPositioned as Function1<*, *>
            composerImpl.endReplaceGroup()
            val positionedModifier = scrollModifier.onGloballyPositioned(onPositioned as (androidx.compose.ui.layout.LayoutCoordinates) -> Unit)
            val scrollColumnPolicy = composerImpl.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
            val scrollColumnKeyHash = composerImpl.compoundKeyHash
            val scrollColumnLocals = composerImpl.currentCompositionLocalMap
            val scrollColumnModifier = composerImpl.materialize(positionedModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(scrollColumnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(scrollColumnLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != scrollColumnKeyHash) {
                ComposeHelpers.setCompositeKeyHash(scrollColumnKeyHash, composerImpl, scrollColumnKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(scrollColumnModifier, setModifier)
            composerImpl.startReplaceGroup(1078032434)
            // No keys are needed here because anchorView itself is the same remembered object on
            // every pass.
            var rememberedAnchorSetter: Any? = composerImpl.rememberedValue()
            if (rememberedAnchorSetter === emptyValue) {
                rememberedAnchorSetter = StateUpdateHandler(anchorView, 10)
                composerImpl.updateRememberedValue(rememberedAnchorSetter)
            }
            val anchorSetter = rememberedAnchorSetter as Function1<*, *>
            composerImpl.endReplaceGroup()
            // The top section is the first child of the scrolling column and the only place
            // anchorSetter is passed, which ties the later coachmark to whatever that section
            // provides.
            HomeComposables.homeTopSection(
                items, compact, topBarState, listState, onBack, onDismiss, onSelect, onRetry, anchorSetter,
                composerImpl, 100663296
            )
            composerImpl.startReplaceGroup(1078037625)
            val subsState = contentState
            // With hideSub true the item is not emitted at all. The surrounding replace group
            // still opens and closes either way, so the slots that follow keep their positions.
            if (!subsState.hideSub) {
                HomeComposables.subsHomeItem(
                    modifier.padding(start = resources.DimensResources.dimensionResource(composerImpl, 2131165358).dp, top = resources.DimensResources.dimensionResource(composerImpl, 2131165358).dp, end = resources.DimensResources.dimensionResource(composerImpl, 2131165358).dp),
                    subsState, onAction, composerImpl, 0
                )
            }
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(1078057672)
            // An empty title falls back to the string resource, so title "" shows the resource
            // text and "Promo" shows as is. A title of two spaces is not empty, so it shows as
            // blank text instead of falling back.
            val headerText = if (title.length == 0) strings.StringResources.stringResource(composerImpl, 2132019493) else title
            composerImpl.endReplaceGroup()
            val fontFamily = FontFamilies.fontFamily
            val fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
            val fontSize = units.TextUnits.sp(16)
            val textColor = colors.ColorResources.colorResource(composerImpl, 2131099805)
            // The header is bold, 16 sp, in the shared font family. Its top padding uses a
            // different dimension from start and end, and its bottom padding is zero.
            composerImpl.runComposable { androidx.compose.material.Text(text = headerText,
                modifier = modifier.padding(start = resources.DimensResources.dimensionResource(composerImpl, 2131165358).dp, top = resources.DimensResources.dimensionResource(composerImpl, 2131165359).dp, end = resources.DimensResources.dimensionResource(composerImpl, 2131165358).dp, bottom = 0.dp),
                color = colorOf(textColor), fontSize = textUnitOf(fontSize), fontWeight = fontWeight, fontFamily = fontFamily) }
            composerImpl.startReplaceGroup(-938152968)
            composerImpl.runComposable { androidx.compose.foundation.layout.Spacer(
                modifier.fillMaxWidth(1.0f).height(resources.DimensResources.dimensionResource(composerImpl, 2131165358).dp)) }
            composerImpl.endReplaceGroup()
            // The two branches use different group keys, so toggling useSimpleButton discards one
            // subtree's remembered state and starts the other fresh instead of reusing its slots.
            if (useSimpleButton) {
                composerImpl.startReplaceGroup(-937809426)
                HomeSections.simpleActionButton(primaryAction, composerImpl, 0)
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-937711435)
                HomeSections.actionButtons(primaryAction, secondaryAction, composerImpl, 0)
                composerImpl.endReplaceGroup()
            }
            // The divider is a full-width Spacer painted with a resource colour: its height comes
            // from one dimension, with vertical padding from another above and below it.
            val dividerModifier = modifier.padding(vertical = resources.DimensResources.dimensionResource(composerImpl, 2131165359).dp).height(resources.DimensResources.dimensionResource(composerImpl, 2131165357).dp).fillMaxWidth(1.0f)
            val dividerColor = colors.ColorResources.colorResource(composerImpl, 2131099747)
            val dividerShape = androidx.compose.ui.graphics.RectangleShape
            composerImpl.runComposable { androidx.compose.foundation.layout.Spacer(
                dividerModifier.background(colorOf(dividerColor), dividerShape)) }
            // showSpinner takes precedence: when it is true only loadingSection renders, and
            // cardState, enabled, maxLines and the card callbacks go unused on that pass.
            if (showSpinner) {
                composerImpl.startReplaceGroup(-937048345)
                HomeSections.loadingSection(spinnerVisible, onToggle, composerImpl, 0)
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-936808343)
                HomeSections.recommendationSection(
                    cardState, enabled, maxLines, true, onCardClick, onCardLongClick, onCardDismiss, onAction,
                    onToggle, composerImpl, 0
                )
                composerImpl.endReplaceGroup()
            }
            composerImpl.startReplaceGroup(1078179999)
            // When showFooter is true the footer emits a divider, the customer service banner, a
            // second bar styled the same way and the start section; when it is false the group
            // stays empty.
            if (showFooter) {
                composerImpl.runComposable { androidx.compose.foundation.layout.Spacer(
                    modifier.padding(vertical = resources.DimensResources.dimensionResource(composerImpl, 2131165359).dp).height(resources.DimensResources.dimensionResource(composerImpl, 2131165357).dp).fillMaxWidth(1.0f).background(colorOf(colors.ColorResources.colorResource(composerImpl, 2131099747)), dividerShape)) }
                HomeSections.customerServiceBanner(bannerData, true, onBannerClick, composerImpl, 0)
                composerImpl.runComposable { androidx.compose.foundation.layout.Box(
                    modifier.padding(vertical = resources.DimensResources.dimensionResource(composerImpl, 2131165359).dp).height(resources.DimensResources.dimensionResource(composerImpl, 2131165357).dp).fillMaxWidth(1.0f).background(colorOf(colors.ColorResources.colorResource(composerImpl, 2131099747)), dividerShape)
                ) }
                HomeSections.startSection(onStart, composerImpl, 0)
            }
            composerImpl.endReplaceGroup()
            composerImpl.runComposable { androidx.compose.foundation.layout.Spacer(
                modifier.height(resources.DimensResources.dimensionResource(composerImpl, 2131165361).dp)) }
            // Closes the scrolling column, so everything emitted next lands in the Box that
            // encloses it.
            composerImpl.endNode()
            // BottomEnd alignment comes from BoxScopeInstance and works because this column's
            // parent is the columnWeight Box, so the full-width column overlays the bottom of the
            // scrolling content.
            val bottomModifier = with(boxScope) { modifier.fillMaxWidth(1.0f).align(androidx.compose.ui.Alignment.BottomEnd) }
            val bottomColumnPolicy = composerImpl.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
            val bottomColumnKeyHash = composerImpl.compoundKeyHash
            val bottomColumnLocals = composerImpl.currentCompositionLocalMap
            val bottomColumnModifier = composerImpl.materialize(bottomModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(bottomColumnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(bottomColumnLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != bottomColumnKeyHash) {
                ComposeHelpers.setCompositeKeyHash(bottomColumnKeyHash, composerImpl, bottomColumnKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(bottomColumnModifier, setModifier)
            composerImpl.startReplaceGroup(1078229704)
            // The modal visibility state is seeded from modalVisible on the first composition
            // only. Later values of that property do not reset it, so afterwards only code holding
            // this state can change it, and it is passed to voucherFloatTimer.
            var rememberedModalVisible: Any? = composerImpl.rememberedValue()
            if (rememberedModalVisible === emptyValue) {
                rememberedModalVisible = androidx.compose.runtime.mutableStateOf(modalVisible, policy)
                composerImpl.updateRememberedValue(rememberedModalVisible)
            }
            val modalVisibleState = rememberedModalVisible as androidx.compose.runtime.MutableState<Any?>
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(1078233050)
            var rememberedEffect: Any? = composerImpl.rememberedValue()
            if (rememberedEffect === emptyValue) {
                // The effect lambda is remembered without keys, so the same instance is handed to
                // LaunchedEffect on every pass.
                rememberedEffect = voucherFloatTimer(modalVisibleState, 3000)
                composerImpl.updateRememberedValue(rememberedEffect)
            }
            val modalEffect = rememberedEffect as Function2<*, *, *>
            composerImpl.endReplaceGroup()
            // With a Unit key the effect starts when this composition first enters and is not
            // restarted by recompositions; it is cancelled when the composition leaves.
            composerImpl.runComposable { androidx.compose.runtime.LaunchedEffect(Unit, modalEffect as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }
            composerImpl.startReplaceGroup(1078239401)
            // Reading the state's value here subscribes this scope, so any change to it recomposes
            // and adds or removes the modal view and its spacer.
            if (modalVisibleState.value as Boolean) {
                val modalModifier = modifier.padding(start = resources.DimensResources.dimensionResource(composerImpl, 2131165358).dp, top = resources.DimensResources.dimensionResource(composerImpl, 2131165358).dp, end = resources.DimensResources.dimensionResource(composerImpl, 2131165358).dp, bottom = resources.DimensResources.dimensionResource(composerImpl, 2131165413).dp).fillMaxWidth(1.0f)
                composerImpl.startReplaceGroup(1078258294)
                val modalDismiss = onModalDismiss
                // changedInstance compares by identity, so a new lambda object for onModalDismiss
                // rebuilds the factory even if it does the same thing, and null is replaced by an
                // empty lambda. AndroidView calls its factory only when it creates the view, so a
                // new factory does not rebuild a view that is already shown.
                val dismissChanged = composerImpl.changedInstance(modalDismiss)
                var rememberedModalFactory: Any? = composerImpl.rememberedValue()
                if (dismissChanged || rememberedModalFactory === emptyValue) {
                    rememberedModalFactory = VoucherFloatFactory(modalDismiss ?: {})
                    composerImpl.updateRememberedValue(rememberedModalFactory)
                }
                val modalFactory = rememberedModalFactory as Function1<*, *>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(1078270654)
                val url = modalUrl
                // The updater is rebuilt whenever the modalUrl reference changes; two equal
                // strings that are different objects still count as a change. A new update lambda
                // makes AndroidView run it again against the existing view.
                val urlChanged = composerImpl.changedInstance(url)
                var rememberedModalUpdate: Any? = composerImpl.rememberedValue()
                if (urlChanged || rememberedModalUpdate === emptyValue) {
                    rememberedModalUpdate = UrlViewUpdater(url, 1)
                    composerImpl.updateRememberedValue(rememberedModalUpdate)
                }
                val modalUpdate = rememberedModalUpdate as Function1<*, *>
                composerImpl.endReplaceGroup()
                composerImpl.runComposable { androidx.compose.ui.viewinterop.AndroidView(factory = modalFactory as (android.content.Context) -> android.view.View, modifier = modalModifier, update = modalUpdate as (android.view.View) -> Unit) }
                composerImpl.runComposable { androidx.compose.foundation.layout.Spacer(
                    modifier.fillMaxWidth(1.0f).height(resources.DimensResources.dimensionResource(composerImpl, 2131165357).dp)) }
            }
            closeLevels(composerImpl, false, true, true)
            val footerModifier = modifier.fillMaxWidth(1.0f)
            val footerColumnPolicy = composerImpl.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
            val footerColumnKeyHash = composerImpl.compoundKeyHash
            val footerColumnLocals = composerImpl.currentCompositionLocalMap
            val footerColumnModifier = composerImpl.materialize(footerModifier)
            // This full-width column holds the checkout, menu and renderer views, in that order,
            // each inside its own conditional group.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(footerColumnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(footerColumnLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != footerColumnKeyHash) {
                ComposeHelpers.setCompositeKeyHash(footerColumnKeyHash, composerImpl, footerColumnKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(footerColumnModifier, setModifier)
            composerImpl.startReplaceGroup(24130886)
            val checkoutState = webState
            // The checkout view exists only while isShow is true. Its factory wraps onWebLoaded,
            // or an empty lambda when that is null, and its updater is rebuilt only when a
            // different webState instance arrives, so mutating the same instance does not rebuild
            // it.
            if (checkoutState.isShow) {
                val checkoutModifier = modifier.fillMaxWidth(1.0f)
                composerImpl.startReplaceGroup(24136385)
                val webLoaded = onWebLoaded
                val loadedChanged = composerImpl.changedInstance(webLoaded)
                var rememberedCheckoutFactory: Any? = composerImpl.rememberedValue()
                if (loadedChanged || rememberedCheckoutFactory === emptyValue) {
                    rememberedCheckoutFactory = CheckoutFloatFactory(webLoaded ?: {})
                    composerImpl.updateRememberedValue(rememberedCheckoutFactory)
                }
                val checkoutFactory = rememberedCheckoutFactory as Function1<*, *>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(24147973)
                val checkoutChanged = composerImpl.changedInstance(checkoutState)
                var rememberedCheckoutUpdate: Any? = composerImpl.rememberedValue()
                if (checkoutChanged || rememberedCheckoutUpdate === emptyValue) {
                    rememberedCheckoutUpdate = CheckoutFloatUpdater(checkoutState, 0)
                    composerImpl.updateRememberedValue(rememberedCheckoutUpdate)
                }
                val checkoutUpdate = rememberedCheckoutUpdate as Function1<*, *>
                composerImpl.endReplaceGroup()
                composerImpl.runComposable { androidx.compose.ui.viewinterop.AndroidView(factory = checkoutFactory as (android.content.Context) -> android.view.View, modifier = checkoutModifier, update = checkoutUpdate as (android.view.View) -> Unit) }
            }
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(24155703)
            val menuList = menuItems
            if (menuList.isNotEmpty()) {
                val menuModifier = modifier.fillMaxWidth(1.0f)
                composerImpl.startReplaceGroup(24160656)
                var rememberedMenuFactory: Any? = composerImpl.rememberedValue()
                // The menu factory is remembered once without keys; the menu's content reaches the
                // view through the update binding below.
                if (rememberedMenuFactory === emptyValue) {
                    rememberedMenuFactory = UiActionHandler(6)
                    composerImpl.updateRememberedValue(rememberedMenuFactory)
                }
                val menuFactory = rememberedMenuFactory as Function1<*, *>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(24166094)
                // Using or instead of || makes both checks run on every pass. Each changed call
                // records its argument in a slot, so short-circuiting would skip a slot and
                // misalign those after it. changed uses equals, so a new list with the same
                // elements does not rebuild the binding.
                val listChanged = composerImpl.changed(menuList)
                val menuSelect = onMenuSelect
                val menuChanged = listChanged or composerImpl.changedInstance(menuSelect)
                var rememberedMenuUpdate: Any? = composerImpl.rememberedValue()
                if (menuChanged || rememberedMenuUpdate === emptyValue) {
                    rememberedMenuUpdate = MenuItemsBinding(1, menuList, menuSelect)
                    composerImpl.updateRememberedValue(rememberedMenuUpdate)
                }
                val menuUpdate = rememberedMenuUpdate as Function1<*, *>
                composerImpl.endReplaceGroup()
                composerImpl.runComposable { androidx.compose.ui.viewinterop.AndroidView(factory = menuFactory as (android.content.Context) -> android.view.View, modifier = menuModifier, update = menuUpdate as (android.view.View) -> Unit) }
            }
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(24183767)
            val selectedIndex = menuIndex
            // A menuIndex of 0 hides the renderer view, while any other value, negatives included,
            // shows it. Going from 2 to 3 rebuilds the binding through changed(selectedIndex).
            if (selectedIndex != 0) {
                val rendererModifier = modifier.fillMaxWidth(1.0f)
                composerImpl.startReplaceGroup(24188775)
                var rememberedRendererFactory: Any? = composerImpl.rememberedValue()
                if (rememberedRendererFactory === emptyValue) {
                    rememberedRendererFactory = UiActionHandler(5)
                    composerImpl.updateRememberedValue(rememberedRendererFactory)
                }
                val rendererFactory = rememberedRendererFactory as Function1<*, *>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(24193693)
                val renderer = menuRenderer
                // Both checks again run unconditionally through or, so the slot count stays the
                // same whether or not the renderer reference changed.
                val rendererChanged = composerImpl.changedInstance(renderer) or composerImpl.changed(selectedIndex)
                var rememberedRendererUpdate: Any? = composerImpl.rememberedValue()
                if (rendererChanged || rememberedRendererUpdate === emptyValue) {
                    rememberedRendererUpdate = IndexedRendererBinding(renderer, selectedIndex, 0)
                    composerImpl.updateRememberedValue(rememberedRendererUpdate)
                }
                val rendererUpdate = rememberedRendererUpdate as Function1<*, *>
                composerImpl.endReplaceGroup()
                composerImpl.runComposable { androidx.compose.ui.viewinterop.AndroidView(factory = rendererFactory as (android.content.Context) -> android.view.View, modifier = rendererModifier, update = rendererUpdate as (android.view.View) -> Unit) }
            }
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
            composerImpl.startReplaceGroup(-863021137)
            val sheetState = overlayState
            // The overlay column exists only while visible is true. Its node start and its endNode
            // both sit inside the branch, so the node tree stays balanced whichever way the branch
            // goes.
            if (sheetState.visible) {
                val sheetColumnModifier = modifier.fillMaxWidth(1.0f)
                val sheetColumnPolicy = composerImpl.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
                val sheetColumnKeyHash = composerImpl.compoundKeyHash
                val sheetColumnLocals = composerImpl.currentCompositionLocalMap
                val sheetColumnNodeModifier = composerImpl.materialize(sheetColumnModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(sheetColumnPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(sheetColumnLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != sheetColumnKeyHash) {
                    ComposeHelpers.setCompositeKeyHash(sheetColumnKeyHash, composerImpl, sheetColumnKeyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composerImpl).set(sheetColumnNodeModifier, setModifier)
                val panelModifier = modifier.fillMaxWidth(1.0f)
                composerImpl.startReplaceGroup(24217200)
                val panelDismiss = onPanelDismiss
                val panelDismissChanged = composerImpl.changedInstance(panelDismiss)
                var rememberedPanelFactory: Any? = composerImpl.rememberedValue()
                if (panelDismissChanged || rememberedPanelFactory === emptyValue) {
                    // onPanelDismiss is passed to the factory as it is, possibly null, and the
                    // factory is rebuilt whenever that reference changes identity.
                    rememberedPanelFactory = OverlayPanelFactory(panelDismiss)
                    composerImpl.updateRememberedValue(rememberedPanelFactory)
                }
                val panelFactory = rememberedPanelFactory as Function1<*, *>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(24229227)
                // BottomSheetBinding is rebuilt only when a different overlayState instance is
                // supplied, not when fields of the same instance change.
                val sheetChanged = composerImpl.changedInstance(sheetState)
                var rememberedPanelUpdate: Any? = composerImpl.rememberedValue()
                if (sheetChanged || rememberedPanelUpdate === emptyValue) {
                    rememberedPanelUpdate = BottomSheetBinding(sheetState, 29)
                    composerImpl.updateRememberedValue(rememberedPanelUpdate)
                }
                val panelUpdate = rememberedPanelUpdate as Function1<*, *>
                composerImpl.endReplaceGroup()
                composerImpl.runComposable { androidx.compose.ui.viewinterop.AndroidView(factory = panelFactory as (android.content.Context) -> android.view.View, modifier = panelModifier, update = panelUpdate as (android.view.View) -> Unit) }
                composerImpl.endNode()
            }
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
            // The indicator is emitted after the content column closes and before the outer Box
            // closes, so it is that Box's last child and draws over the content, centred at the
            // top through BoxScopeInstance.
            val indicatorModifier = with(boxScope) { modifier.align(androidx.compose.ui.Alignment.TopCenter) }
            composerImpl.runComposable { androidx.compose.material.pullrefresh.PullRefreshIndicator(refreshing = refreshing, state = pullState, modifier = indicatorModifier) }
            composerImpl.startReplaceGroup(1435199669)
            // The coachmark needs both showRefreshView and a captured anchor View. While the
            // anchor is still null nothing is shown and onOverlayTap is not called.
            if (showRefreshView) {
                val view = anchorView.value as View?
                if (view != null) {
                    // This call happens in composition, so it fires on every pass in which both
                    // conditions hold, not just once when the coachmark first appears.
                    onOverlayTap()
                    val location = IntArray(2)
                    // getLocationOnScreen fills the array with x then y in screen pixels. Compose
                    // does not observe this read, so moving the view does not by itself trigger a
                    // recomposition that refreshes the rectangle.
                    view.getLocationOnScreen(location)
                    val viewX = location[0].toFloat()
                    val viewY = location[1].toFloat()
                    // A view at (100, 400) sized 300 by 120 px gives Rect(108, 408, 392, 524):
                    // left, top and right are pulled in by the inset, while bottom extends 4 px
                    // past the view's edge.
                    val inset = 8f
                    // Highlight area around the anchor view, in screen coordinates
                    val highlightRect = androidx.compose.ui.geometry.Rect(
                        viewX + inset, viewY + inset, view.width + viewX - inset, view.height + viewY + 4
                    )
                    // The 12 dp radius is converted with the current density, giving 33 px at
                    // density 2.75.
                    val cornerRadius = (composerImpl.consume(androidx.compose.ui.platform.LocalDensity)).run { 12.dp.toPx() }
                    composerImpl.startReplaceGroup(-862951890)
                    val dismissChanged = composerImpl.changedInstance(onDismiss)
                    val popupDismiss = onPopupDismiss
                    // Both identity checks always run through or. The combined action is rebuilt
                    // when either onDismiss or onPopupDismiss changes, and it becomes the
                    // coachmark state's second callback, with onPopupDismiss or an empty lambda as
                    // the first.
                    val callbacksChanged = dismissChanged or composerImpl.changedInstance(popupDismiss)
                    var rememberedDismissAll: Any? = composerImpl.rememberedValue()
                    if (callbacksChanged || rememberedDismissAll === emptyValue) {
                        rememberedDismissAll = CombinedAction(14, onDismiss, popupDismiss)
                        composerImpl.updateRememberedValue(rememberedDismissAll)
                    }
                    val dismissAll = rememberedDismissAll as Function0<*>
                    composerImpl.endReplaceGroup()
                    HomeComposables.bubbleTwoButtonCoachmark(
                        highlightRect, cornerRadius, BubbleTwoButtonCoachmarkState(popupDismiss ?: {}, dismissAll as () -> Unit),
                        composerImpl, 0
                    )
                }
            }
            composerImpl.endReplaceGroup()
            // Closes the outer Box that carries the pullRefresh modifier, matching the first node
            // started in this method.
            composerImpl.endNode()
        }
        return Unit
    }
}
