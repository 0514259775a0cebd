/*
 * One click listener serves two buttons, chosen by mode. Mode 0 navigates to the FAQ order list.
 * Any other mode opens a contact channel and then logs a contact-us analytics event.
 */
package coffee.fore2.fore.screens

import android.view.View
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.utils.expandMessageTemplate
import coffee.fore2.fore.utils.navigateSafeWithDefaults

class FaqClickListener(
    val frag: FaqFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> frag.navigateSafeWithDefaults(2131363359, R.id.action_faqFragment_to_faqOrderListFragment)
            else -> {
                // In Indonesia the expanded template goes out as a WhatsApp message; elsewhere an
                // email is opened instead, and the event below is logged in both cases.
                if (CountryRepository.isIndonesia()) {
                    val message =
                        frag.viewModel.context.getString(R.string.faq_whatsapp_message).expandMessageTemplate()
                    IntentHelper.sendWhatsAppMessage(message)
                } else IntentHelper.sendEmail()
                AnalyticsTracker.logEvent(frag.getString(R.string.af_contact_us),null)
            }
        }
    }
}
