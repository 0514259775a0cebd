/*
 * Handles the OVO link screen's callbacks, with `kind` choosing the branch: go back, start
 * linking, open the store listing, set the phone number, fill or clear it from the profile, and
 * enable the activate button. For linking, a saved link is reused when its stored number matches
 * and its expiry is still ahead. Otherwise it shows loading and sends `ovo/activate` with the
 * number, and `PaymentResultHandler` receives the response.
 */
package coffee.fore2.fore.screens.payments

import android.view.View
import app.ui.adapters.ResultHandler
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.PaymentResultHandler
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import app.network.handlers.ResponseListener
import java.util.LinkedHashMap

/**
 * Each `kind` casts the argument to one type, so passing the wrong type throws
 * `ClassCastException`.
 */
class OVO3LinkFragmentAction(private val fragment: OVO3LinkFragment, private val kind: Int) : Function1<Any?, Unit> {

	override fun  invoke(it: Any?) {
		when (kind) {
			0 -> { (it as View); fragment.goBack() }
			1 -> {
				(it as ProfileModel)
				val num = fragment.phoneViewModel.getNumber()
				val linkModel = fragment.linkViewModel
				val prefs = linkModel.preferences
				// A different stored number gives null, which forces a new activation request.
				val link = if (prefs.getString("ovo3-number", null) == num) prefs.getString("ovo3-url", null) else null

				if (link != null) {
					// A stored link is reused only while its timestamp (in seconds) lies in the future
					val timestampModel = fragment.linkViewModel
					val storedPrefs = timestampModel.preferences
					if (storedPrefs.getString("ovo3-number", "") == num) {
						timestampModel.linkTimestamp = storedPrefs.getLong("ovo3-timestamp", 0L)
						// The expiry is in seconds, so the milliseconds are divided first: stored
						// 1000 against 999500 ms, which is 999 s, is reused.
						if (timestampModel.linkTimestamp > System.currentTimeMillis() / 1000) {
							fragment.saveLinkAndOpenWebView(link, num, fragment.linkViewModel.linkTimestamp)
							return
						}
					}
				}

				// Reached when there is no saved link, the number differs, or the link has
				// expired.
				fragment.setLoading(true)
				val handler = PaymentResultHandler(1, fragment, num)
				val callback = ResultHandler(handler, 12)
				val params = LinkedHashMap<String, Any>()
				params["phone_link"] = num
				val request = ApiRequestFactory.get("ovo/activate", params)
				request.addListener(ResponseListener(callback))
				EndpointManager.apiClient?.add(request)
			}
			2 -> {
				(it as View)
				IntentHelper.openPlayStore("ovo.id")
			}
			3 -> { (it as String); fragment.phoneViewModel.setNumber(it) }
			4 -> {
				(it as Boolean)
				// True fills in the profile's phone number and false clears the field.
				fragment.phoneViewModel.setNumber(if (it) UserRepository.currentProfile.phoneNumber else "")
			}
			else -> {
				(it as Boolean)
				// An empty number always disables the button; otherwise a true flag disables it
				// and false enables it.
				fragment.activateButton.setButtonEnabled(if (fragment.phoneViewModel.getNumber().isEmpty()) false else !it)
			}
		}
	}

} // end-class
