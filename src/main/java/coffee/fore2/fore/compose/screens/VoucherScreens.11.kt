package coffee.fore2.fore.compose.screens

import actions.ClickAction
import androidx.compose.foundation.layout.LayoutWeightElement
import coffee.fore2.fore.compose.SubsHomeItemState
import coffee.fore2.fore.uiparts.CustomerServiceState
import coffee.fore2.fore.uiparts.HomeCheckoutFloatState
import coffee.fore2.fore.uiparts.HomeInboxBannerState
import coffee.fore2.fore.uiparts.HomeLoyaltyBannerState
import coffee.fore2.fore.uiparts.HomeRecommendationSectionState
import coffee.fore2.fore.utils.AppUtils
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import dimens.DimensResources
import kotlin.jvm.internal.Ref
import outlines.ComposeOutlines
import restartgroups.IndexedRestartLambda
import shapes.RoundedShapes
import textrestartgroups.PainterTextRestartLambda
import textunits.TextUnits

fun NativeViewSection(
    onGoToPlayStore: () -> Unit,
    onGoToAppStore: () -> Unit,
    composer: androidx.compose.runtime.i_2,
    changed: Int,
) {
    val restartGroup = composer as androidx.compose.runtime.m_2
    restartGroup.a0(-1511161744)
    // Each parameter takes a 3-bit slot. 4/32 mean the callback differs from the last composition,
    // and 2/16 mean it is the same. Bit 0 of changed is kept as passed in. Example: both callbacks
    // unchanged and changed = 0 gives 2 | 16 = 18.
    val dirty = (if (restartGroup.h(onGoToPlayStore)) 4 else 2) or changed or (if (restartGroup.h(onGoToAppStore)) 32 else 16)
    // Skip when neither callback changed.
    if ((dirty and 0x13) == 18 && restartGroup.E()) {
        restartGroup.S()
    } else {
        val modifier = androidx.compose.foundation.layout.Z_2.c(
            androidx.compose.foundation.layout.b_2.t(
                androidx.compose.ui.m_2.a,
                DimensResources.dimension(restartGroup, 2131165358), 0.0f, 2
            ), 1.0f
        )
        restartGroup.Y(2103902994)
        // The factory is rebuilt only when a callback's slot reads 4 or 32. Otherwise the
        // remembered instance is reused, so the hosted view keeps the same factory across
        // recompositions.
        val invalid = ((dirty and 0xe) == 4) || ((dirty and 0x70) == 32)
        var factory = restartGroup.N()
        // The comparison against the empty sentinel covers first composition, when nothing has
        // been remembered at this slot yet.
        if (invalid || factory === androidx.compose.runtime.h_2.a) {
            factory = ClickAction(28, onGoToPlayStore, onGoToAppStore)
            // The new factory must be stored with i0 right after it is built. Otherwise the next
            // composition would read the empty sentinel again and rebuild it.
            restartGroup.i0(factory)
        }
        // Closes the group opened by Y above. Y and q(false) must stay paired, or slot reads after
        // this point shift.
        restartGroup.q(false)
        androidx.compose.ui.viewinterop.f_2.a(factory as Function1<*, *>, modifier, null, restartGroup, 0, 4)
    }
    // u() returns null when nothing read here can invalidate the scope. In that case no restart
    // lambda is registered.
    val functionUpdateScope = restartGroup.u()
    if (functionUpdateScope != null) {
        // The restart lambda captures the original changed value, not dirty, so a restart
        // recomputes the slots from scratch.
        functionUpdateScope.d = ActionPairLambda(onGoToPlayStore, onGoToAppStore, changed, 1)
    }
}

