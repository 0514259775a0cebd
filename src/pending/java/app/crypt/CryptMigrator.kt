/*
 * Moves a stored string between plain text and AES-GCM ciphertext. migrate reads the string's
 * current form from its wrapping markers, takes the target form from the encrypt flag, and
 * decrypts or encrypts through cryptHandler as needed. Legacy AES data is decrypted first and,
 * when encryption is requested, re-encrypted with AES-GCM. When decryption to plain text or
 * plain-to-GCM encryption fails, the input string comes back unchanged with the flag false.
 */
package app.crypt

import com.clevertap.android.sdk.Logger
import app.util.ClickListenerWrapper
import app.util.StateChangeListenerAdapter
import com.clevertap.android.sdk.cryption.CryptHandler
import com.clevertap.android.sdk.cryption.EncryptionState
import okhttp3.w_2

data class CryptMigrator(
    val logPrefix: String,
    val configEncryptionLevel: Int,
    val logger: Logger,
    val cryptHandler: StateChangeListenerAdapter,
    val cryptRepository: w_2,
    val dataMigrationRepository: ClickListenerWrapper
) {

    /**
     * plainText may hold any of the three forms; its markers, not the caller, decide how it is
     * treated.
     */
    fun migrate(plainText: String, encrypt: Boolean): MigrationResult {
        var dataToMigrate = plainText

        // Determine current state of data
        val dataState = when {
            // Markers are checked in order: "[abc]" is AES, "<ct<abc>ct>" is AES-GCM, and "abc" is
            // plain text.
            plainText.startsWith("[") && plainText.endsWith("]") -> EncryptionState.ENCRYPTED_AES
            plainText.startsWith("<ct<") && plainText.endsWith(">ct>") -> EncryptionState.ENCRYPTED_AES_GCM
            else -> EncryptionState.PLAIN_TEXT
        }

        // Determine target state
        val targetState = if (encrypt) {
            // Legacy AES is never a target, so bracketed input always goes through a migration
            // branch.
            EncryptionState.ENCRYPTED_AES_GCM
        } else {
            EncryptionState.PLAIN_TEXT
        }

        // If states match, no migration needed
        if (dataState == targetState) {
            // For example, "<ct<abc>ct>" with encrypt true comes back unchanged with success true
            // and no crypto call.
            return MigrationResult(dataToMigrate, true)
        }

        // Migration logic based on current and target state
        return when (dataState) {
            // Decryption runs once before the target is checked, and both targets reuse its
            // result.
            EncryptionState.ENCRYPTED_AES -> {
                // Step 1: Decrypt using AES
                val decrypted = cryptHandler.decrypt(dataToMigrate, CryptHandler.EncryptionAlgorithm.AES)

                when (targetState) {
                    EncryptionState.PLAIN_TEXT -> {
                        // A null decrypt keeps the original ciphertext and reports false.
                        dataToMigrate = decrypted ?: dataToMigrate
                        return MigrationResult(dataToMigrate, decrypted != null)
                    }

                    EncryptionState.ENCRYPTED_AES_GCM -> {
                        // Step 2: Encrypt with AES-GCM
                        val reEncrypted = decrypted?.let {
                            // Encryption is skipped when decryption returned null.
                            cryptHandler.encrypt(it, CryptHandler.EncryptionAlgorithm.AES_GCM)
                        }
                        return MigrationResult(reEncrypted ?: decrypted, reEncrypted != null || decrypted == null)
                    }

                    else -> {
                        logger.log(logPrefix, "Invalid transition from ENCRYPTED_AES to $targetState")
                        return MigrationResult(dataToMigrate, false)
                    }
                }
            }

            EncryptionState.PLAIN_TEXT -> {
                when (targetState) {
                    EncryptionState.ENCRYPTED_AES_GCM -> {
                        // Step 1: Encrypt using AES-GCM
                        val encrypted = cryptHandler.encrypt(dataToMigrate, CryptHandler.EncryptionAlgorithm.AES_GCM)
                        // If encryption fails, "abc" stays "abc" and success is false.
                        dataToMigrate = encrypted ?: dataToMigrate
                        return MigrationResult(dataToMigrate, encrypted != null)
                    }

                    else -> {
                        logger.log(logPrefix, "Invalid transition from PLAIN_TEXT to $targetState")
                        return MigrationResult(dataToMigrate, false)
                    }
                }
            }

            EncryptionState.ENCRYPTED_AES_GCM -> {
                // Data reaching here always heads to plain text, because a GCM target returned
                // early.
                val decrypted = cryptHandler.decrypt(dataToMigrate, CryptHandler.EncryptionAlgorithm.AES_GCM)
                when (targetState) {
                    EncryptionState.PLAIN_TEXT -> {
                        dataToMigrate = decrypted ?: dataToMigrate
                        return MigrationResult(dataToMigrate, decrypted != null)
                    }
                    else -> {
                        logger.log(logPrefix, "Invalid transition from ENCRYPTED_AES_GCM to $targetState")
                        return MigrationResult(dataToMigrate, false)
                    }
                }
            }
        }
    }

}
