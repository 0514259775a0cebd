package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

/**
 * Exposes the application's base context, which outlives any single activity.
 */
class AppContextViewModel(application: Application) : AndroidViewModel(application) {
    val baseContext: Context = getApplication<Application>().baseContext

    /**
     * Leaves the splash for the screen the start state calls for. The splash screen sets it, since
     * only the screen can navigate.
     */
    var goToMainFragment: () -> Unit = {}

    /**
     * Set once the splash has started in this activity. A splash shown again (its view recreated)
     * does not wait for its video a second time.
     */
    private var splashStarted = false

    /**
     * Runs each time the splash screen starts: the first time it checks the start state, which
     * then waits for the video; later the video counts as played at once.
     */
    fun loadSynchronousInfo(onVideoPrepared: () -> Unit, checkStartup: () -> Unit) {
        if (splashStarted) {
            onVideoPrepared()
        } else {
            splashStarted = true
            checkStartup()
        }
    }
}
