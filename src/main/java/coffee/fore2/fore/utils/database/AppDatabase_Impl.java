/*
 * Backs a Room database of five tables: vouchers, subscriptions, subscriptionActives,
 * subscription_history and splash_videos. Room calls the overridden factory methods to build an
 * invalidation tracker over those table names and an open delegate, AppDatabaseOpenCallback, which
 * receives this instance so it can call internalInitialize on each connection. Each DAO is built
 * on first request and then cached in a volatile field, so every later call on any thread returns
 * the same object. No auto-migrations or auto-migration specs are declared, and every DAO class is
 * registered with an empty list of required type converters.
 */
package coffee.fore2.fore.utils.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import app.core2.AppDatabaseOpenCallback;
import app.core2.SubsHistoryDao;
import app.core2.SubscriptionActiveDao;
import app.core2.VoucherDao;
import app.core2.SplashVideoDao;
import app.core2.SubscriptionDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field stays null until its getter first runs; volatile lets the getter's unlocked
     * first check see an instance that another thread finished building under the lock.
     */
    public volatile SubscriptionDao subscriptionDao;

    public volatile VoucherDao voucherDao;

    public volatile SplashVideoDao splashVideoDao;

    public volatile SubscriptionActiveDao subscriptionActiveDao;

    /**
     * Backs subsHistoryDao(), even though the field name differs from the getter's.
     */
    public volatile SubsHistoryDao subscriptionHistoryDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // The first map is the shadow-table map and the second is the view map; both are empty, so
        // no table is tracked under another name and no views are tracked.
        HashMap map = new HashMap(0);
        HashMap map2 = new HashMap(0);
        // Observers are notified only for writes to these five table names.
        return new InvalidationTracker(this, map, map2, "vouchers", "subscriptions", "subscriptionActives", "subscription_history", "splash_videos");
    }

    /**
     * Empties the five tables (foreign keys are not used, so no deferral is needed).
     */
    @Override
    public void clearAllTables() {
        super.performClear(false, "vouchers", "subscriptions", "subscriptionActives", "subscription_history", "splash_videos");
    }

    @Override
    protected final RoomOpenDelegate createOpenDelegate() {
        return new AppDatabaseOpenCallback(this);
    }

    /**
     * Lets the open delegate initialise the invalidation tracker on each opened connection.
     */
    public final void internalInitialize(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // No auto-migrations; a fresh empty list is returned on each call.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected final Map getRequiredTypeConverters() {
        // Every DAO is listed with an empty list, so none of them needs a type converter supplied
        // when the database is built.
        HashMap map = new HashMap();
        map.put(VoucherDao.class, Collections.EMPTY_LIST);
        map.put(SubscriptionDao.class, Collections.EMPTY_LIST);
        map.put(SubscriptionActiveDao.class, Collections.EMPTY_LIST);
        map.put(SubsHistoryDao.class, Collections.EMPTY_LIST);
        map.put(SplashVideoDao.class, Collections.EMPTY_LIST);
        return map;
    }

    @Override
    public final SplashVideoDao splashVideoDao() {
        SplashVideoDao splashVideoDao;
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (this.splashVideoDao != null) {
            return this.splashVideoDao;
        }
        synchronized (this) {
            // The check is repeated inside the lock because another thread may have built the DAO
            // after the first check. Without it, two instances could be created and callers could
            // end up holding different objects.
            if (this.splashVideoDao == null) {
                this.splashVideoDao = new SplashVideoDao(this);
            }
            // The value is read back into a local inside the lock, so the caller gets the stored
            // instance whichever thread created it.
            splashVideoDao = this.splashVideoDao;
        }
        return splashVideoDao;
    }

    @Override
    public final SubsHistoryDao subsHistoryDao() {
        SubsHistoryDao subsHistoryDao;
        // This is the same double-checked lazy creation as splashVideoDao(), also locking on this
        // database instance.
        if (this.subscriptionHistoryDao != null) {
            return this.subscriptionHistoryDao;
        }
        synchronized (this) {
            if (this.subscriptionHistoryDao == null) {
                this.subscriptionHistoryDao = new SubsHistoryDao(this);
            }
            subsHistoryDao = this.subscriptionHistoryDao;
        }
        return subsHistoryDao;
    }

    @Override
    public final SubscriptionDao subscriptionDao() {
        SubscriptionDao subscriptionDao;
        if (this.subscriptionDao != null) {
            return this.subscriptionDao;
        }
        synchronized (this) {
            if (this.subscriptionDao == null) {
                this.subscriptionDao = new SubscriptionDao(this);
            }
            subscriptionDao = this.subscriptionDao;
        }
        return subscriptionDao;
    }

    @Override
    public final SubscriptionActiveDao subscriptionActiveDao() {
        SubscriptionActiveDao multiHolder;
        if (this.subscriptionActiveDao != null) {
            return this.subscriptionActiveDao;
        }
        synchronized (this) {
            if (this.subscriptionActiveDao == null) {
                this.subscriptionActiveDao = new SubscriptionActiveDao(this);
            }
            multiHolder = this.subscriptionActiveDao;
        }
        return multiHolder;
    }

    @Override
    public final VoucherDao voucherDao() {
        VoucherDao voucherDao;
        if (this.voucherDao != null) {
            return this.voucherDao;
        }
        synchronized (this) {
            if (this.voucherDao == null) {
                this.voucherDao = new VoucherDao(this);
            }
            voucherDao = this.voucherDao;
        }
        return voucherDao;
    }
}
