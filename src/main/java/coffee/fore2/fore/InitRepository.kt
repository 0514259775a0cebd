/*
 * Builds the Room database on the IO dispatcher, then gives its DAOs to the voucher and
 * subscription repositories and to the login observer's splashVideoDao field. Any exception during
 * building or wiring is logged to Sentry and swallowed. Repositories whose initDao call was not
 * reached stay uninitialized.
 */
package coffee.fore2.fore

import androidx.room.Room
import coffee.fore2.fore.data.repository.RepositoryLoginObserver
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.data.repository.VoucherRepository
import coffee.fore2.fore.utils.database.AppDatabase
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.initRepository() {
    try {
        val database = withContext(Dispatchers.IO) {
            // With fallbackToDestructiveMigration, a schema version change that has no migration
            // drops and recreates the tables, and stored data is lost.
            Room.databaseBuilder(
                applicationContext,
                AppDatabase::class.java,
                "app_database"
            ).fallbackToDestructiveMigration().build()
        }
        // This runs after withContext returns, back on the caller's dispatcher.
        VoucherRepository.initDao(database.voucherDao())
        SubscriptionRepository.initDao(
            database.subscriptionDao(),
            database.subscriptionActiveDao(),
            database.subsHistoryDao()
        )
        RepositoryLoginObserver.splashVideoDao = database.splashVideoDao()
    } catch(e: Exception) {
        SentryLogcatAdapter.e("Database", "Failed to initialize Room database", e)
    }
}
