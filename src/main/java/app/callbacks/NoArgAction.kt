/*
 * Maps an integer kind to one zero-argument action. Each call may return a constant, a new state
 * holder, a date formatter, a random delay or a class object, or it may queue a profile request or
 * open a legal page. Kinds that do no work return Unit.
 */
package app.callbacks

import coffee.fore2.fore.compose.UiActionHandler
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.utils.LegalUrls
import com.google.android.play.core.review.ReviewManagerFactory
import app.network.handlers.ResponseListener
import api.ApiRequest
import java.security.SecureRandom
import java.util.Locale
import androidx.compose.runtime.structuralEqualityPolicy

class NoArgAction(
    @JvmField val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {

        when (kind) {

            0 -> return true

            1,6,8,9,10,11,12,13,15,17,18,23,24 -> {
               return Unit
            }

            // Each call makes a new state holder that starts at 0.0f and uses structural equality.
            2,3,4,5 ,7-> return androidx.compose.runtime.mutableStateOf(0.0f, structuralEqualityPolicy())
            // Builds a GET request for user/profile with a listener that wraps the handler. The
            // request is queued only when a client exists, and is dropped otherwise.
            14 -> UiActionHandler(21).let {
                      val request = ApiRequest(
                        RequestMethod.GET,
                        "user/profile",
                        null,
                        false,
                      )
                      request.setListener(ResponseListener(it))
                      val queue = coffee.fore2.fore.network.EndpointManager.apiClient
                      if (queue != null) {
                          queue.add(request)
                      }
                      Unit
                    }
            16 -> return java.text.SimpleDateFormat("yyyy.MM.dd 'at' HH:mm:ss z", Locale.getDefault())
            // The country code and language are read at call time, so a later change affects the
            // next URL opened.
            19,21 -> IntentHelper.openUrl(LegalUrls.getPrivacyPolicyUrl(CountryRepository.selectedCountry.code, LanguageHelper.selectedLanguage))
            20 ,22-> IntentHelper.openUrl(LegalUrls.getTermsAndConditionsUrl(CountryRepository.selectedCountry.code, LanguageHelper.selectedLanguage))
            // nextInt(10) gives 0..9, so the result is 1000..10000 in steps of 1000. For example,
            // 4 gives 5000.
            25 -> return (SecureRandom().nextInt(10) + 1) * 1000
            26 -> {
               return try {
                    ReviewManagerFactory::class.java
                } catch (e: ClassNotFoundException) {
                    null
                }
            }
            27 -> {
               return null
            }
        }
        // Reached by kinds 14 and 19-22, and by any kind not listed.
        return Unit
    }
}
