package coffee.fore2.fore.viewmodel

import callbacks.AddressSelectionHandler
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.VoucherRepository
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.network.EndpointError

/**
 * The result of VoucherViewModel.applyVoucher's lookup (success, voucher, error): kind 0 for a
 * subscription simulation voucher (applySubsVoucher), kind 1 for a plain voucher code. Success
 * shows the returned voucher (a simulation stays marked as one) and reports the redeem message on
 * resultSubject; a failure reports its text and analytics params on errorMessage and errorSubject.
 * [handler] then gets the same three values.
 */
class VoucherResultCallback(
    private val handler: ((Any?, Any?, Any?) -> Any?)?,
    private val viewModel: VoucherViewModel,
    private val kind: Int,
) : AddressSelectionHandler {
    override fun onResult(p1: Any?, p2: Any?, p3: Any?): Any? {
        val success = p1 as Boolean
        val result = p2 as VoucherModel?
        val error = p3 as EndpointError?
        viewModel.isLoading.value = false
        if (success) {
            result?.let {
                if (kind == 0) it.isSubsSimulation = true
                viewModel.voucher.value = it
            }
            viewModel.resultSubject.onNext(viewModel.context.getString(R.string.success_redeem_voucher))
        } else {
            val code = viewModel.voucher.value?.code ?: ""
            val text = error?.text ?: ""
            val params = mapOf<String, Any>("vc_code" to code, "error_code" to (error?.code ?: ""))
            viewModel.errorMessage.value = Pair(text, params)
            viewModel.errorSubject.onNext(Pair(text, params))
        }
        handler?.invoke(success, result, error)
        return Unit
    }
}

/**
 * Looks subscription simulation voucher [code] up for [cart]: the cart is always sent with it
 * (POST user/voucher/{code}), since a simulation is priced against the cart's subscription.
 */
fun VoucherRepository.applySubsVoucher(code: String, cart: CartModel, callback: AddressSelectionHandler) =
    fetchVoucherByCode(code, true, cart, callback)
