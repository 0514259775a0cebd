/*
 * Routes one click to one action chosen by kind, with an untyped target that each branch casts to
 * the type it expects. The actions are navigating, sharing a referral message, hiding a view,
 * emitting to a subject, dismissing a widget or invoking a stored callback. A target of the wrong
 * type for its kind is not caught when the listener is built; the cast fails on the first click
 * instead. Several kinds repeat one behavior.
 */
package coffee.fore2.fore.screens.purchasable

import app.appsflyer.AnalyticsTracker
import android.view.View
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.screens.CheckoutMethodClickListener
import coffee.fore2.fore.screens.ProductDetailCallback
import coffee.fore2.fore.screens.ScreenActionFunction
import coffee.fore2.fore.screens.SubscriptionCallback
import coffee.fore2.fore.screens.loyalty.LoyaltyProductAction2
import coffee.fore2.fore.screens.referral.ReferralDetailFragment
import coffee.fore2.fore.screens.referral.ReferralHistoryFragment
import coffee.fore2.fore.uiparts.AdditionalItem
import coffee.fore2.fore.uiparts.CardFormProfileFragment
import coffee.fore2.fore.uiparts.CardInfoV2
import coffee.fore2.fore.uiparts.CustomerServiceBox
import coffee.fore2.fore.uiparts.DialogVariant
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.HalalTag
import coffee.fore2.fore.uiparts.HomeGetVoucherModal
import coffee.fore2.fore.uiparts.HomeHeaderVerB
import coffee.fore2.fore.uiparts.HomeOrderFloat
import coffee.fore2.fore.uiparts.HomePickupOnlySection
import coffee.fore2.fore.uiparts.HomeReviewFloat
import coffee.fore2.fore.uiparts.HomeUserLoyaltyModal
import coffee.fore2.fore.utils.navigateSafeWithDefaults

// Shared click listener; kind picks the action performed on target.
class PurchasableClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // Kinds 0 and 1 navigate between two destination ids through navigateSafeWithDefaults
            // on the cast fragment, and nothing is read from the clicked view.
            0 -> {
                (target as PurchasableDetailFragment)
                    .navigateSafeWithDefaults(2131364831, 2131362132)
                return
            }
            1 -> {
                (target as PurchasableOrderHistoryFragment).navigateSafeWithDefaults(
                    2131364833, 2131362138
                )
                return
            }
            2 -> {
                val referral = target as ReferralDetailFragment
                // The title falls back to the fixed text when the fragment has no context, as when
                // it is not attached.
                val name = referral.context?.getString(2132017493) ?: "BAGIKAN KEBAIKAN"
                // Placeholders are replaced literally, including the key spelled {referalCode},
                // and a placeholder absent from the template leaves the text unchanged. {nominal}
                // becomes 50 when CountryRepository reports Indonesia and 30 otherwise.
                val shareMessage = referral.resources
                    .getString(2132019781)
                    .replace("{referalCode}", referral.referralCode)
                    .replace("{referralUrl}", "https://download.example/download-apps/")
                    .replace(
                        "{nominal}",
                        (if (CountryRepository.isIndonesia()) 50 else 30).toString()
                    )

                referral.viewModel.shareText(shareMessage, name)
                // The analytics event name comes from a string resource and is sent without
                // parameters after the share is requested.
                AnalyticsTracker.track(referral.getString(2132017348), null)
                return
            }
            3 -> {
                // Same as kind 2 but for the history screen; here referralCode goes through
                // toString before substitution.
                val referral = target as ReferralHistoryFragment
                val name = referral.context?.getString(2132017493) ?: "BAGIKAN KEBAIKAN"
                val shareMessage = referral.resources
                    .getString(2132019781)
                    .replace("{referalCode}", referral.referralCode.toString())
                    .replace("{referralUrl}", "https://download.example/download-apps/")
                    .replace(
                        "{nominal}",
                        (if (CountryRepository.isIndonesia()) 50 else 30).toString()
                    )

                referral.viewModel.shareText(shareMessage, name)
                AnalyticsTracker.track(referral.getString(2132017348), null)
                return
            }
            4 -> {
                // This bare cast smart-casts target for the rest of the branch, so no separate
                // variable is needed.
                target as AdditionalItem
                // The item is hidden and flagged only when it holds data, so with null data the
                // click does nothing.
                if (target.data != null) {
                    target.view.visibility = View.GONE
                    target.hidden = true
                }
                return
            }
            5 -> {
                (target as CardFormProfileFragment).subject.onNext(Unit)
                return
            }
            6 -> {
                (target as CardInfoV2).closeSubject.onNext(target)
                return
            }
            7 -> {
                (target as CustomerServiceBox).csClickListener?.invoke()
                return
            }
            8 -> {
                (target as ForeToast).dismiss()
                return
            }
            9 -> {
                (target as HomeGetVoucherModal).onClickDismissButton?.invoke()
                return
            }
            10 -> {
                (target as HomeHeaderVerB).onInboxClicked?.invoke()
                return
            }
            11 -> {
                (target as HomeOrderFloat).onDetailButtonClick?.invoke()
                return
            }
            12 -> {
                (target as HomePickupOnlySection).onClickPickupButton?.invoke()
                return
            }
            13 -> {
                (target as HomeReviewFloat).contentLayout.visibility = View.GONE
                return
            }
            14 -> {
                (target as HomeUserLoyaltyModal).closeButtonAction?.invoke()
                return
            }
            15 -> {
                (target as CheckoutMethodClickListener).invoke(view!!)
                return
            }
            16 -> {
                (target as CheckoutMethodClickListener).invoke(view!!)
                return
            }
            17 -> {
                (target as LoyaltyProductAction2).invoke()
                return
            }
            18 -> {
                (target as ProductDetailCallback).invoke(view)
                return
            }
            19 -> {
                (target as ProductDetailCallback).invoke(view)
                return
            }
            20 -> {
                (target as HalalTag).dismiss()
                return
            }
            21 -> {
                (target as DialogVariant).close()
                return
            }
            22 -> {
                (target as () -> Any?).invoke()
                return
            }
            23 -> {
                (target as DialogVariant).dismiss()
                return
            }
            24 -> {
                (target as SubscriptionCallback).invoke()
                return
            }
            25 -> {
                (target as SubscriptionCallback).invoke()
                return
            }
            26 -> {
                (target as SubscriptionCallback).invoke()
                return
            }
            27 -> {
                (target as () -> Any?).invoke()
                return
            }
            28 -> {
                (target as ScreenActionFunction).invoke()
                return
            }
            else -> {
                (target as () -> Any?).invoke()
                return
            }
        }

    }
}
