/*
 * Acts as a three-argument callback for CheckoutViewModel, with the branch set by the mode. Mode 0
 * receives the voucher list. It sets isRefreshing according to whether any recommended, applicable
 * delivery voucher exists, copies the courier code into the estimated-time live data, and fills
 * the best-voucher flow. It then passes the vouchers on to the optional callback. Other modes
 * receive couriers: they stop loading and, if the flag is true, hand the chosen courier's code to
 * the callback; otherwise they clear the pending-subscription flag.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.R
import coffee.fore2.fore.compose.BestVoucherState
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.network.EndpointError
import app.format.CurrencyConfig
import callbacks.AddressSelectionHandler
import app.model.CourierModel

class VoucherSelectionHandler internal constructor(private val viewModel: CheckoutViewModel, private val callback: ((Any?) -> Any?)?, private val mode: Int) :
    AddressSelectionHandler {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (mode) {
            0 -> {
                    val vouchers = p1 as List<VoucherModel>

                    val sent = p2 as Int
                    val pinnPointUpdated = p3 as Boolean
                    vouchers
                        .any { it.isRecommended && it.isApplicable && it.isDeliveryVoucher() }
                        .also {
                            viewModel.isRefreshing = it
                        }

                    viewModel.estimatedTimeLiveData.value = CartRepository.getCourierCode()

                    val vouchersNow = viewModel.vouchersLiveData.value
                    val promoFlow = viewModel.bestVoucherFlow

                    val flagOn = FeatureFlags.isFlagEnabled("checkout_best_voucher")
                    // The best-voucher card is emptied when the view model already holds vouchers
                    // or the flag is off. It is built only when no vouchers are held and the flag
                    // is on.
                    if (!vouchersNow.isNullOrEmpty() || !flagOn) {
                        promoFlow.value = BestVoucherState()
                    } else {
                        val recommended = vouchers.filter {
                            it.isRecommended && it.isApplicable
                        }

                        // Sums the nominal of each recommended, applicable voucher; for example,
                        // 10000 and 5000 give 15000, which is formatted into the body text.
                        var totalAmountRupiah = 0.0
                        for (voucher in recommended) {
                            totalAmountRupiah += voucher.applicableData.nominal
                        }
                        val context = viewModel.context

                        // {count} becomes the number of recommended vouchers, for example "2" for
                        // two matches.
                        val title = context.getString(R.string.promo_surat_title)
                            .replace("{count}", recommended.size.toString())

                        val body = context.getString(R.string.promo_surat_body)
                            .replace(
                                "{nominal}",
                                CurrencyConfig.formatPrice(null, totalAmountRupiah)
                            )

                        promoFlow.value = BestVoucherState(
                            vouchers = recommended,
                            title = title,
                            description = body
                        )
                    }
                // The callback gets the full incoming list, not the recommended subset.
                callback?.invoke(vouchers)
            }

            else -> {
                val changed = p1 as Boolean
                val couriers = p2 as List<CourierModel>
                val e = p3 as EndpointError?
                viewModel.loadingLiveData.value = false
                if (changed) {
                    // prefer an auto-select courier, else the first one
                    val autoSelectedCourier = couriers.maxByOrNull {
                        if (it.isAutoSelect) 1 else 0
                    }
                    autoSelectedCourier?.let {
                        // The callback must be non-null here or the double bang throws; an empty
                        // courier list gives null and skips the call.
                        callback!!.invoke(it.code)
                    }
                } else {
                    viewModel.subscriptionPendingFlow.value = false
                }
            }
        }
        return Unit
    }

}
