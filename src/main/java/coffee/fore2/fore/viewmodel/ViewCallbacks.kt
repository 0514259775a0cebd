/*
 * Routes three-argument results from many screens into their view models or callbacks through one
 * AddressSelectionHandler. onResult switches on the integer type and casts target to the class
 * that branch expects. The caller must pair the type with a matching target, or the cast throws
 * ClassCastException. Most branches read obj as a success flag, obj2 as the payload and obj3 as a
 * count or error. The list branches merge each new page into the current list by id, replacing
 * matches in place and appending the rest.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.compose.SubHistoryItemState
import coffee.fore2.fore.compose.screens.SubHistoryListState
import coffee.fore2.fore.data.model.CrossSellingGroupModel
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.ButtonCallback
import coffee.fore2.fore.screens.CheckoutResultHandler
import coffee.fore2.fore.screens.ProductDetailCallback
import coffee.fore2.fore.screens.SubscriptionResultCallback
import coffee.fore2.fore.uiparts.CourierListState
import com.google.android.gms.maps.model.LatLng
import app.model.InboxNotifItemModel
import app.model.ItemListHolder
import coffee.fore2.fore.viewmodel.InboxViewModel
import app.model.PhoneStatusModel
import app.format.CurrencyConfig
import callbacks.AddressSelectionHandler
import java.text.SimpleDateFormat
import java.util.Locale

class ViewCallbacks : AddressSelectionHandler {
    /**
     * Picks the onResult branch; 16 and the else branch have their own constructors.
     */
    @JvmField val type: Int
    /**
     * The object the chosen branch casts and writes to; branch 7 accepts null.
     */
    @JvmField val target: Any?

    constructor(registerViewModel: RegisterViewModel, buttonCallback: ButtonCallback) {
        // This constructor fixes the phone-status branch and keeps only the button callback.
        this.type = 9
        this.target = buttonCallback
    }

    /**
     * General constructor: the caller supplies both the branch number and its target.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * The ShopeePay bind link callback always uses type 16 (15, the else branch, is the subscription
     * history page): the view model's loading ends, then [onComplete] gets (success, link, error).
     */
    constructor(kind: Int, viewModel: coffee.fore2.fore.viewmodel.payments.ShopeeSharedViewModel, onComplete: Any?) {
        this.type = 16
        // target is a single field, so both objects go into a Pair that branch 16 destructures.
        this.target = Pair(viewModel, onComplete)
    }

    override fun onResult(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        return when (type) {
            // A failed carousel fetch shows an empty list rather than stale items and is logged
            // through Sentry's logcat adapter.
            0 -> {
                val booleanValue = obj as Boolean
                val response = obj2 as List<*>
                val carouselList = (target as CheckoutViewModel).carouselList
                if (booleanValue) {
                    carouselList.value = response
                } else {
                    carouselList.value = emptyList<Any>()
                    io.sentry.android.core.SentryLogcatAdapter.e("Carousel Error", "Error fetching carousel list")
                }
                Unit
            }
            1 -> {
                val location = obj as LatLng?
                val postalCode = obj2 as String?
                val address = obj3 as String?
                val editAddressViewModel = target as EditAddressViewModel
                // Location, postal code and address are applied independently, each only when
                // non-null, and the form view is shown in every case.
                if (location != null) {
                    editAddressViewModel.updateLocation(location, false)
                }
                if (postalCode != null) {
                    editAddressViewModel.formattedAddress.value = postalCode
                }
                if (address != null) {
                    editAddressViewModel.addressLine.value = address
                }
                editAddressViewModel.modeState.value = EditAddressViewModel.ViewMode.FORM
                Unit
            }
            2 -> {
                val booleanValue2 = obj as Boolean
                val orders = obj2 as List<OrderModel>
                val intValue = obj3 as Int
                val pagedListViewModel = target as PagedListViewModel
                if (booleanValue2) {
                    val mutableLiveData2 = pagedListViewModel.items
                    val currentItems = mutableLiveData2.value
                    val mutableList = currentItems?.toMutableList() ?: ArrayList()
                    // An incoming order that matches an existing id replaces it at the same index,
                    // and the others are appended. For example, [A1, B1] merged with [B2, C1]
                    // gives [A1, B2, C1].
                    for (orderModel in orders) {
                        val i3 = mutableList.indexOfFirst { it.id == orderModel.id }
                        if (i3 < 0) {
                            mutableList.add(orderModel)
                        } else {
                            mutableList.removeAt(i3)
                            mutableList.add(i3, orderModel)
                        }
                    }
                    mutableLiveData2.value = mutableList
                    // totalCount changes only on success, but isLoading is cleared on both
                    // outcomes so another page can be requested.
                    pagedListViewModel.totalCount = intValue
                }
                pagedListViewModel.isLoading.value = false
                Unit
            }
            3 -> {
                val booleanValue3 = obj as Boolean
                val response2 = obj2 as List<*>
                // A failure leaves the current state unchanged.
                if (booleanValue3) {
                    (target as LiveDataViewModel).state.value = response2
                }
                Unit
            }
            4 -> {
                val booleanValue4 = obj as Boolean
                val holder = obj2 as ItemListHolder
                val notificationListViewModel = target as InboxViewModel
                if (booleanValue4) {
                    val mutableLiveData3 = notificationListViewModel.itemsLiveData
                    val d2 = mutableLiveData3.value
                    val mutableList2 = d2?.toMutableList() ?: ArrayList()
                    // Same merge as the order list, keyed by notifId; entries that are not
                    // InboxNotifItemModel never match.
                    for (inboxNotifItemModel in holder.items) {
                        val i4 = mutableList2.indexOfFirst { (it as? InboxNotifItemModel)?.notifId == inboxNotifItemModel.notifId }
                        if (i4 < 0) {
                            mutableList2.add(inboxNotifItemModel)
                        } else {
                            mutableList2.removeAt(i4)
                            mutableList2.add(i4, inboxNotifItemModel)
                        }
                    }
                    mutableLiveData3.value = mutableList2
                    // hasMoreLiveData becomes true when holder.count is zero or less.
                    notificationListViewModel.hasMoreLiveData.value = holder.count <= 0
                    notificationListViewModel.totalCount = holder.count
                } else {
                    val d3 = notificationListViewModel.items.value
                    // On failure, hasMoreLiveData is true when the current items are null or
                    // empty.
                    notificationListViewModel.hasMoreLiveData.value = if (d3 != null) d3.isEmpty() else true
                }
                notificationListViewModel.isLoadingLiveData.value = false
                Unit
            }
            5 -> {
                val latLng = obj as LatLng?
                if (latLng != null) {
                    val mapSelectViewModel = target as MapSelectViewModel
                    mapSelectViewModel.selectedLocationState.value = latLng
                    mapSelectViewModel.keywordState.value = ""
                }
                Unit
            }
            6 -> {
                val booleanValue5 = obj as Boolean
                val orders2 = obj2 as List<OrderModel>
                val intValue2 = obj3 as Int
                val orderHistoryViewModel = target as OrderHistoryViewModel
                if (booleanValue5) {
                    val mutableLiveData5 = orderHistoryViewModel.orders
                    val d4 = mutableLiveData5.value
                    val mutableList3 = d4?.toMutableList() ?: ArrayList()
                    // Merges by order id, as in branch 2. A failure sets a generic translated
                    // error instead, and loadingState is cleared either way.
                    for (orderModel2 in orders2) {
                        val i5 = mutableList3.indexOfFirst { (it as? OrderModel)?.id == orderModel2.id }
                        if (i5 < 0) {
                            mutableList3.add(orderModel2)
                        } else {
                            mutableList3.removeAt(i5)
                            mutableList3.add(i5, orderModel2)
                        }
                    }
                    mutableLiveData5.value = mutableList3
                    orderHistoryViewModel.totalCount = intValue2
                } else {
                    orderHistoryViewModel.loadError.value = EndpointError.createSingleErrorMessage(
                        LanguageHelper.getString(coffee.fore2.fore.R.string.terjadi_kesalahan_coba_lagi))
                }
                orderHistoryViewModel.loadingState.value = false
                Unit
            }
            7 -> {
                val booleanValue6 = obj as Boolean
                val productModel = obj2 as ProductModel
                val function1 = target as Function1<ProductModel?, Any?>?
                if (booleanValue6) {
                    if (function1 != null) {
                        function1.invoke(productModel)
                    }
                } else if (function1 != null) {
                    function1.invoke(null)
                }
                Unit
            }
            8 -> {
                val booleanValue7 = obj as Boolean
                val crossSellingGroupModel = obj2 as CrossSellingGroupModel
                val productDetailCallback = target as ProductDetailCallback
                // The cross-selling group is passed on success and null on failure.
                if (booleanValue7) {
                    productDetailCallback.invoke(crossSellingGroupModel)
                } else {
                    productDetailCallback.invoke(null)
                }
                Unit
            }
            9 -> {
                val booleanValue8 = obj as Boolean
                val phoneStatusModel = obj2 as PhoneStatusModel?
                val error = obj3 as EndpointError?
                val buttonCallback = target as ButtonCallback
                // isRegistered and hasPin are forwarded only on success with a non-null model;
                // every other case reports false for all three flags. The error is passed through
                // in all cases.
                if (!booleanValue8) {
                    buttonCallback.onResult(false, false, false, error)
                } else if (phoneStatusModel != null) {
                    buttonCallback.onResult(true, phoneStatusModel.isRegistered, phoneStatusModel.hasPin, error)
                } else {
                    buttonCallback.onResult(false, false, false, error)
                }
                Unit
            }
            10 -> {
                val booleanValue9 = obj as Boolean
                val items = obj2 as List<app.model.CourierModel>
                (target as CourierListViewModel).mutableState.value = CourierListState(items, false, !booleanValue9)
                Unit
            }
            11 -> {
                val success = obj as Boolean
                val deeplinkUrl = obj2 as String
                val error = obj3 as EndpointError?
                (target as CheckoutResultHandler).onResult(success, deeplinkUrl, error)
                Unit
            }
            12 -> {
                val success = obj as Boolean
                val deeplink = obj2 as String
                val error = obj3 as EndpointError?
                (target as CheckoutResultHandler).onResult(success, deeplink, error)
                Unit
            }
            13 -> {
                val success = obj as Boolean
                val url = obj2 as String
                val error = obj3 as EndpointError?
                (target as SubscriptionResultCallback).invoke(success, url, error)
                Unit
            }
            14 -> {
                val success = obj as Boolean
                val url = obj2 as String
                val error = obj3 as EndpointError?
                (target as AddressSelectionHandler).onResult(success, url, error)
                Unit
            }
            16 -> {
                // Loading is turned off before onComplete runs, so the callback sees the finished
                // state.
                val (viewModel, onComplete) = target as Pair<*, *>
                (viewModel as coffee.fore2.fore.viewmodel.payments.ShopeeSharedViewModel).loading.setValue(false)
                (onComplete as (Any?, Any?, Any?) -> Any?).invoke(obj, obj2, obj3)
                Unit
            }
            else -> {
                val booleanValue10 = obj as Boolean
                val histories = obj2 as List<SubscriptionHistoryModel>
                val subscriptionHistoryViewModel = target as SubscriptionHistoryViewModel
                val parcelableSnapshotMutableState = subscriptionHistoryViewModel.detailStateHolder
                // Loading is cleared first, whatever the outcome.
                parcelableSnapshotMutableState.value = subscriptionHistoryViewModel.getDetailState().copy(isLoading = false)
                if (booleanValue10) {
                    // Detail is visible when the page is shorter than maxItems; for example, 4
                    // items with maxItems 10 gives true.
                    subscriptionHistoryViewModel.isDetailVisible = histories.size < subscriptionHistoryViewModel.maxItems
                    val arrayList = histories.map { subscriptionHistoryModel ->
                        val date = subscriptionHistoryModel.orderDate.time
                        val locale = Locale.forLanguageTag(LanguageHelper.selectedLanguage)
                        // Dates use the selected app language's locale, for example a full
                        // weekday, day, month name and year.
                        val dateText = SimpleDateFormat("EEEE, dd MMMM yyyy", locale).format(date)
                        val priceText = CurrencyConfig.formatPrice(null, subscriptionHistoryModel.total)
                        SubHistoryItemState(subscriptionHistoryModel.orderId, dateText, subscriptionHistoryModel.title, priceText, subscriptionHistoryModel.status, subscriptionHistoryModel.historyDetail.subsPlanId, subscriptionHistoryModel.lastUpdateStatus.updateStatus)
                    }
                    // New items are appended after the existing histories.
                    val plus = subscriptionHistoryViewModel.getDetailState().histories.toMutableList().plus(arrayList)
                    val hashSet = HashSet<Any>()
                    val arrayList2 = ArrayList<SubHistoryItemState>()
                    for (obj4 in plus.filterIsInstance<SubHistoryItemState>()) {
                        // Duplicates are dropped by id, keeping the first occurrence, so existing
                        // items win. For example, ids [1, 2] plus [2, 3] give [1, 2, 3].
                        if (hashSet.add(obj4.id)) {
                            arrayList2.add(obj4)
                        }
                    }
                    parcelableSnapshotMutableState.value = SubHistoryListState(histories = arrayList2)
                    // retryLimit grows by the number of items in this page.
                    subscriptionHistoryViewModel.retryLimit += histories.size
                } else {
                    parcelableSnapshotMutableState.value = subscriptionHistoryViewModel.getDetailState().copy(isLoading = false)
                }
                Unit
            }
        }
    }
}
