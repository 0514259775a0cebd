package coffee.fore2.fore.utils.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import app.core2.AppDatabaseOpenCallback;
import dao.FifthDao;
import app.core2.MultiEntityInsertAdapter;
import app.core2.MultiHolder;
import app.core2.NoOpDelegate;
import app.core2.ResourceHolder;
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

/**
 * Room-style database implementation; each DAO is created lazily on first request and then reused
 * for the life of this instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile NoOpDelegate subscriptionDao;

    public volatile SubscriptionDao voucherDao;

    public volatile ResourceHolder splashVideoDao;

    public volatile MultiHolder subscriptionActiveDao;

    public volatile SplashVideoDao subscriptionHistoryDao;

    /**
     * The tracker watches these five table names; the two empty maps mean no shadow tables and no
     * view-to-table links are declared.
     */
    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap map = new HashMap(0);
        HashMap map2 = new HashMap(0);
        return new InvalidationTracker(this, map, map2, "vouchers", "subscriptions", "subscriptionActives", "subscription_history", "splash_videos");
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

    /**
     * No auto-migrations are supplied, so the list is always empty.
     */
    @Override
    public final List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    /**
     * No auto-migration spec classes are required, so the set is always empty.
     */
    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Maps each DAO type to the converter classes it needs; every entry is empty, so no DAO uses a
     * type converter.
     */
    @Override
    protected final Map getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(FifthDao.class, Collections.EMPTY_LIST);
        map.put(SubscriptionDao.class, Collections.EMPTY_LIST);
        map.put(ResourceHolder.class, Collections.EMPTY_LIST);
        map.put(MultiHolder.class, Collections.EMPTY_LIST);
        map.put(SplashVideoDao.class, Collections.EMPTY_LIST);
        return map;
    }

    /**
     * Double-checked locking: the unsynchronized read is a fast path, and the second null check
     * inside the lock stops two threads from each building an instance. It depends on the field
     * being volatile.
     */
    @Override
    public final SplashVideoDao getSplashVideoDao() {
        SplashVideoDao splashVideoDao;
        if (this.subscriptionHistoryDao != null) {
            return this.subscriptionHistoryDao;
        }
        synchronized (this) {
            if (this.subscriptionHistoryDao == null) {
                this.subscriptionHistoryDao = new SplashVideoDao(this);
            }
            splashVideoDao = this.subscriptionHistoryDao;
        }
        return splashVideoDao;
    }

    /**
     * All fields of the holder are set before it is published to the volatile field, so other
     * threads never see a half-built holder.
     */
    @Override
    public final ResourceHolder getResourceHolder() {
        ResourceHolder resourceHolder;
        if (this.splashVideoDao != null) {
            return this.splashVideoDao;
        }
        synchronized (this) {
            if (this.splashVideoDao == null) {
                ResourceHolder resourceHolder2 = new ResourceHolder();
                resourceHolder2.delegate = this;
                resourceHolder2.lock = new MultiEntityInsertAdapter(1);
                this.splashVideoDao = resourceHolder2;
            }
            resourceHolder = this.splashVideoDao;
        }
        return resourceHolder;
    }

    @Override
    public final SubscriptionDao getSubscriptionDao() {
        SubscriptionDao subscriptionDao;
        if (this.voucherDao != null) {
            return this.voucherDao;
        }
        synchronized (this) {
            if (this.voucherDao == null) {
                this.voucherDao = new SubscriptionDao(this);
            }
            subscriptionDao = this.voucherDao;
        }
        return subscriptionDao;
    }

    @Override
    public final MultiHolder getMultiHolder() {
        MultiHolder multiHolder;
        if (this.subscriptionActiveDao != null) {
            return this.subscriptionActiveDao;
        }
        synchronized (this) {
            if (this.subscriptionActiveDao == null) {
                this.subscriptionActiveDao = new MultiHolder(this);
            }
            multiHolder = this.subscriptionActiveDao;
        }
        return multiHolder;
    }

    /**
     * Returns a NoOpDelegate stored in the field for this DAO, and it is cached like the others.
     */
    @Override
    public final FifthDao getFifthDao() {
        NoOpDelegate noOpDelegate;
        if (this.subscriptionDao != null) {
            return this.subscriptionDao;
        }
        synchronized (this) {
            if (this.subscriptionDao == null) {
                this.subscriptionDao = new NoOpDelegate();
            }
            noOpDelegate = this.subscriptionDao;
        }
        return noOpDelegate;
    }
}
