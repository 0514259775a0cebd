/*
 * Holds one shared Google sign-in client, built on demand with an ID token request, and uses it
 * for sign-in, sign-out and access revocation; sign-in starts an activity whose result comes back
 * under request code 9001.
 */
package coffee.fore2.fore.services

import android.app.Activity
import android.content.Context

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient

import io.reactivex.rxjava3.subjects.PublishSubject

object GoogleSignInService {
  var client: GoogleSignInClient? = null
  val subject: PublishSubject<SignInResult> = PublishSubject.create()

  fun createClient(context: Context) {
    var options = GoogleSignInOptions.DEFAULT_SIGN_IN
    options = GoogleSignInOptions.Builder(options).requestIdToken("<server-client-id>.apps.googleusercontent.com").build()

    client = GoogleSignIn.getClient(context, options)
  }

  fun startSignIn(activity: Activity) {
    // Builds the client on first use, so startSignIn works without an earlier createClient call.
    if (client == null) {
      createClient(activity)
    }
    // The client picks the intent for the Google sign-in implementation the device has.
    val signInIntent = client?.signInIntent

    activity.startActivityForResult(signInIntent, 9001)
  }

  /**
   * Both outcomes report true; if no client exists the task is null and the callback never runs.
   */
  fun signOut(onComplete: (Boolean) -> Unit) {
    val task = client?.signOut()

    task?.addOnFailureListener {
      // A failure still counts as signed out
      onComplete.invoke(true)
    }

    task?.addOnSuccessListener {
      onComplete.invoke(true)
    }
  }

  /**
   * With no client, revokeAccess is never called and neither is the callback.
   */
  fun disconnect(onComplete: (Boolean) -> Unit) {
    val task = client?.revokeAccess()

    task?.addOnFailureListener {
      // A failure still counts as disconnected
      onComplete.invoke(true)
    }

    task?.addOnSuccessListener {
      onComplete.invoke(true)
    }
  }

  data class SignInResult(
    val token: String? = null,
    val errorCode: Int = 0
  )
}
