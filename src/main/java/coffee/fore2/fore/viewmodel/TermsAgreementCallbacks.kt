package coffee.fore2.fore.viewmodel

import api.ApiResponse
import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError

/**
 * Response handler of the terms-agreement step (kind 0, the only one: the user/terms/agree
 * answer). Success tells [viewModel].agreedSubject; a failure goes to the first error subject whose
 * code group holds its code, else to otherError, with the generic message when the answer names
 * no error.
 */
class TermsAgreementCallbacks(val viewModel: TermsAgreementViewModel, val kind: Int) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        viewModel.loading.value = false
        if (response.isSuccessful()) {
            viewModel.agreedSubject.onNext(Unit)
        } else {
            val error = EndpointError.fromResponse(response)
                    ?: EndpointError.createSingleErrorMessage(
                        viewModel.context.getString(R.string.terjadi_kesalahan_coba_lagi)
                    )
            viewModel.sendError(error)
        }
    }
}
