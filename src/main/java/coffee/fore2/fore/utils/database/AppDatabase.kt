/*
 * Room database that hands out one data-access object each for splash video, vouchers,
 * subscriptions, active subscriptions and subscription history.
 */
package coffee.fore2.fore.utils.database

import androidx.room.RoomDatabase
import app.core2.SubscriptionActiveDao
import app.core2.SubsHistoryDao
import app.core2.VoucherDao
import app.core2.SplashVideoDao
import app.core2.SubscriptionDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun splashVideoDao(): SplashVideoDao
    abstract fun voucherDao(): VoucherDao
    abstract fun subscriptionDao(): SubscriptionDao
    abstract fun subscriptionActiveDao(): SubscriptionActiveDao
    abstract fun subsHistoryDao(): SubsHistoryDao
}
