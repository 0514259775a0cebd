package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.network.EndpointError
import errors.ErrorCodes
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * State of the terms-agreement step (CallbackHandler kind 4, TermsAgreementCallbacks): the loading
 * flag, the subject told when the agreement was recorded, and the errors sorted by their code
 * into five groups (checked in that order) and the rest.
 */
class TermsAgreementViewModel(application: Application) : AndroidViewModel(application) {
    val context: Context = getApplication<Application>().baseContext

    val loading = MutableLiveData(false)

    /** Emits once the server has recorded the agreement (user/terms/agree). */
    val agreedSubject: PublishSubject<Unit> = PublishSubject.create()

    /** Groups of server error codes, in the order they are checked; they reuse the auth groups. */
    val primaryErrorCodes: List<String> = ErrorCodes.phoneErrorCodes
    val secondaryErrorCodes: List<String> = ErrorCodes.otherPhoneErrorCodes
    val tertiaryErrorCodes: List<String> = ErrorCodes.pinErrorCodes
    val quaternaryErrorCodes: List<String> = ErrorCodes.navigateErrorCodes
    val quinaryErrorCodes: List<String> = ErrorCodes.backToLoginCodes

    val primaryError: PublishSubject<EndpointError> = PublishSubject.create()
    val secondaryError: PublishSubject<EndpointError> = PublishSubject.create()
    val tertiaryError: PublishSubject<EndpointError> = PublishSubject.create()
    val quaternaryError: PublishSubject<EndpointError> = PublishSubject.create()
    val quinaryError: PublishSubject<EndpointError> = PublishSubject.create()
    /** Any other error, and a failure that came without one. */
    val otherError: PublishSubject<EndpointError> = PublishSubject.create()

    /** Tells [error] to the first group's subject that holds its code, else to [otherError]. */
    fun sendError(error: EndpointError) {
        when {
            primaryErrorCodes.contains(error.code) -> primaryError.onNext(error)
            secondaryErrorCodes.contains(error.code) -> secondaryError.onNext(error)
            tertiaryErrorCodes.contains(error.code) -> tertiaryError.onNext(error)
            quaternaryErrorCodes.contains(error.code) -> quaternaryError.onNext(error)
            quinaryErrorCodes.contains(error.code) -> quinaryError.onNext(error)
            else -> otherError.onNext(error)
        }
    }
}
