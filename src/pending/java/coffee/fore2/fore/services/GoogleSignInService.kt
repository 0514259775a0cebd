package coffee.fore2.fore.services

import ae.k_2

import android.app.Activity
import android.content.Context

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult

import io.reactivex.rxjava3.subjects.PublishSubject

import td.a_2
import td.g_2

import ud.i_2

import zd.n_2

object GoogleSignInService {
  var client: a_2? = null
  val subject: PublishSubject<SignInResult> = PublishSubject.create()

  fun createClient(context: Context) {
    var options = GoogleSignInOptions.DEFAULT_SIGN_IN
    options = GoogleSignInOptions.Builder(options).requestIdToken("<server-client-id>.apps.googleusercontent.com").build()

    client = a_2(context, options)
  }

  fun startSignIn(activity: Activity) {
    // Sign-in works before createClient is called; the client is built lazily from the activity.
    if (client == null) {
      createClient(activity)
    }
    val signInIntent = client?.let {
      val context = it.a
      // The intent depends on which Google sign-in implementation is available
      when (g_2.a[it.c() - 1]) {
        1 -> {
          val options = it.d as GoogleSignInOptions
          i_2.a.a("getFallbackSignInIntent()")
          val intent = i_2.a(context, options)
          intent.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
          intent
        }
        2 -> i_2.a(context, it.d as GoogleSignInOptions)
        else -> {
          val options = it.d as GoogleSignInOptions
          i_2.a.a("getNoImplementationSignInIntent()")
          val intent = i_2.a(context, options)
          intent.action = "com.google.android.gms.auth.NO_IMPL"
          intent
        }
      }
    }

    // 9001 is the request code the activity's result handler must match to pick up this sign-in
    // result.
    activity.startActivityForResult(signInIntent, 9001)
  }

  fun signOut(onComplete: (Boolean) -> Unit) {
    val task = client?.let {
      val apiClient = it.h
      val context = it.a
      // Kind 3 has no sign-in implementation, so sign-out completes locally with a ready status
      // instead of calling the API client.
      val isNoImplementation = it.c() == 3
      i_2.a.a("Signing out")
      i_2.b(context)
      val result: BasePendingResult<Status>
      if (isNoImplementation) {
        val status = Status.y
        k_2.l(status, "Result must not be null")
        result = n_2(apiClient)
        result.f(status)
      } else {
        val pendingResult = ud.j_2(apiClient)
        result = pendingResult
        apiClient.h(pendingResult)
      }
      ae.j_2.a(result)
    }

    // Both failure and success report true, so callers treat the local session as ended either
    // way.
    task?.d {
      // A failure still counts as signed out
      onComplete.invoke(true)
    }

    task?.f {
      onComplete.invoke(true)
    }
  }

  fun disconnect(onComplete: (Boolean) -> Unit) {
    // Does nothing and never calls onComplete when no client was created.
    val task = client?.let { ae.j_2.a(i_2.c(it.h, it.a, it.c() == 3)) }

    task?.d {
      // A failure still counts as disconnected
      onComplete.invoke(true)
    }

    task?.f {
      onComplete.invoke(true)
    }
  }

  data class SignInResult(
    val token: String? = null,
    val errorCode: Int = 0
  )
}
