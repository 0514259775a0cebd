/*
 * Dispatches a generic three-argument result callback to one of twenty-one numbered reactions plus
 * a fallback, with the branch chosen by the integer kind fixed at construction. Each branch casts
 * the stored target and the three arguments to the types that branch expects. Most branches read
 * the arguments as a success flag, a payload and an optional EndpointError. The reactions update
 * view models and LiveData, change the address, cart and purchasable repositories, navigate to
 * other destinations with argument bundles, or show toasts. The handler holds no state beyond
 * target and kind, so one instance can be invoked any number of times.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import android.view.View
import callbacks.AddressSelectionHandler
import app.model.QrPaymentModel
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.model.AddressType
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.model.payment.GopayLinkModel
import coffee.fore2.fore.data.model.purchasable.PurchasableCartModel
import coffee.fore2.fore.data.model.purchasable.PurchasableModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherDetailFragment
import coffee.fore2.fore.screens.loyalty.LoyaltyProductFragment
import coffee.fore2.fore.screens.payments.GopayLinkFragment
import coffee.fore2.fore.screens.payments.ShopeeLinkFragment
import coffee.fore2.fore.screens.purchasable.PurchasableCallbacks
import coffee.fore2.fore.uiparts.CardFormProfileFragment
import coffee.fore2.fore.uiparts.SwitchedFunction
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentBlu
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentJenius
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.ResponseHandler2
import coffee.fore2.fore.screens.SelectAddressAction
import errors.ErrorCodes
import coffee.fore2.fore.uiparts.ForeToast
import loyalty.LoyaltyRedeemResult
import methods.PaymentMethodGroup
import org.json.JSONObject
import results.EmptyResult
import viewmodels.CashtagViewModel
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import app.purchase.PurchaseViewModel
import app.purchase.CartViewModel
import app.purchase.PaginatedState
import callbacks.SimpleCallback
import coffee.fore2.fore.viewmodel.OrderCountdownViewModel
import app.dravotia.GiftVoucherOrderFormViewModel
import app.wallet.JeniusHandler
import app.wallet.DanaHandler
import toasts.ToastPresenter

// Routes a three-argument result callback to the handler selected by [kind].
class ResultHandler(
  val target: Any,
  val kind: Int,
) : AddressSelectionHandler {
  /**
   * Every branch casts target and the three arguments to fixed types, so a kind paired with the
   * wrong target or argument types fails with ClassCastException. Kinds above 20 all fall through
   * to the PurchaseViewModel branch. The result is always Unit.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    when (kind) {
      // Success means p2 is a URL. It is opened in the webview destination with webview_mode 4.
      // Failure shows an error toast built from p3, which may be null.
      0 -> {
        (this.target as PaymentListFragment).let { self ->
          (p1 as Boolean); (p2 as String?); (p3 as EndpointError?)
          let {
            if (p1) {
              self.activity?.let {
                // The activity-scoped PaymentListViewModel receives fromCheckout and
                // checkoutFragmentId before navigation, so screens sharing that activity scope see
                // the same checkout context after the webview returns.
                androidx.lifecycle.ViewModelProviders.of(it).get(PaymentListViewModel::class.java).apply { fromCheckout = self.fromCheckout; checkoutFragmentId = self.checkoutFragmentId }
              }
              self.navigateSafeWithDefaults(R.id.paymentListFragment, R.id.action_paymentListFragment_to_webViewFragment, bundleOf(
                  "ovo_url" to p2,
                  "webview_mode" to 4
                ))
            } else {
              self.context?.let { ToastPresenter.showError(it, 2132020531, "getString(...)", ForeToast.errorToast(it), p3) }
            }
          }
        }
      }
      // On success the cached profile bitmap is dropped and a success toast is shown. On failure
      // the error toast falls back to a fixed English message when p3 carries none.
      1 -> {
        (this.target as ProfileFragment).let { self ->
          (p1 as Boolean); (p2 as ProfileModel?); (p3 as EndpointError?)
          let {
            if (p1) {
              self.profileBitmap = null
              self.context?.let {
                ForeToast.successToast(it).show(self.getString(2132017417))
              }
            } else {
              self.context?.let { ForeToast.errorToast(it).showErrorOrFallback(p3, "Something wrong when trying to apply changes") }
            }
          }
        }
      }
      // Handles the payment-start response for a receipt. The payment method's paymentId on the
      // loaded order picks where the returned URL goes.
      2 -> {
        (this.target as ReceiptFragment).let { self ->
          (p1 as Boolean); (p2 as QrPaymentModel?); (p3 as EndpointError?)
          let {
            // processing is cleared first, so it is reset on success, failure and every paymentId
            // branch alike.
            self.orderViewModel.processing = false
            if (p1) {
              p2!!.let { res ->
                val code = self.orderViewModel.orderData.value?.paymentMethod?.paymentId ?: 0
                val url = res.url
                when (code) {
                  2 -> {
                    self.navigateSafeWithDefaults(R.id.receiptFragment, 2131362141, bundleOf(
                        "ovo_url" to url,
                        "webview_mode" to 2,
                        "order_id" to self.orderId,
                        "order_code" to (self.orderViewModel.orderData.value?.code ?: "")
                      ))
                  }
                  // Codes 4 and 80 share one webview route that passes the URL under gopay_url.
                  // Codes 35 and 81 instead go through the shopee link destination with
                  // webview_mode 2.
                  4, 80 -> {
                    self.navigateSafeWithDefaults(R.id.receiptFragment, R.id.action_receiptFragment_to_webViewFragment, bundleOf(
                        "gopay_url" to url,
                        "order_id" to self.orderId
                      ))
                  }
                  // Codes 31 and 36 leave the app's navigation and hand the URL to
                  // IntentHelper.openUrl.
                  31, 36 -> {
                    IntentHelper.openUrl(url)
                  }
                  35, 81 -> {
                    val orderCode = self.orderViewModel.orderData.value?.code ?: ""
                    self.navigateSafeWithDefaults(R.id.receiptFragment, R.id.action_receiptFragment_to_shopeeLinkFragment, bundleOf(
                        "shopee_url" to url,
                        "webview_mode" to 2,
                        "order_code" to orderCode,
                        "order_id" to self.orderId
                      ))
                  }
                  47 -> self.navigateSafeWithDefaults(R.id.receiptFragment, R.id.action_receiptFragment_to_stripeFragment, bundleOf("stripe_url" to url, "prev_fragment_id" to R.id.receiptFragment, "arg_order_id" to self.orderId))
                  62 -> self.navigateSafeWithDefaults(R.id.receiptFragment, R.id.action_receiptFragment_to_paynowFragment, bundleOf("paynow_url" to url, "prev_fragment_id" to R.id.receiptFragment))
                  68 -> self.navigateSafeWithDefaults(R.id.receiptFragment, R.id.action_receiptFragment_to_dokuPayFragment, bundleOf("doku_url" to url, "prev_fragment_id" to R.id.receiptFragment, "arg_order_id" to self.orderId))
                  // This route sends a QR string rather than a URL and takes the total from
                  // orderLive, defaulting to 0.0 when no price is loaded.
                  75, 82 -> {
                    val orderTotalPrice = self.orderViewModel.orderLive.value?.price?.total ?: 0.0
                    self.navigateSafeWithDefaults(R.id.receiptFragment, R.id.action_receiptFragment_to_GrabPayFragment, bundleOf(
                        "prev_fragment_id" to R.id.receiptFragment,
                        "qr_string" to res.qrString,
                        "total_price" to orderTotalPrice,
                        "time_limit" to res.amount * 1000L,
                        "order_id" to self.orderViewModel.orderLive.value?.id
                      ))
                  }
                  79 -> if (self.isGooglePayReady) self.googlePayLauncher.presentForPaymentIntent(res.googlePayData.clientSecret)
                    // The launcher's ready callback said no (it throws when asked anyway): the user is told.
                    else ForeToast.errorToast(self.requireContext()).show(self.getString(R.string.google_pay_not_ready))
                }
              }
            } else {
              // Failures are only reported while the fragment still has a context. A detached
              // fragment drops the error silently.
              self.context?.let {
                if (p3 != null) {
                  // Error codes listed in refreshOrderCodes are not shown as errors. The order is
                  // reloaded unless a load is already running, and a success-style toast is shown
                  // instead.
                  if (ErrorCodes.refreshOrderCodes.contains(p3.code)) {
                    val mviewmodel = self.orderViewModel
                    val merchantSiteId = self.orderId
                    if (!mviewmodel.loading) mviewmodel.loadOrder(merchantSiteId, null)
                    ForeToast.successToast(it).show(self.resources.getString(2132019157))
                  } else ForeToast.errorToast(it).showError(p3)
                } else ForeToast.errorToast(it).show(it.getString(2132020531))
              }
            }
          }
        }
      }
      // Address selection. p1 is the address source, p2 the place key passed to the place-detail
      // fetch, and p3 an optional numeric id. Every path sets loading to true first and must clear
      // it before finalAction runs.
      3 -> {
        (this.target as SelectAddressFragment).let { self ->
          (p1 as AddressType); (p2 as String); (p3 as Int?)
          let {
            val modelSelect = self.viewModel
            val finalAction = SelectAddressAction(self, 5)
            modelSelect.setLoading(true)
            when (p1) {
              AddressType.USER -> {
                // A null id, or an id with no stored address, leaves the current selection
                // unchanged, but finalAction still runs.
                if (p3 != null) AddressRepository.getAddress(p3)?.let { AddressRepository.setSelectedAddress(it.id) }
                modelSelect.setLoading(false)
                finalAction.invoke()
              }
              AddressType.CURRENT -> {
                // The view model's current address is selected and used as the cart delivery
                // address. With none, only loading is cleared and finalAction runs.
                modelSelect.selectedAddress?.let {
                  AddressRepository.select(it)
                  CartRepository.setDeliveryAddress(it, false, PurchasableCallbacks(22))
                }
                modelSelect.setLoading(false)
                finalAction.invoke()
              }
              AddressType.MAP -> {
                // Non-negative ids point into the map addresses, negative ones into the search results
                val selectedMapAddress: AddressModel? =
                  if (p3 == null) null
                  else if (p3 >= 0) modelSelect.mapAddresses.firstOrNull { it.id == p3 }
                  else modelSelect.searchResults.getOrNull(p3 / -1 - 1)
                if (selectedMapAddress != null) {
                  // A copy with type MAP is stored rather than the list entry itself, so the entry
                  // in mapAddresses or searchResults keeps its original type.
                  val newAddress = selectedMapAddress.copy(type = AddressType.MAP)
                  AddressRepository.select(newAddress)
                  CartRepository.setDeliveryAddress(newAddress, false, PurchasableCallbacks(23))
                  modelSelect.setLoading(false)
                  finalAction.invoke()
                } else {
                  // Loading is not cleared here; clearing it and running finalAction are left to
                  // the ResponseHandler2 once the fetch answers.
                  MapRepository.fetchPlaceDetail(p2, ResponseHandler2(12, modelSelect, finalAction))
                }
              }
            }
          }
        }
      }
      // A non-empty payment URL opens the payment flow, and an empty one is ignored. The view
      // model is refreshed after both success and failure.
      4 -> {
        (this.target as SubscriptionDetailFragment).let { self ->
          (p1 as Boolean); (p2 as String); (p3 as EndpointError?)
          let {
            if (p1) {
              if (p2.isNotEmpty()) self.navigateToPayment(p2, true)
            } else {
              p3?.let { ForeToast.errorToast(self.requireContext()).showError(p3) }
            }
            self.viewModel.refresh()
          }
        }
      }
      5 -> {
        (this.target as SubscriptionHistoryDetailFragment).let { self ->
          (p1 as Boolean); (p2 as String); (p3 as EndpointError?)
          let {
            if (p1) {
              // The checkout URL and pending flag are both assigned before loadDetail is called.
              // Failure without an error object shows nothing.
              self.checkoutUrl = p2
              self.isCheckoutPending = true
              self.loadDetail()
            } else {
              p3?.let {
                ForeToast.errorToast(self.requireContext()).showError(it)
              }
            }
          }
        }
      }
      6 -> {
        (this.target as VoucherDetailFragment).let { self ->
          (p1 as Boolean); (p2 as VoucherModel?); (p3 as EndpointError?)
          let {
            // A failed voucher load closes the screen only when the current voucher's id is 0.
            // Otherwise the screen stays open with the voucher it already has.
            if (!p1 && self.voucher.voucherId == 0) self.navigateUp()
          }
        }
      }
      7 -> {
        (this.target as GiftVoucherDetailFragment).let { self ->
          (p1 as Boolean); (p2 as VoucherModel?); (p3 as EndpointError?)
          let {
            if (p1) {
              p2?.let {
                // A successful load with a voucher navigates on with that voucher and canSelect
                // set to true. A null voucher does nothing.
                self.navigateSafeWithDefaults(R.id.giftVoucherDetailFragment, 2131361979, bundleOf("voucher" to it, "canSelect" to true))
              }
            } else {
              self.context?.let { ToastPresenter.showError(it, 2132020531, "getString(...)", ForeToast.errorToast(it), p3) }
            }
          }
        }
      }
      8 -> {
        (this.target as LoyaltyProductFragment).let { self ->
          (p1 as Boolean); (p2 as rewards.RewardDetail); (p3 as EndpointError?)
          let {
            // The product is reloaded whatever the outcome, and none of the three arguments is
            // read.
            self.reloadProduct()
          }
        }
      }
      9 -> {
        (this.target as GopayLinkFragment).let { self ->
          (p1 as Boolean); (p2 as GopayLinkModel); (p3 as EndpointError?)
          let {
            // The loading overlay is hidden on both outcomes. The activate button is re-enabled
            // only on failure, because success navigates away. A success whose model has a null
            // url only hides the overlay.
            self.loadingOverlay.visibility = View.GONE
            if (p1) {
              p2.url?.let {
                self.navigateSafeWithDefaults(R.id.gopayLinkFragment, 2131362008, bundleOf("gopay_url" to it))
              }
            } else {
              self.activateButton.setButtonEnabled(true)
              self.context?.let {
                ToastPresenter.showError(it, 2132020529, "getString(...)", ForeToast.errorToast(it), p3)
              }
            }
          }
        }
      }
      10 -> {
        (this.target as ShopeeLinkFragment).let { self ->
          (p1 as Boolean); (p2 as String); (p3 as EndpointError?)
          let {
            if (p1) {
              // The returned string is opened in the webview with webview_mode 1.
              self.navigateSafeWithDefaults(R.id.shopeeLinkFragment, 2131362184, bundleOf("shopee_url" to p2, "webview_mode" to 1))
            } else {
              self.context?.let { ToastPresenter.showError(it, 2132020531, "getString(...)", ForeToast.errorToast(it), p3) }
            }
          }
        }
      }
      11 -> {
        (this.target as CardFormProfileFragment).let { self ->
          (p1 as Boolean); (p2 as ProfileModel?); (p3 as EndpointError?)
          let {
            if (p1) {
              self.context?.let {
                ForeToast.successToast(it).show(self.getString(2132017417))
              }
            } else if (self.context != null) {
              p3?.let { ForeToast.errorToast(self.requireContext()).showError(it) }
            }
          }
        }
      }
      12 -> {
        (this.target as CheckoutPaymentJenius).let { self ->
          (p1 as Boolean); (p2 as String?); (p3 as EndpointError?)
          let {
            // p1 and p2 are not read. The JSON handed to setData always holds the cashtag
            // currently stored in JeniusHandler.
            val res = JSONObject()
            res.put("jenius_cashtag", JeniusHandler.cashtag)
            self.setData(res)
          }
        }
      }
      13 -> {
        (this.target as CheckoutPaymentBlu).let { self ->
          (p1 as Boolean); (p2 as String?); (p3 as EndpointError?)
          let {
            val res = JSONObject()
            // The JSON holds p2 as returned, whether the call succeeded or not.
            res.put("blu_number", p2)
            self.setData(res)
          }
        }
      }
      14 -> {
        (this.target as GiftVoucherOrderFormViewModel).let { self ->
          (p1 as Boolean); (p2 as String); (p3 as EndpointError?)
          let {
            // On failure the username is cleared to an empty string and phoneRegistered becomes
            // false. This keeps the two values consistent with the result.
            self.username.setValue(if (p1) p2 else "")
            self.phoneRegistered.setValue(p1)
          }
        }
      }
      15 -> {
        (this.target as OrderCountdownViewModel).let { self ->
          (p1 as Boolean); (p2 as OrderModel?); (p3 as EndpointError?)
          let {
            // The pending-request flag is cleared before the outcome is inspected. orderData
            // changes only on success with a non-null order.
            self.stateEventGetOrderDetail = false
            if (p1) {
              if (p2 != null) {
                self.orderData.setValue(p2)
                p2.hasGift
              }
            } else ErrorCodes.orderDetailCodes.contains(p3?.code)
          }
        }
      }
      16 -> {
        (this.target as CashtagViewModel).let { self ->
          (p1 as Boolean); (p2 as String?); (p3 as EndpointError?)
          let {
            // Kinds 16 and 17 share the CashtagViewModel target but publish p2 to different
            // fields, cashtagSubject and accountData. Failures leave both untouched.
            if (p1) self.cashtagSubject.setValue(p2)
          }
        }
      }
      17 -> {
        (this.target as CashtagViewModel).let { self ->
          (p1 as Boolean); (p2 as String?); (p3 as EndpointError?)
          let {
            if (p1) self.accountData.value = p2
          }
        }
      }
      18 -> {
        (this.target as PaymentListViewModel).let { self ->
          (p1 as Boolean); (p2 as List<PaymentMethodGroup>); (p3 as EndpointError?)
          let {
            if (p1) {
              // The groups are flattened in order into one list of their items. For example,
              // groups with 2 and 3 items give 5 entries. An empty group list publishes an empty
              // list.
              val data = ArrayList<Any?>()
              p2.forEach {
                data.addAll(it.items)
              }
              self.resultMethods.value = data as List<coffee.fore2.fore.data.model.PaymentMethodModel>
            }
          }
        }
      }
      19 -> {
        (this.target as CartViewModel).let { self ->
          (p1 as Boolean); (p2 as PaymentResultModel?); (p3 as EndpointError?)
          let {
            if (p1) {
              if (p2 != null) {
                val checkoutRes = p2
                // The stored cart is replaced with an empty PurchasableCartModel before the cart
                // is fetched again through SwitchedFunction, so the fetch starts from an empty
                // cart.
                PurchasableRepository.cartModel = PurchasableCartModel()
                // cartCountData must hold a Number at this point. The non-null assertion throws if
                // it is empty.
                val count = (self.cartCountData.value!! as Number).toInt()
                val getCart = SwitchedFunction(14, self, checkoutRes)
                // When the count equals 5, DanaHandler.refresh is started before the cart fetch.
                // Both paths then run the same fetch.
                if (count == 5) {
                  DanaHandler.refresh(SimpleCallback(26))
                  getCart.invoke(EmptyResult())
                } else getCart.invoke(EmptyResult())
              } else {
                // A success without a result model is reported through errorSubject with the same
                // generic message used for a failure without an error object.
                val finalMessage = AppUtils.resolveString(self.context, 2132020531, "getString(...)", "value", "value")
                val text = AppUtils.localizedText(finalMessage, finalMessage)
                AppUtils.emitError("", text, text.resolve(LanguageHelper.currentLanguage), self.errorSubject)
              }
            } else if (p3 != null) {
              self.errorSubject.onNext(p3)
            } else {
              val finalMessage = AppUtils.resolveString(self.context, 2132020531, "getString(...)", "value", "value")
              val text = AppUtils.localizedText(finalMessage, finalMessage)
              AppUtils.emitError("", text, text.resolve(LanguageHelper.currentLanguage), self.errorSubject)
            }
            // loading is cleared after every outcome above.
            self.loading.setValue(false)
          }
        }
      }
      20 -> {
        (this.target as PaginatedState).let { self ->
          (p1 as Boolean); (p2 as List<PurchasableOrderModel>); (p3 as EndpointError?)
          let {
            // isLoading is reset even on failure so another page can be requested.
            self.isLoading = false
            if (p1) {
              // A short page marks the end. For example, with pageSize 10, a page of 7 sets
              // isLastPage, while a full page of 10 does not, even if nothing follows.
              self.isLastPage = p2.size < self.pageSize
              val liveData = self.liveData
              val cur = liveData.value.orEmpty()
              // distinctBy keeps the first occurrence of each orderId, so an order already in the
              // list wins over a refetched copy. The merged list is then ordered newest orderDate
              // first.
              val appended = (cur + p2).distinctBy { it.orderId }.sortedByDescending { it.orderDate }
              liveData.setValue(appended)
            }
          }
        }
      }
      else -> {
        (this.target as PurchaseViewModel).let { self ->
          (p1 as Boolean); (p2 as List<PurchasableModel>); (p3 as EndpointError?)
          let {
            if (p1) {
              self.usageHistory.value = p2
              val selected = self.usageHistory.value?.let {
                // A negative selectedIndex is stored back as 0. An index past the end of the list,
                // including any index on an empty list, yields null, and a new PurchasableModel is
                // selected in its place.
                self.selectedIndex = if (self.selectedIndex < 0) 0 else self.selectedIndex
                it.getOrNull(self.selectedIndex)
              } ?: PurchasableModel()
              self.selectedModel.setValue(selected)
            }
          }
        }
      }
    }
    return Unit
  }
}
