/*
 * Holds a nullable token string together with an integer error code, compared by value.
 */
package app.signin

data class SignInResult(
    val token: String?,
    val errorCode: Int
)
