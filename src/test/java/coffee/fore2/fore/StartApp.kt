package coffee.fore2.fore

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.drawToBitmap
import androidx.navigation.fragment.NavHostFragment
import coffee.fore2.fore.screens.SplashFragment
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): runs the app from launch, prints what the first screens show and
 * saves a picture of each in target/start. The server it talks to is the one of
 * BuildConfig.API_BASE_URL (the stand-in on this machine, when it is up); without it the app starts
 * all the same, as a user who is not signed in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.navController
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val splash = host.childFragmentManager.primaryNavigationFragment as SplashFragment
        val video = shadowOf(splash.splashVideo)
        waitUntil { video.onCompletionListener != null }
        show(activity, "1-splash", "video ${video.videoURIString}")

        // Robolectric's video view plays nothing by itself: the splash video is played to its end.
        video.onCompletionListener.onCompletion(null)
        waitUntil { navController.currentDestination?.id != R.id.splashFragment }
        runFor(Duration.ofSeconds(2))
        show(activity, "2-${navController.currentDestination?.label}", "")
    }

    private fun show(activity: MainActivity, name: String, extra: String) {
        val root = activity.window.decorView
        println("== screen $name $extra")
        texts(root).forEach { println("   $it") }
        val folder = File("target/start").apply { mkdirs() }
        val file = File(folder, "$name.png")
        file.outputStream().use { root.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: ${file.path}")
    }

    /** The texts shown on screen, in layout order. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString()?.takeIf { it.isNotBlank() }?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun runFor(duration: Duration) {
        val end = System.currentTimeMillis() + duration.toMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
