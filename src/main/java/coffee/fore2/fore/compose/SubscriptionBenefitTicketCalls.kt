@file:JvmName("SubscriptionBenefitTicketCalls")

package coffee.fore2.fore.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coffee.fore2.fore.utils.runComposable

/**
 * The benefit ticket ([SubscriptionBenefitTicketCmp]) in the compiled form its restart lambda
 * calls: explicit composer and changed flags.
 */
fun SubscriptionBenefitTicket(modifier: Modifier, state: SubscriptionBenefitTicketState, composer: Composer, changed: Int) {
    composer.runComposable { SubscriptionBenefitTicketCmp(modifier, state) }
}
