package app.core2;

import viewholder.CrossSellViewHolder;

import room.Delegate;
import androidx.room.util.TableInfo;
import androidx.room.util.c_2;
import sqlite.SupportSQLiteDatabase;

import coffee.fore2.fore.utils.database.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

// Creates, drops and validates the schema of the app's local Room database.
public final class AppDatabaseOpenCallback extends Delegate {
    /**
     * Kept so onOpen can hand the opened connection back to the database instance.
     */
    public final AppDatabase_Impl database;
    
    public AppDatabaseOpenCallback(AppDatabase_Impl database) {
        // The first hash passed here is the same string that createAllTables writes into
        // room_master_table. If the entity schema changes, this hash, the inserted row and the
        // version number 21 must all change together, or the stored and expected identities will
        // disagree on open.
        super(21, "c315b6cbc852d58a8df99c798797f5b2", "b255ae9d8b6f58c19dafa506b653f423");
        this.database = database;
    }
    
    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        // Every voucher column is NOT NULL, so entity fields mapped here need a non-null value on
        // insert. The map, list and data columns are plain TEXT.
        io.sentry.config.a_2.l(_db, "CREATE TABLE IF NOT EXISTS `vouchers` (`id` INTEGER NOT NULL, `promoName` TEXT NOT NULL, `code` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `status` TEXT NOT NULL, `startCalendar` INTEGER NOT NULL, `endCalendar` INTEGER NOT NULL, `discountType` TEXT NOT NULL, `minOrder` REAL NOT NULL, `overview` TEXT NOT NULL, `howToUse` TEXT NOT NULL, `tnc` TEXT NOT NULL, `productMap` TEXT NOT NULL, `storeNames` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `giftVoucherId` INTEGER NOT NULL, `availability` TEXT NOT NULL, `productImgMap` TEXT NOT NULL, `campaignType` TEXT NOT NULL, `shortDesc` TEXT NOT NULL, `isApplicable` INTEGER NOT NULL, `applicableData` TEXT NOT NULL, `isSubs` INTEGER NOT NULL, `info` TEXT NOT NULL, `prmDiscountType` TEXT NOT NULL, `pdId` INTEGER NOT NULL, `freeProductMap` TEXT NOT NULL, `freeProductImgMap` TEXT NOT NULL, `distanceValid` INTEGER NOT NULL, `subscriptionName` TEXT NOT NULL, `subscriptionImg` TEXT NOT NULL, `isRecommended` INTEGER NOT NULL, `isClaimed` INTEGER NOT NULL, `isSubsSimulation` INTEGER NOT NULL, `prmId` INTEGER NOT NULL, `totalDiscountNominal` REAL NOT NULL, `isClaimableVoucher` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        io.sentry.config.a_2.l(_db, "CREATE TABLE IF NOT EXISTS `subscriptions` (`id` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `title` TEXT NOT NULL, `howToUse` TEXT NOT NULL, `tnc` TEXT NOT NULL, `img` TEXT NOT NULL, `isBest` INTEGER NOT NULL, `finalPrice` REAL NOT NULL, `basicDiscount` REAL NOT NULL, `vouchers` TEXT NOT NULL, `color` TEXT NOT NULL, `earnedPoint` INTEGER NOT NULL, `realPrice` REAL NOT NULL, `order` INTEGER NOT NULL, `benefits` TEXT NOT NULL, `saveUpTo` REAL NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This is the only table with AUTOINCREMENT. Its id is assigned by SQLite when a row is
        // inserted with a null or zero id, so callers need not supply one.
        io.sentry.config.a_2.l(_db, "CREATE TABLE IF NOT EXISTS `subscriptionActives` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subData` TEXT NOT NULL, `isNewUser` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `lastUpdateStatus` TEXT NOT NULL)");
        // Keyed by orderId rather than an id column. Writing the same orderId twice conflicts on
        // the primary key unless the insert says how to resolve it.
        io.sentry.config.a_2.l(_db, "CREATE TABLE IF NOT EXISTS `subscription_history` (`orderId` INTEGER NOT NULL, `orderDate` INTEGER NOT NULL, `status` TEXT NOT NULL, `title` TEXT NOT NULL, `total` REAL NOT NULL, `historyDetail` TEXT NOT NULL, `lastUpdateStatus` TEXT NOT NULL, `paymentTimeout` INTEGER NOT NULL, `eReceiptUrl` TEXT NOT NULL, `hideContinuePayment` INTEGER NOT NULL, `hideCancelPayment` INTEGER NOT NULL, PRIMARY KEY(`orderId`))");
        // Keyed by the file text, so two rows cannot share the same file value.
        io.sentry.config.a_2.l(_db, "CREATE TABLE IF NOT EXISTS `splash_videos` (`file` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, PRIMARY KEY(`file`))");
        // The bookkeeping table is created last, after the entity tables. A stored hash then only
        // exists once the tables it describes have been created.
        io.sentry.config.a_2.l(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is fixed at 42 and written with INSERT OR REPLACE. Re-running creation
        // overwrites the single row instead of adding a second one.
        io.sentry.config.a_2.l(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c315b6cbc852d58a8df99c798797f5b2')");
    }
    
    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five entity tables. room_master_table is left in place and is refreshed
        // by the INSERT OR REPLACE when tables are recreated.
        io.sentry.config.a_2.l(_db, "DROP TABLE IF EXISTS `vouchers`");
        io.sentry.config.a_2.l(_db, "DROP TABLE IF EXISTS `subscriptions`");
        io.sentry.config.a_2.l(_db, "DROP TABLE IF EXISTS `subscriptionActives`");
        io.sentry.config.a_2.l(_db, "DROP TABLE IF EXISTS `subscription_history`");
        io.sentry.config.a_2.l(_db, "DROP TABLE IF EXISTS `splash_videos`");
    }
    
    @Override
    public final void onCreate(SupportSQLiteDatabase _db) {
    }
    
    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
        // Runs on every open, not only on first creation, so the database instance is initialized
        // against each new connection.
        database.internalInitialize(_db);
    }
    
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase _db) {
    }
    
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase _db) {
        // Runs after migration and before validation. A migration must leave each table matching
        // the expectations that onValidateSchema builds below.
        androidx.room.util.a_2.d(_db);
    }
    
    /**
     * Checks tables in the order vouchers, subscriptions, subscriptionActives,
     * subscription_history, splash_videos. It returns at the first mismatch, so only one table's
     * difference is reported per open.
     */
    @Override
    public final CrossSellViewHolder onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity matches the 37 columns in the vouchers CREATE statement. Adding a
        // column means updating the statement, this map and the schema hash together.
        final HashMap _columnsVouchers = new HashMap(37);
        // Only the key column differs from the rest in its second argument, 1 instead of 0. Every
        // other column uses 0.
        _columnsVouchers.put("id", new c_2("id", 1, true, 1, "INTEGER", null));
        _columnsVouchers.put("promoName", new c_2("promoName", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("code", new c_2("code", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("imagePath", new c_2("imagePath", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("status", new c_2("status", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("startCalendar", new c_2("startCalendar", 0, true, 1, "INTEGER", null));
        _columnsVouchers.put("endCalendar", new c_2("endCalendar", 0, true, 1, "INTEGER", null));
        _columnsVouchers.put("discountType", new c_2("discountType", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("minOrder", new c_2("minOrder", 0, true, 1, "REAL", null));
        _columnsVouchers.put("overview", new c_2("overview", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("howToUse", new c_2("howToUse", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("tnc", new c_2("tnc", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("productMap", new c_2("productMap", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("storeNames", new c_2("storeNames", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("createdDate", new c_2("createdDate", 0, true, 1, "INTEGER", null));
        _columnsVouchers.put("giftVoucherId", new c_2("giftVoucherId", 0, true, 1, "INTEGER", null));
        _columnsVouchers.put("availability", new c_2("availability", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("productImgMap", new c_2("productImgMap", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("campaignType", new c_2("campaignType", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("shortDesc", new c_2("shortDesc", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("isApplicable", new c_2("isApplicable", 0, true, 1, "INTEGER", null));
        _columnsVouchers.put("applicableData", new c_2("applicableData", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("isSubs", new c_2("isSubs", 0, true, 1, "INTEGER", null));
        _columnsVouchers.put("info", new c_2("info", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("prmDiscountType", new c_2("prmDiscountType", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("pdId", new c_2("pdId", 0, true, 1, "INTEGER", null));
        _columnsVouchers.put("freeProductMap", new c_2("freeProductMap", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("freeProductImgMap", new c_2("freeProductImgMap", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("distanceValid", new c_2("distanceValid", 0, true, 1, "INTEGER", null));
        _columnsVouchers.put("subscriptionName", new c_2("subscriptionName", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("subscriptionImg", new c_2("subscriptionImg", 0, true, 1, "TEXT", null));
        _columnsVouchers.put("isRecommended", new c_2("isRecommended", 0, true, 1, "INTEGER", null));
        _columnsVouchers.put("isClaimed", new c_2("isClaimed", 0, true, 1, "INTEGER", null));
        _columnsVouchers.put("isSubsSimulation", new c_2("isSubsSimulation", 0, true, 1, "INTEGER", null));
        _columnsVouchers.put("prmId", new c_2("prmId", 0, true, 1, "INTEGER", null));
        _columnsVouchers.put("totalDiscountNominal", new c_2("totalDiscountNominal", 0, true, 1, "REAL", null));
        _columnsVouchers.put("isClaimableVoucher", new c_2("isClaimableVoucher", 0, true, 1, "INTEGER", null));
        // There are no foreign keys or indices on any table. The existing tables must also have
        // none for the comparison to succeed.
        final HashSet _foreignKeysVouchers = new HashSet(0);
        final HashSet _indicesVouchers = new HashSet(0);
        final TableInfo _infoVouchers = new TableInfo("vouchers", _columnsVouchers, _foreignKeysVouchers, _indicesVouchers);
        // Reads the table's structure as it currently exists on disk, to compare it with the
        // expected structure built above.
        final TableInfo _existingVouchers = androidx.room.util.a_2.n(_db, "vouchers");
        // The whole structure is compared at once. A single renamed column, a changed type or a
        // changed nullability fails the check.
        if (!_infoVouchers.equals(_existingVouchers)) {
            // The failure result carries both the expected and the found structure, so the message
            // shows exactly which columns diverge.
            return new CrossSellViewHolder(false, "vouchers(coffee.fore2.fore.data.model.VoucherModel).\n"
                    + " Expected:\n" + _infoVouchers + "\n"
                    + " Found:\n" + _existingVouchers);
        }
        // Holds 17 entries, matching the columns in the subscriptions CREATE statement. That
        // statement includes the backquoted column `order`, which is a reserved word.
        final HashMap _columnsSubscriptions = new HashMap(17);
        _columnsSubscriptions.put("id", new c_2("id", 1, true, 1, "INTEGER", null));
        _columnsSubscriptions.put("countryId", new c_2("countryId", 0, true, 1, "INTEGER", null));
        _columnsSubscriptions.put("title", new c_2("title", 0, true, 1, "TEXT", null));
        _columnsSubscriptions.put("howToUse", new c_2("howToUse", 0, true, 1, "TEXT", null));
        _columnsSubscriptions.put("tnc", new c_2("tnc", 0, true, 1, "TEXT", null));
        _columnsSubscriptions.put("img", new c_2("img", 0, true, 1, "TEXT", null));
        _columnsSubscriptions.put("isBest", new c_2("isBest", 0, true, 1, "INTEGER", null));
        _columnsSubscriptions.put("finalPrice", new c_2("finalPrice", 0, true, 1, "REAL", null));
        _columnsSubscriptions.put("basicDiscount", new c_2("basicDiscount", 0, true, 1, "REAL", null));
        _columnsSubscriptions.put("vouchers", new c_2("vouchers", 0, true, 1, "TEXT", null));
        _columnsSubscriptions.put("color", new c_2("color", 0, true, 1, "TEXT", null));
        _columnsSubscriptions.put("earnedPoint", new c_2("earnedPoint", 0, true, 1, "INTEGER", null));
        _columnsSubscriptions.put("realPrice", new c_2("realPrice", 0, true, 1, "REAL", null));
        _columnsSubscriptions.put("order", new c_2("order", 0, true, 1, "INTEGER", null));
        _columnsSubscriptions.put("benefits", new c_2("benefits", 0, true, 1, "TEXT", null));
        _columnsSubscriptions.put("saveUpTo", new c_2("saveUpTo", 0, true, 1, "REAL", null));
        _columnsSubscriptions.put("createdAt", new c_2("createdAt", 0, true, 1, "INTEGER", null));
        final HashSet _foreignKeysSubscriptions = new HashSet(0);
        final HashSet _indicesSubscriptions = new HashSet(0);
        final TableInfo _infoSubscriptions = new TableInfo("subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions, _indicesSubscriptions);
        final TableInfo _existingSubscriptions = androidx.room.util.a_2.n(_db, "subscriptions");
        if (!_infoSubscriptions.equals(_existingSubscriptions)) {
            return new CrossSellViewHolder(false, "subscriptions(coffee.fore2.fore.data.model.SubscriptionModel).\n"
                    + " Expected:\n" + _infoSubscriptions + "\n"
                    + " Found:\n" + _existingSubscriptions);
        }
        // Holds 5 entries. The id here is the AUTOINCREMENT key created above.
        final HashMap _columnsSubscriptionActives = new HashMap(5);
        _columnsSubscriptionActives.put("id", new c_2("id", 1, true, 1, "INTEGER", null));
        _columnsSubscriptionActives.put("subData", new c_2("subData", 0, true, 1, "TEXT", null));
        _columnsSubscriptionActives.put("isNewUser", new c_2("isNewUser", 0, true, 1, "INTEGER", null));
        _columnsSubscriptionActives.put("createdAt", new c_2("createdAt", 0, true, 1, "INTEGER", null));
        _columnsSubscriptionActives.put("lastUpdateStatus", new c_2("lastUpdateStatus", 0, true, 1, "TEXT", null));
        final HashSet _foreignKeysSubscriptionActives = new HashSet(0);
        final HashSet _indicesSubscriptionActives = new HashSet(0);
        final TableInfo _infoSubscriptionActives = new TableInfo("subscriptionActives", _columnsSubscriptionActives, _foreignKeysSubscriptionActives, _indicesSubscriptionActives);
        final TableInfo _existingSubscriptionActives = androidx.room.util.a_2.n(_db, "subscriptionActives");
        if (!_infoSubscriptionActives.equals(_existingSubscriptionActives)) {
            return new CrossSellViewHolder(false, "subscriptionActives(coffee.fore2.fore.data.model.SubscriptionActiveModel).\n"
                    + " Expected:\n" + _infoSubscriptionActives + "\n"
                    + " Found:\n" + _existingSubscriptionActives);
        }
        // Holds 11 entries, and orderId takes the key position.
        final HashMap _columnsSubscriptionHistory = new HashMap(11);
        _columnsSubscriptionHistory.put("orderId", new c_2("orderId", 1, true, 1, "INTEGER", null));
        _columnsSubscriptionHistory.put("orderDate", new c_2("orderDate", 0, true, 1, "INTEGER", null));
        _columnsSubscriptionHistory.put("status", new c_2("status", 0, true, 1, "TEXT", null));
        _columnsSubscriptionHistory.put("title", new c_2("title", 0, true, 1, "TEXT", null));
        _columnsSubscriptionHistory.put("total", new c_2("total", 0, true, 1, "REAL", null));
        _columnsSubscriptionHistory.put("historyDetail", new c_2("historyDetail", 0, true, 1, "TEXT", null));
        _columnsSubscriptionHistory.put("lastUpdateStatus", new c_2("lastUpdateStatus", 0, true, 1, "TEXT", null));
        _columnsSubscriptionHistory.put("paymentTimeout", new c_2("paymentTimeout", 0, true, 1, "INTEGER", null));
        _columnsSubscriptionHistory.put("eReceiptUrl", new c_2("eReceiptUrl", 0, true, 1, "TEXT", null));
        _columnsSubscriptionHistory.put("hideContinuePayment", new c_2("hideContinuePayment", 0, true, 1, "INTEGER", null));
        _columnsSubscriptionHistory.put("hideCancelPayment", new c_2("hideCancelPayment", 0, true, 1, "INTEGER", null));
        final HashSet _foreignKeysSubscriptionHistory = new HashSet(0);
        final HashSet _indicesSubscriptionHistory = new HashSet(0);
        final TableInfo _infoSubscriptionHistory = new TableInfo("subscription_history", _columnsSubscriptionHistory, _foreignKeysSubscriptionHistory, _indicesSubscriptionHistory);
        final TableInfo _existingSubscriptionHistory = androidx.room.util.a_2.n(_db, "subscription_history");
        if (!_infoSubscriptionHistory.equals(_existingSubscriptionHistory)) {
            return new CrossSellViewHolder(false, "subscription_history(coffee.fore2.fore.data.model.SubscriptionHistoryModel).\n"
                    + " Expected:\n" + _infoSubscriptionHistory + "\n"
                    + " Found:\n" + _existingSubscriptionHistory);
        }
        // Holds 3 entries. The key is the TEXT column file, not an integer.
        final HashMap _columnsSplashVideos = new HashMap(3);
        // The TEXT primary key is marked with 1 in the second argument, just as the INTEGER keys
        // are.
        _columnsSplashVideos.put("file", new c_2("file", 1, true, 1, "TEXT", null));
        _columnsSplashVideos.put("startDate", new c_2("startDate", 0, true, 1, "TEXT", null));
        _columnsSplashVideos.put("endDate", new c_2("endDate", 0, true, 1, "TEXT", null));
        final HashSet _foreignKeysSplashVideos = new HashSet(0);
        final HashSet _indicesSplashVideos = new HashSet(0);
        final TableInfo _infoSplashVideos = new TableInfo("splash_videos", _columnsSplashVideos, _foreignKeysSplashVideos, _indicesSplashVideos);
        final TableInfo _existingSplashVideos = androidx.room.util.a_2.n(_db, "splash_videos");
        if (!_infoSplashVideos.equals(_existingSplashVideos)) {
            return new CrossSellViewHolder(false, "splash_videos(coffee.fore2.fore.data.model.SplashVideoModel).\n"
                    + " Expected:\n" + _infoSplashVideos + "\n"
                    + " Found:\n" + _existingSplashVideos);
        }
        // Reached only when all five tables matched, so the open can proceed.
        return new CrossSellViewHolder(true, null);
    }
}
