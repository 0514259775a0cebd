/*
 * Routes home-screen events to their handling on a HomeNewFragment. The integer kind chosen at
 * construction decides what the single untyped argument holds and what happens with it. Kind 0
 * takes a Banner click, kind 1 a Country for a region-switch prompt, and kind 2 a
 * PurchasableActiveModel for an expired-package prompt. Kind 3 passes a Banner to the fragment's
 * location callback, and any other kind takes an Int order id for tracking. Each branch runs
 * inside with(fragment), so navigation, context and string lookups all go through that fragment.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.FirebaseConfigUtils
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.DialogView
import coffee.fore2.fore.utils.Country
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import com.google.android.material.button.MaterialButton
import coffee.fore2.fore.databinding.DialogSubscriptionExpiredBinding
import models.Banner
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

/**
 * Implements the function type (Any?) -> Unit, so an instance can be handed wherever a
 * one-argument lambda listener is expected; each branch casts p1 without checking, so the caller
 * must pass the type its kind expects, and a null or mismatched value makes the cast throw.
 */
class HomeCallback(
    private val fragment: HomeNewFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
        0 -> {
            with(fragment) {
                val data = p1 as Banner
                // The click is logged only while the fragment has a context, with the banner name
                // under the banner_detail key; the navigation below runs either way.
                context?.let {
                    val params = mapOf(it.getString(R.string.banner_detail) to data.bannerName)
                    AnalyticsTracker.logEvent(it.getString(R.string.banner_clicked), params)
                }
                // An in-app deep link wins over a web link; a banner with both fields blank does
                // nothing beyond the analytics event.
                if (data.bannerNav.isNotBlank()) {
                    navigation.DeepLinkHandler(requireActivity()).open(data.bannerNav)
                } else if (data.bannerLink.isNotBlank()) {
                    // Opens the in-app web screen with JavaScript enabled, passing the banner link
                    // as the url argument.
                    navigateSafeWithDefaults(
                        R.id.action_main,
                        R.id.web_main,
                        bundleOf(
                            "url" to data.bannerLink,
                            "useJavascript" to true
                        )
                    )
                }
            }
        }

        1 -> {
            with(fragment) {
                val countryCurrency = p1 as Country
                context?.let { context ->

                    val countryCodeDrawable = DialogView(context, countryCurrency.countryCode)
                    // Normalises the name to title case, so a value such as SINGAPORE becomes
                    // Singapore in the dialog heading.
                    val countryName = countryCurrency.countryName.lowercase().replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                    // The when covers both Country entries; getDrawable can return null, and the
                    // right-button block below then hides the flag instead of showing it.
                    val drawable = when (countryCurrency) {
                        Country.INDONESIA -> {
                            context.getDrawable(R.drawable.ic_id)
                        }

                        Country.SINGAPORE -> {
                            context.getDrawable(R.drawable.ic_sg)
                        }
                    }

                    // Fills the {country} placeholder in the localised title with the title-cased
                    // name.
                    val headerBottomSheet = context.getString(R.string.bottomsheet_modal_title).replace("{country}", countryName)
                    val confirmText = context.getString(R.string.dialog_confirm)
                    val dismissText = context.getString(R.string.dialog_dismiss)


                    countryCodeDrawable.setTitleText(headerBottomSheet)
                    (countryCodeDrawable.contentText as TextView).visibility = View.GONE

                    with(countryCodeDrawable.rightButton as ImageView) {
                        drawable?.let {
                            setImageDrawable(drawable)
                        } ?: run {
                            visibility = View.GONE
                        }
                    }

                    with(countryCodeDrawable.cardView as MaterialButton) {
                        confirmText?.let {
                            text = confirmText
                        } ?: run {
                            visibility = View.GONE
                        }
                    }

                    with(countryCodeDrawable.leftButton as MaterialButton) {
                        dismissText?.let {
                            text = dismissText
                        } ?: run {
                            visibility = View.GONE
                        }
                    }

                    // Confirming hands the chosen country to ViewActionHandler with code 9, and
                    // this listener does not dismiss the dialog itself; cancelling only closes it.
                    countryCodeDrawable.setPositiveClickListener {
                        ViewActionHandler(9, fragment, countryCurrency).invoke(null)
                    }
                    countryCodeDrawable.setNegativeClickListener {
                        countryCodeDrawable.dismiss()
                    }

                    countryCodeDrawable.show()
                }
            }
        }


        2 -> {
            with(fragment) {
                val data = p1 as PurchasableActiveModel
                // The prompt shows only for a logged-in user whose package is inactive but still
                // set to auto-renew, and only while the remote config flag
                // disable_package_purchase is false; otherwise nothing happens, not even
                // analytics.
                if (UserRepository.isLoggedIn() && data.isInactive && data.autoRenew &&
                    !FirebaseConfigUtils.remoteConfig.getBoolean("disable_package_purchase")
                ) {
                    val view = layoutInflater.inflate(R.layout.dialog_subscription_expired, null)
                    val binding = DialogSubscriptionExpiredBinding.bind(view)
                    val name = data.name
                    binding.packageName.text = name

                    // The end date is turned into epoch milliseconds and shown as day, short month
                    // name and four-digit year in the app's chosen language rather than the device
                    // locale.
                    val endDate = data.endDate.time
                    val formatter = SimpleDateFormat(
                        "dd MMM yyyy", Locale.forLanguageTag(LanguageRepository.languageCode)
                    )
                    val expiredOnDate = formatter.format(endDate)
                    binding.packageDate.text = expiredOnDate

                    val dialog = AlertDialog.Builder(requireContext())
                        .setView(view)
                        .create()
                    // A transparent window background keeps the default dialog frame from showing
                    // behind the inflated layout.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()

                    // Although it is set after show, this listener fires for every later
                    // dismissal, whether from the close icon, the buy button, back or a tap
                    // outside, so the fragment is told each time.
                    dialog.setOnDismissListener {
                        onActivePackageDialogDismissed()
                    }
                    binding.dialogCloseIcon.setOnClickListener {
                        dialog.dismiss()
                    }

                    // Dismissing before navigating also triggers the dismiss callback above; the
                    // subscription screen then opens for a fresh purchase, neither editing nor
                    // upgrading.
                    binding.dialogBuyButton.setOnClickListener {
                        dialog.dismiss()
                        navigateSafeWithDefaults(
                            R.id.action_main,
                            R.id.subscriptionFragment,
                            bundleOf(
                                "isEdit" to false,
                                "isUpgrade" to false
                            )
                        )
                    }

                    // Records that the dialog was shown, keyed by package name, only if the
                    // fragment still has a context.
                    context?.let {
                        val ev = HashMap<String, Any?>()
                        ev[getString(R.string.packageName_v2)] = name
                        AnalyticsTracker.logEvent(
                            getString(R.string.dialog_active_pack), ev
                        )
                    }
                }
            }
        }

        3 -> {
            with(fragment) {
                val data = p1 as Banner
                onLocationCallback(data)
            }
        }

        else -> {
            with(fragment) {
                // Any kind other than 0 to 3 treats the argument as an order id and opens its
                // tracking detail with the payment awareness flag set.
                val orderId = p1 as Int
                navigateSafeWithDefaults(
                    R.id.action_main,
                    R.id.tracking_detail,
                    bundleOf(
                        "order_id" to orderId,
                        "google_pay_show_awareness" to true
                    )
                )
            }
        }
    }
    }
}
