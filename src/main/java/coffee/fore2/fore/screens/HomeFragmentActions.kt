/*
 * Runs one home-screen action chosen by the code given at construction, taking no argument and
 * returning nothing. Most codes navigate from homeLayoutFragment through navigateSafeWithDefaults.
 * Others log analytics, show sheets, show or hide the activity's blockMenu overlay, or forward to
 * callbacks held by the fragment. Codes 19 to 23 send logged-out users to the gift page instead of
 * their target. The pickup and delivery codes store the order method in the checkout and home view
 * models and tell store search whether it changed.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.HalalTag
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.uiparts.quickLogin.ModalQuickLogin
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.restartActivity
import coffee.fore2.fore.viewmodel.OrderMethodViewModel
import app.appsflyer.AnalyticsHolder
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.databinding.HalalTagSheetBinding
/**
 * Click and callback actions of [HomeNewFragment], selected by [action].
 */
class HomeFragmentActions(
    private val fragment: HomeNewFragment,
    private val action: Int,
) : () -> Unit {

    /**
     * Branches that call requireContext or requireActivity throw IllegalStateException when the
     * fragment is detached, while code 9 just returns. For logged-out users, unlisted codes give
     * the quick-login modal a new instance with code 2.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                // Codes 0 and 1 log different events, and both check the terms dialog before
                // dismissing the new-user voucher modal. Only code 1 then opens registration.
                AnalyticsTracker.logEvent(fragment.getString(2132017251), null)
                fragment.homeViewModel.checkAndShowTermsDialog()
                fragment.newUserVoucherModal.dismiss()
            }
            1 -> {
                AnalyticsTracker.logEvent(fragment.getString(2132017371), null)
                fragment.homeViewModel.checkAndShowTermsDialog()
                fragment.newUserVoucherModal.dismiss()
                fragment.navigateSafeWithDefaults(
                    R.id.homeLayoutFragment, R.id.actionHomeToRegister,
                )
            }
            2 -> fragment.navigateSafeWithDefaults(
                R.id.homeLayoutFragment, R.id.inviteFragment,
            )
            3 -> fragment.restartActivity()
            4 -> AnalyticsHolder.showInbox(fragment.requireContext())
            5 -> fragment.navigateSafeWithDefaults(
                R.id.homeLayoutFragment, R.id.activityFragment,
            )
            6 -> fragment.navigateSafeWithDefaults(
                R.id.homeLayoutFragment, R.id.giftFragment,
            )

            7 -> {
                // Marks the store search as opened from home; the changed-method flag is merged in
                // below.
                val bundle = bundleOf("is_from_home" to true)

                fragment.checkoutViewModel.value.setOrderMethod(OrderMethod.PICKUP)
                fragment.checkoutViewModel.value.let { vm ->
                    if (vm.canProceed()) {
                        // The method is confirmed only when canProceed is true. Otherwise it stays
                        // set on the checkout view model without confirmation.
                        OrderMethodViewModel.confirmOrderMethod(vm)
                    }
                }

                val orderMethod = OrderMethod.PICKUP
                val isDifferentMethod =
                    fragment.homeViewModel.orderMethod != orderMethod
                // A null previous method already makes isDifferentMethod true, so the assignment
                // runs exactly when isDifferentMethod is true.
                if (fragment.homeViewModel.orderMethod == null || isDifferentMethod) {
                    fragment.homeViewModel.orderMethod = orderMethod
                }

                // putAll adds the flag to the existing bundle, so store search receives both
                // is_from_home and home_different_order_method.
                bundle.putAll(
                    bundleOf(
                        "home_different_order_method" to isDifferentMethod,
                    ),
                )

                fragment.navigateSafeWithDefaults(
                    R.id.homeLayoutFragment, R.id.searchStoreFragment,
                    args = bundle,
                )
            }

            8 -> {
                // Delivery needs location access; otherwise ask for it first.
                if (!PermissionHelper.hasAnyLocationPermission() ||
                    !MapRepository.isLocationEnabled()
                ) {
                    val messageSheet = MessageSheet(fragment.requireContext(), 0)
                    messageSheet.setOnCancelClick {
                        messageSheet.dismiss()
                    }
                    messageSheet.setOnControlClick {
                        // Permission is checked again at click time. If it is still missing it is
                        // requested; otherwise the device location settings are opened.
                        if (!PermissionHelper.hasAnyLocationPermission()) {
                            PermissionHelper.handleLocationPermission(fragment)
                        } else {
                            PermissionHelper.openDeviceLocationSettings(fragment)
                        }
                        messageSheet.dismiss()
                    }
                    messageSheet.show()
                    // Nothing else in the delivery branch runs, so the user must tap again after
                    // granting access.
                    return
                }
                val bundle = bundleOf("is_from_home" to true)

                // The method is set, and possibly confirmed, before the login check. A logged-out
                // user therefore leaves DELIVERY on the checkout view model while
                // homeViewModel.orderMethod stays unchanged.
                fragment.checkoutViewModel.value.setOrderMethod(OrderMethod.DELIVERY)
                fragment.checkoutViewModel.value.let { vm ->
                    if (vm.canProceed()) {
                        OrderMethodViewModel.confirmOrderMethod(vm)
                    }
                }

                if (!UserRepository.isLoggedIn()) {
                    fragment.navigateSafeWithDefaults(
                        R.id.homeLayoutFragment, R.id.loginRouterFragment,
                    )
                    return
                }

                val orderMethod = OrderMethod.DELIVERY
                val isDifferentMethod =
                    fragment.homeViewModel.orderMethod != orderMethod
                if (fragment.homeViewModel.orderMethod == null || isDifferentMethod) {
                    fragment.homeViewModel.orderMethod = orderMethod
                }

                bundle.putAll(
                    bundleOf(
                        "home_different_order_method" to isDifferentMethod,
                    ),
                )

                fragment.navigateSafeWithDefaults(
                    R.id.homeLayoutFragment, R.id.searchStoreFragment,
                    args = bundle,
                )
            }

            9 -> {
                // Returns silently when detached, before anything is logged.
                val context = fragment.context ?: return
                AnalyticsTracker.logEvent(fragment.getString(2132017291), null)

                val halalTag = HalalTag(context, false, true, 2)
                val binding = HalalTagSheetBinding.inflate(
                    LayoutInflater.from(context),
                )

                // The sheet shows the inflated halal tag layout, whose action button only
                // dismisses it.
                halalTag.setContentView(binding.root)

                binding.action.setOnClickListener {
                    halalTag.dismiss()
                }
                halalTag.show()
            }
            10 -> {
                // The cast throws ClassCastException if the hosting activity is not MainActivity.
                // Codes 10 and 11 pair up to show and hide the blockMenu overlay.
                val mainActivity = fragment.requireActivity() as MainActivity
                mainActivity.blockMenu.visibility = View.VISIBLE
            }
            11 -> {
                // Code 11 also clears showCoachmark before hiding the overlay.
                fragment.locationViewModel.showCoachmark.value = false
                val mainActivity = fragment.requireActivity() as MainActivity
                mainActivity.blockMenu.visibility = View.GONE
            }
            // Codes 12, 15 to 18 and 24 only invoke function-typed properties of the fragment, so
            // their behaviour depends on what the fragment assigns there.
            12 -> fragment.onNotificationCallback.invoke()
            13 -> fragment.refreshBanners()
            14 -> fragment.homeViewModel.showMessage("", false)
            15 -> fragment.onBannerCallback.invoke()
            16 -> fragment.onLocationCallback.invoke()
            17 -> fragment.onGiftCallback.invoke()
            18 -> fragment.onPurchasableCallback.invoke()
            19 -> {
                // Codes 19 and 20 differ only in the "disc" argument, 50 against 30. Both pass the
                // profile code read at click time.
                if (UserRepository.isLoggedIn()) {
                    fragment.navigateSafeWithDefaults(
                        R.id.homeLayoutFragment, R.id.voucherfragment,
                        args = bundleOf(
                            "code" to fragment.homeViewModel.profile.value.code,
                            "disc" to 50,
                        ),
                    )
                } else {
                    fragment.navigateSafeWithDefaults(
                        R.id.homeLayoutFragment, R.id.giftFragment,
                    )
                }
            }
            20 -> {
                if (UserRepository.isLoggedIn()) {
                    fragment.navigateSafeWithDefaults(
                        R.id.homeLayoutFragment, R.id.voucherfragment,
                        args = bundleOf(
                            "code" to fragment.homeViewModel.profile.value.code,
                            "disc" to 30,
                        ),
                    )
                } else {
                    fragment.navigateSafeWithDefaults(
                        R.id.homeLayoutFragment, R.id.giftFragment,
                    )
                }
            }
            21 -> {
                // Codes 21 to 23 open vouchers, stamps or rewards for logged-in users, without
                // arguments.
                if (UserRepository.isLoggedIn()) {
                    fragment.navigateSafeWithDefaults(
                        R.id.homeLayoutFragment, R.id.myVouchersFragment,
                    )
                } else {
                    fragment.navigateSafeWithDefaults(
                        R.id.homeLayoutFragment, R.id.giftFragment,
                    )
                }
            }
            22 -> {
                if (UserRepository.isLoggedIn()) {
                    fragment.navigateSafeWithDefaults(
                        R.id.homeLayoutFragment,
                        R.id.stampCollection,
                    )
                } else {
                    fragment.navigateSafeWithDefaults(
                        R.id.homeLayoutFragment, R.id.giftFragment,
                    )
                }
            }
            23 -> {
                if (UserRepository.isLoggedIn()) {
                    fragment.navigateSafeWithDefaults(
                        R.id.homeLayoutFragment, R.id.rewardsFragment,
                    )
                } else {
                    fragment.navigateSafeWithDefaults(
                        R.id.homeLayoutFragment, R.id.giftFragment,
                    )
                }
            }
            24 -> fragment.onAuthCallback.invoke()
            25 -> HomeNewFragment.showLocationPicker(fragment)
            // Unlike code 1, code 26 opens registration without logging or dismissing the voucher
            // modal.
            26 -> fragment.navigateSafeWithDefaults(
                R.id.homeLayoutFragment, R.id.actionHomeToRegister,
            )
            else -> {
                // Logged-out users register first, then continue to the same page.
                if (UserRepository.isLoggedIn()) {
                    fragment.navigateSafeWithDefaults(
                        R.id.homeLayoutFragment, R.id.inviteFragment,
                    )
                } else {
                    val quickRegisterModal = ModalQuickLogin()
                    // When the modal invokes this callback, the new instance runs code 2 and opens
                    // the invite page.
                    quickRegisterModal.onDismissCallback = HomeFragmentActions(fragment, 2)
                    quickRegisterModal.show(
                        fragment.parentFragmentManager, "QuickRegisterModal",
                    )
                }
            }
        }
    }
}
