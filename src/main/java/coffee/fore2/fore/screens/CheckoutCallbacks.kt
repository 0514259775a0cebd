/*
 * Routes checkout-screen events to a handler picked by the integer given at construction, so one
 * function type can serve as many different listeners and callbacks. Each handler casts the
 * untyped argument to what it expects, such as a Boolean flag, a clicked View, a voucher list or
 * an instore id. It then reads or writes the fragment's cart view model, the cart and address
 * repositories, toasts and analytics. The pay flow chains instances: case 9 hands a case-12
 * instance to payment validation, case 12 on success has the view model check the cart with a
 * case-14 instance, and case 14 either pays or opens the order-confirm modal.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import android.view.View
import app.adapter.ClickAction
import app.adapter.ClickDispatcher
import coffee.fore2.fore.adapters.SelectCourierRecyclerAdapter.Component
import coffee.fore2.fore.R
import coffee.fore2.fore.adapters.SelectCourierRecyclerAdapter
import coffee.fore2.fore.data.model.DeliveryReachableStatus
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.uiparts.CourierSelectionSheet
import coffee.fore2.fore.uiparts.ViewClickListener
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentHolder
import coffee.fore2.fore.utils.ForeUtils
import coffee.fore2.fore.viewmodel.CartCallbacks
import coffee.fore2.fore.viewmodel.StateUpdateLambda
import coffee.fore2.fore.uiparts.ForeToast
import app.appsflyer.AnalyticsTracker

// Callbacks used by CheckoutFragment; the case index selects which one runs.
class CheckoutCallbacks(val fragment: CheckoutFragment, val caseIndex: Int) : (Any?) -> Unit {
    /**
     * Each branch's cast throws ClassCastException when the caller passes a value of another type
     * than that branch expects. Any index outside 0 to 14 falls to the last branch, which needs an
     * Int.
     */
    override fun invoke(value: Any?) {
        when(caseIndex) {
            0 -> {
                val isTakeAway = value as Boolean

                // Recomputes the payment price from the cart total. While the total is still null
                // the price is left unchanged.
                val total = fragment.cartViewModel.totalMediator.value

                if (total != null) {
                    fragment.checkoutPaymentHolder.updatePrice(total)
                }
            }
            1 -> {
                if(value as Boolean) {
                    // The voucher page opens only when the value is true and the cart has items.
                    if(!CartRepository.isCartEmpty()) {
                        fragment.openVoucherPage()
                    }
                }
            }
            2 -> {
                val forTakeAway = value as Boolean

                val paperbagModel =
                    fragment.cartViewModel.cartOrderLiveData.value?.paperBag

                // A paper bag that exists but is unavailable gets one warning text. A missing
                // paper bag, or an available one, gets the other.
                if(paperbagModel != null && !paperbagModel.isAvailable) {
                    fragment.context?.run {
                        val text = getString(2132019321)
                        ForeToast.createWarningToast(this).showShort(text)
                    }
                } else {
                    fragment.context?.run {
                        val text = getString(2132020825)
                        ForeToast.createWarningToast(this).showShort(text)
                    }
                }
            }
            3 -> {
                val editAddress = value as View

                fragment.showOrderMethodPicker()
            }
            4 -> {
                val container = value as View

                fragment.context?.run {
                    // The event is logged before the auto-voucher check, so it is recorded whether
                    // or not navigation happens.
                    val text = getString(2132017276)
                    AnalyticsTracker.logEvent(text, null)
                }

                val isAutoVoucherEnabled =
                    fragment.cartViewModel.isAutoVoucherEnabled.value ?: false

                // Address picking opens only while auto voucher is enabled. A null value counts as
                // disabled and shows toaster message 0 instead.
                if (isAutoVoucherEnabled) {
                    val addressId = AddressRepository.selectedAddressId
                    // A non-negative selected id looks the address up in the repository. A
                    // negative id, for example -1, falls back to the cart's temporary address,
                    // which may be null.
                    val selectedAddress =
                        if (addressId >= 0)
                            AddressRepository.getAddress(addressId)
                        else
                            CartRepository.cartData.temporaryAddress

                    // True only for an address with no server id (apiId below zero) or one that is
                    // not saved. A null address gives false and is still put into the bundle as
                    // null.
                    val isAddingNew = selectedAddress != null && (selectedAddress.apiId < 0 || !selectedAddress.isSaved)
                    val arguments = bundleOf(
                        Pair("address", selectedAddress),
                        Pair("from_checkout", isAddingNew)
                    )
                    ForeUtils.navigateTo(
                        fragment,
                        R.id.action_checkoutFragment_to_addressPickerFragment,
                        R.id.sub_navigation_cart,
                        arguments
                    )
                } else {
                    fragment.context?.run {
                        fragment.toaster.show(this, 0)
                    }
                }
            }
            5 -> {
                val paperbagContainer = value as View

                fragment.openVoucherSelection()
            }
            6 -> {
                val applyButton = value as View

                fragment.openVoucherSelection()
            }
            7 -> {
                val voucherApplyButton = value as View

                fragment.context?.run {
                    AnalyticsTracker.logEvent(this, 2132017273, "getString(...)",
                            HashMap<String, String>())
                }

                // Clears the applied vouchers, marks the repository cart's paper bag as loaded and
                // shows loading. It then sends false on selectionSubject, the same flag case 11
                // names shouldUpdatePayment.
                fragment.cartViewModel.vouchersLiveData.value = emptyList()

                CartRepository.getCart().paperBagLoaded = true
                fragment.updateLoadingState(true)
                fragment.selectionSubject.onNext(false)
            }
            8 -> {
                val selectCourierContainer = value as View
                val storeModel =
                    fragment.cartViewModel.storeLiveData.value

                // get store id
                val storeId = storeModel?.id ?: 0

                // A null status counts as ADDRESS_NOT_SET, so the reachability check fails first.
                val deliveryReachable =
                    fragment.cartViewModel.deliveryMediator.value ?: DeliveryReachableStatus.ADDRESS_NOT_SET

                // Reachability is checked before the store id, so an unreachable address shows its
                // warning even when no store is set.
                when {
                    deliveryReachable != DeliveryReachableStatus.ADDRESS_REACHABLE -> {
                        fragment.context?.run {
                            val toast = ForeToast.createWarningToast(this)
                            val text = fragment.getString(2132017401)
                            toast.showShort(text)
                        }
                    }
                    storeId <= 0 -> {
                        fragment.context?.run {
                            val toast = ForeToast.createWarningToast(this)
                            val text = fragment.getString(2132020529)
                            toast.showShort(text)
                        }
                    }
                    else -> {
                        fragment.context?.run {
                            // Selects the store in the courier list view model before the sheet is
                            // built. The sheet starts with two LOADING placeholder rows in place
                            // of couriers.
                            fragment.courierListViewModel.select(storeId)
                            val courierModal = CourierSelectionSheet(this, 1)
                            val couriers = listOf(*arrayOf(
                                    Component(SelectCourierRecyclerAdapter.ViewType.LOADING, null),
                                    Component(SelectCourierRecyclerAdapter.ViewType.LOADING, null)
                            ))
                            val courierAdapter = courierModal.adapter
                            // Throws if the sheet's selectedTag is not a String, null included.
                            val selectedTag = courierModal.selectedTag as String
                            courierAdapter.dataList = couriers
                            courierAdapter.selectedTag = selectedTag
                            courierAdapter.notifyDataSetChanged()
                            val onAction = ClickAction(storeId, 2, fragment)
                            courierModal.confirmButton.setOnClickListener(ClickDispatcher(onAction, 3))
                            // The sheet is kept on the fragment so it can be shown outside the
                            // context block. With a null context no new sheet is built, and any
                            // earlier courierSheet is shown again.
                            fragment.courierSheet = courierModal

                            val text = getString(2132017336)
                            AnalyticsTracker.logEvent(text, null)
                        }
                        fragment.courierSheet?.show()
                    }
                }
            }
            9 -> {
                val payButton = value as View

                // Loading is switched on before any check. Every failure path calls the case-12
                // instance with false, which switches it off again without checking the cart.
                fragment.cartViewModel.loadingState.value = true
                val loadFailedCallback = CheckoutCallbacks(fragment, 12)

                // A missing address yields 0, the value treated below as no address chosen.
                val selectedAddress = AddressRepository.getAddress(AddressRepository.selectedAddressId)?.apiId ?: 0

                // Checks run in order: delivery with no address, then delivery with no courier,
                // then zero points against a positive total. Only when all pass does payment
                // validation run.
                if (fragment.cartViewModel.isDeliverySelected() && selectedAddress == 0) {
                    fragment.context?.run {
                        val toast = ForeToast.createWarningToast(this)
                        val text = fragment.getString(2132019984)

                        toast.showShort(text)
                    }

                    loadFailedCallback.invoke(false)
                } else {
                    if (fragment.cartViewModel.isDeliverySelected() &&
                            fragment.cartViewModel.selectedCourier.value.isNullOrEmpty()) {
                        fragment.context?.run {
                            val toast = ForeToast.createWarningToast(this)
                            val text = fragment.getString(2132019983)

                            toast.showShort(text)
                        }

                        loadFailedCallback.invoke(false)
                        // Returns early. The other failure branches end by falling out of the
                        // if/else.
                        return
                    }
                    // Blocks when pointsLiveData is exactly 0 and the total is above 0, for
                    // example points 0 and total 25000.0. A null points value does not equal 0 and
                    // passes, and a null total counts as 0.00.
                    if (
                        fragment.cartViewModel.pointsLiveData.value == 0 &&
                        (fragment.cartViewModel.totalMediator.value ?: 0.00) > 0.00
                    ) {
                        fragment.context?.run {
                            val toast = ForeToast.createWarningToast(this)
                            val text = fragment.getString(2132019567)

                            toast.showShort(text)
                        }

                        loadFailedCallback.invoke(false)
                    } else {
                        // Validation reports its outcome back through the case-12 instance.
                        CheckoutPaymentHolder.validatePayment(fragment.checkoutPaymentHolder, loadFailedCallback)
                    }
                }
            }
            10 -> {
                val prmVoucherContainer = value as View

                fragment.openVoucherPage()
            }
            11 -> {
                val isUsePoint = value as Boolean

                fragment.cartViewModel.let {
                    // Writes the flag to both the repository cart and the view model's live data
                    // so the two agree.
                    CartRepository.cartData.isUsePoint = isUsePoint
                    it.usePointLiveData.value = isUsePoint
                }

                val shouldUpdatePayment = false

                fragment.selectionSubject.onNext(shouldUpdatePayment)

                fragment.context?.run {
                    // The !! throws if pointsState has no value. The logged "on"/"off" comes from
                    // pointsState, not from the new isUsePoint flag.
                    val state = if (fragment.cartViewModel.pointsState.value!!) "on" else "off"
                    val text = getString(2132019701)
                    AnalyticsTracker.logEvent(this, 2132017357, "getString(...)",
                            mapOf(
                                    Pair(text, state)
                            )
                    )
                }
            }
            12 -> {
                val isSuccess = value as Boolean

                // Loading is cleared for both outcomes. Only success goes on to checkCart, whose
                // result comes back through case 14.
                fragment.cartViewModel.loadingState.value = false

                if (isSuccess) {
                    fragment.cartViewModel.checkCart(null, false, null, CheckoutCallbacks(fragment, 14))
                }
            }
            13 -> {
                val vouchers = value as List<VoucherModel>

                val analyticsEventName = fragment.context?.getString(2132019746) ?: ""
                AnalyticsTracker.logEvent(analyticsEventName, null)

                // Set once any promo voucher is seen. It decides below between updateCart (with
                // StateUpdateLambda 0) and recalculateCart (with CartCallbacks 14).
                var isContainPrmId = false

                with(fragment.cartViewModel) {
                    val cart = currentCart()

                    // A promo subscription simulation sets the subscription deliveryId, and any
                    // other promo is added as a promo voucher. A non-promo simulation sets
                    // orderId. Anything else clears and refills voucherNameList, so for plain
                    // vouchers [A, B] the list ends as [B].
                    vouchers.forEach {
                        when {
                            it.isPromo() -> {
                                if (it.isSubsSimulation) {
                                    cart.subscription = cart.subscription.copy(
                                            deliveryId = it.prmId
                                    )
                                } else {
                                    cart.addPromoVoucher(it)
                                }

                                isContainPrmId = true
                            }
                            it.isSubsSimulation -> {
                                cart.subscription = cart.subscription.copy(
                                        orderId = it.prmId
                                )
                            }
                            else -> {
                                val voucherCodeList = listOf(it)

                                cart.voucherNameList.also {v ->
                                    v.clear()

                                    v.addAll(voucherCodeList)
                                }
                            }
                        }
                    }

                    // The subscription is marked pending before either cart update starts.
                    subscriptionPendingFlow.value = true

                    if (isContainPrmId) {
                        updateCart(cart, StateUpdateLambda(0, cart, this))
                    } else {
                        recalculateCart(cart, false, CartCallbacks(this, 14))
                    }
                }
            }
            14 -> {
                val paymentStatus = value as Boolean

                if (paymentStatus) {
                    // With the force_pickup_only flag on, payment starts at once; otherwise the
                    // order-confirm modal is shown. A false status does nothing.
                    if (FeatureFlags.isFlagEnabled("force_pickup_only")) {
                        fragment.payCart()
                    } else {
                        fragment.modalOrderConfirm.show()
                    }
                }
            }
            else -> {
                val instoreId = value as Int

                // The value is passed unchanged to selectInstore as the instore id.
                fragment.cartViewModel.selectInstore(instoreId)
            }
        }
    }
}
