/*
 * Routes endpoint results to LoginViewModel, with section choosing how to read them: 0 and the
 * default carry a PhoneStatusModel, 1 a LoginSocmedResultModel. Each branch first clears a flag on
 * the view model. It then emits the result or error on one of the view model's subjects, or
 * launches a follow-up in viewModelScope. Where a failure carries no EndpointError, sections other
 * than 0 build a generic_error message and send it through AppUtils.onError.
 */
package coffee.fore2.fore.viewmodel

import androidx.lifecycle.viewModelScope
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.LoginSocmedResultModel
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.AppUtils
import kotlinx.coroutines.launch
import app.model.PhoneStatusModel

class LoginResultHandler(
    val viewModel: LoginViewModel,
    val section: Int,
) : AddressSelectionHandler {

    override fun onResult(
        successValue: Any?,
        resultValue: Any?,
        errorValue: Any?
    ): Any? {
        val paramSuccess = successValue
        val paramResult = resultValue
        val paramMessage = errorValue
        // successValue must be a non-null Boolean in every section; any other value makes this
        // cast throw before any state is touched.
        val isSuccess = paramSuccess as Boolean
        when (section) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val phoneStatus = paramResult as PhoneStatusModel?
                @Suppress("UNCHECKED_CAST")
                val errorMessage = paramMessage as EndpointError?

                viewModel.registeredFlow.value = false
                if (isSuccess) {
                    // A success with a null PhoneStatusModel does nothing beyond the
                    // registeredFlow reset above.
                    if (phoneStatus != null) {
                        // onPhoneRegistered is launched in viewModelScope, so its work is tied to
                        // the view model's lifetime.
                        viewModel.viewModelScope.launch {
                            onPhoneRegistered(
                                viewModel = viewModel,
                                status = phoneStatus
                            )
                        }
                    }
                } else {
                    // A failure with code auth007, or with no EndpointError at all, ends here with
                    // only registeredFlow cleared; every other error goes to onPhoneCheckError.
                    if (errorMessage != null && errorMessage.code != "auth007") {
                        viewModel.viewModelScope.launch {
                            onPhoneCheckError(
                                viewModel = viewModel,
                                errorMessage = errorMessage
                            )
                        }
                    }
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val result = paramResult as LoginSocmedResultModel?
                @Suppress("UNCHECKED_CAST")
                val errorMessage = paramMessage as EndpointError?

                viewModel.loadingState.value = false
                val stringBundle = viewModel.resultSubject
                val context = viewModel.context
                // loadingState was cleared above; it is set again only when a registered user's
                // profile refresh starts.
                if (isSuccess) {
                    // A success that returns no result is treated as a failure: the EndpointError
                    // is forwarded if present, else the generic message.
                    if (result == null) {
                        if (errorMessage != null) {
                            stringBundle.onNext(errorMessage)
                        } else {
                            val genericError = AppUtils.getStringResource(
                                context,
                                R.string.generic_error,
                                "getString(...)",
                                "value",
                                "value"
                            )
                            // The same generic_error string is passed as both arguments, and
                            // getText picks the text for LanguageHelper.currentLanguage.
                            val text = AppUtils.createLocalizedText(genericError, genericError)
                            AppUtils.onError(
                                "",
                                text,
                                text.getText(LanguageHelper.currentLanguage),
                                stringBundle
                            )
                        }
                    } else {
                        // A registered account shows loading again and goes on to
                        // UserRepository.refreshProfile, with StateUpdateLambda section 5 holding
                        // the view model and the login result; an unregistered one is emitted on
                        // registeredSubject instead.
                        if (result.isRegistered) {
                            viewModel.loadingState.value = true
                            UserRepository.refreshProfile(
                                StateUpdateLambda(
                                    5,
                                    viewModel,
                                    result
                                )
                            )
                        } else {
                            viewModel.registeredSubject.onNext(result)
                        }
                    }
                } else {
                    // A failed login reports its EndpointError on resultSubject, or the generic
                    // message when there is none; auth007 gets no special treatment in this
                    // section.
                    if (errorMessage != null) {
                        stringBundle.onNext(errorMessage)
                    } else {
                        val genericError = AppUtils.getStringResource(
                            context,
                            R.string.generic_error,
                            "getString(...)",
                            "value",
                            "value"
                        )
                        val text = AppUtils.createLocalizedText(genericError, genericError)
                        AppUtils.onError(
                            "",
                            text,
                            text.getText(LanguageHelper.currentLanguage),
                            stringBundle
                        )
                    }
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val result = paramResult as PhoneStatusModel?
                @Suppress("UNCHECKED_CAST")
                val errorMessage = paramMessage as EndpointError?

                viewModel.loadingState.value = false
                // Errors from this section go to codeSubject, not resultSubject.
                val stringBundle = viewModel.codeSubject
                val context = viewModel.context
                if (isSuccess) {
                    // Only a non-null PhoneStatusModel on success reaches phoneSubject.
                    if (result != null) {
                        viewModel.phoneSubject.onNext(result)
                    } else {
                        if (errorMessage != null) {
                            stringBundle.onNext(errorMessage)
                        } else {
                            val genericError = AppUtils.getStringResource(
                                context,
                                R.string.generic_error,
                                "getString(...)",
                                "value",
                                "value"
                            )
                            val text = AppUtils.createLocalizedText(genericError, genericError)
                            AppUtils.onError(
                                "",
                                text,
                                text.getText(LanguageHelper.currentLanguage),
                                stringBundle
                            )
                        }
                    }
                } else {
                    if (errorMessage != null) {
                        // An auth007 failure is swallowed here: loading is cleared but no subject
                        // is notified.
                        if (errorMessage.code != "auth007") {
                            stringBundle.onNext(errorMessage)
                        }
                    } else {
                        val genericError = AppUtils.getStringResource(
                            context,
                            R.string.generic_error,
                            "getString(...)",
                            "value",
                            "value"
                        )
                        val text = AppUtils.createLocalizedText(genericError, genericError)
                        AppUtils.onError(
                            "",
                            text,
                            text.getText(LanguageHelper.currentLanguage),
                            stringBundle
                        )
                    }
                }
            }
        }
        // Every section returns Unit; results leave only through the view model.
        return Unit
    }
}
