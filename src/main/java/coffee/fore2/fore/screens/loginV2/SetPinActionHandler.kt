/*
 * Handles a completed PIN on the PIN screen and reacts to values pushed back afterwards.
 * onTextComplete reads the current mode from the fragment's SetPinViewModel. Depending on that
 * mode, it either stores the first PIN and switches to confirmation, checks a confirmation, or
 * sends the PIN to UserRepository through a result handler built on the view model. The loading
 * flag is raised before every repository call. accept belongs to an instance whose constructor
 * type fixes its role: on failure it shows a wrong-PIN message, and on success it shows a toast
 * and navigates.
 */
package coffee.fore2.fore.screens.loginV2

import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.viewmodel.ResponseHandler
import coffee.fore2.fore.viewmodel.SetPinResultHandler
import coffee.fore2.fore.viewmodel.SetPinViewModel
import com.poovam.pinedittextfield.PinField
import io.reactivex.rxjava3.functions.Consumer
import ui.createSuccessToast

class SetPinActionHandler(
    private val fragment: SetPinV2Fragment,
    private val type: Int,
) : PinField.OnTextCompleteListener, Consumer<Any> {
    override fun onTextComplete(enteredText: String): Boolean {
        val vm = fragment.setPinViewModel
        val countryLimit = fragment.countryViewModel.getCountryLimit()
        // The non-null assertion throws if viewModeLive has no value yet, so a mode must be set
        // before the field can report a complete PIN.
        val viewMode = vm.viewModeLive.value!!
        
        when (viewMode) {
            SetPinViewModel.ViewMode.CREATE_PIN -> {
                // The first entry is only held in the view model and nothing is sent yet; the
                // switch to CONFIRM_PIN is what the observer's CONFIRM_PIN branch answers by
                // clearing the field for the second entry.
                vm.pin = enteredText
                vm.viewModeLive.setValue(SetPinViewModel.ViewMode.CONFIRM_PIN)
            }
            SetPinViewModel.ViewMode.CONFIRM_PIN -> {
                // There are three confirmation paths: a change with the old PIN already verified
                // stays local, a change without verification calls changePin, and first-time
                // creation calls createPin. Each path sends a mismatch to its own error subject,
                // all with the same string resource.
                if (vm.isChangingPin) {
                    if (vm.isOldPinVerified) {
                        // Example: pin "1234" and enteredText "1234" set confirmedPin and emit
                        // pinVerifiedEvent with no repository call, while "1235" emits on
                        // changePinErrorEvent.
                        if (vm.pin == enteredText) {
                            vm.confirmedPin = enteredText
                            vm.pinVerifiedEvent.onNext(Unit)
                        }
                        else {
                            vm.changePinErrorEvent.onNext(vm.context.getString(2132019548))
                        }
                    }
                    else {
                        if (vm.pin == enteredText) {
                            vm.loadingLive.setValue(true)
                            // The old PIN, the stored new PIN and the confirmation are all passed;
                            // the last two are equal here because of the check above.
                            UserRepository.changePin(vm.oldPin, vm.pin, enteredText, SetPinResultHandler(vm, 0))
                        }
                        else {
                            vm.createPinErrorEvent.onNext(vm.context.getString(2132019548))
                        }
                    }
                }
                else {
                    if (vm.pin == enteredText) {
                        vm.loadingLive.setValue(true)
                        UserRepository.createPin(vm.pin, enteredText, SetPinResultHandler(vm, 1))
                    }
                    else {
                        vm.errorEvent.onNext(vm.context.getString(2132019548))
                    }
                }
            }
            SetPinViewModel.ViewMode.ENTER_PIN -> {
                vm.loadingLive.setValue(true)
                UserRepository.loginWithPin(
                    phone = vm.phone ?: "",
                    pin = enteredText,
                    vendor = vm.vendor,
                    socialToken = vm.socialToken,
                    self = countryLimit,
                    handler = SetPinResultHandler(vm, 4),
                )
            }
            SetPinViewModel.ViewMode.ENTER_OLD_PIN -> {
                vm.loadingLive.setValue(true)
                UserRepository.CandidateOldPin(
                    enteredText,
                    ResponseHandler(13, vm, enteredText),
                )
            }
            // A locked PIN, and any mode not listed, ignores the completed text and starts no
            // request.
            SetPinViewModel.ViewMode.PIN_LOCKED -> {
            }
            SetPinViewModel.ViewMode.DEACTIVATE_ACCOUNT -> {
                vm.loadingLive.setValue(true)
                UserRepository.deactivateAccount(
                    isCheckMode = true,
                    pin = enteredText,
                    reasonId = vm.deactivateReasonId,
                    reasonText = vm.deactivateReason,
                    handler = SetPinResultHandler(vm, 2),
                )
            }
            else -> {}
        }
        return false
    }
    
    // type 1 receives a wrong-PIN message, any other type a success signal
    override fun accept(value: Any) {
        when (type) {
            1 -> {
                fragment.setLoading(false)
                // A type 1 instance that receives anything other than a String fails this cast.
                fragment.showWrongPin(value as String)
            }
            
            else -> {
                // On success, loading is turned on rather than off, and it is left that way while
                // the screen navigates away.
                fragment.setLoading(true)
                
                // The toast is skipped when the fragment has no context, but the navigation below
                // runs either way.
                fragment.context?.let { context ->
                    ForeToast.show(
                        context.createSuccessToast(),
                        context.getString(2132018711),
                    )
                }
                
                fragment.navHelper.navigate(fragment.loginNavLink)
            }
        }
    }
}
