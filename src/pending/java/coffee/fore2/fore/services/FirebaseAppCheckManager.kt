package coffee.fore2.fore.services

import bg.c_2
import bg.d_2

import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.network.EndpointManager

import uf.e_2

class FirebaseAppCheckManager {
  companion object {
    @Volatile
    private var instance: FirebaseAppCheckManager? = null
          
    /**
     * Double-checked locking: the volatile field plus the second null check inside synchronized
     * ensure only one instance is ever created.
     */
    fun getInstance(): FirebaseAppCheckManager =
          instance ?: synchronized(this) {
            instance ?: FirebaseAppCheckManager().also { instance = it }
          }
  }

  fun applyTokenToHeader(onComplete: (Boolean) -> Unit) {
    // With the flag off, no header is set and the callback reports false at once.
    if (!FeatureFlags.isEnabled("appcheck_token")) {
      onComplete.invoke(false)
      return
    }

    e_2.c().b(d_2::class.java).b()

    val token = e_2.c().b(d_2::class.java).a()

    val tokenHandler: (c_2) -> Unit = { result ->
      EndpointManager.apiClient?.headers?.setHeader("check-token", result.b())
      onComplete.invoke(true)
    }
    val failureHandler: (Exception) -> Unit = { exception ->
      j6.c_2.a.a(exception)
      onComplete.invoke(false)
    }

    // onComplete runs exactly once, with true only after the check-token header is added.
    token.f { tokenHandler(it) }.d(failureHandler)
  }
}
