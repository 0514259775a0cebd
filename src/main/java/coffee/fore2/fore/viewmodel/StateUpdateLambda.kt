/*
 * Packs many unrelated result handlers into one (Any?) -> Unit callback. The integer kind picks a
 * branch, and that branch casts the incoming value, target and payload to the types it expects
 * before writing them into a view model's live data, flows or subjects. Each kind must be paired
 * with matching target and payload types, because a mismatch fails at runtime. The two secondary
 * constructors fix the kind to 1 and 4, and every other kind is built through the primary
 * constructor.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.viewmodel.StoreSelectViewModel
import app.appsflyer.AnalyticsTracker
import app.appsflyer.trackProfile
import app.model.SubscriptionActiveModel
import app.model.SubscriptionModel
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.UiActionHandler
import coffee.fore2.fore.compose.screens.SubscriptionCategoryState
import coffee.fore2.fore.compose.screens.SubscriptionListScreenState
import coffee.fore2.fore.data.model.AddressType
import coffee.fore2.fore.data.model.BundleTypeEnum
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.GMapsAutoCompletePredictionModel
import coffee.fore2.fore.data.model.LoginSocmedResultModel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.PaymentRepository
import coffee.fore2.fore.screens.DismissAction2
import coffee.fore2.fore.screens.ProductDetailSetup
import coffee.fore2.fore.uiparts.AddressItemState
import coffee.fore2.fore.uiparts.quickLogin.QuickLoginClickAction
import coffee.fore2.fore.uiparts.quickLogin.QuickLoginInputAction
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.viewmodel.CartCallbacks

/**
 * What target and payload mean changes with the kind: in some branches target is the view model,
 * and in others payload is.
 */
