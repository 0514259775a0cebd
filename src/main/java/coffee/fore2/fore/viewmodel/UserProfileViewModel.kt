package coffee.fore2.fore.viewmodel

import app.appsflyer.AnalyticsHolder
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.UserNotifSettingModel
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.UserRepository
import java.util.HashMap

/**
 * Holds login and profile state and builds the notification-preference map sent as a user profile.
 */
class UserProfileViewModel(application: Application) : AndroidViewModel(application) {
    val _profile = MutableLiveData<Any>()

    val _isLogin = MutableLiveData(false)
    val _isEnableButton = MutableLiveData(true)

    val isEnableButton = _isEnableButton
    val isLogin = _isLogin


    val profile = _profile

    companion object {
        @JvmStatic
        fun sendProfile(map: HashMap<String, Any?>) {
            if (map.isNotEmpty()) {
                AnalyticsHolder
                    .cleverTap
                    ?.pushProfile(map)
            }
        }
    }

    var _isUserLogin = false

    /**
     * Notification permission status is always added when a base context exists. Push, email and
     * SMS flags are added only when non-null, so an unknown setting leaves its key out rather than
     * storing null.
     */
    fun buildProfileMap() = hashMapOf<String, Any?>().apply {
        getApplication<Application>().baseContext
            ?.apply {
                put(
                    getString(R.string.profileMsgPush),
                    PermissionHelper
                        .areNotificationsEnabled()
                )
                UserRepository.pendingLogin
                    .apply {
                        optEmail
                            ?.let {
                                put(
                                    getString(R.string.profileMsgEmail),
                                    it
                                )
                            }
                        optSMS
                            ?.let {
                                put(
                                    getString(R.string.profileMsgSMS),
                                    it
                                )
                            }
                        optWA
                            ?.let {
                                put(
                                    getString(R.string.profileMsgWhatsapp),
                                    it
                                )
                            }
                    }
            }
    }

    // ---- The notification settings screen (SetNotifFragment) ----

    /** The email, SMS and WhatsApp opt-ins as last loaded or saved (a null channel is not offered). */
    val loadingValue = MutableLiveData<UserNotifSettingModel?>()
    val loading: LiveData<UserNotifSettingModel?> get() = loadingValue
    /** Whether the system lets the app show notifications (the push switch). */
    val loggedInValue = MutableLiveData<Boolean>()
    val loggedIn: LiveData<Boolean> get() = loggedInValue
    /** Whether the user has a verified email (the channel header is hidden then). */
    val guestValue = MutableLiveData<Boolean>()
    val guest: LiveData<Boolean> get() = guestValue
    /** Set once the settings of this visit were saved, so leaving the screen does not save them twice. */
    var isProfileSent = false

    /** Reloads the user's profile and the opt-ins the server keeps for the user, which are shown. */
    fun refreshProfile() {
        UserRepository.refreshProfile { _ -> }
        UserRepository.fetchUserNotifSetting { _, _, _ -> loadingValue.value = UserRepository.pendingLogin }
    }

    /**
     * Saves the opt-ins (null: channel not offered) as the user's notification settings and pushes
     * them to the user's analytics profile with the push permission.
     */
    fun notifSetRequest(optEmail: Boolean?, optSMS: Boolean?, optWA: Boolean?) {
        val setting = UserNotifSettingModel(optEmail, optSMS, optWA)
        UserRepository.saveNotifSetting(setting) { ok, _, _ ->
            if (ok) loadingValue.value = UserRepository.pendingLogin
            pushProfile(buildProfileMap())
        }
        isProfileSent = true
    }

    /** Pushes [map] to the user's analytics profile (see sendProfile). */
    fun pushProfile(map: HashMap<String, Any?>) = sendProfile(map)
}
