/*
 * Adapts two-argument completion callbacks from repositories to the view models that started the
 * requests. The `branch` value picks the handler, and `target` and `extra` are cast to whatever
 * that handler expects: usually the view model and the caller's own callback. In most branches
 * `p1` is a success flag and `p2` a nullable `EndpointError`, but branches 0, 2 and 12 take an
 * address list and an `Int`. Most handlers first clear the view model's loading state, then update
 * its live data or flows, and finally pass the result on to the caller's callback. A
 * `branch`/`target`/`extra` mismatch fails with a `ClassCastException` when the handler runs, not
 * when it is built.
 */
package coffee.fore2.fore.viewmodel

import app.appsflyer.AnalyticsTracker
import app.appsflyer.trackCart
import app.appsflyer.trackVouchers
import analytics.AppsFlyerLogger
import android.location.Location
import androidx.lifecycle.viewModelScope
import app.callbacks.NoArgAction
import com.google.android.gms.maps.model.LatLng
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.model.AddressType
import coffee.fore2.fore.data.model.OrderRate
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.data.repository.AppReviewRepository.FlowStep
import coffee.fore2.fore.data.repository.AppReviewStore
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.AddressListCallback
import coffee.fore2.fore.screens.AddressViewData
import coffee.fore2.fore.screens.CheckoutCallback2
import coffee.fore2.fore.screens.ProfileActionHandler
import coffee.fore2.fore.screens.ReviewSubmitCallback
import coffee.fore2.fore.uiparts.AddressItemState
import coffee.fore2.fore.uiparts.StoreClosestFlag
import coffee.fore2.fore.uiparts.quickLogin.OtpCompletionAction
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.utils.toLocation
import events.EventNotifier
import coffee.fore2.fore.viewmodel.ProfileViewModel
import kotlinx.coroutines.launch

