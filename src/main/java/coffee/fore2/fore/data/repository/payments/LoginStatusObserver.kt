/*
 * Reacts to login-status changes for OVO3Handler. On login it asks the server which wallet flow
 * applies, stores that flag and refreshes balances; on logout it clears the stored wallet state.
 * Other statuses are ignored.
 */
package coffee.fore2.fore.data.repository.payments

import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import api.ApiRequest
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.data.repository.invokeCallback
import io.reactivex.rxjava3.functions.Consumer

class LoginStatusObserver : Consumer<UserRepository.LoginStatus> {

    companion object {
        val instance = LoginStatusObserver()
    }

    override fun accept(loginStatus: UserRepository.LoginStatus) {
        when (loginStatus) {
            UserRepository.LoginStatus.LOGIN -> {
                ApiRequest(RequestMethod.GET, "ovo/check-version").also { req ->
                    req.setResponseListener { res ->
                        if (res.isSuccess()) {
                            res.getJson().optJSONObject("payload")?.also {
                                OVO3Handler.useOvo3 = it.optBoolean("status")
                            }
                        }
                        val error = EndpointError.fromResponse(res)
                        // Runs after the flag is written from the payload, so this error code
                        // turns the flag off even when the payload said true.
                        OVO3Handler.disableOvo3ForError(error)
                        res.invokeCallback({ _, _ ->
                            if (res.isSuccess() && OVO3Handler.useOvo3)
                                // The empty callback means this refresh only updates the handler's
                                // fields and reports nothing back.
                                OVO3Handler.fetchBalance { _, _ -> }
                        }, error)
                    }
                }.let { EndpointManager.apiClient?.addRequest(it) }
            }
            UserRepository.LoginStatus.NOT_LOGIN -> {
                OVO3Handler.clearState()
            }
            else -> {}
        }
    }
}
