/*
 * Wraps Firebase Remote Config: fetchAndActivate suspends until fetching and activating finish,
 * and getNetworkTimeout reads the network_timeout value.
 */
package coffee.fore2.fore.data.repository

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.tasks.await

object FirebaseConfigUtils {

  val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

  suspend fun fetchAndActivate(): Boolean {
    try {
      return remoteConfig.fetchAndActivate().await()
    } catch (e: Exception) {
      // ensureActive rethrows when the coroutine was cancelled, so cancellation still propagates;
      // any other failure yields false.
      currentCoroutineContext().ensureActive()
      return false
    }
  }

  fun getNetworkTimeout(): Long {
    return remoteConfig.getLong("network_timeout")
  }
}
