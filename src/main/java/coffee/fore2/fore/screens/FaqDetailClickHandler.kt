/*
 * Handles two clicks on the FAQ detail screen, chosen by type. Type 0 opens the feedback screen
 * for the fragment's order. Any other type contacts support and logs a contact-us analytics event.
 * In Indonesia support is reached through a WhatsApp message built from a string resource, and
 * elsewhere through email.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import android.view.View
import androidx.core.os.bundleOf
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.utils.navigateSafeWithDefaults

class FaqDetailClickHandler(val fragment: FaqDetailFragment, val type: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (type) {
            0 -> {
                val fragment = this.fragment
                // orderModel is asserted non-null here, so this branch needs the fragment to
                // already hold an order. The order's id is passed on as order_id.
                val orderId = fragment.orderModel!!.id
                navigateSafeWithDefaults(
                    fragment,
                    R.id.action_faqDetailFragment_to_faqFeedbackFragment,
                    R.id.faqFeedbackFragment,
                    bundleOf("order_id" to orderId),
                    null,
                    24
                )
            }
            else -> {
                val fragment = this.fragment
                if (CountryRepository.isIndonesia()) {
                    val viewModel = fragment.viewModel
                    val orderModel = fragment.orderModel
                    val context = viewModel.baseContext
                    val message: String
                    // A missing or draft order gets the generic message. Otherwise the {code}
                    // placeholder is replaced with the order's code before the template is
                    // expanded.
                    if (orderModel != null && !orderModel.isDraft) {
                        val string = context.getString(R.string.content_faq_message)
                        message = string.replace("{code}", orderModel.code)
                    } else {
                        message = context.getString(R.string.content_faq_message_no_order)
                    }
                    val expandedMessage = FormatUtils.expandMessageTemplate(message)
                    val activity = IntentHelper.activity
                    val countryId = CountryRepository.currentCountry.id
                    IntentHelper.sendWhatsAppMessage(expandedMessage)
                } else {
                    IntentHelper.sendEmail()
                }
                // The event is logged on both the WhatsApp path and the email path.
                val eventName = fragment.getString(R.string.event_btn_contact_us)
                AnalyticsTracker.logEvent(eventName, null)
            }
        }
    }
}
