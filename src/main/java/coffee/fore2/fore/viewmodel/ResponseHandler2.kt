/*
 * Routes the result of many asynchronous requests to the screen that asked for it, picking the
 * handling by the integer given at construction. The fields primary and secondary hold the view
 * model, lambda or handler that each branch casts them to, and onResult's three arguments carry a
 * branch-specific mix of success flag, payload and error. Most branches clear a loading flag on
 * the view model, store the payload in its observable holders and then forward to a screen
 * callback. The home branch also builds stories from the response and picks one by tier and
 * weighted random draw. Each type must be paired with objects of the types its branch casts to, or
 * the casts throw.
 */
package coffee.fore2.fore.viewmodel

import app.appsflyer.AnalyticsHolder
import app.appsflyer.AnalyticsTracker

import callbacks.AddressSelectionHandler

import coffee.fore2.fore.R
import coffee.fore2.fore.compose.ProductItemState
import coffee.fore2.fore.compose.ProductStateMapper
import coffee.fore2.fore.compose.screens.CatalogCategoryState
import coffee.fore2.fore.compose.screens.FavoriteCatalogState
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.model.AddressType
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.FavoriteRepository
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.ErrorToastCallback
import coffee.fore2.fore.screens.PaymentStatusAction
import coffee.fore2.fore.screens.ProfileActionHandler
import coffee.fore2.fore.screens.ReceiptResultHandler
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.screens.ResultHandler
import coffee.fore2.fore.screens.SelectAddressAction
import coffee.fore2.fore.screens.TrackCourierCallback
import coffee.fore2.fore.screens.purchasable.PurchasableCallbacks
import app.inapp.trigger.SortableItem
import coffee.fore2.fore.utils.TierWeightComparator

import com.google.android.gms.maps.model.LatLng

import errors.ErrorCodes

import files.TextFiles

import java.io.File

import kotlin.jvm.internal.Ref
import kotlin.random.Random

import app.model.TimestampedEntry
import app.model.FaqGroupModel
import app.model.HomeDecorModel
import app.model.ProductCategoryModel
import app.model.ReviewOrderModel
import app.model.HomeOrderModel

import storage.FileDirs

import app.inapp.trigger.PendingOrdersCondition
import app.inapp.trigger.BlockedOrdersCondition

import parsing.EntryParser
import app.model.HomeOrderModelParser
import coffee.fore2.fore.viewmodel.SelectionViewModel
import coffee.fore2.fore.viewmodel.SortComparator

/**
 * Shared result callback for several view models; [type] selects which response is handled.
 */
class ResponseHandler2 : AddressSelectionHandler {
    /**
     * Selects the branch in onResult; 7 is set by the order-countdown constructor, and any value
     * outside 0 to 12 falls through to the courier-tracking branch.
     */
    @JvmField
    val type: Int

