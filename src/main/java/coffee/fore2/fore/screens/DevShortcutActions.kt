/*
 * Bundles the developer shortcut screen's actions into one Function1, where the kind fixed at
 * construction picks the branch that invoke runs. Most kinds ignore the argument. Kinds 4 and 5
 * need a Boolean, and kinds 6 and 7 supply it by passing new kind 4 and kind 5 instances to
 * sign-in calls. Kind 3 keeps its dialog in the fragment's loginDialog field, so the dialog and
 * its subscription are made once and reused on later calls.
 */
package coffee.fore2.fore.screens

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.NavOptions
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.AppReviewRepository
import coffee.fore2.fore.data.repository.AppReviewStore
import coffee.fore2.fore.uiparts.BirthDatePickerDialog
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateToWithBundle
import app.signin.ActivityLauncher

/**
 * Each instance serves one action. Only kinds 4 and 5 read the argument, and any kind outside 0 to
 * 9 navigates to the shortcut screen itself.
 */
class DevShortcutActions(val fragment: DevShortcutFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // Clears every entry in the private fore-guide preferences; commit writes
                // synchronously, so the entries are gone before invoke returns.
                fragment.requireActivity()
                    .getSharedPreferences("fore-guide", Context.MODE_PRIVATE).edit().clear().commit()
            }
            // The exception is not caught here, so it propagates out of invoke to whatever called
            // it.
            1 -> {
                // Deliberate crash for testing
                throw RuntimeException("TEST CRASH")
            }
            2 -> {
                // Navigates from mainFragment along the payment-method action with no bundle and
                // no NavOptions.
                navigateSafeWithDefaults(
                    fragment,
                    R.id.mainFragment,
                    R.id.action_homeShortcutFragment_to_paymentMethodFragment,
                    null as Bundle?,
                    null as NavOptions?,
                    28
                )
            }
            3 -> {
                // The dialog is created and subscribed only on first use; later calls go straight
                // to show, so the selection stream never gets a second subscriber from here.
                if (fragment.loginDialog == null) {
                    val context = fragment.requireContext()
                    val datePickerDialog = BirthDatePickerDialog(
                        context,
                        2000,
                        2100
                    )
                    fragment.loginDialog = datePickerDialog
                    val onNext = app.callbacks.MultiRoleCallback(fragment, 10)
                    val onError = ErrorLogConsumer.PROFILE_DATE_PICKER_ERROR
                    val observer = datePickerDialog.selectionSubject.subscribe(onNext, onError)
                    // Held in the fragment's disposables so the subscription can be disposed
                    // together with the fragment's other ones.
                    fragment.disposables.add(observer)
                }
                val dialog = fragment.loginDialog
                // The field is non-null here, because the branch above assigns it whenever it was
                // null.
                dialog!!.show()
            }
            4 -> {
                // The cast fails on null or a non-Boolean. True shows only sign-in; false hides it
                // and shows sign-out and disconnect, so one group is always visible.
                val booleanValue = obj as Boolean
                fragment.signInButton.visibility = if (booleanValue) View.VISIBLE else View.GONE
                fragment.signOutButton.visibility = if (booleanValue) View.GONE else View.VISIBLE
                fragment.disconnectButton.visibility = if (booleanValue) View.GONE else View.VISIBLE
            }
            5 -> {
                // Applies the same rule as kind 4. Kind 7 routes its result here, while kind 6
                // uses kind 4.
                val booleanValue2 = obj as Boolean
                fragment.signInButton.visibility = if (booleanValue2) View.VISIBLE else View.GONE
                fragment.signOutButton.visibility = if (booleanValue2) View.GONE else View.VISIBLE
                fragment.disconnectButton.visibility = if (booleanValue2) View.GONE else View.VISIBLE
            }
            6 -> {
                // The new kind 4 instance receives the Boolean that refreshSignInState passes back
                // and updates the three buttons with it.
                ActivityLauncher.refreshSignInState(fragment.requireContext(), DevShortcutActions(fragment, 4))
            }
            7 -> {
                // Runs the client's pending request and hands the outcome to kind 5
                val onCompleteListener = DevShortcutActions(fragment, 5)
                val signInCredentials = ActivityLauncher.baseActivity
                // When baseActivity is null there is no task and no listener is attached, so the
                // buttons stay as they are.
                val task3 = if (signInCredentials != null) {
                    // The client's silent sign-in (mode 3 alone marks it as silent); the task
                    // completes when the pending result arrives.
                    signInCredentials.silentSignIn()
                } else {
                    null
                }
                if (task3 != null) {
                    // A signed-in account hides the sign-in button (false); no account shows it.
                    task3.addOnCompleteListener { onCompleteListener.invoke(!it.isSuccessful) }
                }
                if (task3 != null) {
                    // On failure the complete listener also fires with true, so kind 5 gets true
                    // twice and sets the same visibility both times.
                    task3.addOnFailureListener { onCompleteListener.invoke(true) }
                }
            }
            8 -> {
                // Same navigation as kind 2, but along the address-list action.
                navigateSafeWithDefaults(
                    fragment,
                    R.id.mainFragment,
                    R.id.action_homeShortcutFragment_to_addressListFragment,
                    null as Bundle?,
                    null as NavOptions?,
                    28
                )
            }
            9 -> {
                fragment.devShortcutViewModel
                val flowStep = AppReviewRepository.FlowStep.STEP2_NEW_ORDER
                // The step is assigned before saving, so saveReviewStep runs with STEP2_NEW_ORDER
                // already in place.
                AppReviewStore.flowStep = flowStep
                AppReviewStore.saveReviewStep()
            }
            else -> {
                // Reached for kind 10 and above and for any negative kind.
                fragment.navigateToWithBundle(R.id.devShortcutFragment, null as Bundle?)
            }
        }
    }
}
