package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.ProfileModelParser
import coffee.fore2.fore.data.repository.UserRepository
import org.json.JSONObject

/**
 * Takes the user's profile after a PIN login (UserRepository.refreshProfile): the parsed profile
 * becomes the signed-in user, and the view model's callback of [index] (MultiActionCallback) gets
 * it; with no profile in the answer it gets null.
 */
class PinLoginCallback(@JvmField val viewModel: SetPinViewModel, @JvmField val index: Int) : (JSONObject?) -> Unit {
    override fun invoke(data: JSONObject?) {
        val profile = data?.let { ProfileModelParser.parseProfile(it) }
        if (profile != null) {
            UserRepository.profile = profile
        }
        MultiActionCallback(viewModel, index).invoke(profile)
    }
}
