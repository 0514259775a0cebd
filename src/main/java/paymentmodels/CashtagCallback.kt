package paymentmodels

import coffee.fore2.fore.network.EndpointError
import viewmodels.CashtagViewModel

/**
 * Result of a Jenius cashtag request. Kind 0 is the update request (a cashtag existed), kind 1 the
 * save request (no cashtag yet). Clears the saving flag, then stores the new cashtag and emits the
 * matching success event, or emits the matching failure event.
 */
class CashtagCallback(val viewModel: CashtagViewModel, val cashtag: String, val kind: Int) {
    fun onResult(success: Boolean, error: EndpointError?) {
        viewModel.isSaving.setValue(false)
        if (success) {
            viewModel.cashtagError.setValue(null)
            viewModel.cashtag.setValue(cashtag)
            if (kind == 0) viewModel.jeniusUpdateSuccess.onNext(cashtag) else viewModel.jeniusSaveSuccess.onNext(cashtag)
            return
        }
        viewModel.cashtagError.setValue(error)
        // A failed response always carries an endpoint error (EndpointError.fromResponse).
        val endpointError = error ?: return
        if (kind == 0) viewModel.jeniusUpdateFail.onNext(endpointError) else viewModel.jeniusSaveFail.onNext(endpointError)
    }
}
