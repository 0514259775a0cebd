/*
 * Gives Room the schema for five tables and checks an existing database against it.
 * createAllTables builds each table with CREATE TABLE IF NOT EXISTS and then records an identity
 * hash in room_master_table, while dropAllTables removes only the five entity tables.
 * onValidateSchema builds the expected shape of each table in memory, reads the real shape from
 * the connection and stops at the first table that differs. The SQL strings and the validation
 * maps describe the same columns, so a change to one must be made in the other.
 */
package app.core2;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import coffee.fore2.fore.utils.database.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

// Creates, drops and validates the schema of the app's local Room database.
public final class AppDatabaseOpenCallback extends RoomOpenDelegate {
    /**
     * Kept so onOpen can hand each opened connection back to the owning database object; it is set
     * once in the constructor and never reassigned.
     */
    public final AppDatabase_Impl database;
    
    public AppDatabaseOpenCallback(AppDatabase_Impl database) {
        // Passes schema version 21 and two hash strings to Room's base class; the first is the
        // same string createAllTables stores in room_master_table, so a schema change means
        // updating both places together.
        super(21, "c315b6cbc852d58a8df99c798797f5b2", "b23f28d0c5d79c7583f5049caa33dc00");
        this.database = database;
    }
    
    @Override
    public final void createAllTables(SQLiteConnection _db) {
        // Every column is NOT NULL and id is the sole key without AUTOINCREMENT, so rows keep the
        // ids supplied on insert; IF NOT EXISTS makes a repeated call leave an existing table
        // untouched even if its columns differ.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `vouchers` (`id` INTEGER NOT NULL, `promoName` TEXT NOT NULL, `code` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `status` TEXT NOT NULL, `startCalendar` INTEGER NOT NULL, `endCalendar` INTEGER NOT NULL, `discountType` TEXT NOT NULL, `minOrder` REAL NOT NULL, `overview` TEXT NOT NULL, `howToUse` TEXT NOT NULL, `tnc` TEXT NOT NULL, `productMap` TEXT NOT NULL, `storeNames` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `giftVoucherId` INTEGER NOT NULL, `availability` TEXT NOT NULL, `productImgMap` TEXT NOT NULL, `campaignType` TEXT NOT NULL, `shortDesc` TEXT NOT NULL, `isApplicable` INTEGER NOT NULL, `applicableData` TEXT NOT NULL, `isSubs` INTEGER NOT NULL, `info` TEXT NOT NULL, `prmDiscountType` TEXT NOT NULL, `pdId` INTEGER NOT NULL, `freeProductMap` TEXT NOT NULL, `freeProductImgMap` TEXT NOT NULL, `distanceValid` INTEGER NOT NULL, `subscriptionName` TEXT NOT NULL, `subscriptionImg` TEXT NOT NULL, `isRecommended` INTEGER NOT NULL, `isClaimed` INTEGER NOT NULL, `isSubsSimulation` INTEGER NOT NULL, `prmId` INTEGER NOT NULL, `totalDiscountNominal` REAL NOT NULL, `isClaimableVoucher` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // order is backquoted because it is an SQL keyword, and without the quotes the statement
        // would fail to parse.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `subscriptions` (`id` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `title` TEXT NOT NULL, `howToUse` TEXT NOT NULL, `tnc` TEXT NOT NULL, `img` TEXT NOT NULL, `isBest` INTEGER NOT NULL, `finalPrice` REAL NOT NULL, `basicDiscount` REAL NOT NULL, `vouchers` TEXT NOT NULL, `color` TEXT NOT NULL, `earnedPoint` INTEGER NOT NULL, `realPrice` REAL NOT NULL, `order` INTEGER NOT NULL, `benefits` TEXT NOT NULL, `saveUpTo` REAL NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The only table here whose key uses AUTOINCREMENT, so SQLite assigns the id values and
        // does not reuse one after its row is deleted.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `subscriptionActives` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subData` TEXT NOT NULL, `isNewUser` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `lastUpdateStatus` TEXT NOT NULL)");
        // Keyed by orderId rather than by an id column, which is why the validator below gives
        // orderId the key position.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `subscription_history` (`orderId` INTEGER NOT NULL, `orderDate` INTEGER NOT NULL, `status` TEXT NOT NULL, `title` TEXT NOT NULL, `total` REAL NOT NULL, `historyDetail` TEXT NOT NULL, `lastUpdateStatus` TEXT NOT NULL, `paymentTimeout` INTEGER NOT NULL, `eReceiptUrl` TEXT NOT NULL, `hideContinuePayment` INTEGER NOT NULL, `hideCancelPayment` INTEGER NOT NULL, PRIMARY KEY(`orderId`))");
        // Uses the TEXT column file as its key and keeps startDate and endDate as TEXT, while the
        // date-named columns of the other tables are INTEGER.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `splash_videos` (`file` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, PRIMARY KEY(`file`))");
        // Holds the identity hash that Room reads back when it opens the file, created here
        // alongside the entity tables.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row, so running this again overwrites
        // the hash instead of adding a second row.
        SQLite.execSQL(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c315b6cbc852d58a8df99c798797f5b2')");
    }
    
    @Override
    public final void dropAllTables(SQLiteConnection _db) {
        // room_master_table is not dropped, only the five entity tables; with no foreign keys
        // between them, the order of these drops does not matter.
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `vouchers`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `subscriptions`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `subscriptionActives`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `subscription_history`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `splash_videos`");
    }
    
    /**
     * Left empty, so nothing beyond the tables and hash row from createAllTables is written when
     * the database is first created.
     */
    @Override
    public final void onCreate(SQLiteConnection _db) {
    }
    
    @Override
    public final void onOpen(SQLiteConnection _db) {
        // Hands the open connection to the owning database object through internalInitialize; this
        // is the only use of the database field.
        database.internalInitialize(_db);
    }
    
    /**
     * Empty, so no work runs before a migration starts.
     */
    @Override
    public final void onPreMigrate(SQLiteConnection _db) {
    }
    
    @Override
    public final void onPostMigrate(SQLiteConnection _db) {
        // Uses Room's helper to drop full-text-search sync triggers after a migration; none of the
        // five tables built here is declared as a full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
    }
    
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection _db) {
        // Sized to 37, the number of vouchers columns. Each Column gives name, declared type,
        // not-null flag and primary key position, then a null default, and TableInfo equality uses
        // these values when comparing with what SQLite reports.
        final HashMap _columnsVouchers = new HashMap(37);
        // Only the key column differs from the rest in its fourth argument, 1 instead of 0. Every
        // other column uses 0.
        _columnsVouchers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVouchers.put("promoName", new TableInfo.Column("promoName", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("startCalendar", new TableInfo.Column("startCalendar", "INTEGER", true, 0, null, 1));
        _columnsVouchers.put("endCalendar", new TableInfo.Column("endCalendar", "INTEGER", true, 0, null, 1));
        _columnsVouchers.put("discountType", new TableInfo.Column("discountType", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("minOrder", new TableInfo.Column("minOrder", "REAL", true, 0, null, 1));
        _columnsVouchers.put("overview", new TableInfo.Column("overview", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("howToUse", new TableInfo.Column("howToUse", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("tnc", new TableInfo.Column("tnc", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("productMap", new TableInfo.Column("productMap", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("storeNames", new TableInfo.Column("storeNames", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        _columnsVouchers.put("giftVoucherId", new TableInfo.Column("giftVoucherId", "INTEGER", true, 0, null, 1));
        _columnsVouchers.put("availability", new TableInfo.Column("availability", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("productImgMap", new TableInfo.Column("productImgMap", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("campaignType", new TableInfo.Column("campaignType", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("shortDesc", new TableInfo.Column("shortDesc", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("isApplicable", new TableInfo.Column("isApplicable", "INTEGER", true, 0, null, 1));
        _columnsVouchers.put("applicableData", new TableInfo.Column("applicableData", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("isSubs", new TableInfo.Column("isSubs", "INTEGER", true, 0, null, 1));
        _columnsVouchers.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("prmDiscountType", new TableInfo.Column("prmDiscountType", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("pdId", new TableInfo.Column("pdId", "INTEGER", true, 0, null, 1));
        _columnsVouchers.put("freeProductMap", new TableInfo.Column("freeProductMap", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("freeProductImgMap", new TableInfo.Column("freeProductImgMap", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("distanceValid", new TableInfo.Column("distanceValid", "INTEGER", true, 0, null, 1));
        _columnsVouchers.put("subscriptionName", new TableInfo.Column("subscriptionName", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("subscriptionImg", new TableInfo.Column("subscriptionImg", "TEXT", true, 0, null, 1));
        _columnsVouchers.put("isRecommended", new TableInfo.Column("isRecommended", "INTEGER", true, 0, null, 1));
        _columnsVouchers.put("isClaimed", new TableInfo.Column("isClaimed", "INTEGER", true, 0, null, 1));
        _columnsVouchers.put("isSubsSimulation", new TableInfo.Column("isSubsSimulation", "INTEGER", true, 0, null, 1));
        _columnsVouchers.put("prmId", new TableInfo.Column("prmId", "INTEGER", true, 0, null, 1));
        _columnsVouchers.put("totalDiscountNominal", new TableInfo.Column("totalDiscountNominal", "REAL", true, 0, null, 1));
        _columnsVouchers.put("isClaimableVoucher", new TableInfo.Column("isClaimableVoucher", "INTEGER", true, 0, null, 1));
        // Empty foreign key and index sets describe a table that has neither.
        final HashSet _foreignKeysVouchers = new HashSet(0);
        final HashSet _indicesVouchers = new HashSet(0);
        // Pairs the table name with its expected columns, foreign keys and indices; the name must
        // match the one used in createAllTables and in the read call below.
        final TableInfo _infoVouchers = new TableInfo("vouchers", _columnsVouchers, _foreignKeysVouchers, _indicesVouchers);
        // Reads the live shape of vouchers from the connection, so the check reflects the file on
        // disk rather than the SQL in createAllTables.
        final TableInfo _existingVouchers = TableInfo.read(_db, "vouchers");
        // Worked case: if the stored vouchers table lacked isClaimableVoucher it would read back
        // 36 columns against the 37 expected, equals would be false and the method would return at
        // once, so the four later tables are never read.
        if (!_infoVouchers.equals(_existingVouchers)) {
            // The message names the table and its model class, then prints the expected and found
            // schemas so the mismatch can be read from the failure text.
            return new RoomOpenDelegate.ValidationResult(false, "vouchers(coffee.fore2.fore.data.model.VoucherModel).\n"
                    + " Expected:\n" + _infoVouchers + "\n"
                    + " Found:\n" + _existingVouchers);
        }
        // 17 entries, one per subscriptions column, built the same way as for vouchers; order
        // needs no quoting here because it is only a map key.
        final HashMap _columnsSubscriptions = new HashMap(17);
        _columnsSubscriptions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSubscriptions.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("howToUse", new TableInfo.Column("howToUse", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("tnc", new TableInfo.Column("tnc", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("img", new TableInfo.Column("img", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("isBest", new TableInfo.Column("isBest", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("finalPrice", new TableInfo.Column("finalPrice", "REAL", true, 0, null, 1));
        _columnsSubscriptions.put("basicDiscount", new TableInfo.Column("basicDiscount", "REAL", true, 0, null, 1));
        _columnsSubscriptions.put("vouchers", new TableInfo.Column("vouchers", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("earnedPoint", new TableInfo.Column("earnedPoint", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("realPrice", new TableInfo.Column("realPrice", "REAL", true, 0, null, 1));
        _columnsSubscriptions.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("benefits", new TableInfo.Column("benefits", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("saveUpTo", new TableInfo.Column("saveUpTo", "REAL", true, 0, null, 1));
        _columnsSubscriptions.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSubscriptions = new HashSet(0);
        final HashSet _indicesSubscriptions = new HashSet(0);
        final TableInfo _infoSubscriptions = new TableInfo("subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions, _indicesSubscriptions);
        final TableInfo _existingSubscriptions = TableInfo.read(_db, "subscriptions");
        // Reached only after vouchers matched; each later check likewise runs only if every
        // earlier table passed.
        if (!_infoSubscriptions.equals(_existingSubscriptions)) {
            return new RoomOpenDelegate.ValidationResult(false, "subscriptions(coffee.fore2.fore.data.model.SubscriptionModel).\n"
                    + " Expected:\n" + _infoSubscriptions + "\n"
                    + " Found:\n" + _existingSubscriptions);
        }
        // Five columns; id is the key even though its AUTOINCREMENT is not expressed in these
        // Column arguments.
        final HashMap _columnsSubscriptionActives = new HashMap(5);
        _columnsSubscriptionActives.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSubscriptionActives.put("subData", new TableInfo.Column("subData", "TEXT", true, 0, null, 1));
        _columnsSubscriptionActives.put("isNewUser", new TableInfo.Column("isNewUser", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionActives.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionActives.put("lastUpdateStatus", new TableInfo.Column("lastUpdateStatus", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysSubscriptionActives = new HashSet(0);
        final HashSet _indicesSubscriptionActives = new HashSet(0);
        final TableInfo _infoSubscriptionActives = new TableInfo("subscriptionActives", _columnsSubscriptionActives, _foreignKeysSubscriptionActives, _indicesSubscriptionActives);
        final TableInfo _existingSubscriptionActives = TableInfo.read(_db, "subscriptionActives");
        if (!_infoSubscriptionActives.equals(_existingSubscriptionActives)) {
            return new RoomOpenDelegate.ValidationResult(false, "subscriptionActives(coffee.fore2.fore.data.model.SubscriptionActiveModel).\n"
                    + " Expected:\n" + _infoSubscriptionActives + "\n"
                    + " Found:\n" + _existingSubscriptionActives);
        }
        // 11 entries, one per subscription_history column.
        final HashMap _columnsSubscriptionHistory = new HashMap(11);
        // orderId carries key position 1, matching PRIMARY KEY(orderId) in createAllTables.
        _columnsSubscriptionHistory.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 1, null, 1));
        _columnsSubscriptionHistory.put("orderDate", new TableInfo.Column("orderDate", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionHistory.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsSubscriptionHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsSubscriptionHistory.put("total", new TableInfo.Column("total", "REAL", true, 0, null, 1));
        _columnsSubscriptionHistory.put("historyDetail", new TableInfo.Column("historyDetail", "TEXT", true, 0, null, 1));
        _columnsSubscriptionHistory.put("lastUpdateStatus", new TableInfo.Column("lastUpdateStatus", "TEXT", true, 0, null, 1));
        _columnsSubscriptionHistory.put("paymentTimeout", new TableInfo.Column("paymentTimeout", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionHistory.put("eReceiptUrl", new TableInfo.Column("eReceiptUrl", "TEXT", true, 0, null, 1));
        _columnsSubscriptionHistory.put("hideContinuePayment", new TableInfo.Column("hideContinuePayment", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionHistory.put("hideCancelPayment", new TableInfo.Column("hideCancelPayment", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSubscriptionHistory = new HashSet(0);
        final HashSet _indicesSubscriptionHistory = new HashSet(0);
        final TableInfo _infoSubscriptionHistory = new TableInfo("subscription_history", _columnsSubscriptionHistory, _foreignKeysSubscriptionHistory, _indicesSubscriptionHistory);
        final TableInfo _existingSubscriptionHistory = TableInfo.read(_db, "subscription_history");
        if (!_infoSubscriptionHistory.equals(_existingSubscriptionHistory)) {
            return new RoomOpenDelegate.ValidationResult(false, "subscription_history(coffee.fore2.fore.data.model.SubscriptionHistoryModel).\n"
                    + " Expected:\n" + _infoSubscriptionHistory + "\n"
                    + " Found:\n" + _existingSubscriptionHistory);
        }
        // Three columns, all TEXT, matching the splash_videos statement in createAllTables.
        final HashMap _columnsSplashVideos = new HashMap(3);
        // The TEXT primary key is marked with 1 in the fourth argument, just as the INTEGER keys
        // are.
        _columnsSplashVideos.put("file", new TableInfo.Column("file", "TEXT", true, 1, null, 1));
        _columnsSplashVideos.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, 1));
        _columnsSplashVideos.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysSplashVideos = new HashSet(0);
        final HashSet _indicesSplashVideos = new HashSet(0);
        final TableInfo _infoSplashVideos = new TableInfo("splash_videos", _columnsSplashVideos, _foreignKeysSplashVideos, _indicesSplashVideos);
        final TableInfo _existingSplashVideos = TableInfo.read(_db, "splash_videos");
        if (!_infoSplashVideos.equals(_existingSplashVideos)) {
            return new RoomOpenDelegate.ValidationResult(false, "splash_videos(coffee.fore2.fore.data.model.SplashVideoModel).\n"
                    + " Expected:\n" + _infoSplashVideos + "\n"
                    + " Found:\n" + _existingSplashVideos);
        }
        // Reached only when all five tables matched, so the success result carries no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
