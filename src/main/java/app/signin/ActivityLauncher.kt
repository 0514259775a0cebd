package app.signin

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import coffee.fore2.fore.compose.ResultCallbackAdapter

import app.callbacks.DelegateCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.subjects.PublishSubject

object ActivityLauncher {
    /**
     * Shared sign-in client. It is created on first use by startSignIn, and initClient replaces
     * it.
     */
    @JvmField
    var client: GoogleSignInClient? = null

    /** The sign-in client that silent sign-in runs on (null until one is made). */
    @JvmStatic
    val baseActivity: GoogleSignInClient? get() = client

    @JvmField
    val subject = PublishSubject.create<Any>()

    @JvmStatic
    fun getSignedInAccount(activity: FragmentActivity): GoogleSignInAccount? {
        // The stored account is null when nobody is signed in.
        return GoogleSignIn.getLastSignedInAccount(activity)
    }

    @JvmStatic
    fun initClient(
        context: Activity
    ) {
        val SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
        // The default sign-in options with an ID token for the server client id; the builder
        // keeps the defaults' scopes and fails when they already carry a different server
        // client id.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(SERVER_CLIENT_ID)
            .build()

        client = GoogleSignIn.getClient(context, options)
    }

    @JvmStatic
    fun startSignIn(activity: FragmentActivity) {
        if (client == null) initClient(activity)
        // The client picks the sign-in intent for the services on the device.
        val intent: Intent? = client?.signInIntent

        // The result comes back through onActivityResult with request code 9001.
        if (intent != null) activity.startActivityForResult(intent, 9001)
    }

    @JvmStatic
    fun signOut(onComplete: (Any?) -> Any?) {
        // The client signs out of the account it holds; without a client there is no task.
        val task: Task<*>? = client?.signOut()
        // onComplete is registered through both listeners, so it can be reached by either path.
        task?.addOnFailureListener(DelegateCallback(onComplete, 27))
        task?.addOnSuccessListener(DelegateCallback(ResultCallbackAdapter(6, onComplete), 28))
    }

    /** Signs the Google account out; the result reaches [onComplete] as for [signOut]. */
    @JvmStatic
    fun launch(onComplete: (Any?) -> Any?) = signOut(onComplete)

    /** Reports through [onState] whether nobody is signed in now (true) or an account is (false). */
    @JvmStatic
    fun refreshSignInState(context: Context, onState: (Any?) -> Any?) {
        val appContext = context.applicationContext
        onState(GoogleSignIn.getLastSignedInAccount(appContext) == null)
    }
}