fun CardSection(composer: androidx.compose.runtime.i_2, changed: Int) {
    val restartGroup = composer as androidx.compose.runtime.m_2
    restartGroup.a0(1261677540)
    if (changed == 0 && restartGroup.E()) {
        restartGroup.S()
    } else {
        val companion = androidx.compose.ui.m_2.a
        val modifier = androidx.compose.foundation.layout.b_2.t(
            androidx.compose.foundation.layout.Z_2.e(androidx.compose.foundation.layout.Z_2.c(companion, 1.0f), 64f),
            DimensResources.dimension(restartGroup, 2131165358), 0.0f, 2
        )
        val measurePolicy = androidx.compose.foundation.layout.k_2.e(androidx.compose.ui.b_2.a, false)
        val compositeKeyHash = restartGroup.P
        val localMap = restartGroup.m()
        val materializedModifier = androidx.compose.ui.a_2.c(restartGroup, modifier)
        val constructor = androidx.compose.ui.node.g_2.b
        restartGroup.c0()
        if (restartGroup.O) {
            restartGroup.l(constructor)
        } else {
            restartGroup.l0()
        }
        androidx.compose.runtime.c_2.W(restartGroup, measurePolicy, androidx.compose.ui.node.g_2.f)
        androidx.compose.runtime.c_2.W(restartGroup, localMap, androidx.compose.ui.node.g_2.e)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
        if (restartGroup.O || restartGroup.N() != compositeKeyHash) {
            ComposeOutlines.setCompositeKeyHash(compositeKeyHash, restartGroup, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.W(restartGroup, materializedModifier, androidx.compose.ui.node.g_2.c)
        val cornerShape = RoundedShapes.rounded(12)
        androidx.compose.material.g_2.d(
            androidx.compose.foundation.layout.Z_2.b(androidx.compose.foundation.layout.Z_2.c(companion, 1.0f), 1.0f),
            cornerShape, 0L, null, 0.0f,
            androidx.compose.runtime.internal.b_2.d(-1261260467, HeaderTextContent(1), restartGroup),
            restartGroup, 1769478, 28
        )
        restartGroup.q(true)
        androidx.compose.foundation.layout.b_2.d(
            restartGroup,
            androidx.compose.foundation.layout.Z_2.e(companion, DimensResources.dimension(restartGroup, 2131165357))
        )
    }
    val functionUpdateScope = restartGroup.u()
    if (functionUpdateScope != null) {
        functionUpdateScope.d = IndexedRestartLambda(changed, 13)
    }
}

fun FormScreen(
    showLoader: Boolean,
    loyaltyBannerState: HomeLoyaltyBannerState,
    inboxBanner: HomeInboxBannerState,
    voucherStatusDataList: List<*>,
    subsHomeItemState: SubsHomeItemState,
    giftIconUrl: String,
    referralInfo: HomeRecommendationSectionState,
    showMenuIcon: Boolean,
    cartItemCount: Int,
    customerSupportData: CustomerServiceState?,
    hcFloatState: HomeCheckoutFloatState,
    showCreateIcon: Boolean,
    showDeliveryWarning: Boolean,
    appStoreLink: String,
    referralInfoList: List<*>,
    referralCode: Int,
    isGiftCardExpanded: Boolean,
    isMerchGiftCardExpanded: Boolean,
    showSaleIfHasVoucherStatus: Boolean,
    showTopUpBtn: Boolean,
    isAddBtnExpanded: Boolean,
    onTopUpListener: (Any?) -> Unit,
    onEditGiftVoucherClick: () -> Unit,
    onBackPressListener: () -> Unit,
    onDeleteVoucherClick: () -> Unit,
    onSeeAllDonationsClick: () -> Unit,
    onGiftVoucherClick: () -> Unit,
    onGiftCardPurchaseClick: () -> Unit,
    onGiftCardBundleClick: () -> Unit,
    onGiftCardRedeemClick: () -> Unit,
    onAddCarouselItem: () -> Unit,
    onClearAddrOrRedirectLogin: () -> Unit,
    onInvitePeople: () -> Unit,
    onRefree: () -> Unit,
    onGoToPlayStore: () -> Unit,
    onGoToAppStore: () -> Unit,
    onDeliveryAddressClick: () -> Unit,
    onAddressClick: (Any?) -> Unit,
    onTabChange: (Any?, Any?) -> Unit,
    onCartClick: () -> Unit,
    onRetryClick: () -> Unit,
    onNativeNavigate: () -> Unit,
    bottomSheetContext: BottomSheetState,
    onShowInviteAndEarnPopup: () -> Unit,
    composer: androidx.compose.runtime.i_2,
    changed: Int,
) {
    val restartGroup = composer as androidx.compose.runtime.m_2
    restartGroup.a0(-1207266716)
    // The 44 parameters are spread over five Int bit-sets, ten 3-bit slots each after bit 0. A
    // value that changes sets the higher bit of its slot, for example 4 rather than 2.
    val dirty = changed or (if (restartGroup.g(showLoader)) 4 else 2) or
        (if (restartGroup.f(loyaltyBannerState)) 32 else 16) or
        (if (restartGroup.f(inboxBanner)) 256 else 128) or
        (if (restartGroup.h(voucherStatusDataList)) 2048 else 1024) or
        (if (restartGroup.f(subsHomeItemState)) 16384 else 8192) or
        (if (restartGroup.f(giftIconUrl)) 131072 else 65536) or
        (if (restartGroup.h(referralInfo)) 1048576 else 524288) or
        (if (restartGroup.g(showMenuIcon)) 8388608 else 4194304) or
        (if (restartGroup.d(cartItemCount)) 67108864 else 33554432) or
        (if (restartGroup.h(customerSupportData)) 536870912 else 268435456)
    val dirty1 = (if (restartGroup.f(hcFloatState)) 4 else 2) or
        (if (restartGroup.g(showCreateIcon)) 32 else 16) or
        (if (restartGroup.g(showDeliveryWarning)) 256 else 128) or
        (if (restartGroup.f(appStoreLink)) 2048 else 1024) or
        (if (restartGroup.h(referralInfoList)) 16384 else 8192) or
        (if (restartGroup.d(referralCode)) 131072 else 65536) or
        (if (restartGroup.g(isGiftCardExpanded)) 1048576 else 524288) or
        (if (restartGroup.g(isMerchGiftCardExpanded)) 8388608 else 4194304) or
        (if (restartGroup.g(showSaleIfHasVoucherStatus)) 67108864 else 33554432) or
        (if (restartGroup.g(showTopUpBtn)) 536870912 else 268435456)
    // g(false) checks a constant, so the 32/16 slot is still filled. This keeps the parameter
    // positions aligned with the callee's layout.
    val dirty2 = (if (restartGroup.g(isAddBtnExpanded)) 4 else 2) or
        (if (restartGroup.g(false)) 32 else 16) or
        (if (restartGroup.h(onTopUpListener)) 256 else 128) or
        (if (restartGroup.h(onEditGiftVoucherClick)) 2048 else 1024) or
        (if (restartGroup.h(onBackPressListener)) 16384 else 8192) or
        (if (restartGroup.h(onDeleteVoucherClick)) 131072 else 65536) or
        (if (restartGroup.h(onSeeAllDonationsClick)) 1048576 else 524288) or
        (if (restartGroup.h(onGiftVoucherClick)) 8388608 else 4194304) or
        (if (restartGroup.h(onGiftCardPurchaseClick)) 67108864 else 33554432) or
        (if (restartGroup.h(onGiftCardBundleClick)) 536870912 else 268435456)
    val dirty3 = (if (restartGroup.h(onGiftCardRedeemClick)) 4 else 2) or
        (if (restartGroup.h(onAddCarouselItem)) 32 else 16) or
        (if (restartGroup.h(onClearAddrOrRedirectLogin)) 256 else 128) or
        (if (restartGroup.h(onInvitePeople)) 2048 else 1024) or
        (if (restartGroup.h(onRefree)) 16384 else 8192) or
        (if (restartGroup.h(onGoToPlayStore)) 131072 else 65536) or
        (if (restartGroup.h(onGoToAppStore)) 1048576 else 524288) or
        (if (restartGroup.h(onDeliveryAddressClick)) 8388608 else 4194304) or
        (if (restartGroup.h(onAddressClick)) 67108864 else 33554432) or
        (if (restartGroup.h(onTabChange)) 536870912 else 268435456)
    val dirty4 = (if (restartGroup.h(onCartClick)) 4 else 2) or
        (if (restartGroup.h(onRetryClick)) 32 else 16) or
        (if (restartGroup.h(onNativeNavigate)) 256 else 128) or
        (if (restartGroup.f(bottomSheetContext)) 2048 else 1024) or
        (if (!restartGroup.h(onShowInviteAndEarnPopup)) 8192 else 16384)
    // Skip only when every parameter group reports no change.
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12492493) == 306783378 &&
        (dirty2 and 0x12492493) == 306783378 && (dirty3 and 0x12492493) == 306783378 &&
        (dirty4 and 0x2493) == 9362 && restartGroup.E()
    ) {
        restartGroup.S()
    } else {
        // U() and r() bracket the default-parameter section. They must stay paired even when the
        // section is skipped.
        restartGroup.U()
        // When bit 0 of changed is set and C() is false, the default section is skipped rather
        // than re-evaluated.
        if ((changed and 1) != 0 && !restartGroup.C()) {
            restartGroup.S()
        }
        restartGroup.r()
        // All state and callbacks reach the screen only through the PullRefreshScreenContent
        // lambda. A parameter added to FormScreen must also be passed there and to
        // CheckoutScreenLambda, or restarts will drop it.
        androidx.compose.material.p0_2.b(
            null, null, null, null, null, null, 0, false, null, false, null, 0.0f, 0L,
            0L, 0L, 0L, 0L,
            androidx.compose.runtime.internal.b_2.d(
                -2139216538,
                PullRefreshScreenContent(
                    voucherStatusDataList, onNativeNavigate, showLoader, onGoToPlayStore, showTopUpBtn,
                    bottomSheetContext, isGiftCardExpanded, loyaltyBannerState, inboxBanner, onBackPressListener,
                    onDeleteVoucherClick, onTopUpListener, onEditGiftVoucherClick, subsHomeItemState,
                    onClearAddrOrRedirectLogin, giftIconUrl, isAddBtnExpanded, showCreateIcon, onSeeAllDonationsClick,
                    onGiftVoucherClick, isMerchGiftCardExpanded, showSaleIfHasVoucherStatus, onGiftCardRedeemClick,
                    referralInfo, showMenuIcon, cartItemCount, onGiftCardPurchaseClick, onGiftCardBundleClick,
                    onAddCarouselItem, customerSupportData, onInvitePeople, onRefree, onGoToAppStore, appStoreLink,
                    showDeliveryWarning, hcFloatState, onDeliveryAddressClick, referralInfoList, onAddressClick,
                    referralCode, onTabChange, onShowInviteAndEarnPopup, onCartClick, onRetryClick
                ),
                restartGroup
            ),
            restartGroup, 0, 12582912, 131071
        )
    }
    val functionUpdateScope = restartGroup.u()
    if (functionUpdateScope != null) {
        // The argument order here must match the FormScreen signature exactly, because the lambda
        // re-invokes this function positionally.
        functionUpdateScope.d = CheckoutScreenLambda(
            showLoader, loyaltyBannerState, inboxBanner, voucherStatusDataList, subsHomeItemState, giftIconUrl,
            referralInfo, showMenuIcon, cartItemCount, customerSupportData, hcFloatState, showCreateIcon,
            showDeliveryWarning, appStoreLink, referralInfoList, referralCode, isGiftCardExpanded,
            isMerchGiftCardExpanded, showSaleIfHasVoucherStatus, showTopUpBtn, isAddBtnExpanded, onTopUpListener,
            onEditGiftVoucherClick, onBackPressListener, onDeleteVoucherClick, onSeeAllDonationsClick,
            onGiftVoucherClick, onGiftCardPurchaseClick, onGiftCardBundleClick, onGiftCardRedeemClick,
            onAddCarouselItem, onClearAddrOrRedirectLogin, onInvitePeople, onRefree, onGoToPlayStore, onGoToAppStore,
            onDeliveryAddressClick, onAddressClick, onTabChange, onCartClick, onRetryClick, onNativeNavigate,
            bottomSheetContext, onShowInviteAndEarnPopup, changed
        )
    }
}

