/*
 * Acts as a two-step callback after sign-up. Mode 0 receives the API response and fetches the
 * profile, passing a mode 1 instance as the callback. Mode 1 then sends the form's name, email,
 * phone and referral to analytics: a CleverTap profile push when the map is non-empty, a "Register
 * Completed" event and an AppsFlyer registration event. After that it emits Unit on
 * registrationCompletedSubject. The values come from the view model, so they must not be cleared
 * before the profile arrives.
 */
package coffee.fore2.fore.viewmodel

import app.appsflyer.AnalyticsHolder
import app.appsflyer.AnalyticsTracker
import app.appsflyer.PurchaseEventLogger
import api.ApiResponse
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.UserRepository
import com.appsflyer.AppsFlyerLib

class RegistrationCompleteAction(private val viewModel: RegisterViewModel, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                obj as ApiResponse
                // The chained instance shares this view model, so the analytics step reads the
                // same form fields.
                UserRepository.getProfile(RegistrationCompleteAction(viewModel, 1))
            }
            else -> {
                val profile = obj as ProfileModel?
                profile?.id?.toString()
                val name = viewModel.username
                val phone = viewModel.phone
                val email = viewModel.email
                val tempReferral = viewModel.referralCode
                val profileData = HashMap<String, String>()
                if (name != null) profileData.put("Name", name)
                if (email != null) profileData.put("email", email)
                if (phone != null) profileData.put("phone", phone)
                if (tempReferral != null) profileData.put("referal", tempReferral)
                val profileMap = AnalyticsTracker.buildProfileMap(name, phone, email, phone, null, null, null)
                // Pushes only when buildProfileMap produced entries, and skips the push if no
                // CleverTap instance is held.
                if (profileMap.size > 0) {
                    AnalyticsHolder.cleverTap?.pushProfile(profileMap)
                }
                AnalyticsTracker.trackEvent("Register Completed", profileData)
                val phone2 = viewModel.phone
                val afData =
                    hashMapOf<String, Any>(Pair("af_content", "New Registration"), Pair("af_phone", phone2), Pair("af_email", ""))
                AppsFlyerLib.getInstance()
                    .logEvent(PurchaseEventLogger.context, "af_complete_registration", afData)
                // Emits after all tracking calls, so subscribers react once the analytics events
                // have been sent.
                viewModel.registrationCompletedSubject.onNext(Unit)
            }
        }
    }
}
