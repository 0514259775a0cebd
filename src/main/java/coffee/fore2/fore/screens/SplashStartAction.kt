/*
 * Runs one of two splash steps for SplashFragment. Kind 0 picks the next destination from login
 * and country state, navigating with fixed ids and, for signed-out users, a LoginNavLink bundle.
 * Any other kind plays the theme's splash video with SplashPreparedListener and
 * SplashCompletionListener attached. Any exception is reported to Sentry, then onVideoPrepared is
 * called so the splash flow continues.
 */
package coffee.fore2.fore.screens

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.MediaController
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.loginV2.LoginNavLink
import coffee.fore2.fore.screens.loginV2.LoginNavLinkType
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import androidx.core.os.bundleOf
import io.sentry.Sentry

class SplashStartAction(
    val fragment: SplashFragment,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                when {
                    // The first true branch wins. A user with id 0, no chosen country and the
                    // multi_country flag enabled goes to this destination before the login check
                    // runs.
                    UserRepository.profile.id == 0 && CountryRepository.getSelectedCountryId() == null && FeatureFlags.isFlagEnabled("multi_country") -> {
                        fragment.navigateSafeWithDefaults(2131365317, 2131362191)
                    }
                    UserRepository.isLoggedIn() -> {
                        fragment.navigateSafeWithDefaults(2131365317, 2131362189)
                    }
                    else -> {
                        // Signed-out users get a CLEAR_ALL_THEN_HOME link under the key
                        // "login_nav_link".
                        val link = LoginNavLink(LoginNavLinkType.CLEAR_ALL_THEN_HOME, navLinkFragmentId = 2131365317)
                        fragment.navigateSafeWithDefaults(2131365317, 2131362190, bundleOf("login_nav_link" to link))
                    }
                }
            }
            else -> {
                try {
                    Log.d("SplashScreen", "Showing Default")
                    val mediaController = MediaController(fragment.requireActivity())
                    // The controller is attached but hidden, so no playback controls appear.
                    mediaController.visibility = View.GONE

                    // A null or unmapped country id falls back to defaultTheme.
                    val theme = fragment.themeIds.getOrDefault(
                        CountryRepository.getSelectedCountryId(), fragment.defaultTheme)
                    val uri = "android.resource://{package}/{video}"
                        .replace("{package}", "coffee.fore2.fore")
                        .replace("{video}", theme)
                    fragment.splashVideo.setMediaController(mediaController)
                    fragment.splashVideo.requestFocus()
                    fragment.splashVideo.setZOrderOnTop(true)
                    fragment.splashVideo.setVideoURI(Uri.parse(uri))
                    fragment.splashVideo.setOnPreparedListener(SplashPreparedListener(fragment, 1))
                    fragment.splashVideo.setOnCompletionListener(SplashCompletionListener(fragment, 1))
                    fragment.splashVideo.start()

                } catch (e: Exception) {
                    // Any setup failure is caught here, so the splash does not stall on a broken
                    // video.
                    Sentry.captureException(e)
                    fragment.onVideoPrepared()
                }
            }
        }
    }
}
