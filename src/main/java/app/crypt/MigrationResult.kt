/*
 * Pairs the migrated or retained string with a flag for whether migration succeeded.
 */
package app.crypt

data class MigrationResult(val data: String?, val migrationSuccessful: Boolean)
