package coffee.fore2.fore.compose

import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material.F0_2

import address.SelectAddressScreens
import callbacks.FragmentBiAction
import coffee.fore2.fore.compose.screens.CatalogScreenCallback
import coffee.fore2.fore.compose.screens.CatalogScreenState
import coffee.fore2.fore.compose.screens.EmptyCatalogScreenCallback
import coffee.fore2.fore.compose.screens.ScreenItemAction
import coffee.fore2.fore.compose.screens.Screens
import coffee.fore2.fore.compose.screens.VoucherTabUiState
import coffee.fore2.fore.data.repository.LocationRepository
import coffee.fore2.fore.data.repository.PermissionRepository
import coffee.fore2.fore.data.repository.UserPreferenceRepository
import coffee.fore2.fore.screens.CatalogV2Fragment
import coffee.fore2.fore.screens.LoyaltyProductListFragment
import coffee.fore2.fore.screens.MapSelectAction
import coffee.fore2.fore.screens.MapSelectFragment
import coffee.fore2.fore.screens.MapSelectItemAction
import coffee.fore2.fore.screens.PaymentListFragment
import coffee.fore2.fore.screens.ScreenAction
import coffee.fore2.fore.screens.ScreenCallback
import coffee.fore2.fore.screens.SelectAddressAction
import coffee.fore2.fore.screens.SelectAddressFragment
import coffee.fore2.fore.screens.SubscriptionDetailAction
import coffee.fore2.fore.screens.SubscriptionDetailFragment
import coffee.fore2.fore.screens.SubscriptionHistoryAction
import coffee.fore2.fore.screens.SubscriptionHistoryFragment
import coffee.fore2.fore.screens.SubscriptionHistoryItemAction
import coffee.fore2.fore.screens.SubscriptionListAction
import coffee.fore2.fore.screens.SubscriptionListFragment
import coffee.fore2.fore.screens.VoucherDetailFragment
import coffee.fore2.fore.screens.VoucherListAction
import coffee.fore2.fore.screens.VoucherListFragment
import coffee.fore2.fore.screens.VoucherListItemAction
import coffee.fore2.fore.screens.VoucherListLoyaltyAction
import coffee.fore2.fore.screens.VoucherListLoyaltyFragment
import coffee.fore2.fore.screens.VoucherListLoyaltyItemAction
import coffee.fore2.fore.screens.compose.MapSelectScreens
import coffee.fore2.fore.screens.loyalty.LoyaltyProductAction
import coffee.fore2.fore.screens.loyalty.LoyaltyProductFragment
import coffee.fore2.fore.screens.payments.GopayLinkAction
import coffee.fore2.fore.screens.payments.GopayLinkFragment
import coffee.fore2.fore.screens.payments.OVO3LinkFragment
import coffee.fore2.fore.screens.payments.OvoLinkAction
import coffee.fore2.fore.screens.payments.ShopeeLinkAction
import coffee.fore2.fore.screens.payments.ShopeeLinkFragment
import coffee.fore2.fore.utils.Fonts
import colors.ColorResources
import functions.Action3
import functions.Action4
import helpers.ComposeHelpers
import res.DimensionResources
import res.PainterResources
import shapes.RoundedCornerShapes
import strings.StringResources
import units.TextUnits

import java.lang.ref.WeakReference

/**
 * Composable content shared by several screens; [tag] selects which content is rendered for [target].
 */
