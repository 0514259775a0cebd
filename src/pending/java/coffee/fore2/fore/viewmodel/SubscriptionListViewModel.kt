/*
 * Builds Compose state for a subscription screen from SubscriptionRepository: benefitState holds
 * the list of plans and uiState holds the detail panel. getSubscriptionStatus chains two
 * repository calls, first the active status and then the plan list. If the active plan is pending
 * or renewing, it fills uiState from that plan; otherwise it falls through to getSubscription for
 * the first listed plan. getSubscription fills uiState with one plan's perks and price texts. Any
 * repository failure replaces the affected state with an error flag.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState
import coffee.fore2.fore.data.repository.SubscriptionRepository
import java.text.SimpleDateFormat
import app.format.CurrencyConfig
import uistate.InfoState
import viewstate.SubscriptionListItem
import viewstate.SubscriptionListState

class SubscriptionListViewModel(application: Application): AndroidViewModel(application) {
    /**
     * Both are Compose MutableState, so assigning value through the setters below recomposes
     * whatever reads them.
     */
    val benefitState = mutableStateOf(SubscriptionListState())
    val uiState = mutableStateOf(InfoState())
    val retryCount = mutableStateOf(0)
    var subscriptionId = 0
    /**
     * Used to resolve string resources and passed to the plan's label helpers.
     */
    val context = getApplication<Application>().baseContext

    fun setUiState(info: InfoState) {
        uiState.value = info
    }

    private fun setBenefitState(state: SubscriptionListState) {
        benefitState.value = state
    }

    /**
     * Both states are set to loading first. The status call always passes false, and forceApi
     * reaches only the plan-list call. A failure in either call sets both states to error.
     */
    fun getSubscriptionStatus(forceApi: Boolean) {
        val state = SubscriptionListState(isLoading = true)
        setBenefitState(state)
        setUiState(InfoState(isLoading = true))
        SubscriptionRepository.instance.getSubscriptionStatus(false, { activeSub ->
            SubscriptionRepository.instance.getSubscriptions(forceApi, { subscriptions ->
                val newState = SubscriptionListState(false, false, subscriptions.map { SubscriptionListItem(it.id, it.subtitle, it.isActive) })
                setBenefitState(newState)
                val detail = activeSub.details
                // Only a pending or renewing active plan gets the status panel; in every other
                // case the detail of the first listed plan is loaded instead.
                if (detail.isPending || detail.isRenewing) {
                    // A value that does not match this pattern makes parse throw ParseException.
                    // The re-formatted text fills the {date} placeholder in all three messages.
                    val expiryDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(detail.expiryDate)
                    val formattedExpiryDate = SimpleDateFormat("dd MMM, HH:mm").format(expiryDate)
                    val expired = context.getString(R.string.expired_on_date).replace(
                        "{date}",
                        formattedExpiryDate
                    )
                    val needToExtend = context.getString(R.string.do_payment_before).replace(
                        "{date}",
                        formattedExpiryDate
                    )
                    // If the active plan is missing from the list, uiState is set to error and
                    // nothing more happens.
                    val subscription =
                        subscriptions.firstOrNull { it.id == detail.planId } ?: run {
                            setUiState(InfoState(isError = true))
                            return@getSubscriptions
                        }
                    // Expiry text when no renewal plan is set, or a pending renewal moves to another plan
                    val showExpiry =
                        detail.renewPlanId == 0 || (detail.isPending && detail.renewPlanId != subscription.id)
                    val isDiscounted = detail.isDiscounted
                    val autoRenewedAtDate = context.getString(R.string.auto_renewed_at_date)
                        .replace("{price}", CurrencyConfig.formatPrice(null, subscription.price))
                        .replace("{date}", formattedExpiryDate)
                    val benefits = subscription.perks.map {
                        // Each perk's image URL joins a fixed asset prefix with its relative url;
                        // getSubscription builds perks the same way.
                        val perkURL =
                            "https" + "://" + "s3.ap-southeast-1.amazonaws.com/assets.example" + "/" + it.url
                        val label = context.getString(R.string.voucher)
                        SubscriptionBenefitTicketState(
                            perkURL,
                            it.title,
                            it.description,
                            label,
                            it.quantity,
                            it.used
                        )
                    }
                    val state = InfoState(
                        success = true,
                        isExpiring = showExpiry,
                        isAutoRenewing = detail.isRenewing,
                        benefits = benefits,
                        price = if (isDiscounted) needToExtend else if (showExpiry) expired else autoRenewedAtDate,
                        subtitleName = detail.subtitle,
                        color = subscription.colors.color,
                        logoIcon = detail.theme.icon,
                        logoColor = detail.theme.homeColor
                    )
                    setUiState(state)
                } else {
                    // With an empty plan list nothing more runs, so uiState keeps the isLoading
                    // flag set at the start of the call.
                    subscriptions.firstOrNull()?.let { sub -> getSubscription(sub.id) }
                }


            }, {
                setBenefitState(SubscriptionListState(isError = true))
                setUiState(InfoState(isError = true))
            })
        }, {
            setBenefitState(SubscriptionListState(isError = true))
            setUiState(InfoState(isError = true))
        })
    }

    fun getSubscription(id: Int) {
        // Stored before the request, so it holds the requested id even if the call fails.
        subscriptionId = id
        SubscriptionRepository.instance.getSubscription(id, { subscription ->
            val perks = subscription.perks.map {
                val perkURL = "https" + "://" + "s3.ap-southeast-1.amazonaws.com/assets.example" + "/" + it.url
                val label = context.getString(R.string.voucher)
                SubscriptionBenefitTicketState(perkURL, it.title, it.description, label, it.quantity, it.used)
            }
            val originalPrice = subscription.price
            val discountedPrice = subscription.discount
            // The discount field is treated as the amount taken off. For example, price 50000 with
            // discount 10000 gives 40000 as the discounted price text, percentage 20, label "20%",
            // and a struck-through 50000. With discount 0, both the label and the strike-through
            // text are empty.
            val discountAmount = originalPrice - discountedPrice
            val discountPercentage = if(discountedPrice > 0) (discountedPrice / originalPrice) * 100 else 0.0
            val strikeThroughPrice = if (discountedPrice > 0) CurrencyConfig.formatPrice(null, originalPrice) else ""
            val discountedPriceText = CurrencyConfig.formatPrice(null, discountAmount)
            val discountLabel = if (discountPercentage > 0) "${discountPercentage.toInt()}%" else ""
            val timeLabel = subscription.periodLabel(context)
            val priceLabel = subscription.priceLabel(context)
            val state = InfoState(benefits = perks, discountedPrice = discountedPriceText, strikeThroughPrice = strikeThroughPrice, discountLabel = discountLabel, price = priceLabel, periodLabel = timeLabel, subtitleName = subscription.subtitle, color = subscription.colors.color, secondaryLogoColor = subscription.colors.secondaryColor)
            setUiState(state)
        }, {
            setUiState(InfoState(isError = true))
        })
    }
}
