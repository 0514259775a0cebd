package coffee.fore2.fore

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.SplashFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: the app opens at the splash, and once its video has played and the server has
 * settled the start state (with no server up, the failed requests settle it too), a user who is
 * not signed in moves on to choosing a country or to login.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsAtTheSplashThenOpensTheNextScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val navController = activity.navController

        assertEquals(R.id.splashFragment, navController.currentDestination?.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val splash = host.childFragmentManager.primaryNavigationFragment as SplashFragment
        assertTrue(splash.isVisible)
        assertFalse(activity.bottomNavbar.isShown)

        // Robolectric's video view plays nothing by itself: once the splash has chosen its video,
        // the video is played to its end.
        val video = shadowOf(splash.splashVideo)
        waitUntil { video.onCompletionListener != null }
        assertNotNull(video.videoURIString)
        video.onCompletionListener.onCompletion(null)

        waitUntil { navController.currentDestination?.id != R.id.splashFragment }
        assertFalse(UserRepository.isLoggedIn())
        val next = navController.currentDestination?.id
        assertTrue(
            "next screen: ${navController.currentDestination?.label}",
            next == R.id.countrySelectionFragment || next == R.id.loginV2Fragment
        )
        // The splash is gone from the back stack: going back leaves the app instead.
        assertFalse(navController.previousBackStackEntry?.destination?.id == R.id.splashFragment)
        // The app's repositories outlive the test; the closed activity no longer follows them.
        controller.pause().stop().destroy()
    }

    /**
     * Runs the main thread (its queue and clock) until the condition holds; responses from the
     * network arrive on it from Volley's threads.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
