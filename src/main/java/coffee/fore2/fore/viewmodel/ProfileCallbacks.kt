package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.ProfileModelParser
import coffee.fore2.fore.data.repository.UserRepository
import org.json.JSONObject

// The callbacks of ProfileViewModel's requests. [kind] tells the call sites apart.

/**
 * The answer to saving the profile (success, saved profile, error): the saving flag is cleared, a
 * saved profile is shown, and the screen's [callback] gets the three values.
 */
class ResultAdapter(
    @JvmField val kind: Int,
    @JvmField val viewModel: ProfileViewModel,
    @JvmField val callback: Function3<*, *, *, *>
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(success: Any?, profile: Any?, error: Any?): Any? {
        viewModel.savingProfile.value = false
        if (success == true && profile is ProfileModel) {
            viewModel.profileLive.value = profile
        }
        return (callback as (Any?, Any?, Any?) -> Any?).invoke(success, profile, error)
    }
}

/**
 * The fetched profile (user/profile): it becomes the signed-in user's profile and the one shown,
 * then [callback] runs. A failed fetch (no data) keeps the cached profile and still runs it.
 */
class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val callback: () -> Unit,
    @JvmField val viewModel: ProfileViewModel
) : (JSONObject?) -> Unit {
    override fun invoke(data: JSONObject?) {
        if (data != null) {
            val profile = ProfileModelParser.parseProfile(data)
            UserRepository.profile = profile
            viewModel.profileLive.value = profile
        }
        callback()
    }
}
