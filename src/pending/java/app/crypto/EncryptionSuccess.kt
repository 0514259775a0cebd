/*
 * Carries encrypted output text and its IV as a g_2 subtype.
 */
package app.crypto

import android.support.v4.media.session.g_2

data class EncryptionSuccess(
    val data: String,
    val iv: String,
) : g_2()
