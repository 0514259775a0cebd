package coffee.fore2.fore.utils.database

import androidx.room.RoomDatabase
import app.core2.MultiHolder
import dao.RecordDao
import app.core2.ResourceHolder
import app.core2.SplashVideoDao
import app.core2.SubscriptionDao

/**
 * Room database exposing the DAOs and holders; each accessor returns the instance Room generates
 * for that type.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun splashVideoDao(): SplashVideoDao
    abstract fun resourceHolder(): ResourceHolder
    abstract fun subscriptionDao(): SubscriptionDao
    abstract fun multiHolder(): MultiHolder
    abstract fun recordDao(): RecordDao
}
