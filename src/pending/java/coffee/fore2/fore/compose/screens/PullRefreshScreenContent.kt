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
import coffee.fore2.fore.utils.AppFonts
import helpers.CombinedAction
import helpers.ComposeNodeHelper
import coffee.fore2.fore.compose.screens.ScreenSlotLambda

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
) : ScreenSlotLambda {

    override fun invoke(paddingValues: Any?, composer: Any?, changed: Any?): Any? {
        val flags = (changed as Number).toInt()
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).E()) {
            composer.S()
        } else {
            val composerImpl = composer as androidx.compose.runtime.m_2
            // Every group opened with Y is paired with a later q(false), and every node started
            // with c0 is closed with q(true). Adding or removing a branch without keeping these
            // pairs balanced corrupts the slot table.
            composerImpl.Y(765998887)
            // The anchor holder is created once with a null value and kept for the life of this
            // slot. The setter remembered further down writes the top section's view into it, and
            // the coachmark step reads it back.
            var rememberedAnchor: Any? = composerImpl.N()
            val emptyValue = androidx.compose.runtime.h_2.a
            val policy = androidx.compose.runtime.P_2.k
            if (rememberedAnchor === emptyValue) {
                rememberedAnchor = androidx.compose.runtime.c_2.O(null, policy)
                composerImpl.i0(rememberedAnchor)
            }
            val anchorView = rememberedAnchor as androidx.compose.runtime.X_2
            composerImpl.q(false)
            // The callback is invoked during composition, so it fires again on each recomposition
            // while the list is non-empty.
            if (items.isNotEmpty()) {
                onListNotEmpty()
            }
            // The pull state is tied to the refreshing flag and onRefresh callback, and it drives
            // both the box modifier and the indicator below.
            val pullState = androidx.compose.material.pullrefresh.c_2.b(refreshing, onRefresh, composerImpl)
            val modifier = androidx.compose.ui.m_2.a
            val pullModifier = androidx.compose.material.pullrefresh.c_2.a(modifier, pullState)
            val topStart = androidx.compose.ui.b_2.a
            val boxPolicy = androidx.compose.foundation.layout.k_2.e(topStart, false)
            val boxKeyHash = composerImpl.P
            val boxLocals = composerImpl.m()
            val boxModifier = androidx.compose.ui.a_2.c(composerImpl, pullModifier)
            val nodeConstructor = androidx.compose.ui.node.g_2.b
            composerImpl.c0()
            // While inserting, a new layout node is created. Otherwise the existing node is reused
            // and only the changed properties below are reapplied.
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.c_2.W(composerImpl, boxPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.g_2.e
            androidx.compose.runtime.c_2.W(composerImpl, boxLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.g_2.i
            // The key hash is rewritten only on insertion or when the stored value differs, which
            // avoids redundant writes on recomposition.
            if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                ComposeNodeHelper.setCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.c
            androidx.compose.runtime.c_2.W(composerImpl, boxModifier, setModifier)
            val boxScope = androidx.compose.foundation.layout.n_2.a
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.Z_2.c
            val verticalArrangement = androidx.compose.foundation.layout.g_2.c
            val horizontalAlignment = androidx.compose.ui.b_2.w
            val columnPolicy = androidx.compose.foundation.layout.q_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnModifier = androidx.compose.ui.a_2.c(composerImpl, fillMaxSize)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.W(composerImpl, columnPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.W(composerImpl, columnLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                ComposeNodeHelper.setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.W(composerImpl, columnModifier, setModifier)
            val animatedModifier = androidx.compose.animation.s_2.E(modifier)
            val contentBoxPolicy = androidx.compose.foundation.layout.k_2.e(topStart, false)
            val contentBoxKeyHash = composerImpl.P
            val contentBoxLocals = composerImpl.m()
            val contentBoxModifier = androidx.compose.ui.a_2.c(composerImpl, animatedModifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.W(composerImpl, contentBoxPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.W(composerImpl, contentBoxLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != contentBoxKeyHash) {
                ComposeNodeHelper.setCompositeKeyHash(contentBoxKeyHash, composerImpl, contentBoxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.W(composerImpl, contentBoxModifier, setModifier)
            val scrollModifier = androidx.compose.foundation.layout.Z_2.c(
                androidx.compose.foundation.d_2.t(modifier, androidx.compose.foundation.d_2.p(composerImpl), false, 14),
                1.0f
            )
            composerImpl.Y(23848467)
            var rememberedPositioned: Any? = composerImpl.N()
            if (rememberedPositioned === emptyValue) {
                rememberedPositioned = UiActionHandler(4)
                composerImpl.i0(rememberedPositioned)
            }
            val onPositioned = rememberedPositioned as Function1<*, *>
            composerImpl.q(false)
            val positionedModifier = androidx.compose.ui.layout.n_2.m(scrollModifier, onPositioned)
            val scrollColumnPolicy = androidx.compose.foundation.layout.q_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
            val scrollColumnKeyHash = composerImpl.P
            val scrollColumnLocals = composerImpl.m()
            val scrollColumnModifier = androidx.compose.ui.a_2.c(composerImpl, positionedModifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.W(composerImpl, scrollColumnPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.W(composerImpl, scrollColumnLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != scrollColumnKeyHash) {
                ComposeNodeHelper.setCompositeKeyHash(scrollColumnKeyHash, composerImpl, scrollColumnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.W(composerImpl, scrollColumnModifier, setModifier)
            composerImpl.Y(1078032434)
            var rememberedAnchorSetter: Any? = composerImpl.N()
            if (rememberedAnchorSetter === emptyValue) {
                rememberedAnchorSetter = StateUpdateHandler(anchorView, 10)
                composerImpl.i0(rememberedAnchorSetter)
            }
            val anchorSetter = rememberedAnchorSetter as Function1<*, *>
            composerImpl.q(false)
            HomeComposables.homeTopSection(
                items, compact, topBarState, listState, onBack, onDismiss, onSelect, onRetry, anchorSetter,
                composerImpl, 100663296
            )
            composerImpl.Y(1078037625)
            val subsState = contentState
            // A dismissed subscription item is dropped from composition entirely instead of being
            // hidden.
            if (!subsState.dismissed) {
                HomeComposables.subsHomeItem(
                    androidx.compose.foundation.layout.b_2.v(
                        modifier, tc.l_2.s(composerImpl, 2131165358),
                        tc.l_2.s(composerImpl, 2131165358), tc.l_2.s(composerImpl, 2131165358), 0.0f, 8
                    ),
                    subsState, onAction, composerImpl, 0
                )
            }
            composerImpl.q(false)
            composerImpl.Y(1078057672)
            // An empty title falls back to a string resource. Any non-empty title, even blank
            // spaces, is shown as is.
            val headerText = if (title.length == 0) A1.b_2.w(composerImpl, 2132019493) else title
            composerImpl.q(false)
            val fontFamily = AppFonts.fontFamily
            val fontWeight = androidx.compose.ui.text.font.r_2.t
            val fontSize = K6.b_2.s(16)
            val textColor = k6.e_2.m(composerImpl, 2131099805)
            androidx.compose.material.F0_2.b(
                headerText,
                androidx.compose.foundation.layout.b_2.u(
                    modifier, tc.l_2.s(composerImpl, 2131165358), tc.l_2.s(composerImpl, 2131165359),
                    tc.l_2.s(composerImpl, 2131165358), 0f
                ),
                textColor, fontSize, null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composerImpl, 1772544, 0, 130960
            )
            composerImpl.Y(-938152968)
            androidx.compose.foundation.layout.b_2.d(
                composerImpl,
                androidx.compose.foundation.layout.Z_2.e(
                    androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f),
                    tc.l_2.s(composerImpl, 2131165358)
                )
            )
            composerImpl.q(false)
            // Each branch opens its own group, so switching between the two button styles does not
            // reuse the other branch's slots.
            if (useSimpleButton) {
                composerImpl.Y(-937809426)
                HomeSections.simpleActionButton(primaryAction, composerImpl, 0)
                composerImpl.q(false)
            } else {
                composerImpl.Y(-937711435)
                HomeSections.actionButtons(primaryAction, secondaryAction, composerImpl, 0)
                composerImpl.q(false)
            }
            val dividerModifier = androidx.compose.foundation.layout.Z_2.c(
                androidx.compose.foundation.layout.Z_2.e(
                    androidx.compose.foundation.layout.b_2.t(modifier, 0.0f, tc.l_2.s(composerImpl, 2131165359), 1),
                    tc.l_2.s(composerImpl, 2131165357)
                ),
                1.0f
            )
            val dividerColor = k6.e_2.m(composerImpl, 2131099747)
            val dividerShape = androidx.compose.ui.graphics.G_2.a
            androidx.compose.foundation.layout.b_2.d(
                composerImpl,
                androidx.compose.foundation.d_2.e(dividerModifier, dividerColor, dividerShape)
            )
            // Separate groups per branch keep the spinner and the recommendation state from
            // sharing slots when showSpinner flips.
            if (showSpinner) {
                composerImpl.Y(-937048345)
                HomeSections.loadingSection(spinnerVisible, onToggle, composerImpl, 0)
                composerImpl.q(false)
            } else {
                composerImpl.Y(-936808343)
                HomeSections.recommendationSection(
                    cardState, enabled, maxLines, true, onCardClick, onCardLongClick, onCardDismiss, onAction,
                    onToggle, composerImpl, 0
                )
                composerImpl.q(false)
            }
            composerImpl.Y(1078179999)
            // Without the footer, the two dividers, the banner and the start section are all
            // omitted together.
            if (showFooter) {
                androidx.compose.foundation.layout.b_2.d(
                    composerImpl,
                    androidx.compose.foundation.d_2.e(
                        androidx.compose.foundation.layout.Z_2.c(
                            androidx.compose.foundation.layout.Z_2.e(
                                androidx.compose.foundation.layout.b_2.t(modifier, 0.0f, tc.l_2.s(composerImpl, 2131165359), 1),
                                tc.l_2.s(composerImpl, 2131165357)
                            ),
                            1.0f
                        ),
                        k6.e_2.m(composerImpl, 2131099747), dividerShape
                    )
                )
                HomeSections.customerServiceBanner(bannerData, true, onBannerClick, composerImpl, 0)
                androidx.compose.foundation.layout.k_2.a(
                    androidx.compose.foundation.d_2.e(
                        androidx.compose.foundation.layout.Z_2.c(
                            androidx.compose.foundation.layout.Z_2.e(
                                androidx.compose.foundation.layout.b_2.t(modifier, 0.0f, tc.l_2.s(composerImpl, 2131165359), 1),
                                tc.l_2.s(composerImpl, 2131165357)
                            ),
                            1.0f
                        ),
                        k6.e_2.m(composerImpl, 2131099747), dividerShape
                    ),
                    composerImpl, 0
                )
                HomeSections.startSection(onStart, composerImpl, 0)
            }
            composerImpl.q(false)
            androidx.compose.foundation.layout.b_2.d(
                composerImpl,
                androidx.compose.foundation.layout.Z_2.e(modifier, tc.l_2.s(composerImpl, 2131165361))
            )
            composerImpl.q(true)
            // Aligned within the outer box, so this column overlays the scrolling content instead
            // of following it.
            val bottomModifier = boxScope.a(
                androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f),
                androidx.compose.ui.b_2.p
            )
            val bottomColumnPolicy = androidx.compose.foundation.layout.q_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
            val bottomColumnKeyHash = composerImpl.P
            val bottomColumnLocals = composerImpl.m()
            val bottomColumnModifier = androidx.compose.ui.a_2.c(composerImpl, bottomModifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.W(composerImpl, bottomColumnPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.W(composerImpl, bottomColumnLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != bottomColumnKeyHash) {
                ComposeNodeHelper.setCompositeKeyHash(bottomColumnKeyHash, composerImpl, bottomColumnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.W(composerImpl, bottomColumnModifier, setModifier)
            composerImpl.Y(1078229704)
            // The initial modalVisible is captured only on first composition. Later changes to the
            // modalVisible parameter do not reach this state, which only the remembered effect
            // below can change.
            var rememberedModalVisible: Any? = composerImpl.N()
            if (rememberedModalVisible === emptyValue) {
                rememberedModalVisible = androidx.compose.runtime.c_2.O(modalVisible, policy)
                composerImpl.i0(rememberedModalVisible)
            }
            val modalVisibleState = rememberedModalVisible as androidx.compose.runtime.X_2
            composerImpl.q(false)
            composerImpl.Y(1078233050)
            var rememberedEffect: Any? = composerImpl.N()
            if (rememberedEffect === emptyValue) {
                rememberedEffect = `HomeScreenCmpKt$HomeScreenCmp$23$1$1$1$3$1$1`(modalVisibleState, null)
                composerImpl.i0(rememberedEffect)
            }
            val modalEffect = rememberedEffect as Function2<*, *, *>
            composerImpl.q(false)
            // The effect is keyed on Unit, so it is launched once when this point enters
            // composition and is not restarted on recomposition.
            androidx.compose.runtime.c_2.g(composerImpl, Unit, modalEffect)
            composerImpl.Y(1078239401)
            if (modalVisibleState.value as Boolean) {
                val modalModifier = androidx.compose.foundation.layout.Z_2.c(
                    androidx.compose.foundation.layout.b_2.u(
                        modifier, tc.l_2.s(composerImpl, 2131165358), tc.l_2.s(composerImpl, 2131165358),
                        tc.l_2.s(composerImpl, 2131165358), tc.l_2.s(composerImpl, 2131165413)
                    ),
                    1.0f
                )
                composerImpl.Y(1078258294)
                val modalDismiss = onModalDismiss
                // The view factory is rebuilt only when the dismiss callback changes identity.
                // Otherwise the stored factory, which captured the earlier callback, is reused.
                val dismissChanged = composerImpl.f(modalDismiss)
                var rememberedModalFactory: Any? = composerImpl.N()
                if (dismissChanged || rememberedModalFactory === emptyValue) {
                    rememberedModalFactory = androidx.room.y_2(6, modalDismiss)
                    composerImpl.i0(rememberedModalFactory)
                }
                val modalFactory = rememberedModalFactory as Function1<*, *>
                composerImpl.q(false)
                composerImpl.Y(1078270654)
                val url = modalUrl
                // The updater is rebuilt when the URL changes, so a new URL reaches the embedded
                // view through the update step rather than by recreating the view.
                val urlChanged = composerImpl.f(url)
                var rememberedModalUpdate: Any? = composerImpl.N()
                if (urlChanged || rememberedModalUpdate === emptyValue) {
                    rememberedModalUpdate = UrlViewUpdater(url, 1)
                    composerImpl.i0(rememberedModalUpdate)
                }
                val modalUpdate = rememberedModalUpdate as Function1<*, *>
                composerImpl.q(false)
                androidx.compose.ui.viewinterop.f_2.a(modalFactory, modalModifier, modalUpdate, composerImpl, 0, 0)
                androidx.compose.foundation.layout.b_2.d(
                    composerImpl,
                    androidx.compose.foundation.layout.Z_2.e(
                        androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f),
                        tc.l_2.s(composerImpl, 2131165357)
                    )
                )
            }
            // This closes several nested levels at once, ending the scrolling column and its
            // enclosing layouts before the bottom column begins.
            androidx.compose.animation.s_2.y(composerImpl, false, true, true)
            val footerModifier = androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f)
            val footerColumnPolicy = androidx.compose.foundation.layout.q_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
            val footerColumnKeyHash = composerImpl.P
            val footerColumnLocals = composerImpl.m()
            val footerColumnModifier = androidx.compose.ui.a_2.c(composerImpl, footerModifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.W(composerImpl, footerColumnPolicy, setMeasurePolicy)
            androidx.compose.runtime.c_2.W(composerImpl, footerColumnLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != footerColumnKeyHash) {
                ComposeNodeHelper.setCompositeKeyHash(footerColumnKeyHash, composerImpl, footerColumnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.W(composerImpl, footerColumnModifier, setModifier)
            composerImpl.Y(24130886)
            val checkoutState = webState
            if (checkoutState.visible) {
                val checkoutModifier = androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f)
                composerImpl.Y(24136385)
                val webLoaded = onWebLoaded
                val loadedChanged = composerImpl.f(webLoaded)
                var rememberedCheckoutFactory: Any? = composerImpl.N()
                if (loadedChanged || rememberedCheckoutFactory === emptyValue) {
                    rememberedCheckoutFactory = androidx.room.y_2(7, webLoaded)
                    composerImpl.i0(rememberedCheckoutFactory)
                }
                val checkoutFactory = rememberedCheckoutFactory as Function1<*, *>
                composerImpl.q(false)
                composerImpl.Y(24147973)
                val checkoutChanged = composerImpl.f(checkoutState)
                var rememberedCheckoutUpdate: Any? = composerImpl.N()
                if (checkoutChanged || rememberedCheckoutUpdate === emptyValue) {
                    rememberedCheckoutUpdate = CheckoutFloatUpdater(checkoutState, 0)
                    composerImpl.i0(rememberedCheckoutUpdate)
                }
                val checkoutUpdate = rememberedCheckoutUpdate as Function1<*, *>
                composerImpl.q(false)
                androidx.compose.ui.viewinterop.f_2.a(checkoutFactory, checkoutModifier, checkoutUpdate, composerImpl, 48, 0)
            }
            composerImpl.q(false)
            composerImpl.Y(24155703)
            val menuList = menuItems
            if (menuList.isNotEmpty()) {
                val menuModifier = androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f)
                composerImpl.Y(24160656)
                // This factory is remembered without keys and is never rebuilt. Only the update
                // step below reacts to changes in the list or the callback.
                var rememberedMenuFactory: Any? = composerImpl.N()
                if (rememberedMenuFactory === emptyValue) {
                    rememberedMenuFactory = UiActionHandler(6)
                    composerImpl.i0(rememberedMenuFactory)
                }
                val menuFactory = rememberedMenuFactory as Function1<*, *>
                composerImpl.q(false)
                composerImpl.Y(24166094)
                // The update is rebuilt if either the menu list or the selection callback changes.
                // The two checks are combined with a non-short-circuit or, so both are recorded
                // every pass.
                val listChanged = composerImpl.h(menuList)
                val menuSelect = onMenuSelect
                val menuChanged = listChanged or composerImpl.f(menuSelect)
                var rememberedMenuUpdate: Any? = composerImpl.N()
                if (menuChanged || rememberedMenuUpdate === emptyValue) {
                    rememberedMenuUpdate = MenuItemsBinding(1, menuList, menuSelect)
                    composerImpl.i0(rememberedMenuUpdate)
                }
                val menuUpdate = rememberedMenuUpdate as Function1<*, *>
                composerImpl.q(false)
                androidx.compose.ui.viewinterop.f_2.a(menuFactory, menuModifier, menuUpdate, composerImpl, 54, 0)
            }
            composerImpl.q(false)
            composerImpl.Y(24183767)
            val selectedIndex = menuIndex
            // A menuIndex of 0 means no rendered view at all. Any other value, including a
            // negative one, shows it.
            if (selectedIndex != 0) {
                val rendererModifier = androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f)
                composerImpl.Y(24188775)
                var rememberedRendererFactory: Any? = composerImpl.N()
                if (rememberedRendererFactory === emptyValue) {
                    rememberedRendererFactory = UiActionHandler(5)
                    composerImpl.i0(rememberedRendererFactory)
                }
                val rendererFactory = rememberedRendererFactory as Function1<*, *>
                composerImpl.q(false)
                composerImpl.Y(24193693)
                val renderer = menuRenderer
                // A new index or a new renderer rebuilds the update, keeping the embedded view in
                // step with both.
                val rendererChanged = composerImpl.f(renderer) or composerImpl.d(selectedIndex)
                var rememberedRendererUpdate: Any? = composerImpl.N()
                if (rendererChanged || rememberedRendererUpdate === emptyValue) {
                    rememberedRendererUpdate = IndexedRendererBinding(renderer, selectedIndex, 0)
                    composerImpl.i0(rememberedRendererUpdate)
                }
                val rendererUpdate = rememberedRendererUpdate as Function1<*, *>
                composerImpl.q(false)
                androidx.compose.ui.viewinterop.f_2.a(rendererFactory, rendererModifier, rendererUpdate, composerImpl, 54, 0)
            }
            composerImpl.q(false)
            composerImpl.q(true)
            composerImpl.Y(-863021137)
            val sheetState = overlayState
            // The sheet column and its embedded panel exist only while the sheet state is visible,
            // and the closing q(true) belongs inside this branch.
            if (sheetState.visible) {
                val sheetColumnModifier = androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f)
                val sheetColumnPolicy = androidx.compose.foundation.layout.q_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
                val sheetColumnKeyHash = composerImpl.P
                val sheetColumnLocals = composerImpl.m()
                val sheetColumnNodeModifier = androidx.compose.ui.a_2.c(composerImpl, sheetColumnModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.l0()
                }
                androidx.compose.runtime.c_2.W(composerImpl, sheetColumnPolicy, setMeasurePolicy)
                androidx.compose.runtime.c_2.W(composerImpl, sheetColumnLocals, setLocals)
                if (composerImpl.O || composerImpl.N() != sheetColumnKeyHash) {
                    ComposeNodeHelper.setCompositeKeyHash(sheetColumnKeyHash, composerImpl, sheetColumnKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.W(composerImpl, sheetColumnNodeModifier, setModifier)
                val panelModifier = androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f)
                composerImpl.Y(24217200)
                val panelDismiss = onPanelDismiss
                val panelDismissChanged = composerImpl.f(panelDismiss)
                var rememberedPanelFactory: Any? = composerImpl.N()
                if (panelDismissChanged || rememberedPanelFactory === emptyValue) {
                    rememberedPanelFactory = androidx.room.y_2(5, panelDismiss)
                    composerImpl.i0(rememberedPanelFactory)
                }
                val panelFactory = rememberedPanelFactory as Function1<*, *>
                composerImpl.q(false)
                composerImpl.Y(24229227)
                // A different sheet state object rebuilds the binding, so the panel always
                // reflects the current instance.
                val sheetChanged = composerImpl.f(sheetState)
                var rememberedPanelUpdate: Any? = composerImpl.N()
                if (sheetChanged || rememberedPanelUpdate === emptyValue) {
                    rememberedPanelUpdate = BottomSheetBinding(sheetState, 29)
                    composerImpl.i0(rememberedPanelUpdate)
                }
                val panelUpdate = rememberedPanelUpdate as Function1<*, *>
                composerImpl.q(false)
                androidx.compose.ui.viewinterop.f_2.a(panelFactory, panelModifier, panelUpdate, composerImpl, 48, 0)
                composerImpl.q(true)
            }
            composerImpl.q(false)
            composerImpl.q(true)
            // The indicator is emitted after the content, so it draws on top and is aligned within
            // the box scope.
            val indicatorModifier = boxScope.a(modifier, androidx.compose.ui.b_2.c)
            androidx.compose.material.pullrefresh.b_2.a(
                refreshing, pullState, indicatorModifier, 0L, 0L, false, composerImpl, 64, 56
            )
            composerImpl.Y(1435199669)
            if (showRefreshView) {
                // The anchor slot stays null until the top section has reported its view through
                // the setter, so the coachmark cannot appear on the first frame and shows from a
                // later pass onward.
                val view = anchorView.value as View?
                if (view != null) {
                    // This runs on every composition pass while the coachmark is shown, not once,
                    // so the callback must tolerate repeated calls.
                    onOverlayTap()
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    val viewX = location[0].toFloat()
                    val viewY = location[1].toFloat()
                    // Worked example: a view at screen (100, 200) that is 300 wide and 50 high
                    // gives left 108, top 208, right 392 and bottom 254. The bottom edge adds 4
                    // past the view rather than subtracting the inset, so the highlight runs
                    // slightly below the view.
                    val inset = 8f
                    // Highlight area around the anchor view, in screen coordinates
                    val highlightRect = M.d_2(
                        viewX + inset, viewY + inset, view.width + viewX - inset, view.height + viewY + 4
                    )
                    // The radius of 12 is converted through the current density, so its pixel size
                    // depends on the screen.
                    val cornerRadius = (composerImpl.k(androidx.compose.ui.platform.Z_2.f) as f0.b_2).Q(12)
                    composerImpl.Y(-862951890)
                    val dismissChanged = composerImpl.f(onDismiss)
                    val popupDismiss = onPopupDismiss
                    // The combined dismiss action is rebuilt when either callback changes, so it
                    // never calls a stale onDismiss or popup dismiss.
                    val callbacksChanged = dismissChanged or composerImpl.f(popupDismiss)
                    var rememberedDismissAll: Any? = composerImpl.N()
                    if (callbacksChanged || rememberedDismissAll === emptyValue) {
                        rememberedDismissAll = CombinedAction(14, onDismiss, popupDismiss)
                        composerImpl.i0(rememberedDismissAll)
                    }
                    val dismissAll = rememberedDismissAll as Function0<*>
                    composerImpl.q(false)
                    HomeComposables.bubbleTwoButtonCoachmark(
                        highlightRect, cornerRadius, BubbleTwoButtonCoachmarkState(popupDismiss, dismissAll),
                        composerImpl, 0
                    )
                }
            }
            composerImpl.q(false)
            composerImpl.q(true)
        }
        return Unit
    }
}
