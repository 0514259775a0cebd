/*
 * Marks the profile as saving before building a POST to user/sosmed with the vendor string and
 * token, then queues it on the shared API client. The request's listener wraps
 * ResponseCallbackHandler, ResponseHandler2 and ProfileActionHandler in turn. The gender path
 * stores the value on the fragment, updates its text, and then closes and clears the birthday
 * dialog.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.data.model.Gender
import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.viewmodel.ResponseHandler2
import app.network.handlers.ResponseListener
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

/**
 * Result callback of the profile screen.
 * code 0: Google sign-in token; other codes: picked gender.
 */
class ProfileResultCallback(
    private val fragment: ProfileFragment,
    private val code: Int,
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (code) {
            0 -> {
                // These casts throw ClassCastException if the value does not match the type
                // expected for the code.
                val token = t as String
                val vm = fragment.profileViewModel
                val callback = ProfileActionHandler(fragment, 0)
                vm.savingProfile.setValue(true)
                val vendor = SocialMediaVendor.GOOGLE
                val responseHandler = ResponseHandler2(5, vm, callback)
                val callbackHandler = ResponseCallbackHandler(responseHandler, 18)
                val body = JSONObject()
                body.put("vendor", vendor.valueString)
                body.put("token", token)
                val request = com.bumptech.glide.ApiRequestFactory.post("user/sosmed", body, null, true)
                request.addListener(ResponseListener(callbackHandler))
                // The safe call skips enqueueing when apiClient is null.
                coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
            }
            else -> {
                val gender = t as Gender
                fragment.selectedGender = gender
                fragment.setGenderText(gender)
                fragment.birthdayDialog?.dismiss()
                // Cleared after dismissal so the fragment holds no stale dialog reference.
                fragment.birthdayDialog = null
            }
        }
    }
}
