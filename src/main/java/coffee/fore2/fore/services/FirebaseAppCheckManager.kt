/*
 * Fetches a Firebase App Check token when a feature flag allows it and sets it as a header on the
 * shared API client, telling a callback whether that happened.
 */
package coffee.fore2.fore.services

import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.appcheck.FirebaseAppCheck

import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.network.EndpointManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseAppCheckManager {
  companion object {
    @Volatile
    private var instance: FirebaseAppCheckManager? = null
          
    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from creating separate instances.
     */
    fun getInstance(): FirebaseAppCheckManager =
          instance ?: synchronized(this) {
            instance ?: FirebaseAppCheckManager().also { instance = it }
          }
  }

  fun applyTokenToHeader(onComplete: (Boolean) -> Unit) {
    if (!FeatureFlags.isEnabled("appcheck_token")) {
      onComplete.invoke(false)
      return
    }

    FirebaseAppCheck.getInstance().setTokenAutoRefreshEnabled(true)

    val token = FirebaseAppCheck.getInstance().getAppCheckToken(false)

    // If the API client or its headers are null, the header is skipped but true is still reported.
    val tokenHandler: (AppCheckTokenResult) -> Unit = { result ->
      EndpointManager.apiClient?.headers?.setHeader("check-token", result.token)
      onComplete.invoke(true)
    }
    val failureHandler: (Exception) -> Unit = { exception ->
      FirebaseCrashlytics.getInstance().recordException(exception)
      onComplete.invoke(false)
    }

    token.addOnSuccessListener { tokenHandler(it) }.addOnFailureListener(failureHandler)
  }
}
