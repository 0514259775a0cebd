/*
 * Serves as one callback whose section picks both how the incoming value is cast and what
 * viewModel is taken to be, for seventeen numbered cases plus a fallback. Most cases write the
 * value into LiveData or a subject of that view model, or forward it to a function-typed handler;
 * cases 4 and 9 first choose a store from a list. The value and viewModel must match the section,
 * since each branch casts with as and a mismatch throws ClassCastException. The fallback returns a
 * Boolean, so that construction works as a voucher predicate.
 */
package coffee.fore2.fore.viewmodel

import androidx.lifecycle.viewModelScope
import coffee.fore2.fore.viewmodel.CompletionCallback
import coffee.fore2.fore.viewmodel.ResultCallback
import coffee.fore2.fore.viewmodel.SortComparator
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.data.model.CrowdLevel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.StoreType
import coffee.fore2.fore.data.model.VoucherDiscountType
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.PaymentListSubscriptionCallback
import coffee.fore2.fore.screens.SubscriptionCheckoutFunction
import app.fore.callbacks.EndpointResultHandler
import kotlinx.coroutines.launch
import app.model.EligibleNewUserVoucherModel
import app.model.StoreInfoModel
import app.appsflyer.AnalyticsTracker
import app.appsflyer.trackerRegistrationEvent

class MultiActionCallback(
    val viewModel: Any?,
    val section: Int,
) : Function1<Any?, Any?> {

    override fun invoke(
        value: Any?
    ): Any? {
        when (section) {
            0 -> {
                val model = value as EligibleNewUserVoucherModel
                val loginViewModel = viewModel as LoginViewModel
                loginViewModel.viewModelScope.launch {
                    register(loginViewModel, model)
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val reasons = value as List<Any?>
                val stateViewModel = viewModel as DeactivateReasonListViewModel
                @Suppress("UNCHECKED_CAST")
                val vouchers = reasons.sortedWith(SortComparator(7) as Comparator<Any?>)
                stateViewModel.items.value = vouchers
            }

            2 -> {
                value as EndpointError?
                val stateViewModel = viewModel as MapSelectViewModel
                // The error itself is not inspected; any call just sets latitudeState to true.
                stateViewModel.latitudeState.value = true
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val message = value as ProfileModel?
                AnalyticsTracker.trackerRegistrationEvent(message)
                val loginViewModel = viewModel as OTPVerificationViewModel
                loginViewModel.otpSubject.onNext(Unit)
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val stores = value as List<StoreModel>
                // Only PICKUP_ONLY or ALL stores are candidates. Example: a store of another type,
                // a closed ALL store and an open PICKUP_ONLY store that is not BUSY yield the
                // third one.
                val pickupStores = stores.filter {
                    it.storeType == StoreType.PICKUP_ONLY
                            || it.storeType == StoreType.ALL
                }
                val selectedStore = pickupStores.firstOrNull {
                    it.isOpen && it.crowdLevel != CrowdLevel.BUSY
                }
                // With no candidate the current store stays as it was, and the handler is told
                // false.
                if (selectedStore != null) {
                    StoreRepository.storeMapSetCurrentStore(selectedStore)
                }
                val onStoreSelected = viewModel as UiActionHandler
                onStoreSelected.invoke(selectedStore != null)
            }

            5 -> {
                value as EndpointError?
                val stateViewModel = viewModel as SelectAddressViewModel
                // As in section 2, the error is not inspected; only loadingState is set to true.
                stateViewModel.loadingState.value = true
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                val message = value as ProfileModel?
                AnalyticsTracker.trackerRegistrationEvent(message)
                val setPinViewModel = viewModel as SetPinViewModel
                setPinViewModel.pinSubject.onNext(Unit)
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val success = value as StoreInfoModel?
                if (success != null) {
                    val userIdSubject = viewModel as StoreSelectViewModel
                    // A null StoreInfoModel leaves errorLiveData unchanged.
                    userIdSubject.errorLiveData.value = success
                }
            }

            8 -> {
                val message = value as List<*>?
                val loadMore = viewModel as StoreListViewModel
                // Once hasMoreLive is false this section never writes it again; otherwise it takes
                // whether the page came back empty, and a null list makes the !! throw.
                if (loadMore.hasMoreLive.value != false) {
                    loadMore.hasMoreLive.value = message!!.isEmpty()
                }
            }

            9 -> {
                @Suppress("UNCHECKED_CAST")
                val stores = value as List<StoreModel>
                val station = viewModel as StoreMapViewModel
                // allStores keeps the full list, while filteredStores keeps those usable for the
                // order method: deliveryAvailable for DELIVERY, pickupAvailable for any other
                // method, including null.
                station.allStores.value = stores
                val filteredStores = stores.filter {
                    if (station.orderMethod.value == OrderMethod.DELIVERY) {
                        it.deliveryAvailable
                    } else {
                        it.pickupAvailable
                    }
                }
                station.filteredStores.value = filteredStores
                // An empty filtered list leaves selectedStore unchanged.
                if (filteredStores.isNotEmpty()) {
                    val currentSelected = station.selectedStore
                    val selected = currentSelected.value
                    // Without a usable selection the first filtered store is chosen. Otherwise the
                    // selection is swapped for the fresh object with the same id: with id 7
                    // selected and filtered ids 3 and 7, the new id-7 store is chosen; with only
                    // id 3 left, the old store stays.
                    if (selected == null || selected.isIdInvalid()) {
                        currentSelected.value = filteredStores.firstOrNull()
                    } else {
                        val newSelected = filteredStores.find {
                            it.id == selected.id
                        }
                        if (newSelected != null) {
                            currentSelected.value = newSelected
                        }
                    }
                }
            }

            10 -> {
                // Sections 10 to 13 only forward: a URL string or an EndpointError is passed
                // straight to the view model, which here is itself a function type.
                val url = value as String
                val subscriptionViewModel = viewModel as SubscriptionCheckoutFunction
                subscriptionViewModel.invoke(url)
            }

            11 -> {
                val error = value as EndpointError?
                val subscriptionViewModel = viewModel as SubscriptionCheckoutFunction
                subscriptionViewModel.invoke(error)
            }

            12 -> {
                val url = value as String
                val paymentViewModel = viewModel as PaymentListSubscriptionCallback
                paymentViewModel.invoke(url)
            }

            13 -> {
                val error = value as EndpointError?
                val paymentViewModel = viewModel as PaymentListSubscriptionCallback
                paymentViewModel.invoke(error)
            }

            14 -> {
                val errorMessage = value as EndpointError?
                val errorHandler = viewModel as ResultCallback
                // Sections 14 and 15 report a failure as false plus the error, to a ResultCallback
                // or an EndpointResultHandler.
                errorHandler.invoke(false, errorMessage)
            }

            15 -> {
                val errorMessage = value as EndpointError?
                val resultHandler = viewModel as EndpointResultHandler
                resultHandler.invoke(false, errorMessage)
            }

            // viewModel may be null here; then the error is dropped without any call.
            16 -> {
                value as EndpointError?
                val viewModel = viewModel as CompletionCallback?
                viewModel?.invoke(false, null)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val voucher = value as VoucherModel
                // Used as a filter: true when the voucher's prmDiscountType equals the
                // VoucherDiscountType held in viewModel.
                return voucher.prmDiscountType == (viewModel as VoucherDiscountType)
            }
        }
        return Unit
    }
}
