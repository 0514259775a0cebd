/*
 * Supplies composable content as a plain two-argument function. Compose calls invoke with a
 * Composer and an integer of changed flags, and the tag fixed at construction picks one branch.
 * That branch casts the target to the type it expects and draws one screen. Branch 0 and the else
 * branch draw straight from the target, a banner state or a painter. The other branches read
 * current state from the target's view model or fields, cache callbacks bound to the target in
 * keyed replace groups, and pass both to a screen composable. The file-level opt-in and
 * suppression give access to Compose runtime and UI members that are marked internal.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose

import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.compose.foundation.layout.LayoutWeightElement

import coffee.fore2.fore.uiparts.SelectAddressScreenCmp
import app.fore.callbacks.EndpointResultHandler
import coffee.fore2.fore.compose.screens.ProductActions
import coffee.fore2.fore.compose.screens.CatalogScreenStates
import coffee.fore2.fore.compose.screens.NoOpProductListener
import coffee.fore2.fore.compose.screens.UiActionHandler as ScreenItemAction
import coffee.fore2.fore.compose.screens.Screens
import coffee.fore2.fore.compose.screens.VoucherTabUiState
import coffee.fore2.fore.compose.screens.VoucherListScreen
import coffee.fore2.fore.data.repository.LocationRepository
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.screens.CatalogV2Fragment
import coffee.fore2.fore.screens.LoyaltyProductListFragment
import coffee.fore2.fore.screens.MapSelectAction
import coffee.fore2.fore.screens.MapSelectFragment
import coffee.fore2.fore.screens.MapSelectCallback
import coffee.fore2.fore.screens.PaymentListFragment
import coffee.fore2.fore.screens.ScreenActionFunction
import coffee.fore2.fore.screens.ResultHandler
import coffee.fore2.fore.screens.SelectAddressAction
import coffee.fore2.fore.screens.SelectAddressFragment
import coffee.fore2.fore.screens.SubscriptionDetailActions
import coffee.fore2.fore.screens.SubscriptionDetailFragment
import coffee.fore2.fore.screens.SubscriptionHistoryAction
import coffee.fore2.fore.screens.SubscriptionHistoryFragment
import coffee.fore2.fore.screens.ButtonCallback
import coffee.fore2.fore.screens.SubscriptionListAction
import coffee.fore2.fore.screens.SubscriptionListFragment
import coffee.fore2.fore.screens.VoucherDetailFragment
import coffee.fore2.fore.screens.VoucherListAction
import coffee.fore2.fore.screens.VoucherListFragment
import coffee.fore2.fore.screens.VoucherListClickHandler
import coffee.fore2.fore.screens.VoucherLoyaltyAction
import coffee.fore2.fore.screens.VoucherListLoyaltyFragment
import coffee.fore2.fore.screens.VoucherSelectHandler
import coffee.fore2.fore.screens.compose.selectScreen
import coffee.fore2.fore.screens.loyalty.LoyaltyProductAction2
import coffee.fore2.fore.screens.loyalty.LoyaltyProductFragment
import coffee.fore2.fore.screens.payments.GopayLinkActions
import coffee.fore2.fore.screens.payments.GopayLinkFragment
import coffee.fore2.fore.screens.payments.OVO3LinkFragment
import coffee.fore2.fore.screens.payments.OVO3LinkFragmentAction
import coffee.fore2.fore.screens.payments.ShopeeLinkCallback
import coffee.fore2.fore.screens.payments.ShopeeLinkFragment
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import callbacks.AddressSelectionHandler
import callbacks.ItemState
import helpers.ComposeHelpers
import resources.DimensResources
import resources.PainterResources
import shapes.RoundedCornerShapes
import strings.StringResources
import units.TextUnits

import java.lang.ref.WeakReference
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import androidx.compose.runtime.livedata.observeAsState
import coffee.fore2.fore.data.model.AddressType
import coffee.fore2.fore.utils.textUnitOf
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb

/**
 * Composable content shared by several screens; [tag] selects which content is rendered for [target].
 */
