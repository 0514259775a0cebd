/*
 * Acts as a two-argument callback for profile requests, receiving a success flag and an optional
 * endpoint error. The kind picks the reaction. Kind 0 reacts only to failure, by launching an
 * action and showing a network error. Kind 1 reports the result of an email change. Any other kind
 * launches an action on success and shows an error on failure.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.compose.UiActionHandler
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import app.signin.ActivityLauncher
import toasts.ToastPresenter

class ProfileActionHandler(val kind: Int, val fragment: ProfileFragment): Function2<Any?, Any?, Any?> {
  /** The order the profile callbacks pass: the fragment first, then the kind. */
  constructor(fragment: ProfileFragment, kind: Int) : this(kind, fragment)

  override fun invoke(p1: Any?, p2: Any?): Any {
    // The first argument must be a Boolean and the second an EndpointError or null; any other type
    // makes the cast throw.
    val success = p1 as Boolean
    val error = p2 as EndpointError?
    when(kind) {
      0 ->
      {
        if (!success) {
          ActivityLauncher.launch(UiActionHandler(23))
          fragment.context?.let {
            ToastPresenter.showError(it, R.string.dialog_error_network_desc, "getString(...)",
              ForeToast.createWarningToast(it), error)
          }
        }
      }
      1 -> {
        if (success) {
          fragment.context?.let {
            val email = fragment.profileViewModel.profileData.value?.email ?: ""
            // The "{email}" placeholder is filled with the current profile email, or left blank
            // when no profile data is loaded.
            ForeToast.createSuccessToast(it).show(fragment.getString(R.string.profile_change_email_sent_desc).replace("{email}", email))
          }
        }
        else {
          fragment.context?.let {
            // Without an error object, the generic network message is shown instead.
            if (error != null) {
              ForeToast.createWarningToast(it).showError(error)
            } else {
              ForeToast.createWarningToast(it).show(fragment.getString(R.string.dialog_error_network_desc))
            }
          }
        }
      }
      else -> {
        if(success) {
          ActivityLauncher.launch(UiActionHandler(24))
        }
        else {
          fragment.context?.let {
            ToastPresenter.showError(it, R.string.dialog_error_network_desc, "getString(...)",
              ForeToast.createWarningToast(it), error)
          }
        }
      }
    }
    return Unit
  }
}