fun PhotoTextItem(
    photoUrl: String,
    name: String,
    imagePainter: androidx.compose.ui.graphics.painter.a_2,
    composer: androidx.compose.runtime.i_2,
    changed: Int,
) {
    val restartGroup = composer as androidx.compose.runtime.m_2
    restartGroup.a0(-809571881)
    val dirty = changed or (if (restartGroup.f(name)) 32 else 16) or (if (restartGroup.h(imagePainter)) 256 else 128)
    // Mask 0x93 tests bit 0 and the low bit of the first three slots. 146 = 0x92 is the
    // all-unchanged pattern.
    if ((dirty and 0x93) == 146 && restartGroup.E()) {
        restartGroup.S()
    } else {
        val companion = androidx.compose.ui.m_2.a
        // This is a fixed-height 116 box, full width, with the same dimension as padding on three
        // sides. The flag 8 leaves the bottom padding at its default.
        val boxModifier = androidx.compose.foundation.layout.b_2.v(
            androidx.compose.foundation.layout.Z_2.e(androidx.compose.foundation.layout.Z_2.c(companion, 1.0f), 116f),
            DimensResources.dimension(restartGroup, 2131165358),
            DimensResources.dimension(restartGroup, 2131165358),
            DimensResources.dimension(restartGroup, 2131165358), 0.0f, 8
        )
        val boxMeasurePolicy = androidx.compose.foundation.layout.k_2.e(androidx.compose.ui.b_2.a, false)
        val boxKeyHash = restartGroup.P
        val boxLocalMap = restartGroup.m()
        val boxMaterializedModifier = androidx.compose.ui.a_2.c(restartGroup, boxModifier)
        val constructor = androidx.compose.ui.node.g_2.b
        // c0 starts a layout node. While O (inserting) is true, a new node is created with the
        // constructor; otherwise the existing node is reused with l0.
        restartGroup.c0()
        if (restartGroup.O) {
            restartGroup.l(constructor)
        } else {
            restartGroup.l0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g_2.f
        androidx.compose.runtime.c_2.W(restartGroup, boxMeasurePolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.g_2.e
        androidx.compose.runtime.c_2.W(restartGroup, boxLocalMap, setLocalMap)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
        // The key hash is written only on insert or when it differs from the stored one. This
        // avoids a node update on every recomposition.
        if (restartGroup.O || restartGroup.N() != boxKeyHash) {
            ComposeOutlines.setCompositeKeyHash(boxKeyHash, restartGroup, boxKeyHash, setCompositeKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g_2.c
        // The modifier is applied last, after the measure policy and locals are in place.
        androidx.compose.runtime.c_2.W(restartGroup, boxMaterializedModifier, setModifier)
        val boxScope = androidx.compose.foundation.layout.n_2.a
        val rowModifier = androidx.compose.foundation.layout.Z_2.b(
            androidx.compose.foundation.d_2.e(
                companion, ColorResources.color(restartGroup, 2131099834), RoundedShapes.rounded(12)
            ), 1.0f
        )
        val centerVertically = androidx.compose.ui.b_2.t
        val rowMeasurePolicy = androidx.compose.foundation.layout.V_2.a(
            androidx.compose.foundation.layout.g_2.a, centerVertically, restartGroup, 48
        )
        val rowKeyHash = restartGroup.P
        val rowLocalMap = restartGroup.m()
        val rowMaterializedModifier = androidx.compose.ui.a_2.c(restartGroup, rowModifier)
        restartGroup.c0()
        if (restartGroup.O) {
            restartGroup.l(constructor)
        } else {
            restartGroup.l0()
        }
        androidx.compose.runtime.c_2.W(restartGroup, rowMeasurePolicy, setMeasurePolicy)
        androidx.compose.runtime.c_2.W(restartGroup, rowLocalMap, setLocalMap)
        if (restartGroup.O || restartGroup.N() != rowKeyHash) {
            ComposeOutlines.setCompositeKeyHash(rowKeyHash, restartGroup, rowKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.W(restartGroup, rowMaterializedModifier, setModifier)
        val fontFamily = FontFamilies.primary
        val fontSize = TextUnits.sp(12)
        val fontWeight = androidx.compose.ui.text.font.r_2.r
        val color = androidx.compose.ui.graphics.w_2.b
        val textModifier = androidx.compose.foundation.layout.b_2.v(
            companion, DimensResources.dimension(restartGroup, 2131165360), 0.0f,
            DimensResources.dimension(restartGroup, 2131165359), 0.0f, 10
        )
        // Validation of the fixed row weight.
        if (!(1.0f > 0.0)) {
            val message = ComposeOutlines.concat("invalid weight ", 1.0f, "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        androidx.compose.material.F0_2.b(
            name,
            textModifier.i(LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true)),
            color, fontSize, null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 3, 0, null, null,
            restartGroup, ((dirty shr 3) and 0xe) or 0x1b0d80, 3072, 122768
        )
        androidx.compose.foundation.d_2.c(
            imagePainter, null,
            androidx.compose.foundation.layout.b_2.v(
                androidx.compose.foundation.layout.Z_2.m(companion, 120f, 84f),
                0.0f, 0.0f, DimensResources.dimension(restartGroup, 2131165357), 0.0f, 11
            ),
            null, null, 0.0f, null, restartGroup, ((dirty shr 6) and 0xe) or 0x30, 120
        )
        // Closes the row node. The following text is placed in the outer box, not in the row.
        restartGroup.q(true)
        val fontWeight2 = androidx.compose.ui.text.font.r_2.t
        val fontSize2 = TextUnits.sp(80)
        // At 0.2 alpha, the large 80sp text sits behind the row as a faint overlay aligned inside
        // the box.
        val color2 = androidx.compose.ui.graphics.w_2.b(ColorResources.color(restartGroup, 2131099756), 0.2f)
        androidx.compose.material.F0_2.b(
            photoUrl,
            androidx.compose.foundation.layout.b_2.v(
                boxScope.a(companion, androidx.compose.ui.b_2.e),
                DimensResources.dimension(restartGroup, 2131165357), 0.0f, 0.0f, 0.0f, 14
            ),
            color2, fontSize2, null, fontWeight2, fontFamily, 0L, null, null, 0L, 0, false,
            0, 0, null,
            androidx.compose.ui.text.K_2(
                0L, 0L, null, null, 0L, 0, 0L,
                androidx.compose.ui.text.w_2(false), 16252927
            ),
            restartGroup, 1772550, 0, 65424
        )
        // Closes the box node opened at 275. Each c0 needs a matching q(true).
        restartGroup.q(true)
    }
    val functionUpdateScope = restartGroup.u()
    if (functionUpdateScope != null) {
        functionUpdateScope.d = PainterTextRestartLambda(photoUrl, name, imagePainter, changed, 4)
    }
}

fun InputTextCard(
    modifier: androidx.compose.ui.p_2,
    painter: androidx.compose.ui.graphics.painter.a_2,
    label: String,
    message: String?,
    onValueChange: (String) -> Unit,
    defaultColorResId: Int,
    inactiveColorResId: Int,
    composer: androidx.compose.runtime.i_2,
    changed: Int,
) {
    val messageTemp = message
    val restartGroup = composer as androidx.compose.runtime.m_2
    restartGroup.a0(39286218)
    // The five slot values are combined inline. 599186 = 0x92492, the all-unchanged pattern for
    // five slots. The two colour ids are not part of the skip check.
    if (((changed or (if (restartGroup.f(modifier)) 4 else 2) or (if (restartGroup.h(painter)) 32 else 16) or
            (if (restartGroup.f(label)) 256 else 128) or (if (restartGroup.f(message)) 2048 else 1024) or
            (if (restartGroup.h(onValueChange)) 16384 else 8192)) and 0x92493) == 599186 && restartGroup.E()
    ) {
        restartGroup.S()
    } else {
        val companion = androidx.compose.ui.m_2.a
        val empty = androidx.compose.runtime.h_2.a
        restartGroup.Y(617094729)
        var rememberedText = restartGroup.N()
        // The typed-text state is created once, starting as the empty string. After that it
        // survives recomposition until this call leaves the composition.
        if (rememberedText === empty) {
            rememberedText = androidx.compose.runtime.c_2.O("", androidx.compose.runtime.P_2.k)
            restartGroup.i0(rememberedText)
        }
        val enteredText = rememberedText as androidx.compose.runtime.X_2
        restartGroup.q(false)
        val focusManager = restartGroup.k(androidx.compose.ui.platform.Z_2.g) as androidx.compose.ui.focus.h_2
        val keyboardController = restartGroup.k(androidx.compose.ui.platform.Z_2.n) as androidx.compose.ui.platform.G0_2
        restartGroup.Y(617100497)
        val rememberedSource = restartGroup.N()
        // The interaction source is read from the slot table on later compositions. Focus state is
        // derived from it, so it has to stay the same object.
        val interactionSource = (if (rememberedSource === empty) androidx.compose.animation.s_2.l(restartGroup) else rememberedSource)
            as androidx.compose.foundation.interaction.l_2
        restartGroup.q(false)
        val focusedState = androidx.compose.foundation.interaction.g_2.a(interactionSource, restartGroup, 6)
        // Border color follows the focus state only when a color was given.
        val borderColorResId = if (defaultColorResId > 0) {
            if (focusedState.value as Boolean) defaultColorResId else inactiveColorResId
        } else {
            2131099726
        }
        val displayedText = Ref.ObjectRef<String?>()
        // A non-null message always takes precedence over locally typed text. The field then shows
        // message no matter what the user entered.
        displayedText.element = if (message == null) enteredText.value as String else messageTemp
        val measurePolicy = androidx.compose.foundation.layout.k_2.e(androidx.compose.ui.b_2.a, false)
        val compositeKeyHash = restartGroup.P
        val localMap = restartGroup.m()
        val materializedModifier = androidx.compose.ui.a_2.c(restartGroup, modifier)
        val constructor = androidx.compose.ui.node.g_2.b
        restartGroup.c0()
        if (restartGroup.O) {
            restartGroup.l(constructor)
        } else {
            restartGroup.l0()
        }
        androidx.compose.runtime.c_2.W(restartGroup, measurePolicy, androidx.compose.ui.node.g_2.f)
        androidx.compose.runtime.c_2.W(restartGroup, localMap, androidx.compose.ui.node.g_2.e)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
        if (restartGroup.O || restartGroup.N() != compositeKeyHash) {
            ComposeOutlines.setCompositeKeyHash(compositeKeyHash, restartGroup, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.W(restartGroup, materializedModifier, androidx.compose.ui.node.g_2.c)
        // The test tag "inputtext_card" is matched by UI tests. Renaming it breaks lookups by tag.
        androidx.compose.material.g_2.d(
            AppUtils.testTag(
                androidx.compose.foundation.layout.Z_2.e(androidx.compose.foundation.layout.Z_2.c(companion, 1.0f), 48f),
                "inputtext_card"
            ),
            RoundedShapes.rounded(24), 0L,
            androidx.compose.foundation.d_2.a(ColorResources.color(restartGroup, borderColorResId), 1.0f),
            0.0f,
            androidx.compose.runtime.internal.b_2.d(
                1144432627,
                InputTextRow(painter, displayedText, keyboardController, focusManager, interactionSource, message, onValueChange, label),
                restartGroup
            ),
            restartGroup, 1572864, 44
        )
        // Ends the box node. The card and its row content are emitted inside it.
        restartGroup.q(true)
    }
    val functionUpdateScope = restartGroup.u()
    if (functionUpdateScope != null) {
        functionUpdateScope.d = ScreenContentLambda2(
            modifier,
            painter,
            label,
            message,
            onValueChange,
            defaultColorResId,
            inactiveColorResId,
            changed
        )
    }
}
