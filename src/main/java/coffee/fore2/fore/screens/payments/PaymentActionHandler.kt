/*
 * Routes UI events and network results for the payment-link screens, the purchasable-package
 * screens and several bottom sheets through one function object, where the integer kind picks the
 * branch. Each branch casts the untyped argument and the target to the types it expects. It then
 * either updates views and Rx subjects directly, or builds a JSON body and ApiRequest, wraps a
 * result handler in a ResponseListener and enqueues the request on the shared API client. Outcomes
 * reach the target later through EndpointResultHandler, ResultHandler, CashtagCallback or
 * CompleteCallback instances built with their own numeric codes. Only the target and kind fixed at
 * construction persist between calls.
 */
package coffee.fore2.fore.screens.payments

import app.fore.callbacks.EndpointResultHandler
import app.appsflyer.AnalyticsTracker
import android.text.Editable
import android.view.View
import api.ApiRequest
import api.ApiResponse
import app.crypt.ClickAction
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.model.Gender
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveDetailModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.screens.purchasable.PurchasableActiveHistoryFragment
import coffee.fore2.fore.screens.purchasable.PurchasableDetailClickListener
import coffee.fore2.fore.screens.purchasable.PurchasableDetailFragment
import coffee.fore2.fore.uiparts.BYOSAdditionalIndicator
import coffee.fore2.fore.uiparts.BenefitSheet
import coffee.fore2.fore.uiparts.BirthDatePickerDialog
import coffee.fore2.fore.uiparts.ButtonCard
import coffee.fore2.fore.uiparts.CardInfoV2
import coffee.fore2.fore.uiparts.ConnectionInfoDialog
import coffee.fore2.fore.uiparts.CountryInfoModal
import coffee.fore2.fore.uiparts.DeactivateInputText
import coffee.fore2.fore.uiparts.DialogVariant
import coffee.fore2.fore.screens.payments.OvoLinkCallback
import coffee.fore2.fore.uiparts.GiftVoucherStep
import coffee.fore2.fore.uiparts.HomeReviewFloat
import coffee.fore2.fore.uiparts.HomeReviewFloatTimerTask
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.uiparts.ProductSelectionSheet
import coffee.fore2.fore.uiparts.VoucherUsageSheet
import coffee.fore2.fore.uiparts.quickLogin.ModalBottomInputPhone
import coffee.fore2.fore.uiparts.quickLogin.ModalBottomOtp
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.resetTimeOfDay
import com.aigestudio.wheelpicker.WheelPicker
import app.callbacks.DateUtils
import app.ui.adapters.ResultHandler
import app.network.handlers.ResponseListener
import org.json.JSONObject
import paymentmodels.CashtagCallback
import app.callbacks2.CompleteCallback
import app.adapter.ReviewProductAdapter
import app.wallet.JeniusHandler
import coffee.fore2.fore.data.repository.payments.OVO3Handler
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer

