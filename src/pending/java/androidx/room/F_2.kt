/*
 * Extends t_2 with a suspending call that runs a block under a chosen transaction type.
 */
package androidx.room

interface F_2 : t_2 {
    suspend fun <R> a(
        type: Transactor.SQLiteTransactionType,
        transaction: suspend Transactor.() -> R,
    ): R

    suspend fun b(): Any?
}
