/*
 * Handles the two buttons of the free-coffee screen, chosen by kind. Kind 0 fills a share message
 * template, hands it to the fragment's view model to share, and then logs an analytics event. Any
 * other kind copies the fragment's code to the clipboard and confirms this with a long toast.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import coffee.fore2.fore.data.repository.CountryRepository

class FreeCoffeeClickListener(
    val fragment: FreeCoffeeFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The fixed title is used when the fragment has no context, because context is
                // null once the fragment is detached.
                val title = fragment.context?.getString(2132017493)
                    ?: "BAGIKAN KEBAIKAN"
                val rawText = fragment.resources.getString(2132019781)
                // Three placeholders are filled. The nominal is written as 50 when
                // CountryRepository reports Indonesia and as 30 otherwise.
                val finalText = rawText
                    .replace("{referalCode}", fragment.code)
                    .replace("{referralUrl}", "https://brand.example/download-apps/")
                    .replace("{nominal}", if (CountryRepository.isIndonesia()) 50.toString() else 30.toString())
                fragment.viewModel.shareText(finalText, title)
                val eventName = fragment.getString(2132017348)
                AnalyticsTracker.track(eventName, null)
            }
            else -> {
                val context = fragment.requireContext()
                val code = fragment.code
                val message = fragment.getString(2132018192)
                (context.getSystemService("clipboard") as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("text", code))
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