// Shared response callback for several view models; branch selects the handler
class ResponseHandler(
    val branch: Int,
    val target: Any?,
    val extra: Any?
) : Function2<Any?, Any?, Unit> {

    /**
     * Always builds a branch 1 handler, and the `NoArgAction` argument is dropped.
     */
    constructor(target: LoginViewModel, ignored: NoArgAction?, extra: OtpCompletionAction) : this(1, target, extra)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (branch) {
            0 -> {
                // The `Int` in `p2` is only cast, never read.
                val nearbyAddresses = p1 as List<AddressModel>
                p2 as Int
                // Without a last known location the handler returns at once, so
                // `onSelectedAddress` is not called.
                val myLastLocation = MapRepository.myLastLocation ?: return
                // Only addresses closer than 100 by `distanceFrom` count as nearby. If none
                // qualify, selection falls back to the map picker.
                val validAddresses = nearbyAddresses.filter { it.distanceFrom(myLastLocation) < 100F }
                val onSelectedAddress = extra as () -> Unit
                val viewModel = target as CheckoutViewModel

                if (validAddresses.isNotEmpty()) {
                    val nearestAddress =
                        validAddresses.sortedBy { it.distanceFrom(myLastLocation) }.first()
                    when {
                        // A negative id or an unsaved address is registered with
                        // `AddressRepository` and the cart as a copy. A saved one is selected by
                        // id only.
                        nearestAddress.id < 0 || !nearestAddress.isSaved -> {
                            val myAddress = nearestAddress.copy()
                            AddressRepository.updateAddress(myAddress)
                            // Passes `false` and an empty callback, so the result of the cart
                            // update is not awaited.
                            CartRepository.updateAddress(myAddress, false) {}
                            CartRepository.setAddressId(myAddress.id)
                            viewModel.selectedAddressLive.value = myAddress
                        }
                        else -> {
                            AddressRepository.setSelectedAddressId(nearestAddress.id)
                            CartRepository.setAddressId(nearestAddress.id)
                            viewModel.selectedAddressLive.value = nearestAddress
                        }
                    }
                    onSelectedAddress.invoke()
                } else {
                    viewModel.selectAddressFromMaps(onSelectedAddress)
                }
            }

            1 -> {
                val isSuccess = p1 as Boolean
                val error = p2 as EndpointError?

                target as LoginViewModel
                target.loadingFlow.value = false
                // On success only the loading flag changes. On failure the OTP action always runs,
                // and the register error is handled in `viewModelScope` only when an error object
                // came back.
                if (!isSuccess) {
                    (extra as OtpCompletionAction).invoke()
                    if (error != null) {
                        target.viewModelScope.launch {
                            target.handleRegisterError(error)
                        }
                    }
                }
            }

            2 -> {
                val addresses = p1 as List<AddressModel>
                val totalCount = p2 as Int

                target as AddressListViewModel
                // A zero count is not written, so an earlier total stays visible.
                if (totalCount > 0) {
                    target.totalCountLive.value = totalCount
                }
                target.viewDataLive.value = AddressViewData(addresses = target.mapAddresses(addresses))
                // The callback runs whenever it is present, whatever the size of the list.
                val onLoadMoreFail = extra as AddressListCallback?
                onLoadMoreFail?.invoke()
            }

            3 -> {
                val status = p1 as Boolean
                val error = p2 as EndpointError?

                target as BYOSCartItemViewModel
                extra as ((Boolean, EndpointError?) -> Unit)
                target.loadingMutable.value = false
                extra.invoke(status, error)
            }

            4 -> {
                val status = p1 as Boolean
                val error = p2 as EndpointError?

                target as CartItemsViewModel
                target.isCartLoadingLiveData.value = false
                // On failure the cart items are reloaded before the caller hears the result, so
                // the screen is back in step with the repository.
                if (!status) {
                    target.loadCartItems()
                }
                (extra as ((Boolean, EndpointError?) -> Unit)).invoke(status, error)
            }

            5 -> {
                val status = p1 as Boolean
                val error = p2 as EndpointError?

                val isOutOfRange = error?.code == "add025"

                // With no current store, a default `StoreModel` supplies the coordinates.
                val store = StoreRepository.getCurrentStore() ?: StoreModel()

                target as AddressModel
                // The address distance is updated on every outcome, even a failure that leaves
                // `storeState` unchanged.
                target.updateDistance(store.latitude, store.longitude)
                extra as CatalogViewModel
                // Success gives `CLOSEST` or `NONE` depending on store validity. The out-of-range
                // code gives `OUT_OF_RANGE`. Any other failure leaves `storeState` as it was.
                if (status) {
                    val closestFlag = if (StoreRepository.isCurrentStoreValid) {
                        StoreClosestFlag.CLOSEST
                    } else {
                        StoreClosestFlag.NONE
                    }
                    val storeState = extra.storeState
                    storeState.value =
                        storeState.value.copy(distance = target.formattedDistance, closestFlag = closestFlag)
                } else if (isOutOfRange) {
                    val storeState = extra.storeState
                    storeState.value =
                        storeState.value.copy(distance = target.formattedDistance, closestFlag = StoreClosestFlag.OUT_OF_RANGE)
                }
            }

            6 -> {
                val status = p1 as Boolean
                val error = p2 as EndpointError?

                target as CheckoutViewModel
                target.loadingLiveData.value = false
                target.refreshCheckoutState()
                // The delivery flag is reset before the caller's callback runs, so the callback
                // sees it as `false`.
                target.isDeliveryFlag = false
                (extra as ((Boolean, EndpointError?) -> Unit)).invoke(status, error)
            }

            7 -> {
                val status = p1 as Boolean
                val error = p2 as EndpointError?

                target as ProfileViewModel
                if (status) {
                    // On success the guest flag is cleared and an event is sent through
                    // `EventNotifier`.
                    target.isGuest = false
                    EventNotifier.send {}
                }
                (extra as ((Boolean, EndpointError?) -> Unit)).invoke(status, error)
                // `savingState` is cleared only after the caller's callback returns, so the
                // callback still sees it as `true`.
                target.savingState = false
            }

            8 -> {
                p1 as Boolean
                p2 as EndpointError?

                target as LanguageViewModel
                target.loading.value = false
                val onResult = extra as () -> Unit
                // The outcome is ignored; the callback runs on success and on failure alike.
                onResult.invoke()
            }

            9 -> {
                val status = p1 as Boolean
                val error = p2 as EndpointError?

                target as CartViewModel
                // The cart is hidden before the checkout callback runs.
                target.isCartVisibleLive.value = false
                (extra as CheckoutCallback2).invoke(status, error)
            }

            10 -> {
                val status = p1 as Boolean
                val error = p2 as EndpointError?

                target as ProfileViewModel
                extra as ProfileActionHandler
                if (status) {
                    // On success the callback is held back until the profile reload finishes. This
                    // branch clears `savingProfile` only on failure.
                    target.loadProfile {
                        extra.invoke(status, error)
                    }
                } else {
                    target.savingProfile.value = false
                    extra.invoke(status, error)
                }
            }

            11 -> {
                val status = p1 as Boolean
                val error = p2 as EndpointError?

                target as OrderReviewViewModel
                target.isLoading.value = false
                // With no review loaded, the rate defaults to one star, so the app-review flow
                // cannot advance.
                val selectedRate = target.review.value?.rate ?: OrderRate.STAR_ONE
                if (status && selectedRate == OrderRate.STAR_FIVE) {
                    // The flow only moves from `NONE` to step one and is then persisted. A later
                    // step is never reset here.
                    if (AppReviewStore.flowStep == FlowStep.NONE) {
                        AppReviewStore.flowStep = FlowStep.STEP1_REVIEW_ORDER
                        AppReviewStore.saveReviewStep()
                    }
                }
                (extra as ReviewSubmitCallback).invoke(status, error)
            }

            12 -> {
                val response = p1 as List<AddressModel>
                p2 as Int

                target as SelectAddressViewModel
                target.loadingState.value = false

                // Saved and unsaved addresses are split by `isSaved`; unsaved ones are also kept
                // on the view model.
                target.addressList = response

                target.unsavedAddressList = target.addressList.filter { addressModel ->
                    !addressModel.isSaved
                }

                val savedAddresses = response.filter { addressModel ->
                    addressModel.isSaved
                }

                val roomAddressList = mutableListOf<AddressItemState>()

                // Saved addresses show their precomputed `formattedDistance` followed by a string
                // resource suffix.
                savedAddresses.forEach {
                    roomAddressList.add(
                        AddressItemState(
                            it.id,
                            "",
                            it.title,
                            it.street,
                            "${it.formattedDistance} ${target.context.getString(2132017913)}",
                            AddressType.USER
                        )
                    )
                }
                target.savedAddressItems.value = roomAddressList

                val mapAddressList = mutableListOf<AddressItemState>()

                target.unsavedAddressList.forEachIndexed { index, addressModel ->
                    val location = extra as Location?
                    val meterDistance = location?.distanceTo(
                        LatLng(addressModel.latitude, addressModel.longitude).toLocation()
                    ) ?: 0F
                    mapAddressList.add(
                        AddressItemState(
                            if (addressModel.id > 0) addressModel.id else -(index + 1),
                            "",
                            addressModel.title,
                            addressModel.street,
                            if (meterDistance > 0) "${FormatUtils.formatDistanceKm(meterDistance.div(1000))} ${target.context.getString(2132017913)}"
                            else "",
                            AddressType.MAP
                        )
                    )
                }

                target.mapAddressItems.value = mapAddressList
            }

            13 -> {
                val status = p1 as Boolean
                val error = p2 as EndpointError?

                target as SetPinViewModel
                target.loadingLive.value = false
                if (status) {
                    // On success `extra` is the new PIN, stored before the view switches to the
                    // set-PIN mode.
                    target.newPin = extra as String
                    target.viewModeLive.value = SetPinViewModel.ViewMode.SET_PIN
                } else {
                    if (error != null) {
                        // A locked error code also switches to the locked mode, and the error text
                        // is still emitted.
                        if (target.lockedErrorCodes.contains(error.code)) {
                            target.viewModeLive.value = SetPinViewModel.ViewMode.LOCKED_PIN
                        }
                        target.errorEvent.onNext(error.text)
                    } else {
                        // With no error object, a generic message from resources is shown instead.
                        target.messageEvent.onNext(target.context.getString(R.string.en90_0966))
                    }
                }
            }

            14 -> {
                val status = p1 as Boolean
                val error = p2 as EndpointError?

                val state = extra as VoucherViewModel
                if (status) {
                    // In this branch `target` is the voucher list and `extra` the view model, the
                    // reverse of most branches.
                    val discountList = target as List<VoucherModel>
                    // Cart and vouchers are tracked and the checkout event logged before
                    // `checkoutEvent` fires.
                    AnalyticsTracker.trackCart(CartRepository.getCart())
                    AnalyticsTracker.trackVouchers(discountList)
                    AppsFlyerLogger.logEvent(
                        eventKey = "af_initiated_checkout",
                        eventValues = hashMapOf("af_content" to "User initiated checkout")
                    )
                    state.checkoutEvent.onNext(Unit)
                } else {
                    state.errorEvent.onNext(
                        error
                            ?: EndpointError.createSingleErrorMessage(state.context.getString(R.string.en90_0965))
                    )
                }
                // Loading is cleared after either outcome.
                state.loadingLive.value = false
            }

            else -> {
                // Every branch value not matched above lands here, including negative values, and
                // it handles the voucher list screen.
                val status = p1 as Boolean
                val error = p2 as EndpointError?

                extra as VoucherListViewModel
                if (status) {
                    val vouchers = target as List<VoucherModel>
                    AnalyticsTracker.trackCart(CartRepository.getCart())
                    AnalyticsTracker.trackVouchers(vouchers)
                    AppsFlyerLogger.logEvent(
                        eventKey = "af_initiated_checkout",
                        eventValues = hashMapOf("af_content" to "User initiated checkout")
                    )
                    extra.checkoutEvent.onNext(Unit)
                    // When no voucher is applied, the cart's `voucherChecked` flag is set to
                    // `true`.
                    if (vouchers.any { it.isApplied() }) {
                        CartRepository.getCart()
                    } else {
                        CartRepository.getCart().voucherChecked = true
                    }
                } else {
                    extra.errorEvent.onNext(
                        error
                            ?: EndpointError.createSingleErrorMessage(extra.context.getString(R.string.en90_0965))
                    )
                }
                // The cart items are reloaded for the screen's cart type after either outcome.
                extra.cartItemsLive.value = CartRepository.getCartItems(extra.cartType)
                extra.loadingLive.value = false
            }
        }
    }
}
