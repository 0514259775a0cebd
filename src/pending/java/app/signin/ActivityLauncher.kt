package app.signin

import M5.S_2

import N5.q_2
import N5.x_2

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import coffee.fore2.fore.compose.ResultCallbackAdapter

import com.google.android.exoplayer2.B_2
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult

import t6.k_2
import t6.t_2
import io.reactivex.rxjava3.subjects.PublishSubject

object ActivityLauncher {
    /**
     * Shared sign-in client. It is created on first use by startSignIn, and initClient replaces
     * it.
     */
    @JvmField
    var client: I5.b_2? = null

    @JvmField
    val subject = PublishSubject.create<Any>()

    @JvmStatic
    fun getSignedInAccount(activity: FragmentActivity): GoogleSignInAccount? {
        val storage = J5.h_2.E(activity)
        // The stored account is read under the storage's lock and is null when nobody is signed
        // in.
        synchronized(storage) { return storage.c as GoogleSignInAccount? }
    }

    @JvmStatic
    fun initClient(
        context: Activity
    ) {
        val SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
        val defaults = GoogleSignInOptions.t
        HashSet<Any?>()
        HashMap<Any?, Any?>()
        x_2.i(defaults)
        val scopes = HashSet(defaults.c)
        val serverClientId = defaults.n
        val account = defaults.d
        val hostedDomain = defaults.p
        val extensions = GoogleSignInOptions.k(defaults.q)
        val logSessionId = defaults.r
        scopes.add(GoogleSignInOptions.v)

        x_2.e(SERVER_CLIENT_ID)
        // Fails when the defaults already carry a different server client id.
        x_2.a(
            "two different server client ids provided",
            serverClientId == null || serverClientId == SERVER_CLIENT_ID
        )

        // Scope y and scope x are not kept together; y wins.
        if (scopes.contains(GoogleSignInOptions.y)) {
            val conflictingScope = GoogleSignInOptions.x
            if (scopes.contains(conflictingScope)) {
                scopes.remove(conflictingScope)
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.w)
        }

        val options = GoogleSignInOptions(
            3, ArrayList(scopes), account, true, defaults.i, defaults.k, SERVER_CLIENT_ID,
            hostedDomain, extensions, logSessionId
        )

        client = I5.b_2(context, H5.a_2.a, options, L7.b_2(11))
    }

    @JvmStatic
    fun startSignIn(activity: FragmentActivity) {
        if (client == null) initClient(activity)
        val currentClient = client
        val intent: Intent?
        if (currentClient != null) {
            val apiOptions = currentClient.d
            val appContext = currentClient.a
            // c() is 1-based, so for example c() == 1 reads index 0 of the mapping table.
            intent = when (I5.f_2.a[currentClient.c() - 1]) {
                1 -> {
                    J5.e_2.a.a("getFallbackSignInIntent()")
                    J5.e_2.a(
                        appContext,
                        apiOptions as GoogleSignInOptions?
                    ).apply {
                        action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
                    }
                }
                2 -> {
                    J5.e_2.a(
                        appContext,
                        apiOptions as GoogleSignInOptions?
                    )
                }
                else -> {
                    J5.e_2.a.a("getNoImplementationSignInIntent()")
                    J5.e_2.a(
                        appContext,
                        apiOptions as GoogleSignInOptions?
                    ).apply {
                        action = "com.google.android.gms.auth.NO_IMPL"
                    }
                }
            }
        } else {
            intent = null
        }

        // The result comes back through onActivityResult with request code 9001.
        activity.startActivityForResult(intent, 9001)
    }

    @JvmStatic
    fun signOut(onComplete: (Any?) -> Unit) {
        val currentClient = client
        val task: t_2<*>?

        if (currentClient != null) {
            val noImplementation = currentClient.c() == 3
            J5.e_2.a.a("Signing out")
            J5.e_2.b(currentClient.a)
            val asyncClient: S_2 = currentClient.h
            val pendingResult: BasePendingResult<*>
            // In mode 3 the result is completed immediately with Status.i instead of calling the
            // sign-out API.
            if (noImplementation) {
                val immediateResult = M5.o(asyncClient)
                immediateResult.Q(Status.i)
                pendingResult = immediateResult
            } else {
                val signOutCall = J5.f_2(asyncClient, 0)
                pendingResult = signOutCall
                asyncClient.b(signOutCall)
            }
            val resultConverter = io.sentry.hints.h_2(11)
            val completionSource = k_2<Any?>()
            pendingResult.K(
                q_2(
                    pendingResult,
                    completionSource,
                    resultConverter
                )
            )
            task = completionSource.a
        } else {
            task = null
        }
        // onComplete is registered through both listeners, so it can be reached by either path.
        task?.r(B_2(onComplete, 27))
        task?.s(B_2(ResultCallbackAdapter(6, onComplete), 28))
    }
}
