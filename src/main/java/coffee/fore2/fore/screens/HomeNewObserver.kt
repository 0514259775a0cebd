/*
 * Routes several kinds of home-screen updates through one observer class, picking the behaviour
 * from the branch number given at construction and casting each value to the type that branch
 * expects. Branch 0 may show the new-user voucher dialog, branch 1 warns once about an outdated
 * app version, branch 2 shows or hides the activity badge, and any other number reacts to login
 * status changes. Each branch reads or writes state kept on the fragment (newUserVoucherModal,
 * isDeactivatedShown, loginStatus), so that state lives as long as the fragment and not the
 * observer.
 */
package coffee.fore2.fore.screens

import android.app.AlertDialog
import android.graphics.Color
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.HomeNewUserVoucherModel
import coffee.fore2.fore.data.model.VersionComparison
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.HomeNewUserVoucherModal

/**
 * The branch is fixed per instance, so each observed source needs its own instance with the
 * matching number; a value of another type fails at the cast with a ClassCastException.
 */
class HomeNewObserver(private val fragment: HomeNewFragment, private val branch: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when(branch) {
            0 -> {

                var vouchers = value as HomeNewUserVoucherModel

                // The modal is only assigned once it has been created for the first time
                val isModalShowing = try {
                    fragment.newUserVoucherModal.isShowing
                } catch (e: UninitializedPropertyAccessException) {
                    false
                }
                // Skipping while a dialog is already up keeps repeated emissions from stacking a
                // second voucher dialog on top of the first.
                if(!isModalShowing) {
                    // With no context, as when the fragment is detached, nothing is shown and no
                    // event is tracked.
                    val context = fragment.context
                    if(context != null) {
                        // The dialog only appears for vouchers not yet seen and while the view
                        // model's notificationsRequested flag is false.
                        if(!vouchers.isSeen && !fragment.homeViewModel.notificationsRequested) {
                            val view = HomeNewUserVoucherModal(context)
                            view.setData(vouchers)
                            // The dialog is stored on the fragment before its listeners are wired,
                            // so the button actions and the isShowing check above find this
                            // instance.
                            fragment.newUserVoucherModal = AlertDialog.Builder(context)
                                .setView(view)
                                .create()
                            view.setOnClickCloseButton(HomeFragmentActions(fragment, 0))
                            view.setOnClickSeeVoucherButton(
                                HomeFragmentActions(
                                    fragment,
                                    1
                                )
                            )
                            fragment.newUserVoucherModal.setOnDismissListener(VoucherDialogDismissListener(vouchers, fragment))
                            // A transparent window background leaves only the modal view's own
                            // drawing visible.
                            fragment.newUserVoucherModal.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                            fragment.newUserVoucherModal.setCanceledOnTouchOutside(false)
                            fragment.newUserVoucherModal.show()
                            // Tracked each time the dialog is shown, with empty strings and an
                            // empty map.
                            AnalyticsTracker.trackEvent(
                                fragment.getString(R.string.event_home_screen),
                                "",
                                "",
                                emptyMap()
                            )
                        }
                    }
                }
            }
            1 -> {

                val comparison = value as VersionComparison
                // Only OLDER leads to a dialog; any other comparison result does nothing here.
                if (comparison == VersionComparison.OLDER) {
                    if (!fragment.isDeactivatedShown) {
                        fragment.context?.also { ctx ->
                            val dialog = ConfirmDialog(ctx, 4)
                            dialog.setTitleText(ctx.getString(R.string.textitem_session_expired))
                            dialog.setSubtitleText(
                                ctx.getString(R.string.message_outdated_version)
                                    .replace("{version}", fragment.homeViewModel.versionName)
                            )
                            dialog.disableAllCaps()
                            dialog.setPrimaryText(ctx.getString(R.string.actionitem_reload_app))
                            dialog.setSecondaryText(ctx.getString(R.string.label_app_version_trouble))
                            // Only the secondary button gets a listener here, and it just closes
                            // the dialog.
                            dialog.setSecondaryClickListener {
                                dialog.dismiss()
                            }
                            dialog.show()
                            // The flag is set only after the dialog was shown with a context, so
                            // an emission while detached leaves it false and a later one can still
                            // show it.
                            fragment.isDeactivatedShown = true
                        }
                    }
                }
            }
            2 -> {
                value.let {
                    (it as Int).let {
                        // A count above zero shows the badge; zero or a negative count hides it.
                        if (it > 0) {
                            (fragment.requireActivity() as MainActivity).badge.isVisible = true
                        } else {
                            (fragment.requireActivity() as MainActivity).badge.isVisible = false
                        }
                    }
                }
            }
            else -> {
                val status = value as UserRepository.LoginStatus
                // Reloads happen only on a real transition: the first emission (loginStatus still
                // null) just records the status, and a repeat of the same status does nothing.
                if (fragment.loginStatus != null && fragment.loginStatus != status) {
                    // The wallpaper story reloads for any transition, logout included; ongoing
                    // orders load only when the user is logged in now.
                    fragment.homeViewModel.loadWallpaperStory(MapRepository.lastLocation, null)
                    if (UserRepository.isLoggedIn()) {
                        fragment.homeViewModel.loadOngoingOrders()
                    }
                }
                // The profile is fetched only when logged in, the held profile still has a zero
                // id, and no profile request is already pending, which avoids duplicate requests
                // on repeated emissions.
                if (status == UserRepository.LoginStatus.LOGIN
                    && fragment.homeViewModel.profile.value!!.isIdZero
                    && !fragment.homeViewModel.profileRequested
                ) {
                    fragment.homeViewModel.loadProfileDetail()
                }
                if (status != UserRepository.LoginStatus.LOGIN) {
                    // Any status other than LOGIN resets the claimed-gifts flag to false.
                    fragment.giftViewModel.hasClaimedGifts.value = false
                }
                // Stored last so the comparison above sees the previous status.
                fragment.loginStatus = status
            }
        }
    }
}