    /**
     * Roles swap between branches: in some, primary is the view model and secondary the callback,
     * and in others the reverse, so check the matching branch before passing objects in.
     */
    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    constructor(type: Int, primary: Any?, secondary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Fixes type 7 and stores the view model in secondary and the optional callback in primary,
     * the slots branch 7 reads them from.
     */
    constructor(viewModel: OrderCountdownViewModel, onFinishedLoading: (() -> Unit)?) {
        this.type = 7
        this.secondary = viewModel
        this.primary = onFinishedLoading
    }

    /**
     * The unchecked casts of second to typed lists are not checked per element; a list holding
     * other types only fails later, when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResult(first: Any?, second: Any?, third: Any?): Any {
        when (type) {
            // Catalog load: the primary lambda runs before any state is rebuilt, then the
            // categories, product groups and highlighted list are cleared and refilled from the
            // response.
            0 -> {
                val productList = second as List<ProductCategoryModel>
                (primary as () -> Unit).invoke()
                val categoryStates = productList.map { category ->
                    CatalogCategoryState(category.categoryId, category.categoryName)
                }
                val model = secondary as CatalogViewModel
                model.categories.clear()
                val categories = model.categories
                categories.addAll(categoryStates)
                val productGroups = model.productGroups
                productGroups.clear()
                val highlightedProducts = model.highlightedProducts
                highlightedProducts.clear()
                val highlighted = ArrayList<ProductItemState>()
                for (category in productList) {
                    // Only ProductModel entries are kept, so productGroups gets exactly one list
                    // per category, in response order, even if a list ends up empty.
                    val items = category.productList.filterIsInstance<coffee.fore2.fore.data.model.ProductModel>().map { product -> ProductStateMapper.fromProduct(product, false) }
                    for (item in items) {
                        val product = item.data
                        // A product is highlighted only when it is suggested, in stock and active;
                        // it still stays in its own category group as well.
                        if (product.isSuggested && !product.isOutOfStock && product.isActive) {
                            highlighted.add(item)
                        }
                    }
                    productGroups.add(items)
                }
                if (highlighted.isNotEmpty()) {
                    // When highlights exist, entries with id 0 are dropped and the suggestion
                    // entry is put at index 0, so categories then holds one more entry than
                    // productGroups.
                    categories.removeIf { it.id == 0 }
                    categories.add(0, CatalogCategoryState(isSuggestion = true))
                    highlightedProducts.addAll(highlighted.sortedWith(SortComparator(2)))
                }
                val favorites = model.favorites
                // Logged-out users get an empty favorites state at once; logged-in users get
                // favorites fetched for the selected store, with the result delivered to
                // CatalogFavoritesCallback.
                if (!UserRepository.isLoggedIn()) {
                    favorites.value = FavoriteCatalogState("", emptyList())
                } else {
                    FavoriteRepository.fetchFavorites(
                        model.favoriteScope,
                        StoreRepository.selectedStoreId,
                        CatalogFavoritesCallback(model, 0)
                    )
                }
            }
            // FAQ load: the query is stored even on failure, but faqItems keeps its old value
            // unless the request succeeded.
            1 -> {
                val success = first as Boolean
                val faqGroups = second as List<FaqGroupModel>
                val query = secondary as String
                val model = primary as FaqViewModel
                model.query = query
                if (success) {
                    val faqItems = ArrayList<coffee.fore2.fore.data.model.FaqModel>()
                    // Flattens the groups in response order, taking only FaqModel values from each
                    // group's map.
                    for (group in faqGroups) {
                        faqItems.addAll(group.faqs.values.filterIsInstance<coffee.fore2.fore.data.model.FaqModel>())
                    }
                    model.faqItems.setValue(faqItems)
                }
                // Cleared on both success and failure, so the loading indicator always stops.
                model.isLoading.setValue(false)
            }
            // Home decor load: on failure only the loading flag and the trailing callback are
            // handled; stories and unreviewedOrderId are left untouched.
            2 -> {
                val success = first as Boolean
                val homeDecor = second as HomeDecorModel
                val viewModel = primary as HomeViewModel
                viewModel.isLoadingDecor = false
                if (success) {
                    viewModel.newUserVoucherInfo.setValue(homeDecor.newUserVoucherInfo)
                    val stories = ArrayList<SortableItem>()
                    // A missing or unreadable template file yields an empty list rather than an
                    // exception, so stories are still built.
                    val blockedTemplates: List<TimestampedEntry>? = try {
                        EntryParser.parse(TextFiles.read(File(FileDirs.activityFileDir, "blocked_template.txt")))
                    } catch (e: Exception) {
                        emptyList()
                    }
                    for (substory in homeDecor.substories) {
                        // Only "ongoing_order" and "unreview_order" substories become stories; any
                        // other type gives null and is skipped.
                        val isOngoing = substory.type == "ongoing_order"
                        val code = substory.code
                        val weight = substory.weight
                        val tier = substory.tier
                        val story: SortableItem?
                        if (isOngoing) {
                            val orders = ArrayList<HomeOrderModel>()
                            val items = substory.items
                            val length = items.length()
                            for (i in 0 until length) {
                                orders.add(HomeOrderModelParser.parse(items.getJSONObject(i)))
                            }
                            story = PendingOrdersCondition(code, tier, weight, orders)
                        } else if (substory.type == "unreview_order") {
                            val templates = blockedTemplates ?: try {
                                EntryParser.parse(
                                    TextFiles.read(File(FileDirs.activityFileDir, "blocked_template.txt"))
                                )
                            } catch (e: Exception) {
                                emptyList()
                            }
                            val orders = ArrayList<HomeOrderModel>()
                            // A payload without a "data" array gives a story with no orders rather
                            // than an error.
                            val data = substory.payload.optJSONArray("data")
                            if (data != null) {
                                val length = data.length()
                                for (i in 0 until length) {
                                    orders.add(HomeOrderModelParser.parse(data.getJSONObject(i)))
                                }
                            }
                            val unreviewStory = BlockedOrdersCondition(code, tier, weight, orders)
                            story = unreviewStory
                            // Order ids from template entries whose code matches this story, with
                            // duplicates removed; for example, entries for orders 5, 5 and 9 give
                            // [5, 9].
                            unreviewStory.blockedOrderIds = templates
                                .filter { it.code == unreviewStory.code }
                                .map { it.orderId }
                                .distinct()
                        } else {
                            story = null
                        }
                        if (story != null) {
                            stories.add(story)
                        }
                    }
                    // Stories whose isShowable() is false are dropped before the tier pick; if
                    // none remain, nothing is selected.
                    val tierWeightList = stories
                        .filter { it.isShowable() }
                        .map { it as SortableItem }
                    val selected: SortableItem?
                    if (tierWeightList.isEmpty()) {
                        selected = null
                    } else {
                        // Only the entries of the top tier compete; among several, one is drawn by weight.
                        val topTier = tierWeightList.sortedWith(TierWeightComparator()).map { it.tier }.first()
                        val candidates = tierWeightList.filter { it.tier == topTier }.toList()
                        if (candidates.size != 1) {
                            // The roll lies in 0..sum, inclusive of sum. For weights 3 and 5 the
                            // sum is 8: rolls 0 to 3 pick the first entry, because 3 >= roll, and
                            // rolls 4 to 8 pick the second, so they win 4 and 5 of the 9 possible
                            // rolls.
                            val roll = Random.nextInt(candidates.sumOf { it.weight } + 1)
                            var cumulative = 0
                            var picked: SortableItem? = null
                            for (candidate in candidates) {
                                cumulative += candidate.weight
                                if (cumulative >= roll) {
                                    picked = candidate
                                    break
                                }
                            }
                            // If no candidate's running total reaches the roll, a warning is
                            // logged and a candidate is taken uniformly at random, so a selection
                            // is always made.
                            if (picked == null) {
                                io.sentry.android.core.SentryLogcatAdapter.w("Tier Weight", "Cannot get result when random by weight!")
                                picked = candidates.random()
                            }
                            selected = picked
                        } else {
                            selected = candidates.first()
                        }
                    }
                    // unreviewedOrderId becomes the id of the first order of a selected
                    // unreviewed-order story; it is 0 when another story type is chosen, that
                    // story has no orders, or nothing is selected.
                    val story = selected as? SortableItem
                    val unreviewedOrderId = viewModel.unreviewedOrderId
                    if (story != null) {
                        val unreviewStory = story as? BlockedOrdersCondition
                        if (unreviewStory != null) {
                            val firstOrder = unreviewStory.orders.firstOrNull()
                            unreviewedOrderId.value = firstOrder?.id ?: 0
                        } else {
                            unreviewedOrderId.value = 0
                        }
                    } else {
                        unreviewedOrderId.value = 0
                    }
                }
                (secondary as (() -> Unit)?)?.invoke()
            }
            // Purchasable order check: an empty result becomes a default-constructed order, so the
            // payment status action always gets a non-null order.
            3 -> {
                val orders = second as List<PurchasableOrderModel>
                (primary as SelectionViewModel).isLoading.setValue(false)
                val order = if (orders.isEmpty()) PurchasableOrderModel() else orders.first()
                (secondary as PaymentStatusAction).invoke(order)
            }
            // Same as type 3 for regular orders: the first order, or a default OrderModel when the
            // list is empty.
            4 -> {
                val orders = second as List<OrderModel>
                (primary as SelectionViewModel).isLoading.setValue(false)
                val order = if (orders.isEmpty()) OrderModel() else orders.first()
                (secondary as PaymentStatusAction).invoke(order)
            }
            // Profile update: on success the profile is reloaded and the handler is left to
            // ProfileLoginCallback, which also gets the error; only on failure are loading cleared
            // and the handler called here.
            5 -> {
                val success = first as Boolean
                val error = third as EndpointError?
                val profileViewModel = primary as ProfileViewModel
                val profileActionHandler = secondary as ProfileActionHandler
                if (success) {
                    profileViewModel.loadProfile(ProfileLoginCallback(profileViewModel, profileActionHandler, error, 0))
                } else {
                    val isLoading = profileViewModel.isLoading
                    isLoading.setValue(false)
                    profileActionHandler.invoke(false, error)
                }
            }
            // Profile load: a null profile skips both the update and the analytics, but the
            // secondary handler still gets the original success, profile and error.
            6 -> {
                val success = first as Boolean
                val profile = second as ProfileModel?
                val error = third as EndpointError?
                val profileViewModel = primary as ProfileViewModel
                profileViewModel.isLoading.setValue(false)
                if (profile != null) {
                    profileViewModel.profile.setValue(profile)
                    // Country is taken from the selected country, not from the profile, and sent
                    // as the "Country" profile attribute.
                    val countryCode = CountryRepository.selectedCountry.code
                    val properties = HashMap<String, Any?>()
                    properties["Name"] = profile.name
                    properties["email"] = profile.email
                    properties["phone"] = profile.phone
                    properties["gender"] = profile.gender.valueString
                    properties["date of birth"] = profile.formatBirthDate()
                    AnalyticsTracker.trackEvent("Update Profile", properties)
                    val userId = profile.id.toString()
                    val time = profile.birthCalendar.time
                    val profileMap = AnalyticsTracker.buildProfileMap(
                        profile.name, userId, profile.email, profile.phone, profile.gender, time, mapOf("Country" to countryCode)
                    )
                    // The profile map is pushed only when buildProfileMap returned entries; an
                    // empty map sends nothing.
                    if (profileMap.isNotEmpty()) {
                        AnalyticsTracker.pushProfile(profileMap)
                    }
                }
                (secondary as AddressSelectionHandler).onResult(success, profile, error)
            }
            // Order fetch: the fetching flag is cleared first, and the finished-loading callback
            // runs at the end of every path.
            7 -> {
                val success = first as Boolean
                val order = second as OrderModel?
                var error = third as EndpointError?
                val orderCountdownViewModel = secondary as OrderCountdownViewModel
                // On success with an order, the order is stored, orderFinished is emitted if it is
                // finished, and the countdown is started in either case.
                orderCountdownViewModel.isFetchingOrder = false
                if (success) {
                    if (order != null) {
                        orderCountdownViewModel.order.setValue(order)
                        if (order.isFinished) {
                            orderCountdownViewModel.orderFinished.onNext(order)
                        }
                        orderCountdownViewModel.startCountdown()
                    }
                } else if (ErrorCodes.displayedErrorCodes.contains(error?.code)) {
                    // Reached only when the displayed-code set contains a null code; a generic
                    // unknown-error EndpointError is then built in the current language, so
                    // fetchError never emits null.
                    if (error == null) {
                        val message = AppUtils.getStringResource(
                            orderCountdownViewModel.context,
                            R.string.general_unknown_error,
                            "getString(...)",
                            "value",
                            "value"
                        )
                        val text = AppUtils.createLocalizedText(message, message)
                        val localizedMessage = text.forLanguage(LanguageHelper.currentLanguage)
                        error = EndpointError("", text, localizedMessage)
                    }
                    orderCountdownViewModel.fetchError.onNext(error)
                }
                val onFinishedLoading = primary as (() -> Unit)?
                onFinishedLoading?.invoke()
            }
            // Payment method lookup: primary is a shared reference cell holding the current
            // method.
            8 -> {
                val success = first as Boolean
                val paymentMethod = second as app.model.QrPaymentModel?
                val error = third as EndpointError?
                val basePaymentMethodModel = primary as Ref.ObjectRef<Any?>
                // On success the cell is overwritten, even with null; on failure the earlier value
                // is passed on unchanged, along with the error.
                if (success) {
                    basePaymentMethodModel.element = paymentMethod
                }
                (secondary as ResultHandler).onResult(success, basePaymentMethodModel.element, error)
            }
            // Receipt confirmation: a returned order replaces the stored one whatever the success
            // flag, and the handler gets only the success flag and the error.
            9 -> {
                val success = first as Boolean
                val order = second as OrderModel?
                val error = third as EndpointError?
                val orderCountdownViewModel = primary as OrderCountdownViewModel
                orderCountdownViewModel.isConfirmingReceipt = false
                if (order != null) {
                    orderCountdownViewModel.order.setValue(order)
                }
                (secondary as ReceiptResultHandler).invoke(success, error)
            }
            // Order update: same pattern as type 9 with the updating flag, ending in the error
            // toast callback.
            10 -> {
                val success = first as Boolean
                val order = second as OrderModel?
                val error = third as EndpointError?
                val orderCountdownViewModel = primary as OrderCountdownViewModel
                orderCountdownViewModel.isUpdatingOrder = false
                if (order != null) {
                    orderCountdownViewModel.order.setValue(order)
                }
                (secondary as ErrorToastCallback).invoke(success, error)
            }
            // Review load: the review and its items are stored only on success, and a null model
            // sets the items to null; the callback is always invoked.
            11 -> {
                val success = first as Boolean
                val reviewOrderModel = second as ReviewOrderModel?
                val error = third as EndpointError?
                val orderReviewViewModel = primary as OrderReviewViewModel
                orderReviewViewModel.isLoading.setValue(false)
                if (success) {
                    orderReviewViewModel.reviewOrder = reviewOrderModel
                    orderReviewViewModel.reviewItems.setValue(reviewOrderModel?.items)
                }
                (secondary as (Boolean, EndpointError?) -> Unit).invoke(success, error)
            }
            // Map pick: a missing name or address becomes an empty string, and a missing position
            // becomes 0.0, 0.0.
            12 -> {
                val latLng = first as LatLng?
                val name = second as String?
                val address = third as String?
                val addressName = name ?: ""
                val addressDetail = address ?: ""
                val latitude = latLng?.latitude ?: 0.0
                val longitude = latLng?.longitude ?: 0.0
                // A map address is always built with id -99 and type MAP, so repeated picks give
                // the same id.
                val addressModel = AddressModel(
                    id = -99, title = addressName, street = addressDetail, latitude = latitude, longitude = longitude, type = AddressType.MAP
                )
                AddressRepository.updateAddress(addressModel)
                // The repository address is updated before the cart's delivery address; the result
                // of that cart update goes to PurchasableCallbacks(24), not to this handler.
                CartRepository.updateDeliveryAddress(addressModel, false, PurchasableCallbacks(24))
                (primary as SelectAddressViewModel).setLoading(false)
                (secondary as SelectAddressAction).invoke()
            }
            else -> {
                // Courier tracking for any remaining type: courier state and track list change
                // only for a non-null order, but the callback always runs, even with null.
                val order = second as OrderModel?
                if (order != null) {
                    val trackCourierViewModel = secondary as TrackCourierViewModel
                    trackCourierViewModel.courierState.setValue(order.courier)
                    trackCourierViewModel.trackItems.setValue(order.trackList)
                }
                (primary as TrackCourierCallback).invoke(order)
            }
        }
        // Every branch returns Unit; the result carries no data.
        return Unit
    }
}