class ComposeContentLambda(
    val target: Any?,
    val tag: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Returns Unit on every path; the result of the chosen branch is never used. p1 must be a
     * Composer and p2 a Number, or the casts throw ClassCastException. The target must be the type
     * the chosen branch casts to, for the same reason. Each branch opens with the same skip test
     * on the low two bits of p2, so a skipped call emits nothing new and keeps the output of the
     * last composition.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Sentinel that rememberedValue returns for a slot that has never been written. Every
        // cached callback below compares against it by identity (===), so the first composition at
        // a position always builds the callback.
        val empty = androidx.compose.runtime.Composer.Empty
        val androidComposeView = target
        // Tags 0 to 15 each select one screen. Any other value, negatives included, falls to the
        // else branch, which treats the target as a painter.
        when (tag) {
            0 -> {
                // The cast comes before the skip test, so a p1 that is not a Composer throws even
                // on a call that would have been skipped.
                val composer = p1 as androidx.compose.runtime.Composer
                // Skip when nothing changed and the composer allows skipping
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    // skipToGroupEnd moves the composer past this lambda's group and keeps the
                    // nodes emitted last time. Example: p2 = 6 gives 6 and 3 = 2, so with skipping
                    // true the banner row is kept as it was. p2 = 1 gives 1 and 3 = 1, so the row
                    // is composed again.
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val weight = 1.0f
                    // The row spans the full available width and takes the height of its tallest
                    // child. Every other modifier in this branch is chained onto this one or onto
                    // the bare Modifier.
                    val fillModifier = modifier.fillMaxWidth(1.0f).wrapContentHeight()
                    // Branch 0 expects the target to be a BannerState. isActive drives four
                    // choices below: background color and alpha, icon, and icon tint. The text
                    // comes from the same object.
                    val banner = androidComposeView as BannerState
                    val isActive = banner.isActive
                    // The background color resource is picked by isActive. Its alpha is then set
                    // to 0.3 when active and 0.6 when not. The result is carried as the color's
                    // packed Long value and turned back into a color with colorOf on the next
                    // line. Changing either alpha changes how strongly the background shows
                    // through.
                    val backgroundColor = colorOf(ColorResources.colorResource(composer, if (isActive) 2131099781 else 2131099791)).copy(alpha = if (isActive) 0.3f else 0.6f).value.toLong()
                    val cornerRadius = 8f
                    // Corner radii are passed as 8, 8, 0 and 0, so only the first two corners are
                    // rounded. The trailing 12 is passed through unchanged to RoundedCornerShapes.
                    val backgroundModifier = fillModifier.background(colorOf(backgroundColor), RoundedCornerShapes.roundedCornerShape(cornerRadius, cornerRadius, 0.0f, 0.0f, 12))
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    // Children are placed from the start edge and centered vertically. The policy
                    // is created inside runComposable so that it is built within the current
                    // composition.
                    val measurePolicy = composer.runComposable { androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically) }
                    val composerImpl = composer
                    // The compound key hash and the composition locals are read before the node is
                    // emitted. The node must receive the values that belong to the position where
                    // it is created or reused.
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    // materialize resolves the modifier chain for this composition, including any
                    // composed modifiers, before the chain is set on the node.
                    val materialized = composer.materialize(backgroundModifier)
                    // Emit the row layout node
                    val nodeFactory = ComposeUiNode.Constructor
                    // Node emission must follow a fixed order: start the reusable node, create or
                    // reuse it, apply the setters, emit the children, then call endNode at the end
                    // of this branch. Leaving out endNode, or calling it twice, would leave the
                    // composer's group stack unbalanced for everything composed after this lambda.
                    composerImpl.startReusableNode()
                    // inserting is true the first time this position is composed, and then a new
                    // layout node is created from the factory. On later compositions the existing
                    // node is reused, and only the setters below can change it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Updater.set applies a value only on insertion or when it differs from the
                    // value stored for this node. Setting the same measure policy or locals again
                    // on recomposition therefore does no work.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is pushed only on insertion or when the remembered value
                    // differs from the hash read above. A node reused at the same position keeps
                    // its hash without another update.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    // The modifier is set last among the node properties, after the measure
                    // policy, locals and key hash.
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The icon painter resource is chosen by isActive. Both resource IDs are
                    // passed unchanged.
                    val icon = PainterResources.painterResource(if (isActive) 2131231337 else 2131231000, composer, 0)
                    // The icon gets start padding from a dimension resource and a fixed size of 18
                    // by 18 dp. The same dimension resource is used for the text padding below, so
                    // changing that resource moves both the icon and the text.
                    val iconModifier = modifier.padding(start = DimensResources.dimensionResource(composer, 2131165355).dp).size(18.dp)
                    // The tint resource is also chosen by isActive, so an active banner changes
                    // the icon image and its color together.
                    val iconTint = ColorResources.colorResource(composer, if (isActive) 2131099726 else 2131099754)
                    // SRC_IN keeps the icon's shape and replaces its colors with the tint.
                    // BlendModeColorFilter exists only from API 29, so older devices build the
                    // equivalent PorterDuffColorFilter, and either one is converted to a Compose
                    // color filter. contentDescription is null, so accessibility services treat
                    // the icon as decoration.
                    composer.runComposable { androidx.compose.foundation.Image(painter = icon, contentDescription = null, modifier = iconModifier,
                        colorFilter = (if (Build.VERSION.SDK_INT >= 29) android.graphics.BlendModeColorFilter(colorOf(iconTint).toArgb(), android.graphics.BlendMode.SRC_IN)
                            else PorterDuffColorFilter(
                                colorOf(iconTint).toArgb(),
                                android.graphics.PorterDuff.Mode.SRC_IN
                            )).asComposeColorFilter()) }
                    val fontFamily = FontFamilies.fontFamily
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                    // Text is 12 sp at normal weight, in the font family from FontFamilies,
                    // colored by a single resource that does not depend on isActive.
                    val fontSize = TextUnits.sp(12)
                    val textColor = ColorResources.colorResource(composer, 2131099728)
                    // includeFontPadding false drops the extra top and bottom font padding Android
                    // adds, so the text's height follows the font metrics and the row's vertical
                    // centering stays even.
                    val textStyle = androidx.compose.ui.text.TextStyle(platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false))
                    // Horizontal and vertical padding both use the same dimension resource.
                    // width(0.dp), combined with the weight applied next, means the text's width
                    // comes only from the row space left after the icon, not from the length of
                    // the text.
                    val textModifier = modifier.padding(horizontal = DimensResources.dimensionResource(composer, 2131165355).dp, vertical = DimensResources.dimensionResource(composer, 2131165355).dp).wrapContentHeight().width(0.dp)
                    if (!(1.0f > 0.0)) {
                        val message = ComposeHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // LayoutWeightElement with fill true makes the text take all of the remaining
                    // width. The icon has no weight, so the text, at weight 1, gets the whole
                    // remainder of the row.
                    val weightedModifier = textModifier.then(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                    )
                    // At most two lines are shown, and any excess ends in an ellipsis, so long
                    // banner text never makes the row taller than two lines.
                    composer.runComposable { androidx.compose.material.Text(text = banner.text, modifier = weightedModifier, color = colorOf(textColor), fontSize = textUnitOf(fontSize), fontWeight = fontWeight, fontFamily = fontFamily, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, maxLines = 2, style = textStyle) }
                    // Closes the row node opened above. The Image and Text emitted between the
                    // start and this end become its children.
                    composerImpl.endNode()
                }
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // Same skip test as in branch 0. It is repeated at the top of each branch because
                // each branch is a complete composable body on its own.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Branch 1 expects a CatalogV2Fragment and reads its catalogViewModel each
                    // time the branch runs.
                    val catalogFragment = androidComposeView as CatalogV2Fragment
                    // The state comes from two kinds of source. Each collectAsState read
                    // subscribes this composition to one of the view model's flows, so any
                    // emission recomposes the screen. Each toList read copies the current contents
                    // of a list once, so a later change to that list reaches the screen only when
                    // something else causes a recomposition. The arguments are positional and must
                    // match the order of the CatalogScreenStates parameters.
                    val catalogState = CatalogScreenStates(
                        composer.runComposable { catalogFragment.catalogViewModel.uiState.collectAsState() }.value,
                        composer.runComposable { catalogFragment.catalogViewModel.loadingFlow.collectAsState() }.value,
                        catalogFragment.catalogViewModel.productGroups.toList(),
                        catalogFragment.catalogViewModel.searchResults.toList(),
                        composer.runComposable { catalogFragment.catalogViewModel.catalogState.collectAsState() }.value,
                        catalogFragment.catalogViewModel.categories.toList(),
                        composer.runComposable { catalogFragment.catalogViewModel.storeState.collectAsState() }.value,
                        composer.runComposable { catalogFragment.catalogViewModel.addressLabel.collectAsState() }.value,
                        composer.runComposable { catalogFragment.catalogViewModel.cartSummary.collectAsState() }.value,
                        composer.runComposable { catalogFragment.catalogViewModel.messageFlow.collectAsState() }.value,
                        composer.runComposable { catalogFragment.catalogViewModel.estimationText.collectAsState() }.value,
                        composer.runComposable { catalogFragment.catalogViewModel.statusText.collectAsState() }.value,
                        composer.runComposable { catalogFragment.catalogViewModel.deliveryModeFlow.collectAsState() }.value,
                        catalogFragment.catalogViewModel.highlightedProducts.toList()
                    )
                    // The fragment itself serves as the ProductActions listener. If get() yields
                    // null, a NoOpProductListener is passed in its place, so the screen always
                    // receives a non-null listener.
                    val callback: ProductActions? = WeakReference(catalogFragment).get()
                    // The catalog screen is called through runComposable, while most other
                    // branches pass composerImpl and a changed mask of 0 to the screen themselves.
                    composer.runComposable { coffee.fore2.fore.compose.screens.CatalogScreen(catalogState, callback ?: NoOpProductListener()) }
                }
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Branch 2 reads the current product list through the view model that
                    // viewModelLazy creates on first access.
                    val loyaltyProductListFragment = androidComposeView as LoyaltyProductListFragment
                    val productList = loyaltyProductListFragment.viewModelLazy.value.productList.value
                    val composerImpl = composer
                    // Each callback gets its own replace group with a fixed integer key. The keys
                    // within one branch must stay distinct and the groups must keep their order.
                    // Otherwise a group meets a different key, or a slot written by another group,
                    // and its callback is rebuilt or read wrongly.
                    composerImpl.startReplaceGroup(82359096)
                    // changed(fragment) reports whether the fragment differs from the one recorded
                    // at this slot. A change, or an empty slot, rebuilds the callback, so a new
                    // fragment instance never keeps callbacks bound to the old one.
                    val backChanged = composerImpl.changed(loyaltyProductListFragment)
                    var backCached = composerImpl.rememberedValue()
                    if (backChanged || backCached === empty) {
                        // The back callback is a ScreenActionFunction bound to this fragment with
                        // index 8. It is cast below to a no-argument function.
                        backCached = ScreenActionFunction(loyaltyProductListFragment, 8)
                        composerImpl.updateRememberedValue(backCached)
                    }
                    val onNavigateBack = backCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(82362613)
                    val productChanged = composerImpl.changed(loyaltyProductListFragment)
                    var productCached = composerImpl.rememberedValue()
                    if (productChanged || productCached === empty) {
                        // ScreenItemAction is UiActionHandler under an import alias. It is cast to
                        // a one-argument function and forwards whatever the screen passes to the
                        // fragment action chosen by index 8.
                        productCached = ScreenItemAction(loyaltyProductListFragment, 8)
                        composerImpl.updateRememberedValue(productCached)
                    }
                    val onNavigateToProduct = productCached as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    // The trailing 0 is the changed mask handed to the screen, so the screen
                    // compares its arguments itself instead of trusting any flags from here.
                    Screens.LoyaltyProductListScreen(productList, onNavigateBack, onNavigateToProduct, composerImpl, 0)
                }
            }
            3 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val mapSelectFragment = androidComposeView as MapSelectFragment
                    // Five values are read by .value from the map view model and passed in order
                    // to selectScreen. The local names follow the screen's parameter order rather
                    // than the source field, so bOpenMap holds latitudeState's value.
                    val mState = mapSelectFragment.mapViewModel.addressState.value
                    val latLng = mapSelectFragment.mapViewModel.selectedLocationState.value
                    val searchQuery = mapSelectFragment.mapViewModel.keywordState.value
                    val bOpenMap = mapSelectFragment.mapViewModel.latitudeState.value
                    val mListPlaces = mapSelectFragment.mapViewModel.resultsState.value
                    val composerImpl = composer
                    // Same remember-per-group pattern as above, repeated once for each of the six
                    // map callbacks. The integer passed to MapSelectAction or MapSelectCallback
                    // picks which fragment action runs.
                    composerImpl.startReplaceGroup(990583301)
                    val navigateBackChanged = composerImpl.changed(mapSelectFragment)
                    var navigateBackCached = composerImpl.rememberedValue()
                    if (navigateBackChanged || navigateBackCached === empty) {
                        // MapSelectAction uses indexes 0, 1 and 2 for back, move to start and
                        // delete. MapSelectCallback uses 0 and 1 for open map and item select.
                        // Both classes use the same index values for different actions, so an
                        // index means something only together with its class.
                        navigateBackCached = MapSelectAction(mapSelectFragment, 0)
                        composerImpl.updateRememberedValue(navigateBackCached)
                    }
                    val navigateBack = navigateBackCached as () -> Unit
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(990591155)
                    val moveToStartChanged = composerImpl.changed(mapSelectFragment)
                    var moveToStartCached = composerImpl.rememberedValue()
                    if (moveToStartChanged || moveToStartCached === empty) {
                        moveToStartCached = MapSelectAction(mapSelectFragment, 1)
                        composerImpl.updateRememberedValue(moveToStartCached)
                    }
                    val moveToStart = moveToStartCached as () -> Unit
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(990586753)
                    val textChangedChanged = composerImpl.changed(mapSelectFragment)
                    var textChangedCached = composerImpl.rememberedValue()
                    if (textChangedChanged || textChangedCached === empty) {
                        // EndpointResultHandler takes two arguments, so it is cast to Function2.
                        textChangedCached = EndpointResultHandler(mapSelectFragment, 11)
                        composerImpl.updateRememberedValue(textChangedCached)
                    }
                    val onTextChanged = textChangedCached as Function2<*, *, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(990600058)
                    val openMapChanged = composerImpl.changed(mapSelectFragment)
                    var openMapCached = composerImpl.rememberedValue()
                    if (openMapChanged || openMapCached === empty) {
                        openMapCached = MapSelectCallback(mapSelectFragment, 0)
                        composerImpl.updateRememberedValue(openMapCached)
                    }
                    // onOpenMap is the only callback here cast to a function with a stated
                    // parameter type, taking a String. The other one-argument and two-argument
                    // callbacks use star projections.
                    val onOpenMap = openMapCached as (String) -> Unit
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(990604045)
                    val deleteChanged = composerImpl.changed(mapSelectFragment)
                    var deleteCached = composerImpl.rememberedValue()
                    if (deleteChanged || deleteCached === empty) {
                        deleteCached = MapSelectAction(mapSelectFragment, 2)
                        composerImpl.updateRememberedValue(deleteCached)
                    }
                    val onDeleteClicked = deleteCached as () -> Unit
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(990607845)
                    val selectItemChanged = composerImpl.changed(mapSelectFragment)
                    var selectItemCached = composerImpl.rememberedValue()
                    if (selectItemChanged || selectItemCached === empty) {
                        selectItemCached = MapSelectCallback(mapSelectFragment, 1)
                        composerImpl.updateRememberedValue(selectItemCached)
                    }
                    val selectItem = selectItemCached as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    // The five state values come first, then the six callbacks in the order they
                    // were cached, then the composer and a changed mask of 0.
                    selectScreen(
                        mState, latLng, searchQuery, bOpenMap, mListPlaces, navigateBack,
                        moveToStart, onTextChanged, onOpenMap, onDeleteClicked, selectItem, composerImpl, 0
                    )
                }
            }
            4 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val paymentListFragment = androidComposeView as PaymentListFragment
                    // The dialog is emitted only while bOpenDeletePaymentDialog is true. When the
                    // flag is false this branch emits nothing, so the dialog is removed the next
                    // time this branch is composed.
                    if (paymentListFragment.bOpenDeletePaymentDialog) {
                        // DeletePaymentDialog is a composable member of the fragment and receives
                        // the composer and a changed mask of 0 directly.
                        paymentListFragment.DeletePaymentDialog(composer, 0)
                    }
                }
            }
            5 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val selectAddressFragment = androidComposeView as SelectAddressFragment
                    // The four address collections are passed as the view model holds them. Search
                    // text, the error flag and the loading flag are read through .value when this
                    // branch runs.
                    val currentLocationAddress = selectAddressFragment.viewModel.currentLocationAddress
                    val savedAddresses = selectAddressFragment.viewModel.savedAddress
                    val recommendedAddresses = selectAddressFragment.viewModel.recommendedAddress
                    val predictedAddresses = selectAddressFragment.viewModel.predictedAddress
                    val searchText = selectAddressFragment.viewModel.keywordState.value
                    val isSearchError = selectAddressFragment.viewModel.addressState.value
                    val isLoading = selectAddressFragment.viewModel.loadingState.value
                    // The permission state is read on every composition that is not skipped. It is
                    // not remembered.
                    // Permission is reported as needed when either the location permission is
                    // missing or device location is switched off. Both checks must pass for it to
                    // be false.
                    val isNeedLocationPermission =
                        !PermissionHelper.hasLocationPermission() || !LocationRepository.isLocationEnabled()
                    val composerImpl = composer
                    // Seven callbacks are cached in keyed replace groups, in this order: search
                    // item, add new, address click, delete, edit, back and open search.
                    // SelectAddressAction supplies the no-argument ones with indexes 0 to 4.
                    composerImpl.startReplaceGroup(905158565)
                    val searchItemChanged = composerImpl.changed(selectAddressFragment)
                    var searchItemCached = composerImpl.rememberedValue()
                    if (searchItemChanged || searchItemCached === empty) {
                        searchItemCached = SelectAddressAction(selectAddressFragment, 0)
                        composerImpl.updateRememberedValue(searchItemCached)
                    }
                    val onSearchItemClicked = searchItemCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(905162025)
                    val addNewChanged = composerImpl.changed(selectAddressFragment)
                    var addNewCached = composerImpl.rememberedValue()
                    if (addNewChanged || addNewCached === empty) {
                        addNewCached = SelectAddressAction(selectAddressFragment, 1)
                        composerImpl.updateRememberedValue(addNewCached)
                    }
                    val onAddNewAddressItemClicked = addNewCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(905165773)
                    val addressChanged = composerImpl.changed(selectAddressFragment)
                    var addressCached = composerImpl.rememberedValue()
                    if (addressChanged || addressCached === empty) {
                        // ResultHandler is cast to AddressSelectionHandler, so the screen invokes it with three
                        // arguments.
                        addressCached = ResultHandler(selectAddressFragment, 3)
                        composerImpl.updateRememberedValue(addressCached)
                    }
                    val onAddressClicked = addressCached as AddressSelectionHandler
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(905173416)
                    val deleteChanged = composerImpl.changed(selectAddressFragment)
                    var deleteCached = composerImpl.rememberedValue()
                    if (deleteChanged || deleteCached === empty) {
                        deleteCached = SelectAddressAction(selectAddressFragment, 2)
                        composerImpl.updateRememberedValue(deleteCached)
                    }
                    val onDeleteAddressClicked = deleteCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(905177018)
                    val editChanged = composerImpl.changed(selectAddressFragment)
                    var editCached = composerImpl.rememberedValue()
                    if (editChanged || editCached === empty) {
                        // The edit callback is the one-argument callback of this set, a
                        // ScreenItemAction with index 14. It is cast below to (String) -> Unit.
                        editCached = ScreenItemAction(selectAddressFragment, 14)
                        composerImpl.updateRememberedValue(editCached)
                    }
                    val onEditAddressClicked = editCached as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(905181005)
                    val backChanged = composerImpl.changed(selectAddressFragment)
                    var backCached = composerImpl.rememberedValue()
                    if (backChanged || backCached === empty) {
                        backCached = SelectAddressAction(selectAddressFragment, 3)
                        composerImpl.updateRememberedValue(backCached)
                    }
                    val onClickBack = backCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(905184843)
                    val openSearchChanged = composerImpl.changed(selectAddressFragment)
                    var openSearchCached = composerImpl.rememberedValue()
                    if (openSearchChanged || openSearchCached === empty) {
                        openSearchCached = SelectAddressAction(selectAddressFragment, 4)
                        composerImpl.updateRememberedValue(openSearchCached)
                    }
                    val onOpenSearchBox = openSearchCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    // The cached callbacks are cast to concrete function types at the call. The
                    // address callback is passed as addressCached, the same object held in
                    // onAddressClicked, typed (AddressType, String, Int) -> Unit. Seven state
                    // values plus a literal false come before the callbacks.
                    composerImpl.runComposable { SelectAddressScreenCmp(
                        currentLocationAddress, savedAddresses, recommendedAddresses, predictedAddresses, searchText,
                        isSearchError, isLoading, false, onSearchItemClicked as () -> Unit,
                        onAddNewAddressItemClicked as () -> Unit, addressCached as (AddressType, String, Int) -> Unit,
                        onDeleteAddressClicked as () -> Unit, onEditAddressClicked as (String) -> Unit, onClickBack as () -> Unit
                    ) }
                }
            }
            6 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val subscriptionDetailFragment = androidComposeView as SubscriptionDetailFragment
                    // viewModel() is called once for each value, and each call reads the current
                    // .value, so the four values show the state at the time this branch runs.
                    val state = subscriptionDetailFragment.viewModel().state.value
                    val stockAvailability = subscriptionDetailFragment.viewModel().stockAvailability.value
                    val pageState = subscriptionDetailFragment.viewModel().pageState.value
                    val error = subscriptionDetailFragment.viewModel().error.value
                    val composerImpl = composer
                    // Eleven callbacks follow. Slot positions come from group order, not from
                    // index order: SubscriptionDetailActions appears with indexes 0, 3 to 9, then
                    // 1 and 2. Reordering the groups makes each one meet a different key, so its
                    // callback is rebuilt.
                    composerImpl.startReplaceGroup(1588970053)
                    val backChanged = composerImpl.changed(subscriptionDetailFragment)
                    var backCached = composerImpl.rememberedValue()
                    if (backChanged || backCached === empty) {
                        backCached = SubscriptionDetailActions(subscriptionDetailFragment, 0)
                        composerImpl.updateRememberedValue(backCached)
                    }
                    val onClickBack = backCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1588972044)
                    val tryAgainChanged = composerImpl.changed(subscriptionDetailFragment)
                    var tryAgainCached = composerImpl.rememberedValue()
                    if (tryAgainChanged || tryAgainCached === empty) {
                        // The retry callback is the only two-argument callback here, an
                        // EndpointResultHandler with index 15 cast to Function2.
                        tryAgainCached = EndpointResultHandler(subscriptionDetailFragment, 15)
                        composerImpl.updateRememberedValue(tryAgainCached)
                    }
                    val onTryAgain = tryAgainCached as Function2<*, *, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1588979202)
                    val viewHistoryChanged = composerImpl.changed(subscriptionDetailFragment)
                    var viewHistoryCached = composerImpl.rememberedValue()
                    if (viewHistoryChanged || viewHistoryCached === empty) {
                        viewHistoryCached = SubscriptionDetailActions(subscriptionDetailFragment, 3)
                        composerImpl.updateRememberedValue(viewHistoryCached)
                    }
                    val onViewHistory = viewHistoryCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1588980989)
                    val closeSubscriptionChanged = composerImpl.changed(subscriptionDetailFragment)
                    var closeSubscriptionCached = composerImpl.rememberedValue()
                    if (closeSubscriptionChanged || closeSubscriptionCached === empty) {
                        closeSubscriptionCached = SubscriptionDetailActions(subscriptionDetailFragment, 4)
                        composerImpl.updateRememberedValue(closeSubscriptionCached)
                    }
                    val onCloseSubscription = closeSubscriptionCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1588982755)
                    val editSubscriptionChanged = composerImpl.changed(subscriptionDetailFragment)
                    var editSubscriptionCached = composerImpl.rememberedValue()
                    if (editSubscriptionChanged || editSubscriptionCached === empty) {
                        editSubscriptionCached = SubscriptionDetailActions(subscriptionDetailFragment, 5)
                        composerImpl.updateRememberedValue(editSubscriptionCached)
                    }
                    val onEditSubscription = editSubscriptionCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1588984612)
                    val openSubscriptionChanged = composerImpl.changed(subscriptionDetailFragment)
                    var openSubscriptionCached = composerImpl.rememberedValue()
                    if (openSubscriptionChanged || openSubscriptionCached === empty) {
                        openSubscriptionCached = SubscriptionDetailActions(subscriptionDetailFragment, 6)
                        composerImpl.updateRememberedValue(openSubscriptionCached)
                    }
                    val onOpenSubscription = openSubscriptionCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1588986431)
                    val cancelChangeChanged = composerImpl.changed(subscriptionDetailFragment)
                    var cancelChangeCached = composerImpl.rememberedValue()
                    if (cancelChangeChanged || cancelChangeCached === empty) {
                        cancelChangeCached = SubscriptionDetailActions(subscriptionDetailFragment, 7)
                        composerImpl.updateRememberedValue(cancelChangeCached)
                    }
                    val onCancelSubscriptionChange = cancelChangeCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1588988301)
                    val editOrderChanged = composerImpl.changed(subscriptionDetailFragment)
                    var editOrderCached = composerImpl.rememberedValue()
                    if (editOrderChanged || editOrderCached === empty) {
                        editOrderCached = SubscriptionDetailActions(subscriptionDetailFragment, 8)
                        composerImpl.updateRememberedValue(editOrderCached)
                    }
                    val onEditOrderItem = editOrderCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1588990789)
                    val closeOrderChanged = composerImpl.changed(subscriptionDetailFragment)
                    var closeOrderCached = composerImpl.rememberedValue()
                    if (closeOrderChanged || closeOrderCached === empty) {
                        closeOrderCached = SubscriptionDetailActions(subscriptionDetailFragment, 9)
                        composerImpl.updateRememberedValue(closeOrderCached)
                    }
                    val onCloseOrderItem = closeOrderCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1588993095)
                    val editFrequencyChanged = composerImpl.changed(subscriptionDetailFragment)
                    var editFrequencyCached = composerImpl.rememberedValue()
                    if (editFrequencyChanged || editFrequencyCached === empty) {
                        editFrequencyCached = SubscriptionDetailActions(subscriptionDetailFragment, 1)
                        composerImpl.updateRememberedValue(editFrequencyCached)
                    }
                    val onEditFrequency = editFrequencyCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1588995369)
                    val closeFrequencyChanged = composerImpl.changed(subscriptionDetailFragment)
                    var closeFrequencyCached = composerImpl.rememberedValue()
                    if (closeFrequencyChanged || closeFrequencyCached === empty) {
                        closeFrequencyCached = SubscriptionDetailActions(subscriptionDetailFragment, 2)
                        composerImpl.updateRememberedValue(closeFrequencyCached)
                    }
                    val onCloseFrequency = closeFrequencyCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    // Order matters. The screen takes four state values, then the eleven callbacks
                    // in the order they were cached, then the composer and a changed mask of 0.
                    Screens.SubscriptionDetailScreen(
                        state, stockAvailability, pageState, error, onClickBack, onTryAgain,
                        onViewHistory, onCloseSubscription, onEditSubscription, onOpenSubscription,
                        onCancelSubscriptionChange, onEditOrderItem, onCloseOrderItem, onEditFrequency,
                        onCloseFrequency, composerImpl, 0
                    )
                }
            }
            7 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val subscriptionHistoryFragment = androidComposeView as SubscriptionHistoryFragment
                    // The history state comes from a call to currentDetailState() each time this
                    // branch runs, not from a stored field.
                    val state = subscriptionHistoryFragment.viewModel.currentDetailState()
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(1212177296)
                    val backChanged = composerImpl.changed(subscriptionHistoryFragment)
                    var backCached = composerImpl.rememberedValue()
                    if (backChanged || backCached === empty) {
                        backCached = SubscriptionHistoryAction(subscriptionHistoryFragment, 0)
                        composerImpl.updateRememberedValue(backCached)
                    }
                    val onNavigateBack = backCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1212160750)
                    val loadMoreChanged = composerImpl.changed(subscriptionHistoryFragment)
                    var loadMoreCached = composerImpl.rememberedValue()
                    if (loadMoreChanged || loadMoreCached === empty) {
                        // Load more uses ButtonCallback with index 0. The other three callbacks
                        // use SubscriptionHistoryAction with indexes 0, 1 and 2.
                        loadMoreCached = ButtonCallback(subscriptionHistoryFragment, 0)
                        composerImpl.updateRememberedValue(loadMoreCached)
                    }
                    // The load-more callback is cast to ItemState, so the screen passes it four
                    // arguments.
                    val onLoadMore = loadMoreCached as ItemState
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1212173336)
                    val actionRequestedChanged = composerImpl.changed(subscriptionHistoryFragment)
                    var actionRequestedCached = composerImpl.rememberedValue()
                    if (actionRequestedChanged || actionRequestedCached === empty) {
                        actionRequestedCached = SubscriptionHistoryAction(subscriptionHistoryFragment, 1)
                        composerImpl.updateRememberedValue(actionRequestedCached)
                    }
                    val onActionRequested = actionRequestedCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1212175289)
                    val dismissChanged = composerImpl.changed(subscriptionHistoryFragment)
                    var dismissCached = composerImpl.rememberedValue()
                    if (dismissChanged || dismissCached === empty) {
                        dismissCached = SubscriptionHistoryAction(subscriptionHistoryFragment, 2)
                        composerImpl.updateRememberedValue(dismissCached)
                    }
                    val onDismissActionWarning = dismissCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    // The callbacks follow the state in this order: back, load more, action
                    // requested, dismiss warning. The composer and a changed mask of 0 come last.
                    Screens.SubscriptionHistoryScreen(
                        state, onNavigateBack, onLoadMore, onActionRequested, onDismissActionWarning,
                        composerImpl, 0
                    )
                }
            }
            8 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val subscriptionListFragment = androidComposeView as SubscriptionListFragment
                    // state, userInfo and agreementNetwork are each read through .value after a
                    // separate call to viewModel().
                    val state = subscriptionListFragment.viewModel().state.value
                    val userInfo = subscriptionListFragment.viewModel().userInfo.value
                    val agreementNetwork = subscriptionListFragment.viewModel().agreementNetwork.value
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(631529080)
                    val tryAgainChanged = composerImpl.changed(subscriptionListFragment)
                    var tryAgainCached = composerImpl.rememberedValue()
                    if (tryAgainChanged || tryAgainCached === empty) {
                        tryAgainCached = SubscriptionListAction(subscriptionListFragment, 0)
                        composerImpl.updateRememberedValue(tryAgainCached)
                    }
                    val onTryAgain = tryAgainCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(631531155)
                    val viewHistoryChanged = composerImpl.changed(subscriptionListFragment)
                    var viewHistoryCached = composerImpl.rememberedValue()
                    if (viewHistoryChanged || viewHistoryCached === empty) {
                        viewHistoryCached = SubscriptionListAction(subscriptionListFragment, 1)
                        composerImpl.updateRememberedValue(viewHistoryCached)
                    }
                    val onViewHistory = viewHistoryCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(631533048)
                    val viewTnCChanged = composerImpl.changed(subscriptionListFragment)
                    var viewTnCCached = composerImpl.rememberedValue()
                    if (viewTnCChanged || viewTnCCached === empty) {
                        viewTnCCached = SubscriptionListAction(subscriptionListFragment, 2)
                        composerImpl.updateRememberedValue(viewTnCCached)
                    }
                    val onViewTnC = viewTnCCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(631535039)
                    val goToMenuChanged = composerImpl.changed(subscriptionListFragment)
                    var goToMenuCached = composerImpl.rememberedValue()
                    if (goToMenuChanged || goToMenuCached === empty) {
                        // goToMenu is the one two-argument callback, an EndpointResultHandler with
                        // index 17. The other five use SubscriptionListAction with indexes 0 to 4.
                        goToMenuCached = EndpointResultHandler(subscriptionListFragment, 17)
                        composerImpl.updateRememberedValue(goToMenuCached)
                    }
                    val goToMenu = goToMenuCached as Function2<*, *, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(631542409)
                    val goToDetailChanged = composerImpl.changed(subscriptionListFragment)
                    var goToDetailCached = composerImpl.rememberedValue()
                    if (goToDetailChanged || goToDetailCached === empty) {
                        goToDetailCached = SubscriptionListAction(subscriptionListFragment, 3)
                        composerImpl.updateRememberedValue(goToDetailCached)
                    }
                    val goToDetail = goToDetailCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(631556002)
                    val goToNewChanged = composerImpl.changed(subscriptionListFragment)
                    var goToNewCached = composerImpl.rememberedValue()
                    if (goToNewChanged || goToNewCached === empty) {
                        goToNewCached = SubscriptionListAction(subscriptionListFragment, 4)
                        composerImpl.updateRememberedValue(goToNewCached)
                    }
                    val goToNewSubscription = goToNewCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    // After the three state values come a null and three false literals, then the
                    // six callbacks in the order they were cached, the composer, a changed mask of
                    // 0, and a final 120 passed through unchanged.
                    Screens.SubscriptionListScreen(
                        state, userInfo, agreementNetwork, null, false, false, false,
                        onTryAgain, onViewHistory, onViewTnC, goToMenu, goToDetail, goToNewSubscription,
                        composerImpl, 0, 120
                    )
                }
            }
            9 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val voucherDetailFragment = androidComposeView as VoucherDetailFragment
                    // Branch 9 draws only the error screen, and only while showError is true.
                    // Otherwise it emits nothing.
                    if (voucherDetailFragment.viewModel().showError.value) {
                        CommonScreens.ErrorScreen(
                            voucherDetailFragment.viewModel().errorTitle.value,
                            voucherDetailFragment.viewModel().errorMessage.value?.first,
                            composer,
                            0
                        )
                    }
                }
            }
            10 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val voucherListFragment = androidComposeView as VoucherListFragment
                    // The header flag comes from the fragment, not the view model. The same call
                    // is made again in the loading-tab condition below.
                    var isShowHeaderTopBar = voucherListFragment.isShowHeaderTopBar()
                    var isVisiblePrivateVoucher = voucherListFragment.viewModel().isVisiblePrivateVoucher.value
                    // The public tab is visible only when the view model allows it and the
                    // fragment has not hidden public vouchers. Example: a view model value of true
                    // with isPublicVoucherHidden true gives false.
                    var isVisiblePublicVoucher =
                        voucherListFragment.viewModel().isVisiblePublicVoucher.value && !voucherListFragment.isPublicVoucherHidden
                    var tabVoucherUiModel = voucherListFragment.viewModel().tabVoucherUiModel.value
                    var tabPrivateVouchersUiModel = voucherListFragment.viewModel().tabPrivateVouchersUiModel.value
                    var tabPayLaterVouchersUiModel = voucherListFragment.viewModel().tabPayLaterVouchersUiModel.value
                    var searchKeyword = voucherListFragment.viewModel().searchKeyword.value
                    // The loading tab shows only when all three conditions hold: the header bar is
                    // shown, the view model asks for the loading tab, and tab loading is enabled
                    // on the fragment. Any one of them false hides it. The && chain stops at the
                    // first false, so later reads are skipped.
                    var isShowLoadingTab =
                        voucherListFragment.isShowHeaderTopBar() && voucherListFragment.viewModel().isShowLoadingTab.value && voucherListFragment.isTabLoadingEnabled
                    // VoucherTabUiState takes its arguments by position. searchKeyword is passed
                    // last, after the loading flag, though it was read earlier.
                    var voucherTabUiState = VoucherTabUiState(
                        isVisiblePrivateVoucher,
                        isVisiblePublicVoucher,
                        tabVoucherUiModel,
                        tabPrivateVouchersUiModel,
                        tabPayLaterVouchersUiModel,
                        isShowLoadingTab,
                        searchKeyword,
                    )
                    var listVoucherStatusBottomSheetState =
                        voucherListFragment.viewModel().listVoucherStatusBottomSheetState.value
                    var bottomSheetVoucherDetailUiState =
                        voucherListFragment.viewModel().bottomSheetVoucherDetailUiState.value
                    // labelText is a LiveData read with observeAsState, so any change to it
                    // recomposes this content. Its value is null while the LiveData holds no
                    // value.
                    var labelText = composer.runComposable { voucherListFragment.viewModel().labelText.observeAsState() }.value
                    var bottomSheetShowValidationStateUi =
                        voucherListFragment.viewModel().bottomSheetShowValidationStateUi.value
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(1040746265)
                    val bottomSheetContentChanged = composerImpl.changed(voucherListFragment)
                    var bottomSheetContentCached = composerImpl.rememberedValue()
                    if (bottomSheetContentChanged || bottomSheetContentCached === empty) {
                        // VoucherListAction supplies the three no-argument callbacks here, with
                        // indexes 0, 1 and 2.
                        bottomSheetContentCached = VoucherListAction(voucherListFragment, 0)
                        composerImpl.updateRememberedValue(bottomSheetContentCached)
                    }
                    val bottomSheetContent = bottomSheetContentCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1040722568)
                    val validationResultChanged = composerImpl.changed(voucherListFragment)
                    var validationResultCached = composerImpl.rememberedValue()
                    if (validationResultChanged || validationResultCached === empty) {
                        // The back, edit, cancel-edit and reset callbacks all take one argument
                        // and use VoucherListClickHandler indexes 1 to 4. The validation sheet
                        // content uses index 0.
                        validationResultCached = VoucherListClickHandler(voucherListFragment, 0)
                        composerImpl.updateRememberedValue(validationResultCached)
                    }
                    val validationResultBottomSheetContent = validationResultCached as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1040733190)
                    val backChanged = composerImpl.changed(voucherListFragment)
                    var backCached = composerImpl.rememberedValue()
                    if (backChanged || backCached === empty) {
                        backCached = VoucherListClickHandler(voucherListFragment, 1)
                        composerImpl.updateRememberedValue(backCached)
                    }
                    val onClickBack = backCached as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1040728836)
                    val editChanged = composerImpl.changed(voucherListFragment)
                    var editCached = composerImpl.rememberedValue()
                    if (editChanged || editCached === empty) {
                        editCached = VoucherListClickHandler(voucherListFragment, 2)
                        composerImpl.updateRememberedValue(editCached)
                    }
                    val onClickEdit = editCached as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1040730985)
                    val cancelEditChanged = composerImpl.changed(voucherListFragment)
                    var cancelEditCached = composerImpl.rememberedValue()
                    if (cancelEditChanged || cancelEditCached === empty) {
                        cancelEditCached = VoucherListClickHandler(voucherListFragment, 3)
                        composerImpl.updateRememberedValue(cancelEditCached)
                    }
                    val onClickCancelEditVoucher = cancelEditCached as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1040735212)
                    val resetSearchChanged = composerImpl.changed(voucherListFragment)
                    var resetSearchCached = composerImpl.rememberedValue()
                    if (resetSearchChanged || resetSearchCached === empty) {
                        resetSearchCached = VoucherListClickHandler(voucherListFragment, 4)
                        composerImpl.updateRememberedValue(resetSearchCached)
                    }
                    val onClickResetSearch = resetSearchCached as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1040744043)
                    val inputStartedChanged = composerImpl.changed(voucherListFragment)
                    var inputStartedCached = composerImpl.rememberedValue()
                    if (inputStartedChanged || inputStartedCached === empty) {
                        inputStartedCached = VoucherListAction(voucherListFragment, 1)
                        composerImpl.updateRememberedValue(inputStartedCached)
                    }
                    val onInputVoucherIsStarted = inputStartedCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1040741773)
                    val inputCompletedChanged = composerImpl.changed(voucherListFragment)
                    var inputCompletedCached = composerImpl.rememberedValue()
                    if (inputCompletedChanged || inputCompletedCached === empty) {
                        inputCompletedCached = VoucherListAction(voucherListFragment, 2)
                        composerImpl.updateRememberedValue(inputCompletedCached)
                    }
                    val onInputVoucherIsCompleted = inputCompletedCached as Function0<*>
                    composerImpl.endReplaceGroup()
                    // Arguments are positional: header flag, tab state, the three bottom sheet
                    // states, the seven callbacks, then labelText, the composer and a changed mask
                    // of 0. labelText comes after the callbacks, not with the other state.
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
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Branch 11 casts to VoucherListLoyaltyFragment even though the local is named
                    // voucherListFragment.
                    val voucherListFragment = androidComposeView as VoucherListLoyaltyFragment
                    if (voucherListFragment.viewModel().showError.value) {
                        val composerImpl = composer
                        // The error and list paths open replace groups with different keys.
                        // Switching from one path to the other replaces this group's contents
                        // instead of reusing slots written by the other path.
                        composerImpl.startReplaceGroup(-1880193226)
                        CommonScreens.ErrorScreen(
                            voucherListFragment.viewModel().errorTitle.value,
                            voucherListFragment.viewModel().errorMessage.value,
                            composerImpl,
                            0
                        )
                        composerImpl.endReplaceGroup()
                    } else {
                        val composerImpl = composer
                        // Outer group for the list path. It encloses the five callback groups and
                        // is closed after the screen call, so each start in this path has its
                        // matching end.
                        composerImpl.startReplaceGroup(-1879936918)
                        // rewardsState and voucherCode are read through .value when this path
                        // runs.
                        var state = voucherListFragment.viewModel().rewardsState.value
                        var keyword = voucherListFragment.viewModel().voucherCode.value
                        composerImpl.startReplaceGroup(-1723205733)
                        val backChanged = composerImpl.changed(voucherListFragment)
                        var backCached = composerImpl.rememberedValue()
                        if (backChanged || backCached === empty) {
                            backCached = VoucherLoyaltyAction(voucherListFragment, 0)
                            composerImpl.updateRememberedValue(backCached)
                        }
                        val onClickBack = backCached as Function0<*>
                        composerImpl.endReplaceGroup()
                        composerImpl.startReplaceGroup(-1723201537)
                        val itemChanged = composerImpl.changed(voucherListFragment)
                        var itemCached = composerImpl.rememberedValue()
                        if (itemChanged || itemCached === empty) {
                            // VoucherSelectHandler supplies the two one-argument callbacks, item
                            // and primary voucher, with indexes 0 and 1. VoucherLoyaltyAction
                            // supplies the three no-argument ones with indexes 0, 1 and 2.
                            itemCached = VoucherSelectHandler(voucherListFragment, 0)
                            composerImpl.updateRememberedValue(itemCached)
                        }
                        val onClickItem = itemCached as Function1<*, *>
                        composerImpl.endReplaceGroup()
                        composerImpl.startReplaceGroup(-1723197062)
                        val editChanged = composerImpl.changed(voucherListFragment)
                        var editCached = composerImpl.rememberedValue()
                        if (editChanged || editCached === empty) {
                            editCached = VoucherLoyaltyAction(voucherListFragment, 1)
                            composerImpl.updateRememberedValue(editCached)
                        }
                        val onClickEdit = editCached as Function0<*>
                        composerImpl.endReplaceGroup()
                        composerImpl.startReplaceGroup(-1723192827)
                        val primaryChanged = composerImpl.changed(voucherListFragment)
                        var primaryCached = composerImpl.rememberedValue()
                        if (primaryChanged || primaryCached === empty) {
                            primaryCached = VoucherSelectHandler(voucherListFragment, 1)
                            composerImpl.updateRememberedValue(primaryCached)
                        }
                        val onClickPrimaryVoucher = primaryCached as Function1<*, *>
                        composerImpl.endReplaceGroup()
                        composerImpl.startReplaceGroup(-1723188243)
                        val resetSearchChanged = composerImpl.changed(voucherListFragment)
                        var resetSearchCached = composerImpl.rememberedValue()
                        if (resetSearchChanged || resetSearchCached === empty) {
                            resetSearchCached = VoucherLoyaltyAction(voucherListFragment, 2)
                            composerImpl.updateRememberedValue(resetSearchCached)
                        }
                        val onClickResetSearch = resetSearchCached as Function0<*>
                        composerImpl.endReplaceGroup()
                        // Only elements of type VoucherItemState reach the screen; any other
                        // element in rewardsState is dropped. Each cached callback is wrapped in a
                        // new lambda. The one-argument ones are cast to (Any?) -> Any? and passed
                        // the voucher unchanged.
                        composerImpl.runComposable { coffee.fore2.fore.compose.screens.VoucherListScreenCmp(
                            state.filterIsInstance<VoucherItemState>(),
                            keyword,
                            { onClickBack() },
                            { voucher -> (onClickItem as (Any?) -> Any?)(voucher) },
                            { onClickEdit() },
                            { voucher -> (onClickPrimaryVoucher as (Any?) -> Any?)(voucher) },
                            { onClickResetSearch() }
                        ) }
                        // Closes the outer list group opened before the callback groups.
                        composerImpl.endReplaceGroup()
                    }
                }
            }
            12 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val loyaltyProductFragment = androidComposeView as LoyaltyProductFragment
                    if (loyaltyProductFragment.viewModel.showError.value) {
                        val composerImpl = composer
                        // As in branch 11, the error and content paths use different group keys,
                        // so switching paths replaces the group's contents.
                        composerImpl.startReplaceGroup(-1652773939)
                        CommonScreens.ErrorScreen(
                            loyaltyProductFragment.viewModel.errorTitle.value,
                            loyaltyProductFragment.viewModel.errorMessage.value,
                            composerImpl,
                            0
                        )
                        composerImpl.endReplaceGroup()
                    } else {
                        val composerImpl = composer
                        composerImpl.startReplaceGroup(-1652516143)
                        // screenState is read through .value, and currentPointTotal() is called
                        // each time this path runs. Together with isPointInsufficient, these fill
                        // the first three arguments of the action sheet in that order.
                        var state = loyaltyProductFragment.viewModel.screenState.value
                        var serverError = loyaltyProductFragment.viewModel.currentPointTotal()
                        var showNoNetwork = loyaltyProductFragment.viewModel.isPointInsufficient.value
                        composerImpl.startReplaceGroup(1470721654)
                        val backChanged = composerImpl.changed(loyaltyProductFragment)
                        var backCached = composerImpl.rememberedValue()
                        if (backChanged || backCached === empty) {
                            // LoyaltyProductAction2 supplies all five callbacks with indexes 1 to
                            // 5: back, home, refresh, primary and secondary.
                            backCached = LoyaltyProductAction2(loyaltyProductFragment, 1)
                            composerImpl.updateRememberedValue(backCached)
                        }
                        val onClickBack = backCached as Function0<*>
                        composerImpl.endReplaceGroup()
                        composerImpl.startReplaceGroup(1470725540)
                        val homeChanged = composerImpl.changed(loyaltyProductFragment)
                        var homeCached = composerImpl.rememberedValue()
                        if (homeChanged || homeCached === empty) {
                            homeCached = LoyaltyProductAction2(loyaltyProductFragment, 2)
                            composerImpl.updateRememberedValue(homeCached)
                        }
                        val onNavigateToHome = homeCached as Function0<*>
                        composerImpl.endReplaceGroup()
                        composerImpl.startReplaceGroup(1470729793)
                        val refreshChanged = composerImpl.changed(loyaltyProductFragment)
                        var refreshCached = composerImpl.rememberedValue()
                        if (refreshChanged || refreshCached === empty) {
                            refreshCached = LoyaltyProductAction2(loyaltyProductFragment, 3)
                            composerImpl.updateRememberedValue(refreshCached)
                        }
                        val onRefresh = refreshCached as Function0<*>
                        composerImpl.endReplaceGroup()
                        composerImpl.startReplaceGroup(1470733851)
                        val primaryChanged = composerImpl.changed(loyaltyProductFragment)
                        var primaryCached = composerImpl.rememberedValue()
                        if (primaryChanged || primaryCached === empty) {
                            primaryCached = LoyaltyProductAction2(loyaltyProductFragment, 4)
                            composerImpl.updateRememberedValue(primaryCached)
                        }
                        val onClickActionPrimary = primaryCached as Function0<*>
                        composerImpl.endReplaceGroup()
                        composerImpl.startReplaceGroup(1470737821)
                        val secondaryChanged = composerImpl.changed(loyaltyProductFragment)
                        var secondaryCached = composerImpl.rememberedValue()
                        if (secondaryChanged || secondaryCached === empty) {
                            secondaryCached = LoyaltyProductAction2(loyaltyProductFragment, 5)
                            composerImpl.updateRememberedValue(secondaryCached)
                        }
                        val onClickActionSecondary = secondaryCached as Function0<*>
                        composerImpl.endReplaceGroup()
                        // All five callbacks take no arguments and are forwarded through wrapper
                        // lambdas, in the order they were cached.
                        composerImpl.runComposable { coffee.fore2.fore.compose.screens.VoucherScreens.showActionSheet(
                            state,
                            serverError,
                            showNoNetwork,
                            { onClickBack() },
                            { onNavigateToHome() },
                            { onRefresh() },
                            { onClickActionPrimary() },
                            { onClickActionSecondary() }
                        ) }
                        // Closes the outer content group opened before the callback groups.
                        composerImpl.endReplaceGroup()
                    }
                }
            }
            13 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The screen title comes from a string resource resolved through the current
                    // composer. The ID is passed unchanged.
                    val label = StringResources.stringResource(composer, 2132019511)
                    val gopayLinkFragment = androidComposeView as GopayLinkFragment
                    // The number shown is the text currently in the fragment's phone input.
                    var unlinkContent = gopayLinkFragment.phoneInput.text
                    // isLoading is true only for a non-empty number that equals the stored profile
                    // phone. Example: a number X with profile phone X gives true, and X with
                    // profile phone Y gives false. An empty number gives false whatever the
                    // profile holds, because isNotEmpty is checked first.
                    var isLoading = unlinkContent.isNotEmpty() && unlinkContent == coffee.fore2.fore.data.repository.UserRepository.profile.phone
                    // isNoNetwork is always false for this screen.
                    var isNoNetwork = false
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(764495804)
                    val backChanged = composerImpl.changed(gopayLinkFragment)
                    var backCached = composerImpl.rememberedValue()
                    if (backChanged || backCached === empty) {
                        // This screen's link actions use indexes 2, 3 and 4 for back, button and
                        // item, and all three are cast to one-argument functions.
                        backCached = GopayLinkActions(gopayLinkFragment, 2)
                        composerImpl.updateRememberedValue(backCached)
                    }
                    val onBack = backCached as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(764500269)
                    val buttonChanged = composerImpl.changed(gopayLinkFragment)
                    var buttonCached = composerImpl.rememberedValue()
                    if (buttonChanged || buttonCached === empty) {
                        buttonCached = GopayLinkActions(gopayLinkFragment, 3)
                        composerImpl.updateRememberedValue(buttonCached)
                    }
                    val onButtonCallBackClick = buttonCached as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(764510293)
                    val itemChanged = composerImpl.changed(gopayLinkFragment)
                    var itemCached = composerImpl.rememberedValue()
                    if (itemChanged || itemCached === empty) {
                        itemCached = GopayLinkActions(gopayLinkFragment, 4)
                        composerImpl.updateRememberedValue(itemCached)
                    }
                    val onItemClicked = itemCached as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    // The three link screens share LinkAccountScreen with the same argument order:
                    // title, number, loading flag, no-network flag, three one-argument callbacks,
                    // composer, and a changed mask of 0.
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
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    var titlePage = StringResources.stringResource(composer, 2132019512)
                    val ovoLinkFragment = androidComposeView as OVO3LinkFragment

                    // The field shows the number the view model holds, the box is ticked while that is
                    // the user's own number, and the number is not marked invalid here (the
                    // activate button checks it).
                    var unlinkContent = ovoLinkFragment.phoneViewModel.numberState.value
                    // Same equality test as in branch 13, but the number comes from the view
                    // model's numberState rather than from an input field.
                    var isLoading = unlinkContent.isNotEmpty() && unlinkContent == coffee.fore2.fore.data.repository.UserRepository.profile.phone
                    // As in branch 13, the no-network flag is fixed at false.
                    var isNoNetwork = false

                    val composerImpl = composer
                    composerImpl.startReplaceGroup(-52148277)
                    val backChanged = composerImpl.changed(ovoLinkFragment)
                    var backCached = composerImpl.rememberedValue()
                    if (backChanged || backCached === empty) {
                        // This screen's actions use indexes 3, 4 and 5, one higher than the
                        // indexes branches 13 and 15 use for the same three callbacks.
                        backCached = OVO3LinkFragmentAction(ovoLinkFragment, 3)
                        composerImpl.updateRememberedValue(backCached)
                    }
                    val onBack = backCached as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(-52144324)
                    val buttonChanged = composerImpl.changed(ovoLinkFragment)
                    var buttonCached = composerImpl.rememberedValue()
                    if (buttonChanged || buttonCached === empty) {
                        buttonCached = OVO3LinkFragmentAction(ovoLinkFragment, 4)
                        composerImpl.updateRememberedValue(buttonCached)
                    }
                    val onButtonCallBackClick = buttonCached as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(-52134300)
                    val itemChanged = composerImpl.changed(ovoLinkFragment)
                    var itemCached = composerImpl.rememberedValue()
                    if (itemChanged || itemCached === empty) {
                        itemCached = OVO3LinkFragmentAction(ovoLinkFragment, 5)
                        composerImpl.updateRememberedValue(itemCached)
                    }
                    val onItemClicked = itemCached as Function1<*, *>
                    composerImpl.endReplaceGroup()

                    // Same screen and argument order as branch 13. Only the title, the source of
                    // the number and the callback class differ.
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
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = StringResources.stringResource(composer, 2132019513)
                    val shopeeLinkFragment = androidComposeView as ShopeeLinkFragment

                    // getNumber() is called each time this branch runs, so the number shown
                    // follows the page view model's current answer.
                    var unlinkContent = shopeeLinkFragment.pageViewModel.getNumber()
                    var isLoading = unlinkContent.isNotEmpty() && unlinkContent == coffee.fore2.fore.data.repository.UserRepository.profile.phone
                    // isNoNetwork follows the latest phone request. It is true only when
                    // requestPhoneLiveData holds a value whose isError is true. A null value gives
                    // false through the elvis fallback.
                    var isNoNetwork = shopeeLinkFragment.pageViewModel.requestPhoneLiveData.value?.isError ?: false
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(1548821878)
                    val backChanged = composerImpl.changed(shopeeLinkFragment)
                    var backCached = composerImpl.rememberedValue()
                    if (backChanged || backCached === empty) {
                        // This screen's callbacks use indexes 2, 3 and 4, matching branch 13's
                        // index layout.
                        backCached = ShopeeLinkCallback(shopeeLinkFragment, 2)
                        composerImpl.updateRememberedValue(backCached)
                    }
                    val onBack = backCached as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1548826343)
                    val buttonChanged = composerImpl.changed(shopeeLinkFragment)
                    var buttonCached = composerImpl.rememberedValue()
                    if (buttonChanged || buttonCached === empty) {
                        buttonCached = ShopeeLinkCallback(shopeeLinkFragment, 3)
                        composerImpl.updateRememberedValue(buttonCached)
                    }
                    val onButtonCallBackClick = buttonCached as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(1548836367)
                    val itemChanged = composerImpl.changed(shopeeLinkFragment)
                    var itemCached = composerImpl.rememberedValue()
                    if (itemChanged || itemCached === empty) {
                        itemCached = ShopeeLinkCallback(shopeeLinkFragment, 4)
                        composerImpl.updateRememberedValue(itemCached)
                    }
                    val onItemClicked = itemCached as Function1<*, *>
                    composerImpl.endReplaceGroup()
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
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The fallback casts the target to a Painter and draws it at the painter's
                    // intrinsic size, with no modifier and no content description. A target of any
                    // other type throws ClassCastException here.
                    composer.runComposable { androidx.compose.foundation.Image(painter = androidComposeView as androidx.compose.ui.graphics.painter.Painter,
                        contentDescription = null) }
                }
            }
        }
        // Unit is returned whichever branch ran, a skipped call included, to satisfy the Function2
        // return type.
        return Unit
    }
}
