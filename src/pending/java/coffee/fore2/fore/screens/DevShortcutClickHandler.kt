/*
 * Handles taps on a developer shortcut screen, with the index fixed at construction choosing one
 * action. Most indexes navigate within the menu graph through navigateSafeWithDefaults, some with
 * fixed sample arguments. Others switch the app language and recreate the activity, or show toasts
 * and a dialog. Some set the fragment's order method or change shared state: the purchasable cart,
 * the cart payment method and stored preferences. Several actions call the fragment's
 * onShortcutApplied, and any index not listed opens the address list.
 */
package coffee.fore2.fore.screens

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.data.model.purchasable.PurchasableCartItemModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.DetailsDialog
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.putEnumOrdinal
import coffee.fore2.fore.utils.setAppLanguage
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import fileio.TextFiles
import java.io.File
import java.util.Calendar
import org.json.JSONObject
import storage.activityFileDir

class DevShortcutClickHandler(
    val fragment: DevShortcutFragment,
    val index: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (index) {
            0 -> {
                // Pairs the fragment's transitionButton with the shared-element name
                // test_transition, and the navigate call passes these extras along.
                val extras = FragmentNavigatorExtras(
                    (fragment.transitionButton to "test_transition")
                )
                fragment.findNavController()
                    .navigate(R.id.action_devShortcutFragment_to_json, null, null, extras)
            }

            1 -> {
                // Fixed sample arguments, payment method id 45 and a PaymentResultModel, let the
                // payment result screen open without a real payment.
                val bundle = bundleOf(
                    "paymentMethodId" to 45, "paymentResult" to PaymentResultModel(
                        "0023023", 1001, Calendar.getInstance(), 1000.0, "1001", 100
                    )
                )
                // The checkout type is stored by enum ordinal, so the receiving screen has to read
                // it back as an ordinal.
                bundle.putEnumOrdinal("orderType", PaymentListViewModel.CheckoutType.NORMAL_CHECKOUT)
                fragment.navigateSafeWithDefaults(
                    R.id.menu, R.id.paymentResultFragment, bundle
                )
            }

            2 -> {
                fragment.navigateSafeWithDefaults(
                    R.id.menu, R.id.pointPrizeRedeemFragment
                )
            }

            3 -> {
                // Replaces the shared cart's item with a PurchasableCartItemModel built from 6,
                // then checks out that same cart. The empty callback discards the result.
                PurchasableRepository.cartModel.cartItem = PurchasableCartItemModel(6)
                PurchasableRepository.checkoutCart(
                    PurchasableRepository.cartModel
                ) {
                }
            }

            4 -> {
                fragment.navigateSafeWithDefaults(
                    R.id.menu, R.id.referralFragment
                )
            }

            5 -> {
                // The activity is recreated after the language is set so its views are rebuilt
                // under it; index 6 does the same with in.
                fragment.requireContext().setAppLanguage("en")
                fragment.requireActivity().recreate()
            }

            6 -> {
                fragment.requireContext().setAppLanguage("in")
                fragment.requireActivity().recreate()
            }

            7 -> {
                fragment.navigateSafeWithDefaults(
                    R.id.menu, R.id.paymentSubscriptionHistoryFragment
                )
            }

            8 -> {
                // The network country ISO is shown as returned. TelephonyManager gives an empty
                // string when it is unavailable, which shows an empty toast.
                val telephony =
                    fragment.requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val countryIso = telephony.networkCountryIso

                Toast.makeText(fragment.requireContext(), countryIso, Toast.LENGTH_SHORT).show()
            }

            9 -> {
                fragment.onShortcutApplied()
                // empties the blocked template file
                TextFiles.write(File(activityFileDir, "blocked_template.txt"), "")
            }

            10 -> {
                // Parses sampleJson and shows integ read by optInt and then by optDouble; index 11
                // reverses this with deci, where a value of 2.7 would show 2.7 -> 2. A missing key
                // shows 0 or NaN, and malformed JSON throws JSONException here.
                val obj = JSONObject(fragment.sampleJson)
                Toast.makeText(
                    fragment.requireContext(),
                    "${obj.optInt("integ")} -> ${obj.optDouble("integ")}",
                    Toast.LENGTH_SHORT
                ).show()
            }

            11 -> {
                val obj = JSONObject(fragment.sampleJson)
                Toast.makeText(
                    fragment.requireContext(),
                    "${obj.optDouble("deci")} -> ${obj.optInt("deci")}",
                    Toast.LENGTH_SHORT
                ).show()
            }

            12 -> {
                // Empty or non-numeric input gives no order id, so a blank receipt field makes
                // this tap do nothing.
                val orderId = fragment.editTextReceipt.text.toString().toIntOrNull() ?: return
                fragment.navigateSafeWithDefaults(
                    R.id.menu,
                    R.id.action_menuFragment_to_orderTrackingFragment,
                    bundleOf("order_id" to orderId)
                )
            }

            13 -> {

                // Only records DELIVERY on the fragment; index 14 records PICKUP.
                fragment.orderMethod = OrderMethod.DELIVERY
            }

            14 -> {
                fragment.orderMethod = OrderMethod.PICKUP
            }

            15 -> {
                fragment.navigateSafeWithDefaults(
                    R.id.menu, R.id.memberFragment
                )
            }

            16 -> {
                // Indexes 16, 17 and 18 open the loyalty modal with 1, 2 and 3 respectively.
                fragment.showLoyaltyModal(1)
            }

            17 -> {
                fragment.showLoyaltyModal(2)
            }

            18 -> {
                fragment.showLoyaltyModal(3)
            }

            19 -> {
                fragment.navigateSafeWithDefaults(
                    R.id.menu, R.id.addMilestoneBonusFragment
                )
            }

            20 -> {
                fragment.editTextStoreDistance.text.toString().toDoubleOrNull()
                fragment.onShortcutApplied()
                StoreRepository.storeIdSubject

            }

            21 -> {
                fragment.navigateSafeWithDefaults(
                    R.id.menu, R.id.storeFragment
                )
            }

            22 -> {
                fragment.onShortcutApplied()
                // The payment method is set to 1 in every case. The cart is refreshed only for a
                // logged-in user, and the empty callback ignores the outcome.
                CartRepository.setPaymentMethodId(1)
                if (UserRepository.isLoggedIn()) {
                    CartRepository.refreshCart {

                    }
                }
            }

            23 -> {
                //dialog
                if (fragment.signOutDialog == null) {
                    // Built once and kept on the fragment, so later taps reuse the same dialog
                    // with its labels and dismissing listeners already set.
                    fragment.signOutDialog =
                        DetailsDialog(fragment.requireContext(), true).apply {
                            setThirdLabelText(fragment.getString(R.string.aunt_jane_became_a_member_on))
                            setFourthLabelText(fragment.getString(R.string.cta_retryalways))
                            firstButtonText = "test left"
                            secondButtonText = "test right"
                            setFirstClickListener {
                                dismiss()
                            }
                            setSecondClickListener {
                                dismiss()
                            }
                        }
                }
                fragment.signOutDialog?.apply {
                    // On every show, all four buttons start disabled. They are re-enabled on the
                    // main thread after 100 × 30 = 3000 ms, so taps in the first three seconds do
                    // nothing.
                    firstButton.isEnabled = false
                    secondButton.isEnabled = false
                    thirdButton.isEnabled = false
                    fourthButton.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        firstButton.isEnabled = true
                        secondButton.isEnabled = true
                        thirdButton.isEnabled = true
                        fourthButton.isEnabled = true
                    }, 100.toLong() * 30)

                    show()
                }
            }

            24 -> {
                // Previews the info toast with a fixed long message; index 25 previews the error
                // toast with the same text and a second string argument.
                ForeToast.createInfoToast(fragment.requireContext()).showMessage(
                    "HEHE dandjanskdajnd dadjandakdsakd dajdkajdskadkandjs " +
                            "dnsakjdlajdlkasjldask"
                )
            }

            25 -> {
                ForeToast.createErrorToast(fragment.requireContext()).showMessage(
                    "HEHE dandjanskdajnd dadjandakdsakd dajdkajdskadkandjs " +
                            "dnsakjdlajdlkasjldask", "#err123"
                )
            }

            // Opens the thank-you screen with a fixed receipt_url; index 27 opens the QR display
            // with a fixed qr_string.
            26 -> fragment.navigateSafeWithDefaults(
                R.id.menu,
                R.id.thankYouOrderFragment,
                bundleOf("receipt_url" to "https://cafe.example/thankyou-page")
            )

            27 -> fragment.navigateSafeWithDefaults(
                R.id.menu,
                R.id.qrDisplayFragment,
                bundleOf("qr_string" to "jhafdsoifqj2j3b12oi3j12k3j")
            )
            // When the fragment is detached its context is null, so nothing runs.
            28 -> {
                //DEBUGGING ONLY
                fragment.context?.let { context ->
                    fragment.onShortcutApplied()
                    // Removes the stored last-show-time entries for the location,
                    // push-notification and location-notification request prompts from the
                    // fore-token preferences, one fixed key at a time.
                    val mPrefs = context.getSharedPreferences("fore-token", Context.MODE_PRIVATE)
                    val editor: SharedPreferences.Editor = mPrefs.edit()

                    editor.remove("RequestLocationLastShowTime_2131363683")
                    editor.remove("RequestLocationLastShowTime_2131365350")
                    editor.remove("RequestLocationLastShowTime_2131365351")

                    editor.remove("RequestPushNotifLastShowTime_2131363683")
                    editor.remove("RequestPushNotifLastShowTime_2131364853")

                    editor.remove("RequestLocationNotifLastShowTime_2131363683")

                    editor.apply()
                    editor.commit()
                }
            }

            else -> {
                // Any index not matched above, including negative ones, opens the address list.
                fragment.navigateSafeWithDefaults(
                    R.id.menu, R.id.addressListFragment
                )
            }
        }

    }
}
