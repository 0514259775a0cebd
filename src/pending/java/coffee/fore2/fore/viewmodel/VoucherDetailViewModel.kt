/*
 * Holds the state of one voucher detail screen and turns the user's confirmation into either a
 * cart submission or a local cart change. The screen observes voucherData, loading and
 * confirmEnabled, and listens on checkoutEvent and errorEvent for one-shot outcomes.
 * confirmEnabled is recomputed whenever loading or the voucher changes, so confirmation is
 * disabled while a submission is in flight. refreshData replaces the voucher with repository data,
 * and commitSelectVoucher acts on whichever voucher is current when it is called.
 */
package coffee.fore2.fore.viewmodel

import app.appsflyer.PurchaseEventLogger
import app.appsflyer.AnalyticsTracker
import app.appsflyer.trackCart
import app.appsflyer.trackVouchers
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.VoucherRepository
import coffee.fore2.fore.network.EndpointError
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import io.reactivex.rxjava3.subjects.PublishSubject
import coffee.fore2.fore.data.model.LocalizedText

class VoucherDetailViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Used here only to resolve the fallback error message when a cart submission fails without an
     * error.
     */
    private val context: Context = application.baseContext
    private val voucher = MutableLiveData(VoucherModel())
    /**
     * Same object as voucher, so any write through voucherData also reaches updateConfirmEnabled.
     */
    val voucherData: MutableLiveData<VoucherModel> = voucher
    val loading = MutableLiveData(false)
    val checkoutEvent: PublishSubject<Unit> = PublishSubject.create()
    val errorEvent: PublishSubject<EndpointError> = PublishSubject.create()
    val confirmEnabled = MediatorLiveData<Boolean>()

    init {
        confirmEnabled.value = false
        // A MediatorLiveData only listens to its sources while it has an active observer, so
        // without one confirmEnabled keeps its last value.
        confirmEnabled.addSource(loading) { updateConfirmEnabled() }
        confirmEnabled.addSource(voucherData) { updateConfirmEnabled() }
    }

    private fun updateConfirmEnabled() {
        val loading = loading.value ?: false
        val isVoucherSelectable = voucher.value?.isSelectable ?: false
        val isVoucherValid = voucher.value?.isValid() ?: false
        // Missing values count as false. For example, loading false with a selectable and valid
        // voucher gives true; a null voucher gives false.
        val result = !loading && isVoucherSelectable && isVoucherValid
        confirmEnabled.value = result
    }

    /**
     * With a null voucher nothing happens and neither event fires. When asVoucherCart is false,
     * the cart is changed locally and checkout is signalled without any server call.
     */
    fun commitSelectVoucher(asVoucherCart: Boolean, asExtraMember: Boolean) {
        voucher.value?.let {
            if (asVoucherCart) {
                loading.value = true
                CartRepository.getCart().run {
                    val vouchers = listOf(it)
                    if (asExtraMember) {
                        // An extra-member voucher is added alongside existing vouchers; otherwise
                        // the cart's vouchers are replaced by this one.
                        addVoucher(it)
                        voucherApplied = true
                    } else{
                        setVouchers(vouchers)

                        // singapore specific logic
                        if (CountryRepository.isSingapore()) {
                            isSingaporeVoucher = true
                        }
                    }
                    // Both branches clear loading, so loading stays true only if this callback
                    // never runs.
                    CartRepository.submitCart(this.toSubmitModel(), false) { isSuccess, error ->
                        if (isSuccess) {
                            // The cart is read again after a successful submit, so analytics see
                            // the cart state after submission.
                            CartRepository.getCart().run {
                                AnalyticsTracker.trackCart(this)
                                AnalyticsTracker.trackVouchers(vouchers)
                            }
                            // track initiate checkout
                            val eventValues = hashMapOf<String, Any>(
                                AFInAppEventParameterName.CONTENT to "User initiated checkout"
                            )
                            AppsFlyerLib.getInstance().logEvent(
                                PurchaseEventLogger.context,
                                AFInAppEventType.INITIATED_CHECKOUT,
                                eventValues
                            )
                            checkoutEvent.onNext(Unit)
                        } else {
                            // Falls back to a generic localized message so errorEvent always
                            // receives a non-null error.
                            val errorModel =
                                error ?: EndpointError(
                                    messages = LocalizedText(
                                        value = context.getString(R.string.terjadi_kesalahan_coba_lagi)
                                    )
                                )
                            errorEvent.onNext(errorModel)
                        }
                        loading.value = false
                    }
                }
            } else {
                val vouchers = listOf(it)
                CartRepository.getCart().setVouchers(vouchers)
                checkoutEvent.onNext(Unit)
            }
        }
    }

    fun refreshData(
        forceRefresh: Boolean,
        callback: ((Boolean, VoucherModel?, EndpointError?) -> Unit)? = null
    ) {
        // First applies the repository's cached match synchronously, then fetches details by the
        // original voucher's code.
        voucher.value?.let { voucherItem ->

            // replace voucher with latest data from VoucherRepository
            VoucherRepository.findApplicableVoucher(voucherItem)?.also { newVoucher ->
                voucher.value = newVoucher
            }

            val cart = CartRepository.getCart()
            VoucherRepository.fetchDetailVoucher(
                code = voucherItem.code,
                forceUpdate = forceRefresh,
                cart = cart
            ) { isSuccess, updatedVoucher, error ->
                updatedVoucher?.also { voucher.value = updatedVoucher }
                // The caller is notified on failure too, but the voucher is replaced only when a
                // non-null voucher comes back.
                callback?.invoke(isSuccess, updatedVoucher, error)
            }
        }
    }

    fun isVoucherInCart(): Boolean {
        // Only the first order voucher's code is compared, and the order voucher list is read
        // twice.
        return voucherData.value?.code == if (CartRepository.getOrderVouchers().isNotEmpty()) CartRepository.getOrderVouchers()?.first()?.code else ""
    }
}
