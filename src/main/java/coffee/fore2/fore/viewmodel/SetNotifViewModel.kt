/*
 * Loads and saves the user's email, SMS and WhatsApp notification choices through UserRepository
 * and mirrors them to CleverTap. After a successful fetch or save, the profile map is built from
 * the repository's current setting plus the device's push permission and then pushed, so building
 * always comes before pushing. Fetched settings are published through notifSetting for the screen
 * to observe. The saving flag is shared between saveNotifSetting and its callback, so only one
 * save runs at a time.
 */
package coffee.fore2.fore.viewmodel

import analytics.CleverTapHelper
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.UserRepository
import app.model.UserNotifSettingModel
import coffee.fore2.fore.data.repository.PermissionHelper

class SetNotifViewModel(application: Application) : AndroidViewModel(application) {
    private val notifSetting = MutableLiveData<UserNotifSettingModel>()
    val notifSettingLive: MutableLiveData<UserNotifSettingModel> = notifSetting

    private val optInState = MutableLiveData(true)
    val optInStateLive: MutableLiveData<Boolean> = optInState

    private val optOutState = MutableLiveData(false)
    val optOutStateLive: MutableLiveData<Boolean> = optOutState

    // To prevent save notif setting getting called repeatedly
    private var saving: Boolean = false

    /**
     * Returns at once while an earlier save is still waiting for its callback.
     */
    fun saveNotifSetting(viewNotifSetting: UserNotifSettingModel) {
        if (saving) {
            return
        }

        val currentNSetting = UserRepository.getNotifSetting()
        var isNotifSettingChanged = false

        // Only these three channels are compared, so any other difference in the model does not
        // trigger a save. For example, email true against a stored false sets the flag, while
        // three equal values skip the network call.
        if (currentNSetting.email != viewNotifSetting.email ||
            currentNSetting.sms != viewNotifSetting.sms ||
            currentNSetting.whatsapp != viewNotifSetting.whatsapp) {
            isNotifSettingChanged = true
        }

        if (isNotifSettingChanged) {
            saving = true
            // The callback clears saving whether or not the save succeeded, so a failed save can
            // be retried.
            UserRepository.saveNotifSetting(viewNotifSetting) { isSuccess, _, _ ->
                saving = false
                if (isSuccess) {
                    // push profile to clever tap
                    val profileMap = buildProfileMap()
                    pushProfileToCleverTap(profileMap)
                }
            }
        }
    }

    /**
     * This function just build the hashmap.
     * It will not push the data to the cleverTap yet!
     */
    private fun buildProfileMap(): HashMap<String, Any> {
        val profileMap = HashMap<String, Any>()
        val app = getApplication<Application>().baseContext

        // If baseContext is null, the map stays empty and pushProfileToCleverTap then sends
        // nothing.
        app?.let {
            profileMap[app.getString(R.string.profileMsgPush)] = PermissionHelper.areNotificationsEnabled()

            val currentNotifSettings = UserRepository.getNotifSetting()

            // A null channel flag leaves its key out of the map, while the push-permission key is
            // always set when a context exists.
            currentNotifSettings.email?.let { isEnabled ->
                profileMap[app.getString(R.string.profileMsgEmail)] = isEnabled
            }
            currentNotifSettings.sms?.let { isEnabled ->
                profileMap[app.getString(R.string.profileMsgSMS)] = isEnabled
            }
            currentNotifSettings.whatsapp?.let { isEnabled ->
                profileMap[app.getString(R.string.profileMsgWhatsapp)] = isEnabled
            }
        }

        return profileMap
    }

    /**
     * This function will push the profile to the cleverTap.
     * Use this after building the profile map.
     */
    private fun pushProfileToCleverTap(profileMap: HashMap<String, Any>) {
        if (profileMap.isNotEmpty()) {
            // Nothing is pushed when the CleverTap instance is null.
            CleverTapHelper.cleverTapApi?.let { it.pushProfile(profileMap) }
        }
    }

    fun fetchNotifSetting() {
        UserRepository.fetchUserNotifSetting {
            isSuccess, nSetting, _ ->
            if (isSuccess) {
                notifSetting.setValue(nSetting)

                // push profile to clevertap
                val profileMap = buildProfileMap()
                pushProfileToCleverTap(profileMap)
            }
        }
    }

    /**
     * @return true if Push Enabled in the device, false otherwise
     */
    fun isPushEnabled(): Boolean {
        return PermissionHelper.areNotificationsEnabled()
    }
}