class ComposeContentLambda(
    val target: Any?,
    val tag: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Renders the content selected by tag. p1 is the composer and p2 holds the changed flags. A
     * target whose type does not match its tag fails with a ClassCastException. This always
     * returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Sentinel the composer hands back for a slot that has never been written. Every
        // remembered callback below is compared against it by identity to detect the first
        // composition.
        val empty = androidx.compose.runtime.h_2.a
        val androidComposeView = target
        when (tag) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                // Skip when nothing changed and the composer allows skipping
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val modifier = androidx.compose.ui.m_2.a
                    val weight = 1.0f
                    val fillModifier = androidx.compose.foundation.layout.Z_2.q(
                        androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f)
                    )
                    val banner = androidComposeView as BannerState
                    val isActive = banner.isActive
                    // Active and inactive banners differ in color resource and in alpha: 0.3 when
                    // active, 0.6 when inactive.
                    val backgroundColor = androidx.compose.ui.graphics.w_2.b(
                        ColorResources.colorResource(composer, if (isActive) 2131099781 else 2131099791),
                        if (isActive) 0.3f else 0.6f
                    )
                    val cornerRadius = 8f
                    val backgroundModifier = androidx.compose.foundation.d_2.e(
                        fillModifier, backgroundColor,
                        RoundedCornerShapes.roundedCornerShape(cornerRadius, cornerRadius, 0.0f, 0.0f, 12)
                    )
                    val centerVertically = androidx.compose.ui.b_2.t
                    val measurePolicy = androidx.compose.foundation.layout.V_2.a(
                        androidx.compose.foundation.layout.g_2.a, centerVertically, composer, 48
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, backgroundModifier)
                    // Emit the row layout node
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    // Node emission must run in this order: start the node, then create it when
                    // inserting or reuse the existing one, then set its fields. The q(true) at the
                    // end of this branch closes the node, so any early return between the two
                    // would unbalance the composer.
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.W(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.W(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.i
                    // The key hash is written only for a new node or when the stored hash differs,
                    // which avoids a write on every recomposition.
                    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.W(composer, materialized, androidx.compose.ui.node.g_2.c)
                    // The icon resource and its tint both follow isActive, so the two stay paired
                    // when the banner state flips.
                    val icon = PainterResources.painterResource(if (isActive) 2131231337 else 2131231000, composer, 0)
                    val iconModifier = androidx.compose.foundation.layout.Z_2.l(
                        androidx.compose.foundation.layout.b_2.v(
                            modifier, DimensionResources.dimensionResource(composer, 2131165355),
                            0.0f, 0.0f, 0.0f, 14
                        ), 18
                    )
                    val iconTint = ColorResources.colorResource(composer, if (isActive) 2131099726 else 2131099754)
                    androidx.compose.foundation.d_2.c(
                        icon, null, iconModifier, null, null, 0.0f,
                        androidx.compose.ui.graphics.o(
                            iconTint, 5,
                            if (Build.VERSION.SDK_INT >= 29) androidx.compose.ui.graphics.p_2.a.a(iconTint, 5)
                            else PorterDuffColorFilter(
                                androidx.compose.ui.graphics.G_2.y(iconTint),
                                androidx.compose.ui.graphics.G_2.B(5)
                            )
                        ), composer, 48, 56
                    )
                    val fontFamily = Fonts.fontFamily
                    val fontWeight = androidx.compose.ui.text.font.r_2.p
                    val fontSize = TextUnits.sp(12)
                    val textColor = ColorResources.colorResource(composer, 2131099728)
                    val textStyle = androidx.compose.ui.text.K_2(
                        0L, 0L, null, null, 0L, 0, 0L,
                        androidx.compose.ui.text.w_2(false), 16252927
                    )
                    val textModifier = androidx.compose.foundation.layout.Z_2.o(
                        androidx.compose.foundation.layout.Z_2.q(
                            androidx.compose.foundation.layout.b_2.s(
                                modifier,
                                DimensionResources.dimensionResource(composer, 2131165355),
                                DimensionResources.dimensionResource(composer, 2131165355)
                            )
                        ), 0
                    )
                    // Weight must be strictly positive, otherwise this throws. The weight here is
                    // the constant 1.0f, so the check passes.
                    if (!(1.0f > 0.0)) {
                        val message = ComposeHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    val weightedModifier = textModifier.i(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                    )
                    // banner.text is shown in at most 2 lines.
                    F0_2.b(
                        banner.text, weightedModifier, textColor, fontSize, null, fontWeight, fontFamily, 0L,
                        null, null, 0L, 2, false, 2, 0, null, textStyle, composer, 1772544, 3120, 55184
                    )
                    // Closes the row node opened by c0 above.
                    composerImpl.q(true)
                }
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val catalogFragment = androidComposeView as CatalogV2Fragment
                    // Fields read through c_2.w go through the composer. The others
                    // (consumptionStatus, storeStatus, reloadState, customerCategoriesState) are
                    // passed as they are, without going through the composer.
                    val catalogState = CatalogScreenState(
                        androidx.compose.runtime.c_2.w(catalogFragment.viewModel().cartState, composer).value,
                        androidx.compose.runtime.c_2.w(catalogFragment.viewModel().hasPendingPaymentState, composer).value,
                        catalogFragment.viewModel().consumptionStatus,
                        catalogFragment.viewModel().storeStatus,
                        androidx.compose.runtime.c_2.w(catalogFragment.viewModel().deliveryTimeState, composer).value,
                        catalogFragment.viewModel().reloadState,
                        androidx.compose.runtime.c_2.w(catalogFragment.viewModel().addressState, composer).value,
                        androidx.compose.runtime.c_2.w(catalogFragment.viewModel().selectedAddressState, composer).value,
                        androidx.compose.runtime.c_2.w(catalogFragment.viewModel().headerState, composer).value,
                        androidx.compose.runtime.c_2.w(catalogFragment.viewModel().nameState, composer).value,
                        androidx.compose.runtime.c_2.w(catalogFragment.viewModel().phoneState, composer).value,
                        androidx.compose.runtime.c_2.w(catalogFragment.viewModel().emailState, composer).value,
                        androidx.compose.runtime.c_2.w(catalogFragment.viewModel().showEmptyState, composer).value,
                        catalogFragment.viewModel().customerCategoriesState
                    )
                    // The WeakReference is read immediately while catalogFragment still holds a
                    // strong reference, so get() returns the fragment here. The empty callback is
                    // used only if get() yields null.
                    val callback: CatalogScreenCallback? = WeakReference(catalogFragment).get()
                    Screens.CatalogScreen(catalogState, callback ?: EmptyCatalogScreenCallback(), composer, 0)
                }
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val loyaltyProductListFragment = androidComposeView as LoyaltyProductListFragment
                    val productList = loyaltyProductListFragment.viewModelLazy.value.productList.value
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // Each callback sits in its own group, opened by Y with a key unique to this
                    // call site and closed by the matching q(false). The keys and the open/close
                    // pairing must stay intact, or stored slots shift between compositions.
                    composerImpl.Y(82359096)
                    // h reports whether the fragment instance differs from the one stored last
                    // time. The callback is rebuilt only then, or on first composition. Otherwise
                    // the stored instance is reused, so the screen sees a stable lambda.
                    val backChanged = composerImpl.h(loyaltyProductListFragment)
                    var backCached = composerImpl.N()
                    if (backChanged || backCached === empty) {
                        backCached = ScreenAction(loyaltyProductListFragment, 8)
                        // Stores the new callback in the current slot so the next composition
                        // finds it through N().
                        composerImpl.i0(backCached)
                    }
                    // The cast follows the arity the screen expects: Function0 for no arguments,
                    // Function1 for one argument.
                    val onNavigateBack = backCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(82362613)
                    val productChanged = composerImpl.h(loyaltyProductListFragment)
                    var productCached = composerImpl.N()
                    if (productChanged || productCached === empty) {
                        productCached = ScreenItemAction(loyaltyProductListFragment, 8)
                        composerImpl.i0(productCached)
                    }
                    val onNavigateToProduct = productCached as Function1<*, *>
                    composerImpl.q(false)
                    Screens.LoyaltyProductListScreen(productList, onNavigateBack, onNavigateToProduct, composerImpl, 0)
                }
            }
            3 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val mapSelectFragment = androidComposeView as MapSelectFragment
                    val mState = mapSelectFragment.viewModel().mState.value
                    val latLng = mapSelectFragment.viewModel().latLng.value
                    val searchQuery = mapSelectFragment.viewModel().searchQuery.value
                    val bOpenMap = mapSelectFragment.viewModel().bOpenMap.value
                    val mListPlaces = mapSelectFragment.viewModel().mListPlaces.value
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // Same remember-per-group pattern as above, repeated once for each of the six
                    // map callbacks. The integer passed to MapSelectAction or MapSelectItemAction
                    // picks which fragment action runs.
                    composerImpl.Y(990583301)
                    val navigateBackChanged = composerImpl.h(mapSelectFragment)
                    var navigateBackCached = composerImpl.N()
                    if (navigateBackChanged || navigateBackCached === empty) {
                        navigateBackCached = MapSelectAction(mapSelectFragment, 0)
                        composerImpl.i0(navigateBackCached)
                    }
                    val navigateBack = navigateBackCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(990591155)
                    val moveToStartChanged = composerImpl.h(mapSelectFragment)
                    var moveToStartCached = composerImpl.N()
                    if (moveToStartChanged || moveToStartCached === empty) {
                        moveToStartCached = MapSelectAction(mapSelectFragment, 1)
                        composerImpl.i0(moveToStartCached)
                    }
                    val moveToStart = moveToStartCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(990586753)
                    val textChangedChanged = composerImpl.h(mapSelectFragment)
                    var textChangedCached = composerImpl.N()
                    if (textChangedChanged || textChangedCached === empty) {
                        // FragmentBiAction takes two arguments, so it is cast to Function2.
                        textChangedCached = FragmentBiAction(mapSelectFragment, 11)
                        composerImpl.i0(textChangedCached)
                    }
                    val onTextChanged = textChangedCached as Function2<*, *, *>
                    composerImpl.q(false)
                    composerImpl.Y(990600058)
                    val openMapChanged = composerImpl.h(mapSelectFragment)
                    var openMapCached = composerImpl.N()
                    if (openMapChanged || openMapCached === empty) {
                        openMapCached = MapSelectItemAction(mapSelectFragment, 0)
                        composerImpl.i0(openMapCached)
                    }
                    val onOpenMap = openMapCached as Function1<*, *>
                    composerImpl.q(false)
                    composerImpl.Y(990604045)
                    val deleteChanged = composerImpl.h(mapSelectFragment)
                    var deleteCached = composerImpl.N()
                    if (deleteChanged || deleteCached === empty) {
                        deleteCached = MapSelectAction(mapSelectFragment, 2)
                        composerImpl.i0(deleteCached)
                    }
                    val onDeleteClicked = deleteCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(990607845)
                    val selectItemChanged = composerImpl.h(mapSelectFragment)
                    var selectItemCached = composerImpl.N()
                    if (selectItemChanged || selectItemCached === empty) {
                        selectItemCached = MapSelectItemAction(mapSelectFragment, 1)
                        composerImpl.i0(selectItemCached)
                    }
                    val selectItem = selectItemCached as Function1<*, *>
                    composerImpl.q(false)
                    MapSelectScreens.MapSelectScreen(
                        mState, latLng, searchQuery, bOpenMap, mListPlaces, navigateBack,
                        moveToStart, onTextChanged, onOpenMap, onDeleteClicked, selectItem, composerImpl, 0
                    )
                }
            }
            4 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val paymentListFragment = androidComposeView as PaymentListFragment
                    // Renders nothing unless the fragment has flagged the delete dialog open. An
                    // empty body is valid composition output.
                    if (paymentListFragment.bOpenDeletePaymentDialog) {
                        paymentListFragment.DeletePaymentDialog(composer, 0)
                    }
                }
            }
            5 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val selectAddressFragment = androidComposeView as SelectAddressFragment
                    val pageState = selectAddressFragment.viewModel().pageState.value
                    val selectedAddress = selectAddressFragment.viewModel().selectedAddress.value
                    val savedAddresses = selectAddressFragment.viewModel().savedAddresses.value
                    val popularAddresses = selectAddressFragment.viewModel().popularAddresses.value
                    val deliveryToExternal = selectAddressFragment.viewModel().deliveryToExternal.value
                    val openSearchBox = selectAddressFragment.viewModel().openSearchBox.value
                    val isRestaurantType = selectAddressFragment.viewModel().isRestaurantType.value
                    // hasArea and the permission state are read on every composition that is not
                    // skipped. They are not remembered.
                    val hasArea = UserPreferenceRepository.hasArea()
                    // Permission is reported as needed when either the location permission is
                    // missing or device location is switched off. Both checks must pass for it to
                    // be false.
                    val isNeedLocationPermission =
                        !PermissionRepository.hasLocationPermission() || !LocationRepository.isLocationEnabled()
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.Y(905158565)
                    val searchItemChanged = composerImpl.h(selectAddressFragment)
                    var searchItemCached = composerImpl.N()
                    if (searchItemChanged || searchItemCached === empty) {
                        searchItemCached = SelectAddressAction(selectAddressFragment, 0)
                        composerImpl.i0(searchItemCached)
                    }
                    val onSearchItemClicked = searchItemCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(905162025)
                    val addNewChanged = composerImpl.h(selectAddressFragment)
                    var addNewCached = composerImpl.N()
                    if (addNewChanged || addNewCached === empty) {
                        addNewCached = SelectAddressAction(selectAddressFragment, 1)
                        composerImpl.i0(addNewCached)
                    }
                    val onAddNewAddressItemClicked = addNewCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(905165773)
                    val addressChanged = composerImpl.h(selectAddressFragment)
                    var addressCached = composerImpl.N()
                    if (addressChanged || addressCached === empty) {
                        // ScreenCallback is cast to Action3, so the screen invokes it with three
                        // arguments.
                        addressCached = ScreenCallback(selectAddressFragment, 3)
                        composerImpl.i0(addressCached)
                    }
                    val onAddressClicked = addressCached as Action3
                    composerImpl.q(false)
                    composerImpl.Y(905173416)
                    val deleteChanged = composerImpl.h(selectAddressFragment)
                    var deleteCached = composerImpl.N()
                    if (deleteChanged || deleteCached === empty) {
                        deleteCached = SelectAddressAction(selectAddressFragment, 2)
                        composerImpl.i0(deleteCached)
                    }
                    val onDeleteAddressClicked = deleteCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(905177018)
                    val editChanged = composerImpl.h(selectAddressFragment)
                    var editCached = composerImpl.N()
                    if (editChanged || editCached === empty) {
                        editCached = ScreenItemAction(selectAddressFragment, 14)
                        composerImpl.i0(editCached)
                    }
                    val onEditAddressClicked = editCached as Function1<*, *>
                    composerImpl.q(false)
                    composerImpl.Y(905181005)
                    val backChanged = composerImpl.h(selectAddressFragment)
                    var backCached = composerImpl.N()
                    if (backChanged || backCached === empty) {
                        backCached = SelectAddressAction(selectAddressFragment, 3)
                        composerImpl.i0(backCached)
                    }
                    val onClickBack = backCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(905184843)
                    val openSearchChanged = composerImpl.h(selectAddressFragment)
                    var openSearchCached = composerImpl.N()
                    if (openSearchChanged || openSearchCached === empty) {
                        openSearchCached = SelectAddressAction(selectAddressFragment, 4)
                        composerImpl.i0(openSearchCached)
                    }
                    val onOpenSearchBox = openSearchCached as Function0<*>
                    composerImpl.q(false)
                    SelectAddressScreens.SelectAddressScreen(
                        pageState, selectedAddress, savedAddresses, popularAddresses, deliveryToExternal,
                        openSearchBox, isRestaurantType, hasArea, isNeedLocationPermission, onSearchItemClicked,
                        onAddNewAddressItemClicked, onAddressClicked, onDeleteAddressClicked, onEditAddressClicked,
                        onClickBack, onOpenSearchBox, composerImpl, 0
                    )
                }
            }
            6 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val subscriptionDetailFragment = androidComposeView as SubscriptionDetailFragment
                    // The four state values are read once per composition and passed down as plain
                    // values.
                    val state = subscriptionDetailFragment.viewModel().state.value
                    val stockAvailability = subscriptionDetailFragment.viewModel().stockAvailability.value
                    val pageState = subscriptionDetailFragment.viewModel().pageState.value
                    val error = subscriptionDetailFragment.viewModel().error.value
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.Y(1588970053)
                    val backChanged = composerImpl.h(subscriptionDetailFragment)
                    var backCached = composerImpl.N()
                    if (backChanged || backCached === empty) {
                        backCached = SubscriptionDetailAction(subscriptionDetailFragment, 0)
                        composerImpl.i0(backCached)
                    }
                    val onClickBack = backCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(1588972044)
                    val tryAgainChanged = composerImpl.h(subscriptionDetailFragment)
                    var tryAgainCached = composerImpl.N()
                    if (tryAgainChanged || tryAgainCached === empty) {
                        // The retry callback takes two arguments, unlike the other detail
                        // callbacks, which take none.
                        tryAgainCached = FragmentBiAction(subscriptionDetailFragment, 15)
                        composerImpl.i0(tryAgainCached)
                    }
                    val onTryAgain = tryAgainCached as Function2<*, *, *>
                    composerImpl.q(false)
                    composerImpl.Y(1588979202)
                    val viewHistoryChanged = composerImpl.h(subscriptionDetailFragment)
                    var viewHistoryCached = composerImpl.N()
                    if (viewHistoryChanged || viewHistoryCached === empty) {
                        viewHistoryCached = SubscriptionDetailAction(subscriptionDetailFragment, 3)
                        composerImpl.i0(viewHistoryCached)
                    }
                    val onViewHistory = viewHistoryCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(1588980989)
                    val closeSubscriptionChanged = composerImpl.h(subscriptionDetailFragment)
                    var closeSubscriptionCached = composerImpl.N()
                    if (closeSubscriptionChanged || closeSubscriptionCached === empty) {
                        closeSubscriptionCached = SubscriptionDetailAction(subscriptionDetailFragment, 4)
                        composerImpl.i0(closeSubscriptionCached)
                    }
                    val onCloseSubscription = closeSubscriptionCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(1588982755)
                    val editSubscriptionChanged = composerImpl.h(subscriptionDetailFragment)
                    var editSubscriptionCached = composerImpl.N()
                    if (editSubscriptionChanged || editSubscriptionCached === empty) {
                        editSubscriptionCached = SubscriptionDetailAction(subscriptionDetailFragment, 5)
                        composerImpl.i0(editSubscriptionCached)
                    }
                    val onEditSubscription = editSubscriptionCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(1588984612)
                    val openSubscriptionChanged = composerImpl.h(subscriptionDetailFragment)
                    var openSubscriptionCached = composerImpl.N()
                    if (openSubscriptionChanged || openSubscriptionCached === empty) {
                        openSubscriptionCached = SubscriptionDetailAction(subscriptionDetailFragment, 6)
                        composerImpl.i0(openSubscriptionCached)
                    }
                    val onOpenSubscription = openSubscriptionCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(1588986431)
                    val cancelChangeChanged = composerImpl.h(subscriptionDetailFragment)
                    var cancelChangeCached = composerImpl.N()
                    if (cancelChangeChanged || cancelChangeCached === empty) {
                        cancelChangeCached = SubscriptionDetailAction(subscriptionDetailFragment, 7)
                        composerImpl.i0(cancelChangeCached)
                    }
                    val onCancelSubscriptionChange = cancelChangeCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(1588988301)
                    val editOrderChanged = composerImpl.h(subscriptionDetailFragment)
                    var editOrderCached = composerImpl.N()
                    if (editOrderChanged || editOrderCached === empty) {
                        editOrderCached = SubscriptionDetailAction(subscriptionDetailFragment, 8)
                        composerImpl.i0(editOrderCached)
                    }
                    val onEditOrderItem = editOrderCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(1588990789)
                    val closeOrderChanged = composerImpl.h(subscriptionDetailFragment)
                    var closeOrderCached = composerImpl.N()
                    if (closeOrderChanged || closeOrderCached === empty) {
                        closeOrderCached = SubscriptionDetailAction(subscriptionDetailFragment, 9)
                        composerImpl.i0(closeOrderCached)
                    }
                    val onCloseOrderItem = closeOrderCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(1588993095)
                    val editFrequencyChanged = composerImpl.h(subscriptionDetailFragment)
                    var editFrequencyCached = composerImpl.N()
                    if (editFrequencyChanged || editFrequencyCached === empty) {
                        // The frequency callbacks use indexes 1 and 2, the only two not used by
                        // the earlier callbacks in this branch. Each index maps to one fragment
                        // action, so keep them distinct.
                        editFrequencyCached = SubscriptionDetailAction(subscriptionDetailFragment, 1)
                        composerImpl.i0(editFrequencyCached)
                    }
                    val onEditFrequency = editFrequencyCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(1588995369)
                    val closeFrequencyChanged = composerImpl.h(subscriptionDetailFragment)
                    var closeFrequencyCached = composerImpl.N()
                    if (closeFrequencyChanged || closeFrequencyCached === empty) {
                        closeFrequencyCached = SubscriptionDetailAction(subscriptionDetailFragment, 2)
                        composerImpl.i0(closeFrequencyCached)
                    }
                    val onCloseFrequency = closeFrequencyCached as Function0<*>
                    composerImpl.q(false)
                    Screens.SubscriptionDetailScreen(
                        state, stockAvailability, pageState, error, onClickBack, onTryAgain,
                        onViewHistory, onCloseSubscription, onEditSubscription, onOpenSubscription,
                        onCancelSubscriptionChange, onEditOrderItem, onCloseOrderItem, onEditFrequency,
                        onCloseFrequency, composerImpl, 0
                    )
                }
            }
            7 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val subscriptionHistoryFragment = androidComposeView as SubscriptionHistoryFragment
                    val state = subscriptionHistoryFragment.viewModelLazy.value.uiState()
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.Y(1212177296)
                    val backChanged = composerImpl.h(subscriptionHistoryFragment)
                    var backCached = composerImpl.N()
                    if (backChanged || backCached === empty) {
                        backCached = SubscriptionHistoryAction(subscriptionHistoryFragment, 0)
                        composerImpl.i0(backCached)
                    }
                    val onNavigateBack = backCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(1212160750)
                    val loadMoreChanged = composerImpl.h(subscriptionHistoryFragment)
                    var loadMoreCached = composerImpl.N()
                    if (loadMoreChanged || loadMoreCached === empty) {
                        loadMoreCached = SubscriptionHistoryItemAction(subscriptionHistoryFragment, 0)
                        composerImpl.i0(loadMoreCached)
                    }
                    // The load-more callback is cast to Action4, so the screen passes it four
                    // arguments.
                    val onLoadMore = loadMoreCached as Action4
                    composerImpl.q(false)
                    composerImpl.Y(1212173336)
                    val actionRequestedChanged = composerImpl.h(subscriptionHistoryFragment)
                    var actionRequestedCached = composerImpl.N()
                    if (actionRequestedChanged || actionRequestedCached === empty) {
                        actionRequestedCached = SubscriptionHistoryAction(subscriptionHistoryFragment, 1)
                        composerImpl.i0(actionRequestedCached)
                    }
                    val onActionRequested = actionRequestedCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(1212175289)
                    val dismissChanged = composerImpl.h(subscriptionHistoryFragment)
                    var dismissCached = composerImpl.N()
                    if (dismissChanged || dismissCached === empty) {
                        dismissCached = SubscriptionHistoryAction(subscriptionHistoryFragment, 2)
                        composerImpl.i0(dismissCached)
                    }
                    val onDismissActionWarning = dismissCached as Function0<*>
                    composerImpl.q(false)
                    Screens.SubscriptionHistoryScreen(
                        state, onNavigateBack, onLoadMore, onActionRequested, onDismissActionWarning,
                        composerImpl, 0
                    )
                }
            }
            8 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val subscriptionListFragment = androidComposeView as SubscriptionListFragment
                    val state = subscriptionListFragment.viewModel().state.value
                    val userInfo = subscriptionListFragment.viewModel().userInfo.value
                    val agreementNetwork = subscriptionListFragment.viewModel().agreementNetwork.value
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.Y(631529080)
                    val tryAgainChanged = composerImpl.h(subscriptionListFragment)
                    var tryAgainCached = composerImpl.N()
                    if (tryAgainChanged || tryAgainCached === empty) {
                        tryAgainCached = SubscriptionListAction(subscriptionListFragment, 0)
                        composerImpl.i0(tryAgainCached)
                    }
                    val onTryAgain = tryAgainCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(631531155)
                    val viewHistoryChanged = composerImpl.h(subscriptionListFragment)
                    var viewHistoryCached = composerImpl.N()
                    if (viewHistoryChanged || viewHistoryCached === empty) {
                        viewHistoryCached = SubscriptionListAction(subscriptionListFragment, 1)
                        composerImpl.i0(viewHistoryCached)
                    }
                    val onViewHistory = viewHistoryCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(631533048)
                    val viewTnCChanged = composerImpl.h(subscriptionListFragment)
                    var viewTnCCached = composerImpl.N()
                    if (viewTnCChanged || viewTnCCached === empty) {
                        viewTnCCached = SubscriptionListAction(subscriptionListFragment, 2)
                        composerImpl.i0(viewTnCCached)
                    }
                    val onViewTnC = viewTnCCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(631535039)
                    val goToMenuChanged = composerImpl.h(subscriptionListFragment)
                    var goToMenuCached = composerImpl.N()
                    if (goToMenuChanged || goToMenuCached === empty) {
                        goToMenuCached = FragmentBiAction(subscriptionListFragment, 17)
                        composerImpl.i0(goToMenuCached)
                    }
                    val goToMenu = goToMenuCached as Function2<*, *, *>
                    composerImpl.q(false)
                    composerImpl.Y(631542409)
                    val goToDetailChanged = composerImpl.h(subscriptionListFragment)
                    var goToDetailCached = composerImpl.N()
                    if (goToDetailChanged || goToDetailCached === empty) {
                        goToDetailCached = SubscriptionListAction(subscriptionListFragment, 3)
                        composerImpl.i0(goToDetailCached)
                    }
                    val goToDetail = goToDetailCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(631556002)
                    val goToNewChanged = composerImpl.h(subscriptionListFragment)
                    var goToNewCached = composerImpl.N()
                    if (goToNewChanged || goToNewCached === empty) {
                        goToNewCached = SubscriptionListAction(subscriptionListFragment, 4)
                        composerImpl.i0(goToNewCached)
                    }
                    val goToNewSubscription = goToNewCached as Function0<*>
                    composerImpl.q(false)
                    Screens.SubscriptionListScreen(
                        state, userInfo, agreementNetwork, null, false, false, false,
                        onTryAgain, onViewHistory, onViewTnC, goToMenu, goToDetail, goToNewSubscription,
                        composerImpl, 0, 120
                    )
                }
            }
            9 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val voucherDetailFragment = androidComposeView as VoucherDetailFragment
                    // Only the error screen is drawn. When showError is false, this branch emits
                    // nothing.
                    if (voucherDetailFragment.viewModel().showError.value) {
                        CommonScreens.ErrorScreen(
                            voucherDetailFragment.viewModel().errorTitle.value,
                            voucherDetailFragment.viewModel().errorMessage.value,
                            composer,
                            0
                        )
                    }
                }
            }
            10 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val voucherListFragment = androidComposeView as VoucherListFragment
                    var isShowHeaderTopBar = voucherListFragment.isShowHeaderTopBar()
                    var isVisiblePrivateVoucher = voucherListFragment.viewModel().isVisiblePrivateVoucher.value
                    // The public tab is visible only when the view model allows it and the
                    // fragment has not hidden public vouchers.
                    var isVisiblePublicVoucher =
                        voucherListFragment.viewModel().isVisiblePublicVoucher.value && !voucherListFragment.isPublicVoucherHidden
                    var tabVoucherUiModel = voucherListFragment.viewModel().tabVoucherUiModel.value
                    var tabPrivateVouchersUiModel = voucherListFragment.viewModel().tabPrivateVouchersUiModel.value
                    var tabPayLaterVouchersUiModel = voucherListFragment.viewModel().tabPayLaterVouchersUiModel.value
                    var searchKeyword = voucherListFragment.viewModel().searchKeyword.value
                    // The tab loader shows only when all three hold: the header bar is shown, the
                    // view model is loading, and tab loading is enabled on the fragment.
                    var isShowLoadingTab =
                        voucherListFragment.isShowHeaderTopBar() && voucherListFragment.viewModel().isShowLoadingTab.value && voucherListFragment.isTabLoadingEnabled
                    // The trailing 64 is passed as the last argument together with the tab fields.
                    var voucherTabUiState = VoucherTabUiState(
                        isVisiblePrivateVoucher,
                        isVisiblePublicVoucher,
                        tabVoucherUiModel,
                        tabPrivateVouchersUiModel,
                        tabPayLaterVouchersUiModel,
                        isShowLoadingTab,
                        searchKeyword,
                        64
                    )
                    var listVoucherStatusBottomSheetState =
                        voucherListFragment.viewModel().listVoucherStatusBottomSheetState.value
                    var bottomSheetVoucherDetailUiState =
                        voucherListFragment.viewModel().bottomSheetVoucherDetailUiState.value
                    var labelText = voucherListFragment.viewModel().labelText.value
                    var bottomSheetShowValidationStateUi =
                        voucherListFragment.viewModel().bottomSheetShowValidationStateUi.value
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.Y(1040746265)
                    val bottomSheetContentChanged = composerImpl.h(voucherListFragment)
                    var bottomSheetContentCached = composerImpl.N()
                    if (bottomSheetContentChanged || bottomSheetContentCached === empty) {
                        bottomSheetContentCached = VoucherListAction(voucherListFragment, 0)
                        composerImpl.i0(bottomSheetContentCached)
                    }
                    val bottomSheetContent = bottomSheetContentCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(1040722568)
                    val validationResultChanged = composerImpl.h(voucherListFragment)
                    var validationResultCached = composerImpl.N()
                    if (validationResultChanged || validationResultCached === empty) {
                        // The back, edit, cancel-edit and reset callbacks all take one argument
                        // and use VoucherListItemAction indexes 1 to 4. The validation sheet
                        // content uses index 0.
                        validationResultCached = VoucherListItemAction(voucherListFragment, 0)
                        composerImpl.i0(validationResultCached)
                    }
                    val validationResultBottomSheetContent = validationResultCached as Function1<*, *>
                    composerImpl.q(false)
                    composerImpl.Y(1040733190)
                    val backChanged = composerImpl.h(voucherListFragment)
                    var backCached = composerImpl.N()
                    if (backChanged || backCached === empty) {
                        backCached = VoucherListItemAction(voucherListFragment, 1)
                        composerImpl.i0(backCached)
                    }
                    val onClickBack = backCached as Function1<*, *>
                    composerImpl.q(false)
                    composerImpl.Y(1040728836)
                    val editChanged = composerImpl.h(voucherListFragment)
                    var editCached = composerImpl.N()
                    if (editChanged || editCached === empty) {
                        editCached = VoucherListItemAction(voucherListFragment, 2)
                        composerImpl.i0(editCached)
                    }
                    val onClickEdit = editCached as Function1<*, *>
                    composerImpl.q(false)
                    composerImpl.Y(1040730985)
                    val cancelEditChanged = composerImpl.h(voucherListFragment)
                    var cancelEditCached = composerImpl.N()
                    if (cancelEditChanged || cancelEditCached === empty) {
                        cancelEditCached = VoucherListItemAction(voucherListFragment, 3)
                        composerImpl.i0(cancelEditCached)
                    }
                    val onClickCancelEditVoucher = cancelEditCached as Function1<*, *>
                    composerImpl.q(false)
                    composerImpl.Y(1040735212)
                    val resetSearchChanged = composerImpl.h(voucherListFragment)
                    var resetSearchCached = composerImpl.N()
                    if (resetSearchChanged || resetSearchCached === empty) {
                        resetSearchCached = VoucherListItemAction(voucherListFragment, 4)
                        composerImpl.i0(resetSearchCached)
                    }
                    val onClickResetSearch = resetSearchCached as Function1<*, *>
                    composerImpl.q(false)
                    composerImpl.Y(1040744043)
                    val inputStartedChanged = composerImpl.h(voucherListFragment)
                    var inputStartedCached = composerImpl.N()
                    if (inputStartedChanged || inputStartedCached === empty) {
                        inputStartedCached = VoucherListAction(voucherListFragment, 1)
                        composerImpl.i0(inputStartedCached)
                    }
                    val onInputVoucherIsStarted = inputStartedCached as Function0<*>
                    composerImpl.q(false)
                    composerImpl.Y(1040741773)
                    val inputCompletedChanged = composerImpl.h(voucherListFragment)
                    var inputCompletedCached = composerImpl.N()
                    if (inputCompletedChanged || inputCompletedCached === empty) {
                        inputCompletedCached = VoucherListAction(voucherListFragment, 2)
                        composerImpl.i0(inputCompletedCached)
                    }
                    val onInputVoucherIsCompleted = inputCompletedCached as Function0<*>
                    composerImpl.q(false)
                    Screens.VoucherListScreen(
                        isShowHeaderTopBar,
                        voucherTabUiState,
                        bottomSheetVoucherDetailUiState,
                        bottomSheetShowValidationStateUi,
                        listVoucherStatusBottomSheetState,
                        bottomSheetContent,
                        validationResultBottomSheetContent,
                        onClickBack,
                        onClickEdit,
                        onClickCancelEditVoucher,
                        onClickResetSearch,
                        onInputVoucherIsStarted,
                        onInputVoucherIsCompleted,
                        labelText,
                        composerImpl,
                        0
                    )
                }
            }
            11 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val voucherListFragment = androidComposeView as VoucherListLoyaltyFragment
                    // The error and content branches each open their own group with a different
                    // key, so switching between them replaces the content rather than reusing
                    // slots from the other branch.
                    if (voucherListFragment.viewModel().showError.value) {
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.Y(-1880193226)
                        CommonScreens.ErrorScreen(
                            voucherListFragment.viewModel().errorTitle.value,
                            voucherListFragment.viewModel().errorMessage.value,
                            composerImpl,
                            0
                        )
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        // This outer group stays open while the nested callback groups run. It is
                        // closed only by the q(false) after the screen call.
                        composerImpl.Y(-1879936918)
                        var state = voucherListFragment.viewModel().state.value
                        var keyword = voucherListFragment.viewModel().keyword.value
                        composerImpl.Y(-1723205733)
                        val backChanged = composerImpl.h(voucherListFragment)
                        var backCached = composerImpl.N()
                        if (backChanged || backCached === empty) {
                            backCached = VoucherListLoyaltyAction(voucherListFragment, 0)
                            composerImpl.i0(backCached)
                        }
                        val onClickBack = backCached as Function0<*>
                        composerImpl.q(false)
                        composerImpl.Y(-1723201537)
                        val itemChanged = composerImpl.h(voucherListFragment)
                        var itemCached = composerImpl.N()
                        if (itemChanged || itemCached === empty) {
                            itemCached = VoucherListLoyaltyItemAction(voucherListFragment, 0)
                            composerImpl.i0(itemCached)
                        }
                        val onClickItem = itemCached as Function1<*, *>
                        composerImpl.q(false)
                        composerImpl.Y(-1723197062)
                        val editChanged = composerImpl.h(voucherListFragment)
                        var editCached = composerImpl.N()
                        if (editChanged || editCached === empty) {
                            editCached = VoucherListLoyaltyAction(voucherListFragment, 1)
                            composerImpl.i0(editCached)
                        }
                        val onClickEdit = editCached as Function0<*>
                        composerImpl.q(false)
                        composerImpl.Y(-1723192827)
                        val primaryChanged = composerImpl.h(voucherListFragment)
                        var primaryCached = composerImpl.N()
                        if (primaryChanged || primaryCached === empty) {
                            primaryCached = VoucherListLoyaltyItemAction(voucherListFragment, 1)
                            composerImpl.i0(primaryCached)
                        }
                        val onClickPrimaryVoucher = primaryCached as Function1<*, *>
                        composerImpl.q(false)
                        composerImpl.Y(-1723188243)
                        val resetSearchChanged = composerImpl.h(voucherListFragment)
                        var resetSearchCached = composerImpl.N()
                        if (resetSearchChanged || resetSearchCached === empty) {
                            resetSearchCached = VoucherListLoyaltyAction(voucherListFragment, 2)
                            composerImpl.i0(resetSearchCached)
                        }
                        val onClickResetSearch = resetSearchCached as Function0<*>
                        composerImpl.q(false)
                        Screens.VoucherListLoyaltyScreen(
                            state,
                            keyword,
                            onClickBack,
                            onClickItem,
                            onClickEdit,
                            onClickPrimaryVoucher,
                            onClickResetSearch,
                            composerImpl,
                            0
                        )
                        // Closes the outer group opened for the content branch. Removing it would
                        // leave the group stack unbalanced.
                        composerImpl.q(false)
                    }
                }
            }
            12 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val loyaltyProductFragment = androidComposeView as LoyaltyProductFragment
                    if (loyaltyProductFragment.viewModel().showError.value) {
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        // Same group structure as the loyalty voucher branch: one group around the
                        // error screen and an outer group around the content that wraps the nested
                        // callback groups.
                        composerImpl.Y(-1652773939)
                        CommonScreens.ErrorScreen(
                            loyaltyProductFragment.viewModel().errorTitle.value,
                            loyaltyProductFragment.viewModel().errorMessage.value,
                            composerImpl,
                            0
                        )
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.Y(-1652516143)
                        var state = loyaltyProductFragment.viewModel().state.value
                        // serverError is read through a method call, unlike the other values,
                        // which are read from .value.
                        var serverError = loyaltyProductFragment.viewModel().serverError()
                        var showNoNetwork = loyaltyProductFragment.viewModel().showNoNetwork.value
                        composerImpl.Y(1470721654)
                        val backChanged = composerImpl.h(loyaltyProductFragment)
                        var backCached = composerImpl.N()
                        if (backChanged || backCached === empty) {
                            backCached = LoyaltyProductAction(loyaltyProductFragment, 1)
                            composerImpl.i0(backCached)
                        }
                        val onClickBack = backCached as Function0<*>
                        composerImpl.q(false)
                        composerImpl.Y(1470725540)
                        val homeChanged = composerImpl.h(loyaltyProductFragment)
                        var homeCached = composerImpl.N()
                        if (homeChanged || homeCached === empty) {
                            homeCached = LoyaltyProductAction(loyaltyProductFragment, 2)
                            composerImpl.i0(homeCached)
                        }
                        val onNavigateToHome = homeCached as Function0<*>
                        composerImpl.q(false)
                        composerImpl.Y(1470729793)
                        val refreshChanged = composerImpl.h(loyaltyProductFragment)
                        var refreshCached = composerImpl.N()
                        if (refreshChanged || refreshCached === empty) {
                            refreshCached = LoyaltyProductAction(loyaltyProductFragment, 3)
                            composerImpl.i0(refreshCached)
                        }
                        val onRefresh = refreshCached as Function0<*>
                        composerImpl.q(false)
                        composerImpl.Y(1470733851)
                        val primaryChanged = composerImpl.h(loyaltyProductFragment)
                        var primaryCached = composerImpl.N()
                        if (primaryChanged || primaryCached === empty) {
                            primaryCached = LoyaltyProductAction(loyaltyProductFragment, 4)
                            composerImpl.i0(primaryCached)
                        }
                        val onClickActionPrimary = primaryCached as Function0<*>
                        composerImpl.q(false)
                        composerImpl.Y(1470737821)
                        val secondaryChanged = composerImpl.h(loyaltyProductFragment)
                        var secondaryCached = composerImpl.N()
                        if (secondaryChanged || secondaryCached === empty) {
                            secondaryCached = LoyaltyProductAction(loyaltyProductFragment, 5)
                            composerImpl.i0(secondaryCached)
                        }
                        val onClickActionSecondary = secondaryCached as Function0<*>
                        composerImpl.q(false)
                        Screens.LoyaltyProductScreen(
                            state,
                            serverError,
                            showNoNetwork,
                            onClickBack,
                            onNavigateToHome,
                            onRefresh,
                            onClickActionPrimary,
                            onClickActionSecondary,
                            composerImpl,
                            0
                        )
                        // Closes the outer content group opened before the nested callback groups.
                        composerImpl.q(false)
                    }
                }
            }
            13 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    // The title string is read from resources through the composer, so it follows
                    // configuration changes on recomposition.
                    val label = StringResources.stringResource(composer, 2132019511)
                    val gopayLinkFragment = androidComposeView as GopayLinkFragment
                    var unlinkContent = gopayLinkFragment.viewModel().unlinkContent()
                    var isLoading = gopayLinkFragment.viewModel().isLoading.value
                    var isNoNetwork = gopayLinkFragment.viewModel().isNoNetwork.value
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.Y(764495804)
                    val backChanged = composerImpl.h(gopayLinkFragment)
                    var backCached = composerImpl.N()
                    if (backChanged || backCached === empty) {
                        // The link callbacks take one argument each. The integer picks the
                        // fragment action, and this branch uses indexes 2 to 4.
                        backCached = GopayLinkAction(gopayLinkFragment, 2)
                        composerImpl.i0(backCached)
                    }
                    val onBack = backCached as Function1<*, *>
                    composerImpl.q(false)
                    composerImpl.Y(764500269)
                    val buttonChanged = composerImpl.h(gopayLinkFragment)
                    var buttonCached = composerImpl.N()
                    if (buttonChanged || buttonCached === empty) {
                        buttonCached = GopayLinkAction(gopayLinkFragment, 3)
                        composerImpl.i0(buttonCached)
                    }
                    val onButtonCallBackClick = buttonCached as Function1<*, *>
                    composerImpl.q(false)
                    composerImpl.Y(764510293)
                    val itemChanged = composerImpl.h(gopayLinkFragment)
                    var itemCached = composerImpl.N()
                    if (itemChanged || itemCached === empty) {
                        itemCached = GopayLinkAction(gopayLinkFragment, 4)
                        composerImpl.i0(itemCached)
                    }
                    val onItemClicked = itemCached as Function1<*, *>
                    composerImpl.q(false)
                    CommonScreens.LinkAccountScreen(
                        label,
                        unlinkContent,
                        isLoading,
                        isNoNetwork,
                        onBack,
                        onButtonCallBackClick,
                        onItemClicked,
                        composerImpl,
                        0
                    )
                }
            }
            14 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    var titlePage = StringResources.stringResource(composer, 2132019512)
                    val ovoLinkFragment = androidComposeView as OVO3LinkFragment

                    var unlinkContent = ovoLinkFragment.viewModel().unlinkContent()
                    var isLoading = ovoLinkFragment.viewModel().isLoading.value
                    var isNoNetwork = ovoLinkFragment.viewModel().isNoNetwork.value

                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.Y(-52148277)
                    val backChanged = composerImpl.h(ovoLinkFragment)
                    var backCached = composerImpl.N()
                    if (backChanged || backCached === empty) {
                        // This fragment's actions use indexes 3 to 5 for the same three roles as
                        // the other link screens.
                        backCached = OvoLinkAction(ovoLinkFragment, 3)
                        composerImpl.i0(backCached)
                    }
                    val onBack = backCached as Function1<*, *>
                    composerImpl.q(false)
                    composerImpl.Y(-52144324)
                    val buttonChanged = composerImpl.h(ovoLinkFragment)
                    var buttonCached = composerImpl.N()
                    if (buttonChanged || buttonCached === empty) {
                        buttonCached = OvoLinkAction(ovoLinkFragment, 4)
                        composerImpl.i0(buttonCached)
                    }
                    val onButtonCallBackClick = buttonCached as Function1<*, *>
                    composerImpl.q(false)
                    composerImpl.Y(-52134300)
                    val itemChanged = composerImpl.h(ovoLinkFragment)
                    var itemCached = composerImpl.N()
                    if (itemChanged || itemCached === empty) {
                        itemCached = OvoLinkAction(ovoLinkFragment, 5)
                        composerImpl.i0(itemCached)
                    }
                    val onItemClicked = itemCached as Function1<*, *>
                    composerImpl.q(false)

                    CommonScreens.LinkAccountScreen(
                        titlePage,
                        unlinkContent,
                        isLoading,
                        isNoNetwork,
                        onBack,
                        onButtonCallBackClick,
                        onItemClicked,
                        composerImpl,
                        0
                    )
                }
            }
            15 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val label = StringResources.stringResource(composer, 2132019513)
                    val shopeeLinkFragment = androidComposeView as ShopeeLinkFragment

                    var unlinkContent = shopeeLinkFragment.viewModel().unlinkContent()
                    var isLoading = shopeeLinkFragment.viewModel().isLoading.value
                    var isNoNetwork = shopeeLinkFragment.viewModel().isNoNetwork.value
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.Y(1548821878)
                    val backChanged = composerImpl.h(shopeeLinkFragment)
                    var backCached = composerImpl.N()
                    if (backChanged || backCached === empty) {
                        // This branch repeats the link screen pattern with its own title resource
                        // and actions 2 to 4.
                        backCached = ShopeeLinkAction(shopeeLinkFragment, 2)
                        composerImpl.i0(backCached)
                    }
                    val onBack = backCached as Function1<*, *>
                    composerImpl.q(false)
                    composerImpl.Y(1548826343)
                    val buttonChanged = composerImpl.h(shopeeLinkFragment)
                    var buttonCached = composerImpl.N()
                    if (buttonChanged || buttonCached === empty) {
                        buttonCached = ShopeeLinkAction(shopeeLinkFragment, 3)
                        composerImpl.i0(buttonCached)
                    }
                    val onButtonCallBackClick = buttonCached as Function1<*, *>
                    composerImpl.q(false)
                    composerImpl.Y(1548836367)
                    val itemChanged = composerImpl.h(shopeeLinkFragment)
                    var itemCached = composerImpl.N()
                    if (itemChanged || itemCached === empty) {
                        itemCached = ShopeeLinkAction(shopeeLinkFragment, 4)
                        composerImpl.i0(itemCached)
                    }
                    val onItemClicked = itemCached as Function1<*, *>
                    composerImpl.q(false)
                    CommonScreens.LinkAccountScreen(
                        label,
                        unlinkContent,
                        isLoading,
                        isNoNetwork,
                        onBack,
                        onButtonCallBackClick,
                        onItemClicked,
                        composerImpl,
                        0
                    )
                }
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    // Any tag not listed above treats target as a painter and draws it with a null
                    // content description. A target of another type throws a ClassCastException.
                    androidx.compose.foundation.d_2.c(
                        androidComposeView as androidx.compose.ui.graphics.painter.a_2,
                        null, null, null, null, 0.0f, null, composer, 48, 124
                    )
                }
            }
        }
        return Unit
    }
}
