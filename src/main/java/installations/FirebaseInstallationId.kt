/*
 * Pairs a nullable installation ID with a nullable auth token as a single value.
 */
package installations

data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