class StateUpdateLambda(
        private val kind: Int,
        private val target: Any?, // CartModel, PaymentResultModel, view model, etc.
        private val payload: Any? // extra reference, nullable
) : (Any?) -> Unit {

    /**
     * Builds kind 1; the parameters arrive payload first but are stored in their usual slots.
     */
    constructor(payload: CheckoutViewModel, target: PaymentResultModel) : this(1, target, payload)

    /**
     * Builds kind 4, which forwards a loaded profile to the input action or falls back to the
     * click action.
     */
    constructor(loginViewModel: LoginViewModel, target: QuickLoginInputAction, payload: QuickLoginClickAction) : this(4, target, payload)

    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 0 stores the chosen courier on the cart, then re-syncs the cart through the
            // checkout view model with CartCallbacks kind 16 as the completion.
            0 -> {
                val courier = p1 as String
                val model = target as CartModel
                model.courierCode = courier
                val viewModel = payload as CheckoutViewModel
                viewModel.syncCartWithDefaults(model, false, CartCallbacks(viewModel, 16))
            }
            1 -> {
                val viewModel = payload as CheckoutViewModel
                // The pending voucher is cleared before the result is published, so paymentSubject
                // subscribers already see the empty code.
                viewModel.pendingVoucherCode = ""
                viewModel.paymentSubject.onNext(target as PaymentResultModel)
            }
            2 -> {
                val lambda = target as DismissAction2
                val failure = p1 as Boolean
                // The dismiss action runs whatever the outcome; on failure, order loading stops
                // and the cart is marked as preparing again.
                lambda.invoke()

                val viewModel = payload as CheckoutViewModel
                if (failure) {
                    viewModel.orderLoadingFlow.value = false
                    viewModel.cartPreparingFlow.value = true
                } else {
                    val dFlags = FeatureFlags.defaultFlags
                }
            }
            3 -> {
                val predictResult = p1 as List<ProfileModel>
                val model = target as EditAddressViewModel
                // Kind 3: payload is the query that produced these results, and it is saved
                // together with the suggestions before the toggle is switched off.
                model.searchQuery = payload as String
                model.suggestions.setValue(predictResult)
                model.toggle.setValue(false)
            }
            4 -> {
                // A null profile means nothing was loaded, so the click action runs instead of the
                // input action.
                val model = p1 as ProfileModel?
                if (model != null) (target as QuickLoginInputAction).invoke(model) else (payload as QuickLoginClickAction).invoke()
            }
            5 -> {
                val profile = p1 as ProfileModel?
                val countries = CountryRepository.instance.countryCode

                // Kind 5 hands the possibly null profile to analytics, then clears loading and
                // emits the payload's message resolved for the current language code.
                AnalyticsTracker.trackProfile(profile)

                val error = payload as LoginSocmedResultModel

                val subject = target as LoginViewModel
                subject.loadingState.setValue(false)
                subject.errorSubject.onNext(error.msg.resolve(coffee.fore2.fore.data.repository.LanguageRepository.languageCode))
            }
            6 -> {
                val itemStates = p1 as List<GMapsAutoCompletePredictionModel>
                val viewModel = target as MapSelectViewModel

                // Each prediction becomes a map address item. The distance label appears only for
                // a positive distance, converted from metres: 2500 m gives formatDistanceKm(2.5)
                // followed by the fast-delivery text, and 0 m gives an empty label.
                val finalResults = itemStates.map {
                    AddressItemState(
                        it.placeId,
                        it.primaryText,
                        it.fullText,
                        if (it.distanceMeter > 0) "${FormatUtils.formatDistanceKm(it.distanceMeter / 1000f)} ${
                            viewModel.context.getString(R.string.lbl_fast_delivery)
                        }" else "",
                        AddressType.MAP,
                        1
                    )
                }

                viewModel.resultsState.value = finalResults
                // This flag is true only when a non-empty query (the payload) returned no results;
                // an empty query always leaves it false.
                viewModel.latitudeState.value = finalResults.isEmpty() && (payload as String).isNotEmpty()

            }
            7 -> {

                val paymentMethodModel = payload as PaymentMethodModel
                val viewModel = target as PaymentListViewModel
                val paymentId = paymentMethodModel.paymentId

                // Kind 7: true moves the method from voucherMethods to paymentMethods by id. False
                // moves it back, unless its id is in retryCodes, in which case both lists stay
                // unchanged.
                if (p1 as Boolean) {

                    viewModel.paymentMethods.setValue(viewModel.paymentMethods.value.orEmpty() + paymentMethodModel)
                    viewModel.voucherMethods.setValue(viewModel.voucherMethods.value.orEmpty()
                            .filterNot { it.paymentId == paymentId })

                } else {

                    if (paymentId !in PaymentRepository.retryCodes) {

                        viewModel.voucherMethods.setValue(viewModel.voucherMethods.value.orEmpty() + paymentMethodModel)
                        viewModel.paymentMethods.setValue(viewModel.paymentMethods.value.orEmpty()
                                .filterNot { it.paymentId == paymentId })

                    }

                }


            }
            8 -> {

                val product = p1 as ProductModel?
                val setup = payload as ProductDetailSetup

                // Kind 8: with a product, it becomes the current selection, and its kind, bundle
                // type, entries, pool products (selectable bundles only), category and a quantity
                // of 1 are loaded before setup runs. Without a product, only setup runs.
                if (product != null) {
                    val viewModel = target as CartViewModel
                    viewModel.currentSelectedProduct = product
                    viewModel.productType = viewModel.getCurrentProduct().productKind
                    viewModel.bundleType = viewModel.getCurrentProduct().bundleKind
                    val entries = viewModel.buildSelectedEntries(viewModel.getCurrentProduct(), null)
                    viewModel.productListLive.setValue(entries)
                    val current = viewModel.getCurrentProduct()
                    viewModel.presetListLive.setValue(
                            if (current.bundleKind == BundleTypeEnum.SELECTABLE_BUNDLE) current.poolProduct else emptyList()
                    )
                    viewModel.loadCategory(viewModel.getCurrentProduct().productCategoryId)
                    viewModel.quantityLive.setValue(1)
                    setup.invoke()
                } else {
                    setup.invoke()
                }

            }
            9 -> {
                // Kind 9 pushes a non-null profile to the profile view model; the optional target
                // callback runs in either case.
                val model = p1 as ProfileModel?
                model?.let {
                    val viewModel = payload as ProfileViewModel
                    viewModel.profileLive.setValue(it)
                }
                (target as (() -> Any?)?)?.invoke()
            }
            10 -> {
                val itemStates = p1 as List<GMapsAutoCompletePredictionModel>
                val viewModel = target as SelectAddressViewModel

                // Kind 10 uses the same mapping as kind 6, but the results go to recentState and
                // the no-results flag goes to loadingState.
                val finalResults = itemStates.map {
                    AddressItemState(
                            it.placeId,
                            it.primaryText,
                            it.fullText,
                            if (it.distanceMeter > 0) "${FormatUtils.formatDistanceKm(it.distanceMeter / 1000f)} ${
                                viewModel.context.getString(R.string.lbl_fast_delivery)
                            }" else "",
                            AddressType.MAP,
                            1
                    )
                }

                viewModel.recentState.value = finalResults
                viewModel.loadingState.value = finalResults.isEmpty() && (payload as String).isNotEmpty()
            }
            11 -> {
                val storeList = p1 as List<StoreModel>
                val selectedStore = target as StoreModel
                // Kind 11 re-reads the selected store from the fresh list by id; if the store is
                // missing, the live data keeps its old value.
                val updated = storeList.find { it.id == selectedStore.id }
                updated?.let { (payload as StoreSelectViewModel).storeLiveData.setValue(it) }
            }
            12 -> {
                val stores = p1 as List<StoreModel>
                val viewModel = target as StoreMapViewModel

                viewModel.searchKeyword = payload as String
                viewModel.filteredStores.setValue(
                    stores.filter {
                        // A store is kept only if it offers the current order method: delivery
                        // availability for DELIVERY, and pickup availability for any other method,
                        // including null.
                        if (viewModel.orderMethodState.value == OrderMethod.DELIVERY) it.deliveryAvailable else it.pickupAvailable
                    }
                )
                viewModel.loadingState.setValue(false)
            }
            13 -> {
                val listLoc = p1 as List<SubscriptionModel>

                // Kind 13 shows the plans as categories, then chooses a page and loads that page's
                // history.
                val filteredCategories = listLoc.map { sub ->
                    SubscriptionCategoryState(
                        title = sub.title,
                        id = sub.id,
                        isBest = sub.isBest
                    )
                }

                val detailUi = SubscriptionListScreenState(
                    categories = filteredCategories
                )

                val viewModel = target as SubscriptionViewModel
                viewModel.detailState.value = detailUi

                val toFind = viewModel.pageIndex
                val pager = viewModel.loadingState

                // FLOW A — pageIndex ada dan cocok dengan salah satu sub
                if (toFind != null) {
                    val idx = toFind.toInt()
                    // pageIndex is compared with plan ids, and the page becomes the matching
                    // plan's position: if pageIndex 42 matches the third plan, page 2 is selected.
                    val match = listLoc.firstOrNull { idx == it.id }
                    if (match != null) {
                        pager.value = listLoc.indexOf(match)
                        viewModel.fetchHistory(match.id)
                        // Returning here skips the active-subscription lookup below.
                        return
                    }
                }

                // FLOW B — cari active sub
                val activeSub = payload as SubscriptionActiveModel
                // A plan that needs a retry counts as active. If the active id is not in the list,
                // nothing is fetched and the page stays unchanged.
                val isActive = activeSub.subData.isActive || activeSub.subData.isNeedRetry

                if (isActive) {
                    val match = listLoc.firstOrNull { activeSub.subData.id == it.id }
                    if (match != null) {
                        viewModel.pollCount = listLoc.indexOf(match)
                        pager.value = viewModel.pollCount
                        viewModel.fetchHistory(match.id)
                    }
                } else {
                    // With no active plan, the first plan's history loads but the page is left as
                    // it is; an empty list loads nothing.
                    listLoc.firstOrNull()?.let { viewModel.fetchHistory(it.id) }
                }
            }
            else -> {
                val historyModel = p1 as SubscriptionHistoryModel
                val viewModel = target as SubscriptionHistoryViewModel

                // Every other kind lands here. postValue is used rather than setValue, so this
                // branch may run off the main thread, and afterwards the optional handler receives
                // true.
                viewModel.historyLiveData.postValue(historyModel)

                (payload as UiActionHandler?)?.invoke(true)
            }
        }
    }
}
