package coffee.fore2.fore.viewmodel

import app.appsflyer.AnalyticsHolder
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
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


}
