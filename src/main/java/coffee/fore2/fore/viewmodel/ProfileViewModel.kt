package coffee.fore2.fore.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coffee.fore2.fore.data.model.Gender
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.RepositoryResultHandler
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.utils.isMinDate
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import io.reactivex.rxjava3.subjects.PublishSubject
import org.json.JSONObject
import api.ApiRequest
import app.network.handlers.ResponseListener
import java.util.Calendar

class ProfileViewModel : ViewModel() {
    val profileLive = MutableLiveData(ProfileModel(0))
    val profileLiveData = profileLive
    val profile = profileLive
    val profileData = profileLive
    val profileSubject = PublishSubject.create<Any>()

    var cameraPermissionGranted = PermissionHelper.isPermissionGranted("android.permission.CAMERA")

    val savingProfile = MutableLiveData(false)
    val savingProfileLive = savingProfile
    /** The saving flag under the name the profile result handlers clear it by. */
    val isLoading: MutableLiveData<Boolean> get() = savingProfile
    /** Whether the user is a guest (not signed in), and the saving flag as a plain value. */
    var isGuest: Boolean = !UserRepository.isLoggedIn()
    var savingState: Boolean
        get() = savingProfile.value == true
        set(value) { savingProfile.value = value }

    /**
     * Returns 0 when no profile is loaded.
     */
    val profileCompletion: Float
        get() = profileLive.value?.let { profile ->
            val today: Calendar = Calendar.getInstance()
            // The birth date counts only when it is set; otherwise it is treated as an
            // empty field.
            val userBirthDateStr = if (!profile.birthCalendar.isMinDate()) profile.birthCalendar.toString() else ""
            val fields = listOf(profile.name, profile.email, profile.gender.valueString, profile.imagePath, profile.phone, userBirthDateStr)
            // Six fields, so the ratio moves in steps of one sixth; for example four filled fields
            // give about 0.67.
            fields.filter { it.isNotEmpty() }.size.toFloat() / fields.size
        } ?: 0f

    fun saveProfile(
        profile: ProfileModel, filePath: String?, callback: Function3<*, *, *, *>
    ) {
        // The saving flag is raised before the request is queued; clearing it is left to the
        // response handler.
        savingProfile.value = true
        val responseHandler = ResponseCallbackHandler(ResultAdapter(6, this, callback), 24)
        JSONObject().apply {
            put("user_name", profile.name)
            put("user_email", profile.email)
            // Birthday and gender are sent only when set, so unset values are omitted rather than
            // overwriting the server copy.
            if (!profile.birthCalendar.isMinDate()) {
                put("user_birthday", profile.formatBirthDate())
            }
            if (profile.gender != Gender.NONE) {
                put("user_gender", profile.gender.valueString)
            }
            if (filePath != null) {
                put("user_file", filePath)
            }
            val request = ApiRequest(RequestMethod.PUT, "user/profile", this, false)
            request.setResponseListener(ResponseListener(responseHandler))
            // If there is no request queue the request is dropped and the saving flag stays true.
            EndpointManager.apiClient?.enqueue(request)
        }
    }

    /** The profile form's typed email, birth date and gender texts, as each edit leaves them. */
    val emailText = MutableLiveData("")
    val birthDateText = MutableLiveData("")
    val genderText = MutableLiveData("")

    fun putEmail(text: String) { emailText.value = text }
    fun putBirthDate(text: String) { birthDateText.value = text }
    fun putGender(text: String) { genderText.value = text }

    /**
     * The profile form's save: the loaded profile with its unset fields filled from the form (a
     * picked birth date only over an unset one, a picked gender only over NONE, the typed email
     * only over an empty one), sent as saveProfile does. Nothing is sent while no profile (id 0)
     * is loaded.
     */
    fun saveProfile(birthDate: Calendar?, gender: Gender?, email: String) {
        val current = profileLive.value ?: return
        if (current.id == 0) return
        val newProfile = current.copy(
            birthCalendar = if (current.birthCalendar.isMinDate() && birthDate != null) birthDate else current.birthCalendar,
            gender = if (current.gender == Gender.NONE && gender != null) gender else current.gender,
            email = if (current.email.isEmpty()) email else current.email,
        )
        saveProfile(newProfile, null) { _: Any?, _: Any?, _: Any? -> Unit }
    }

    /**
     * Ties this view model's own subscription, the signed-in profile of UserRepository mirrored
     * into profileLive, to [disposables], so it ends with the profile screen's view.
     */
    fun setDisposables(disposables: io.reactivex.rxjava3.disposables.CompositeDisposable) {
        disposables.add(UserRepository.profileSubject.subscribe({ profileLive.value = it }, { }))
    }

    /** The share of the profile's fields that are filled in, 0 to 1 (profileCompletion). */
    fun fraction(): Float = profileCompletion

    fun loadProfile(callback: () -> Unit) {
        // The cached profile is shown at once, then replaced when the fetch completes.
        profileLive.value = UserRepository.profile
        UserRepository.fetchProfile(CallbackAdapter(9, callback, this))
    }

    companion object {
        fun requestEmailToken(callback: Function2<*, *, *>) {
            val responseHandler = RepositoryResultHandler(11, callback)
            val request = ApiRequestFactory.createRequest("user/email/get-token", JSONObject())
            request.setResponseListener(ResponseListener(responseHandler))
            EndpointManager.apiClient?.enqueue(request)
        }
    }
}
