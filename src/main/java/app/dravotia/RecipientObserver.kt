/*
 * Reacts to changes of one recipient-form field in GiftVoucherOrderFormViewModel, with the
 * constructor's index telling which field it watches. Index 0 takes a phone number and sends a GET
 * lookup to user/phone/<number>, and its answer goes to the view model through a result handler of
 * kind 14. Indexes 1 to 4, and any other index, rebuild the whole recipient: the changed value
 * replaces one field and the others are read from the view model's LiveData. submitRecipient then
 * receives all five fields.
 */
package app.dravotia

import app.network.handlers.ResponseListener
import api.ApiRequest
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.data.repository.GiftVoucherRepository
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.ResultHandler

class RecipientObserver(
    val viewModel: GiftVoucherOrderFormViewModel,
    val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // The text goes into the URL path as given.
                val text = value as String
                val emptyList = GiftVoucherRepository.emptyListValue
                val responseHandler = ResultHandler(viewModel, 14)
                val successHandler = ApiResponseHandler2(responseHandler, 16)
                val request = ApiRequest(RequestMethod.GET, "user/phone/$text")
                request.setResponseListener(ResponseListener(successHandler))
                coffee.fore2.fore.network.EndpointManager.apiClient?.add(request)
            }
            1 -> {
                val text = value as String
                // Case 1 replaces the name. Each other field must hold a String, since a null
                // value fails the cast, while a null registration flag counts as false.
                val phone = viewModel.phoneLiveData.value as String
                val email = viewModel.emailLiveData.value as String
                val username = viewModel.usernameLiveData.value as String
                val isRegistered = viewModel.phoneRegistered.value ?: false
                viewModel.submitRecipient(text, phone, email, isRegistered, username)
            }
            // For example, phone text 0812 here gives submitRecipient(name, 0812, email,
            // isRegistered, username).
            2 -> {
                val text = value as String
                val name = viewModel.nameLiveData.value as String
                val email = viewModel.emailLiveData.value as String
                val username = viewModel.usernameLiveData.value as String
                val isRegistered = viewModel.phoneRegistered.value ?: false
                viewModel.submitRecipient(name, text, email, isRegistered, username)
            }
            3 -> {
                val text = value as String
                val name = viewModel.nameLiveData.value as String
                val phone = viewModel.phoneLiveData.value as String
                val username = viewModel.usernameLiveData.value as String
                val isRegistered = viewModel.phoneRegistered.value ?: false
                viewModel.submitRecipient(name, phone, text, isRegistered, username)
            }
            // Case 4 replaces the username, which is the last argument.
            4 -> {
                val text = value as String
                val name = viewModel.nameLiveData.value as String
                val phone = viewModel.phoneLiveData.value as String
                val email = viewModel.emailLiveData.value as String
                val isRegistered = viewModel.phoneRegistered.value ?: false
                viewModel.submitRecipient(name, phone, email, isRegistered, text)
            }
            else -> {
                // Any other index carries the registration flag as a Boolean instead of text.
                val isRegistered = value as Boolean
                val name = viewModel.nameLiveData.value as String
                val phone = viewModel.phoneLiveData.value as String
                val email = viewModel.emailLiveData.value as String
                val username = viewModel.usernameLiveData.value as String
                viewModel.submitRecipient(name, phone, email, isRegistered, username)
            }
        }
    }
}
