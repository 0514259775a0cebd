/*
 * Waits 300 ms in the calling coroutine, then starts the given intent from the activity.
 */
package coffee.fore2.fore

import android.content.Intent
import kotlinx.coroutines.delay

internal suspend fun MainActivity.restartActivity(intent: Intent) {
    delay(300)
    startActivity(intent)
}
