package hashing

import java.security.MessageDigest

/**
 * The hex SHA-256 of deviceId followed by code; onHashed then gets whether a hash was made
 * (false only for an empty device id).
 */
fun generateSHA256Hash(deviceId: String, code: String, onHashed: (Boolean) -> Any?): String {
    val hash = MessageDigest.getInstance("SHA-256").digest((deviceId + code).toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
    onHashed(deviceId.isNotEmpty())
    return hash
}
