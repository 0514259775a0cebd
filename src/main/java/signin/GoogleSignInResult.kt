package signin

/**
 * Outcome of the Google sign-in activity, posted on app.signin.ActivityLauncher.subject: the ID
 * token when sign-in succeeded, else null and the Google status code of the failure.
 */
data class GoogleSignInResult(val token: String?, val statusCode: Int)
