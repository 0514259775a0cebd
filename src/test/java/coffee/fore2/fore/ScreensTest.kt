package coffee.fore2.fore

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs driven through their screens, as a user reaches them from MainActivity with the stand-in
 * up: the screen's own wiring (its listeners, observers and callbacks) is what is under test.
 */
@RunWith(RobolectricTestRunner::class)
class ScreensTest : StandInTest() {

    private val launched = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    private fun launch(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        launched += controller
        runFor(300)
        return controller.get()
    }

    /** The app's repositories outlive a test; a closed activity no longer follows them. */
    @org.junit.After
    fun closeActivities() = launched.forEach { it.pause().stop().destroy() }

    private fun MainActivity.open(destination: Int): Fragment {
        navController.navigate(destination)
        waitFor { navController.currentDestination?.id == destination }
        runFor(1000)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Runs the main looper (and its clock) for [millis]. */
    private fun runFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** J6: after new terms, the signed-in app asks for agreement; agreeing records it and closes the modal. */
    @Test
    fun updatedTermsAreAskedForAndAgreedTo() {
        signIn()
        standIn(port, "POST", "_stub/terms-updated")
        // The modal's popup asks for a frame from each frame; frames then wait for the looper's
        // clock instead of moving it themselves, so runFor ends.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        try {
            val activity = launch()
            // The start's profile answer opens the modal 3 s later, on the main looper's clock.
            val end = System.currentTimeMillis() + 15_000
            while (activity.composeState.value == null && System.currentTimeMillis() < end) runFor(100)
            assertEquals(coffee.fore2.fore.compose.modal.PolicyModalType.ALL, activity.composeState.value)
            PolicyModalHandler(activity, 1).invoke()
            assertEquals(null, activity.composeState.value)
            waitFor { !standIn(port, "GET", "user/profile").toString().contains("\"need_to_agree_terms_and_conditions\":true") }
        } finally {
            org.robolectric.shadows.ShadowChoreographer.setPaused(false)
        }
    }
}