/** Shared click and result callback; [kind] selects the screen action to run on [target]. */
class PaymentActionHandler(val target: Any, val kind: Int) : (Any?) -> Unit {
    /**
     * Every branch casts p1 and target with "as", so a caller pairing a kind with the wrong
     * argument or target type gets a ClassCastException rather than a silent no-op.
     */
    override fun invoke(p1: Any?) {
      when (kind) {
        0 -> {
          p1 as ApiResponse
          target as coffee.fore2.fore.screens.payments.GopayWebviewFragment
          target.handleBackResult(true)
        }
        1 -> {
          p1 as View
          target as JeniusLinkFragment
          val context = target.context
          if (context != null) {
            // The analytics event is skipped when the fragment is detached and has no context, but
            // the save logic below still runs.
            AnalyticsTracker.logEvent(context, 2132017320, "getString(...)", HashMap())
          }
          val content = target.cashtagInput.content
          val viewModel = target.jeniusViewModel
          val isSaving = viewModel.isSaving
          // isSaving acts as an in-flight guard. While it is true, further clicks send no
          // duplicate request, and it is set to true before each enqueue.
          if (isSaving.value != true) {
            // An existing cashtag is updated, otherwise a new one is saved
            if (JeniusHandler.hasCashtag()) {
              isSaving.setValue(true)
              // The trailing 0 here and 1 in the save branch tell CashtagCallback which of the two
              // requests it is completing. The same content string is passed along with it.
              val callback = CashtagCallback(viewModel, content, 0)
              val action = ClickAction(21, content, callback)
              val body = JSONObject()
              body.put("jenius_cashtag", content)
              val request = ApiRequest(RequestMethod.PUT, "jenius/update_cashtag", body, true)
              request.setListener(ResponseListener(action))
              coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
            } else {
              isSaving.setValue(true)
              val callback = CashtagCallback(viewModel, content, 1)
              val action = ClickAction(20, content, callback)
              val body = JSONObject()
              body.put("jenius_cashtag", content)
              val request = com.bumptech.glide.ApiRequestFactory.post("jenius/save_cashtag", body, null, true)
              request.setListener(ResponseListener(action))
              coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
            }
          }
        }
        2 -> {
          p1 as View
          target as coffee.fore2.fore.screens.payments.OVO3PageFragment
          // The loading sheet is dismissed before the unlink call starts. The unlink result,
          // success or error, is forwarded unchanged to the fragment through EndpointResultHandler
          // code 26.
          target.loadingDialog?.dismissSheet()
          OVO3Handler.unlinkWallet { success, error -> EndpointResultHandler(target, 26)(success, error) }
        }
        3 -> {
          p1 as View
          target as coffee.fore2.fore.screens.payments.OVO3SuccessFragment
          coffee.fore2.fore.viewmodel.PaymentListViewModel.setCartCountryId(2)
          // Checkout runs only when the wallet is already linked. Otherwise the screen just
          // navigates up, although the cart country id above has already been set in both cases.
          if (target.sharedViewModel.isLinked) {
            target.paymentListViewModel.checkout { success, result -> EndpointResultHandler(target, 27)(success, result) }
          } else {
            target.navigateUp()
          }
        }
        4 -> {
          p1 as ApiResponse
          target as coffee.fore2.fore.screens.payments.OVO3WebviewFragment
          target.navigateAfterPayment()
        }
        5 -> {
          p1 as View
          target as OVOLinkFragment
          // The raw input is normalized by FormatUtils before it goes into the body, so the PUT to
          // user/ovo carries the normalized form rather than what was typed.
          val phone = FormatUtils.normalizePhoneNumber(target.ovoInputNumber.content)
          val handler = ResultHandler(OvoLinkCallback(target, 1), 13)
          val body = JSONObject()
          body.put("emy_number", phone)
          val request = ApiRequest(RequestMethod.PUT, "user/ovo", body, false)
          request.setListener(ResponseListener(handler))
          coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
        }
        6 -> {
          p1 as View
          target as ShopeePageFragment
          target.progressDialog?.dismissSheet()
          val onComplete = EndpointResultHandler(target, 28)
          val isSnap = FeatureFlags.isEnabled("shopee_snap")
          val handler = ResultHandler(onComplete, 15)
          // The shopee_snap feature flag picks the endpoint. When it is on the GET goes to
          // shopee-pay/snap/unbind, otherwise to shopee-pay/unbind, and both answers reach
          // EndpointResultHandler code 28.
          val url = if (isSnap) "shopee-pay/snap/unbind" else "shopee-pay/unbind"
          val request = ApiRequest(RequestMethod.GET, url, null, false)
          request.setListener(ResponseListener(handler))
          coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
        }
        7 -> {
          p1 as View
          target as coffee.fore2.fore.screens.payments.ShopeeSuccessFragment
          coffee.fore2.fore.viewmodel.PaymentListViewModel.setCartCountryId(35)
          if (target.shopeeViewModel.isLinked) {
            target.paymentListViewModel.checkout { success, result -> EndpointResultHandler(target, 29)(success, result) }
          } else {
            target.navigateUp()
          }
        }
        8 -> {
          p1 as Boolean
          target as coffee.fore2.fore.screens.payments.ShopeeWebviewFragment
          // Header buttons are disabled while p1 is true and enabled again when it is false.
          target.headerBar.setButtonsClickable(!p1)
        }
        9 -> {
          p1 as ApiResponse
          target as PaymentRedirectClient
          target.returnToCaller(true)
        }
        10 -> {
          p1 as ApiResponse
          target as coffee.fore2.fore.screens.payments.StripeWebviewFragment
          target.showDialog()
        }
        11 -> {
          p1 as View
          target as PurchasableActiveHistoryFragment
          val viewModel = target.viewModel
          val activeOrderData = viewModel.activeOrderData
          // A cancelled order sends no cart request. It only pushes a localized EndpointError into
          // errorSubject, built from the same string for both text variants.
          if (activeOrderData.value?.cancelled == true) {
            val message = AppUtils.loadString(viewModel.context, 2132019284, "getString(...)", "value", "value")
            val text = AppUtils.createLocalizedText(message, message)
            val localizedMessage = text.getText(LanguageHelper.selectedLanguage)
            viewModel.errorSubject.onNext(EndpointError("", text, localizedMessage))
          } else {
            // When the order has no detail, nothing happens at all.
            activeOrderData.value?.detail?.let { detail ->
              val vc = VoucherModel(detail.vcId, detail.prmName, detail.vcCode)
              // The voucher list of a deepCopy result is edited instead of the repository cart
              // directly. The copy's voucher list is cleared first, so the request carries exactly
              // one voucher, the one from this order.
              val copy = CartRepository.getCart().deepCopy()
              copy.voucherNameList.clear()
              copy.voucherNameList.add(vc)
              CartRepository.sendCartRequest(copy, CompleteCallback(25, vc, viewModel))
            }
          }
        }
        12 -> {
          p1 as PurchasableActiveDetailModel
          target as PurchasableDetailFragment
          target.bestIcon.visibility = if (p1.purchasable.isBest) View.VISIBLE else View.GONE
          target.pkgTitle.text = p1.title
          val date = DateUtils.toDate(p1.validUntil, "getTime(...)", "date", "date")
          val locale = Locale.forLanguageTag(LanguageHelper.selectedLanguage)
          // The validity date is formatted as day, abbreviated month and four-digit year in the
          // locale of the currently selected app language, so month names follow that language.
          target.pkgValidDate.text = SimpleDateFormat("dd MMM yyyy", locale).format(date)
          target.htuLayout.setOnClickListener(PurchasableDetailClickListener(target, p1, 0))
          target.snkLayout.setOnClickListener(PurchasableDetailClickListener(target, p1, 1))
          val countText = target.resources.getString(2132020770)
          // The "{count}" placeholder in the loaded string is replaced by voucherCount. For
          // example, a count of 3 turns "{count} vouchers" into "3 vouchers".
          target.totalVoucher.text = countText.replace("{count}", p1.voucherCount.toString())
          val promo = p1.promoTicket
          // A ticket row is hidden when its quantity is zero or negative, and shown with its data
          // only for a quantity of 1 or more. The delivery ticket below follows the same rule.
          if (promo.quantity <= 0) {
            target.promoTicket.visibility = View.GONE
          } else {
            target.promoTicket.visibility = View.VISIBLE
            target.promoTicket.setData(promo)
          }
          val delivery = p1.deliveryTicket
          if (delivery.quantity <= 0) {
            target.deliveryTicket.visibility = View.GONE
          } else {
            target.deliveryTicket.visibility = View.VISIBLE
            target.deliveryTicket.setData(delivery)
          }
        }
        13 -> {
          p1 as Int
          target as BYOSAdditionalIndicator
          target.positionSubject.onNext(p1)
        }
        14 -> {
          p1 as View
          target as coffee.fore2.fore.uiparts.CardInfoV2
          target.clickSubject.onNext(target)
        }
        15 -> {
          p1 as Editable?
          target as DeactivateInputText
          target.textChangedListener?.invoke(p1.toString())
        }
        16 -> {
          p1 as Int
          target as GiftVoucherStep
          target.onStepSelected?.invoke(p1)
        }
        17 -> {
          p1 as Int
          target as HomeReviewFloat
          // A fresh Timer runs the task once after 600 ms. The finally block cancels the timer
          // even if the task throws, so its background thread ends after the single run.
          val timer = Timer()
          val task = HomeReviewFloatTimerTask(target, p1)
          timer.schedule(object : java.util.TimerTask() {
            override fun run() {
              try {
                task.run()
              } finally {
                timer.cancel()
              }
            }
          }, 600)
        }
        18 -> {
          p1 as View
          target as BenefitSheet
          target.dismissSheet()
        }
        19 -> {
          p1 as View
          target as BirthDatePickerDialog
          val cal = Calendar.getInstance()
          resetTimeOfDay(cal)

          // MONTH takes the wheel position unchanged because Calendar months start at 0, so
          // position 0 is January. The year is an offset from minYear, so with minYear 1950 and
          // position 40 the year becomes 1990.
          cal.set(Calendar.DAY_OF_MONTH, target.dayPicker.getCurrentDay())
          cal.set(Calendar.MONTH, target.monthPicker.getCurrentItemPosition())
          cal.set(Calendar.YEAR, target.yearPicker.getCurrentItemPosition() + target.minYear)
          // The selection is emitted before the sheet is dismissed. The analytics event afterwards
          // reports the selected time under a resource-keyed parameter.
          target.selectionSubject.onNext(cal)
          target.dismissSheet()
          val firebaseEventsParams = hashMapOf(target.context.getString(2132019649) to cal.time)
          AnalyticsTracker.trackEvent(target.context.getString(2132017337), firebaseEventsParams)
        }
        20 -> {
          p1 as View
          target as ConnectionInfoDialog
          target.dismissSheet()
        }
        21 -> {
          p1 as View
          target as DialogVariant
          // The wheel position indexes genderMap. A position with no entry emits nothing to
          // genderSubject, but the sheet still closes and an event is still tracked.
          val it = (target.genderMap as Map<Int, Gender>)[(target.genderPicker as WheelPicker).getCurrentItemPosition()]
          if (it != null) (target.genderSubject as io.reactivex.rxjava3.subjects.PublishSubject<Gender>).onNext(it)
          target.dismissSheet()
          val params = hashMapOf(target.context.getString(2132019653) to
              if (it == Gender.MALE) "pria" else "wanita")
          AnalyticsTracker.trackEvent(target.context.getString(2132017338), params)
        }
        22 -> {
          p1 as View
          target as ButtonCard
          target.dismissSheet()
        }
        23 -> {
          p1 as View
          target as ProductSelectionSheet
          target.searchSubject.onNext(Unit)
        }
        24 -> {
          p1 as View
          target as MessageSheet
          target.dismissSheet()
        }
        25 -> {
          p1 as View
          target as VoucherUsageSheet
          target.dismissSheet()
        }
        26 -> {
          p1 as CountryModel
          (target as CountryInfoModal).apply {
            // selectedIndex is set from countryId. Only "in" and "en" default languages switch the
            // app language, and any other value leaves the current language unchanged.
            selectedIndex = p1.countryId
            if (p1.defaultLanguage == "in") {
              languageViewModel.setLanguage("in")
            } else if (p1.defaultLanguage == "en") {
              languageViewModel.setLanguage("en")
            }
          }
        }
        27 -> {
          p1 as Editable?
          target as ReviewProductAdapter
          val product = target.reviewProduct
          if (product != null) {
            // A null Editable stores an empty note. With no reviewProduct bound, the text change
            // is ignored.
            product.reviewNote = p1?.toString() ?: ""
          }
        }
        28 -> {
          p1 as View
          target as ModalBottomInputPhone
          // The label is hidden before the confirm callback runs, so the callback sees the label
          // already gone.
          target.labelText.visibility = View.GONE
          target.onClickConfirmButton?.invoke()
        }
        else -> {
          // Any kind above 28 lands here, so this branch is the OTP sheet's confirm action,
          // passing the PIN field's current text to onClickConfirm.
          p1 as View
          target as coffee.fore2.fore.uiparts.quickLogin.ModalBottomOtp
          target.onClickConfirm?.invoke(target.pinField.text.toString())
        }
      }
    }
  }
