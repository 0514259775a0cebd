/*
 * A one-argument callback bound to a ModalQuickLogin, whose action code fixes what the untyped
 * parameter must be: a phone String, a name String, or otherwise a ProfileModel. A parameter of
 * another type, including null, throws ClassCastException at the cast. Each branch runs with login
 * as receiver and updates the view model, the modal state and the screen.
 */
package coffee.fore2.fore.uiparts.quickLogin

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.uiparts.ForeToast

class QuickLoginInputAction(private val login: ModalQuickLogin, private val actionType: Int) :
    (Any?) -> Unit {
    override fun invoke(param: Any?) {
        login.run {
            when (actionType) {
                0 -> {
                    mainViewModel.setPhone(param as String)
                }
                1 -> {
                    val name = param as String
                    // Set to true before VERIFICATION, as opposed to the click action that clears
                    // it.
                    isFirstVerification = true
                    mainViewModel.setName(name)
                    modalBottomWelcomeUser.setTextUser(name)
                    // The entered name is stored in the modal's phoneNumber field.
                    this.phoneNumber = name
                    updateScreenState(ModalQuickLogin.ScreenState.VERIFICATION)

                }
                else -> {
                    val user = param as ProfileModel
                    // The profile name goes into phoneNumber, which then fills the {user}
                    // placeholder below.
                    phoneNumber = user.name
                    context?.let {
                        val messageSignUp = it.getString(R.string.signup_success_message)
                        // Example: a template of Hi {user} with the name Ana gives Hi Ana; every
                        // occurrence is replaced.
                        val message = messageSignUp.replace("{user}", phoneNumber)
                        // The toast is skipped without a context, but the callback and dismiss
                        // below still run.
                        ForeToast
                            .createSuccessToast(it)
                            .show(
                                AppUtils.concatStrings(
                                    message,
                                    " \n",
                                    it.getString(R.string.signup_success_message_to_promo)
                                ),
                                subtitle = "",
                                buttonText = it.getString(R.string.welcome_dialog)
                            )
                    }
                    onDismissCallback?.invoke()
                    dismiss()
                }
            }
        }
    }
}
