/*
 * Implements the AppDatabase schema over Room: it creates, checks, drops and empties nine SQLite
 * tables, and hands out one lazily built DAO per table group. The open helper made in
 * createOpenHelper drives the lifecycle through a RoomOpenHelper delegate, which builds tables,
 * compares them with the expected schema, drops them for destructive migration and, on each open,
 * records the connection and starts the invalidation tracker before user callbacks run. The nine
 * table names are written out in create, drop, clear, tracker and validation code, and these lists
 * must stay in step when a table is added or renamed. Each execSQL statement uses the same type
 * check, sending platform SQLiteDatabase objects to SQLiteInstrumentation and any other
 * SupportSQLiteDatabase straight to its own execSQL.
 */
package com.renretix.servicecore.internal.dao;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.renretix.servicecore.internal.dao.clients.AddressSearchDao;
import com.renretix.servicecore.internal.dao.clients.AddressSearchDao_Impl;
import com.renretix.servicecore.internal.dao.clients.AddressesDao;
import com.renretix.servicecore.internal.dao.clients.AddressesDao_Impl;
import com.renretix.servicecore.internal.dao.clients.ChatMessagesDao;
import com.renretix.servicecore.internal.dao.clients.ChatMessagesDao_Impl;
import com.renretix.servicecore.internal.dao.clients.ConfigurationDao;
import com.renretix.servicecore.internal.dao.clients.ConfigurationDao_Impl;
import com.renretix.servicecore.internal.dao.clients.LogEventDataDao;
import com.renretix.servicecore.internal.dao.clients.LogEventDataDao_Impl;
import com.renretix.servicecore.internal.dao.clients.OrderReminderDao;
import com.renretix.servicecore.internal.dao.clients.OrderReminderDao_Impl;
import com.renretix.servicecore.internal.dao.clients.RecentlySearchDao;
import com.renretix.servicecore.internal.dao.clients.RecentlySearchDao_Impl;
import com.renretix.servicecore.internal.dao.clients.ShopRecentlySearchDao;
import com.renretix.servicecore.internal.dao.clients.ShopRecentlySearchDao_Impl;
import com.renretix.servicecore.internal.dao.clients.VerticalDao;
import com.renretix.servicecore.internal.dao.clients.VerticalDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete AppDatabase whose methods answer the base RoomDatabase hooks; the annotation marks the
 * class for the instrumentation library whose SQLiteInstrumentation calls appear below.
 */
@Instrumented
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO instances, one per getter below. They start null, are filled at most once under
     * the lock on this, and are volatile so a thread reading one outside the lock sees a fully
     * built object, not a partly constructed one.
     */
    private volatile LogEventDataDao _logEventDataDao;

    private volatile RecentlySearchDao _recentlySearchDao;

    private volatile AddressSearchDao _addressSearchDao;

    private volatile AddressesDao _addressesDao;

    private volatile ConfigurationDao _configurationDao;

    private volatile VerticalDao _verticalDao;

    private volatile OrderReminderDao _orderReminderDao;

    private volatile ShopRecentlySearchDao _shopRecentlySearchDao;

    private volatile ChatMessagesDao _chatMessagesDao;

    /**
     * Empties every table in one transaction, then checkpoints the write-ahead log and compacts
     * the file. The tables are kept, only their rows go, so the schema and room_master_table stay
     * valid.
     */
    @Override
    public void clearAllTables() {
        // Deleting every row is blocking disk work, so the base class check rejects a call made on
        // the main thread before any SQL runs.
        super.assertNotMainThread();
        // Uses the writable connection from the same open helper that createOpenHelper built, so
        // the deletes see the tables that createAllTables made.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Going through the database's own beginTransaction rather than the raw connection
            // lets the base class and invalidation tracker take part, so observers of these tables
            // can be told after the commit.
            super.beginTransaction();
            // Statements on a platform SQLiteDatabase are routed through New Relic's instrumentation
            if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DELETE FROM `EventData`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `EventData`"); }
            // Same routing as the statement above; only the table name changes. The nine DELETE
            // statements name the same tables, in the same order, as createAllTables and the
            // tracker.
            if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DELETE FROM `RecentlySearchText`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `RecentlySearchText`"); }
            if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DELETE FROM `AddressSearch`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `AddressSearch`"); }
            if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DELETE FROM `Address`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `Address`"); }
            if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DELETE FROM `Configuration`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `Configuration`"); }
            if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DELETE FROM `table_vertical`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `table_vertical`"); }
            if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DELETE FROM `orderreminderviewmodel`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `orderreminderviewmodel`"); }
            if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DELETE FROM `shoprecentlysearch`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `shoprecentlysearch`"); }
            if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DELETE FROM `chat`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `chat`"); }
            // Marks the batch to commit; if any DELETE throws first, this is skipped and
            // endTransaction rolls every table back, so a failed clear leaves all rows in place
            // rather than some tables emptied.
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always closed, whether it committed or rolled
            // back, before the cleanup that needs no open transaction.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log back into the main database file; the
            // returned cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when this connection
            // holds none, for example when clearAllTables was itself called from inside an outer
            // transaction it is skipped.
            if (!_db.inTransaction()) {
                // VACUUM rebuilds the file so the pages freed by the deletes are given back rather
                // than left as free space in the database file.
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("VACUUM"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "VACUUM"); }
            }
        }
    }

    /**
     * Builds the tracker that watches the nine tables so observers of a table hear of writes to
     * it.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table here has shadow tables and no view depends on a
        // table; an FTS table or a database view added later would need entries here.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The table list must name every table that DAOs write, spelled exactly as in the CREATE
        // statements; a table left out here would change without any observer being told.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EventData","RecentlySearchText","AddressSearch","Address","Configuration","table_vertical","orderreminderviewmodel","shoprecentlysearch","chat");
    }

    /**
     * Builds the SupportSQLiteOpenHelper that Room uses for all connections, wiring the schema
     * callbacks below into the framework open and upgrade cycle.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate receives 23 as its schema version; RoomOpenHelper compares it with the
        // stored version to decide between create, migrate and open, and the last two arguments of
        // this constructor are the hashes it checks against room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS lets this statement run on a file that already holds the table
                // without failing. EventData has sixteen columns, matching the sixteen entries in
                // its validation map.
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("CREATE TABLE IF NOT EXISTS `EventData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER, `name` TEXT, `valid` INTEGER, `date` INTEGER, `properties` TEXT, `missing` TEXT, `invalid` TEXT, `validparams` TEXT, `novalidated` TEXT, `body` TEXT, `exception` TEXT, `defaultValue` INTEGER, `trackResponse` INTEGER, `forceRequest` INTEGER, `fwfResult` INTEGER)"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `EventData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER, `name` TEXT, `valid` INTEGER, `date` INTEGER, `properties` TEXT, `missing` TEXT, `invalid` TEXT, `validparams` TEXT, `novalidated` TEXT, `body` TEXT, `exception` TEXT, `defaultValue` INTEGER, `trackResponse` INTEGER, `forceRequest` INTEGER, `fwfResult` INTEGER)"); }
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentlySearchText` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT, `updatedDate` INTEGER, `userId` INTEGER NOT NULL, `vertical` TEXT)"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `RecentlySearchText` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT, `updatedDate` INTEGER, `userId` INTEGER NOT NULL, `vertical` TEXT)"); }
                // AddressSearch has no single id; its key is the pair (countryId, isSplitAddress),
                // so at most one row can exist for each country and split setting, and writing the
                // same pair again hits that key.
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("CREATE TABLE IF NOT EXISTS `AddressSearch` (`countryId` INTEGER NOT NULL, `isSplitAddress` INTEGER NOT NULL, `street` TEXT, `corner` TEXT, `doorNumber` TEXT, `streetType_id` INTEGER, `streetType_name` TEXT, PRIMARY KEY(`countryId`, `isSplitAddress`))"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `AddressSearch` (`countryId` INTEGER NOT NULL, `isSplitAddress` INTEGER NOT NULL, `street` TEXT, `corner` TEXT, `doorNumber` TEXT, `streetType_id` INTEGER, `streetType_name` TEXT, PRIMARY KEY(`countryId`, `isSplitAddress`))"); }
                // Here id is the primary key but is not declared NOT NULL, and validation below
                // marks it not-null false with key position 1 to match; changing either side alone
                // would fail the schema check.
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("CREATE TABLE IF NOT EXISTS `Address` (`id` INTEGER, `corner` TEXT, `complement` TEXT, `street` TEXT, `streetType` TEXT, `doorNumber` TEXT, `alias` TEXT, `notes` TEXT, `zipCode` TEXT, `latitude` TEXT, `longitude` TEXT, `phone` TEXT, `area` TEXT, `cityName` TEXT, `isValidated` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, PRIMARY KEY(`id`))"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `Address` (`id` INTEGER, `corner` TEXT, `complement` TEXT, `street` TEXT, `streetType` TEXT, `doorNumber` TEXT, `alias` TEXT, `notes` TEXT, `zipCode` TEXT, `latitude` TEXT, `longitude` TEXT, `phone` TEXT, `area` TEXT, `cityName` TEXT, `isValidated` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, PRIMARY KEY(`id`))"); }
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("CREATE TABLE IF NOT EXISTS `Configuration` (`key` TEXT NOT NULL, `value` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`key`))"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `Configuration` (`key` TEXT NOT NULL, `value` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`key`))"); }
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("CREATE TABLE IF NOT EXISTS `table_vertical` (`id` INTEGER NOT NULL, `position` TEXT NOT NULL, `icon` TEXT NOT NULL, `name` TEXT NOT NULL, `gender` INTEGER NOT NULL, `image` TEXT NOT NULL, `businessType` TEXT NOT NULL, `plural` TEXT NOT NULL, `singular` TEXT NOT NULL, PRIMARY KEY(`id`))"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `table_vertical` (`id` INTEGER NOT NULL, `position` TEXT NOT NULL, `icon` TEXT NOT NULL, `name` TEXT NOT NULL, `gender` INTEGER NOT NULL, `image` TEXT NOT NULL, `businessType` TEXT NOT NULL, `plural` TEXT NOT NULL, `singular` TEXT NOT NULL, PRIMARY KEY(`id`))"); }
                // AUTOINCREMENT means SQLite never reuses an id, even after rows are deleted,
                // because it keeps the highest id used in its sqlite_sequence table.
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("CREATE TABLE IF NOT EXISTS `orderreminderviewmodel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` INTEGER NOT NULL, `shopName` TEXT NOT NULL, `deeplink` TEXT NOT NULL)"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `orderreminderviewmodel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` INTEGER NOT NULL, `shopName` TEXT NOT NULL, `deeplink` TEXT NOT NULL)"); }
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("CREATE TABLE IF NOT EXISTS `shoprecentlysearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `updatedDate` INTEGER, `userId` INTEGER NOT NULL, `shopId` INTEGER NOT NULL)"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `shoprecentlysearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `updatedDate` INTEGER, `userId` INTEGER NOT NULL, `shopId` INTEGER NOT NULL)"); }
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("CREATE TABLE IF NOT EXISTS `chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` INTEGER NOT NULL, `message` TEXT NOT NULL)"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` INTEGER NOT NULL, `message` TEXT NOT NULL)"); }
                // Room's bookkeeping table, created with the entity tables so an identity value
                // exists from the first open.
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"); }
                // The string written here equals the first hash passed to RoomOpenHelper below;
                // INSERT OR REPLACE keeps one row at id 42, so rerunning replaces it rather than
                // adding a second row. If the two strings ever differ, opening an existing file
                // fails the identity check.
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '00a42113988917571da0ebeffb95085b')"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '00a42113988917571da0ebeffb95085b')"); }
            }

            // Removes every entity table, used when the database is rebuilt instead of migrated;
            // room_master_table is not dropped, and createAllTables refreshes its row afterwards.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets the drop run on a partly built or older file that lacks some of
                // these tables without throwing.
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DROP TABLE IF EXISTS `EventData`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `EventData`"); }
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DROP TABLE IF EXISTS `RecentlySearchText`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `RecentlySearchText`"); }
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DROP TABLE IF EXISTS `AddressSearch`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `AddressSearch`"); }
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DROP TABLE IF EXISTS `Address`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `Address`"); }
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DROP TABLE IF EXISTS `Configuration`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `Configuration`"); }
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DROP TABLE IF EXISTS `table_vertical`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `table_vertical`"); }
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DROP TABLE IF EXISTS `orderreminderviewmodel`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `orderreminderviewmodel`"); }
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DROP TABLE IF EXISTS `shoprecentlysearch`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `shoprecentlysearch`"); }
                if (!((Object) _db instanceof SQLiteDatabase)){ _db.execSQL("DROP TABLE IF EXISTS `chat`"); } else { SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `chat`"); }
                // Callbacks are told of a destructive migration only after all nine drops have
                // run, so a callback sees an empty schema; mCallbacks may be null when none were
                // registered.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Called once when the file is first created, after the tables exist, so registered
            // callbacks can seed data into the finished schema.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open of a connection, after create or migration work has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the live connection in the base class before anything else, since the
                // tracker set up next and the callbacks after it work against this connection.
                mDatabase = _db;
                // Starts change tracking before user callbacks run, so writes that a callback
                // makes in onOpen are already seen by observers.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Drops the triggers that keep FTS tables in step before migrations change the schema;
            // with no FTS tables in this database the call finds none of its own to remove.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Left empty because no post-migration work such as rebuilding FTS triggers is needed
            // for these tables.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Checks each table against the schema this code expects and returns at the first
            // mismatch, so later tables are not checked once one fails. A false result carries a
            // message naming the table and its entity class with the expected and found layouts,
            // which RoomOpenHelper reports as an error.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each column is given as name, SQL type, not-null flag, position in the primary
                // key (0 when not part of it, 1 upward for key columns), default value (none here)
                // and origin.
                final HashMap<String, TableInfo.Column> _columnsEventData = new HashMap<String, TableInfo.Column>(16);
                // id is not-null and key position 1; a column with AUTOINCREMENT on its primary
                // key must be INTEGER NOT NULL, which matches the CREATE statement.
                _columnsEventData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("valid", new TableInfo.Column("valid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("properties", new TableInfo.Column("properties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("missing", new TableInfo.Column("missing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("invalid", new TableInfo.Column("invalid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("validparams", new TableInfo.Column("validparams", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("novalidated", new TableInfo.Column("novalidated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("exception", new TableInfo.Column("exception", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("defaultValue", new TableInfo.Column("defaultValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("trackResponse", new TableInfo.Column("trackResponse", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("forceRequest", new TableInfo.Column("forceRequest", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("fwfResult", new TableInfo.Column("fwfResult", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // EventData has no foreign keys or indices, so both sets are empty; an index added
                // to the entity must appear here as well as in the CREATE code or validation
                // fails.
                final HashSet<TableInfo.ForeignKey> _foreignKeysEventData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEventData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEventData = new TableInfo("EventData", _columnsEventData, _foreignKeysEventData, _indicesEventData);
                // Reads what SQLite actually holds for the table; for a missing table this gives a
                // description with no columns, which never equals the expected one and so reports
                // the mismatch.
                final TableInfo _existingEventData = TableInfo.read(_db, "EventData");
                // equals compares name, columns, foreign keys and indices together, so a changed
                // type, not-null flag or key position in any single column fails the whole table.
                if (! _infoEventData.equals(_existingEventData)) {
                    // The message lists the expected and found TableInfo one after the other, so a
                    // maintainer can diff them to find the column that differs.
                    return new RoomOpenHelper.ValidationResult(false, "EventData(com.renretix.models.models.db.EventData).\n"
                            + " Expected:\n" + _infoEventData + "\n"
                            + " Found:\n" + _existingEventData);
                }
                // RecentlySearchText has five columns; its key column is uid rather than id, and
                // only uid and userId are not-null.
                final HashMap<String, TableInfo.Column> _columnsRecentlySearchText = new HashMap<String, TableInfo.Column>(5);
                _columnsRecentlySearchText.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentlySearchText.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentlySearchText.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // userId is not-null with key position 0, so it is a plain required column, not
                // part of the key.
                _columnsRecentlySearchText.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentlySearchText.put("vertical", new TableInfo.Column("vertical", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecentlySearchText = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecentlySearchText = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecentlySearchText = new TableInfo("RecentlySearchText", _columnsRecentlySearchText, _foreignKeysRecentlySearchText, _indicesRecentlySearchText);
                final TableInfo _existingRecentlySearchText = TableInfo.read(_db, "RecentlySearchText");
                if (! _infoRecentlySearchText.equals(_existingRecentlySearchText)) {
                    return new RoomOpenHelper.ValidationResult(false, "RecentlySearchText(com.renretix.models.models.db.RecentlySearchText).\n"
                            + " Expected:\n" + _infoRecentlySearchText + "\n"
                            + " Found:\n" + _existingRecentlySearchText);
                }
                // Seven entries, including streetType_id and streetType_name, which read as the
                // flattened fields of one nested street-type value stored in this row.
                final HashMap<String, TableInfo.Column> _columnsAddressSearch = new HashMap<String, TableInfo.Column>(7);
                _columnsAddressSearch.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // Key position 2 places isSplitAddress second in the composite key, after
                // countryId at position 1, matching the order in PRIMARY KEY(countryId,
                // isSplitAddress).
                _columnsAddressSearch.put("isSplitAddress", new TableInfo.Column("isSplitAddress", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddressSearch.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddressSearch.put("corner", new TableInfo.Column("corner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddressSearch.put("doorNumber", new TableInfo.Column("doorNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddressSearch.put("streetType_id", new TableInfo.Column("streetType_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddressSearch.put("streetType_name", new TableInfo.Column("streetType_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAddressSearch = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAddressSearch = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAddressSearch = new TableInfo("AddressSearch", _columnsAddressSearch, _foreignKeysAddressSearch, _indicesAddressSearch);
                final TableInfo _existingAddressSearch = TableInfo.read(_db, "AddressSearch");
                if (! _infoAddressSearch.equals(_existingAddressSearch)) {
                    return new RoomOpenHelper.ValidationResult(false, "AddressSearch(com.renretix.models.models.location.AddressSearch).\n"
                            + " Expected:\n" + _infoAddressSearch + "\n"
                            + " Found:\n" + _existingAddressSearch);
                }
                // Address has sixteen columns; only isValidated and isNew are not-null apart from
                // none, since id here is nullable.
                final HashMap<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(16);
                // not-null is false even though id is key position 1, matching a primary key
                // declared without NOT NULL in createAllTables.
                _columnsAddress.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddress.put("corner", new TableInfo.Column("corner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddress.put("complement", new TableInfo.Column("complement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddress.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddress.put("streetType", new TableInfo.Column("streetType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddress.put("doorNumber", new TableInfo.Column("doorNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddress.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddress.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddress.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddress.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddress.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddress.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddress.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddress.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // isValidated and isNew are INTEGER NOT NULL, the form used for boolean fields, so
                // a row cannot be stored without both set.
                _columnsAddress.put("isValidated", new TableInfo.Column("isValidated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAddress.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAddress = new TableInfo("Address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
                final TableInfo _existingAddress = TableInfo.read(_db, "Address");
                if (! _infoAddress.equals(_existingAddress)) {
                    return new RoomOpenHelper.ValidationResult(false, "Address(com.renretix.models.models.location.Address).\n"
                            + " Expected:\n" + _infoAddress + "\n"
                            + " Found:\n" + _existingAddress);
                }
                // Configuration is keyed by the text column key, so each key holds one row with an
                // integer value and version.
                final HashMap<String, TableInfo.Column> _columnsConfiguration = new HashMap<String, TableInfo.Column>(3);
                _columnsConfiguration.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfiguration.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfiguration.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysConfiguration = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesConfiguration = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoConfiguration = new TableInfo("Configuration", _columnsConfiguration, _foreignKeysConfiguration, _indicesConfiguration);
                final TableInfo _existingConfiguration = TableInfo.read(_db, "Configuration");
                if (! _infoConfiguration.equals(_existingConfiguration)) {
                    return new RoomOpenHelper.ValidationResult(false, "Configuration(com.renretix.models.models.db.Configuration).\n"
                            + " Expected:\n" + _infoConfiguration + "\n"
                            + " Found:\n" + _existingConfiguration);
                }
                // Every column of table_vertical is not-null, so each stored row must have all
                // nine values; the table name differs from the entity name given in the error
                // message.
                final HashMap<String, TableInfo.Column> _columnsVertical = new HashMap<String, TableInfo.Column>(9);
                _columnsVertical.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVertical.put("position", new TableInfo.Column("position", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVertical.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVertical.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVertical.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVertical.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVertical.put("businessType", new TableInfo.Column("businessType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVertical.put("plural", new TableInfo.Column("plural", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVertical.put("singular", new TableInfo.Column("singular", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVertical = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVertical = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVertical = new TableInfo("table_vertical", _columnsVertical, _foreignKeysVertical, _indicesVertical);
                final TableInfo _existingVertical = TableInfo.read(_db, "table_vertical");
                if (! _infoVertical.equals(_existingVertical)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_vertical(com.renretix.models.models.db.vertical.VerticalEntity).\n"
                            + " Expected:\n" + _infoVertical + "\n"
                            + " Found:\n" + _existingVertical);
                }
                // Four columns, all not-null, with an autoincrement id that lets several rows
                // share one orderId.
                final HashMap<String, TableInfo.Column> _columnsOrderreminderviewmodel = new HashMap<String, TableInfo.Column>(4);
                _columnsOrderreminderviewmodel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrderreminderviewmodel.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrderreminderviewmodel.put("shopName", new TableInfo.Column("shopName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrderreminderviewmodel.put("deeplink", new TableInfo.Column("deeplink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOrderreminderviewmodel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOrderreminderviewmodel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOrderreminderviewmodel = new TableInfo("orderreminderviewmodel", _columnsOrderreminderviewmodel, _foreignKeysOrderreminderviewmodel, _indicesOrderreminderviewmodel);
                final TableInfo _existingOrderreminderviewmodel = TableInfo.read(_db, "orderreminderviewmodel");
                if (! _infoOrderreminderviewmodel.equals(_existingOrderreminderviewmodel)) {
                    return new RoomOpenHelper.ValidationResult(false, "orderreminderviewmodel(com.renretix.models.models.db.OrderReminder).\n"
                            + " Expected:\n" + _infoOrderreminderviewmodel + "\n"
                            + " Found:\n" + _existingOrderreminderviewmodel);
                }
                // updatedDate is the only nullable column here, while text, userId and shopId are
                // required, unlike RecentlySearchText where text may be null.
                final HashMap<String, TableInfo.Column> _columnsShoprecentlysearch = new HashMap<String, TableInfo.Column>(5);
                _columnsShoprecentlysearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShoprecentlysearch.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // not-null false matches updatedDate having no NOT NULL in the CREATE statement;
                // the two must change together.
                _columnsShoprecentlysearch.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShoprecentlysearch.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShoprecentlysearch.put("shopId", new TableInfo.Column("shopId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShoprecentlysearch = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShoprecentlysearch = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShoprecentlysearch = new TableInfo("shoprecentlysearch", _columnsShoprecentlysearch, _foreignKeysShoprecentlysearch, _indicesShoprecentlysearch);
                final TableInfo _existingShoprecentlysearch = TableInfo.read(_db, "shoprecentlysearch");
                if (! _infoShoprecentlysearch.equals(_existingShoprecentlysearch)) {
                    return new RoomOpenHelper.ValidationResult(false, "shoprecentlysearch(com.renretix.models.models.db.ShopRecentlySearch).\n"
                            + " Expected:\n" + _infoShoprecentlysearch + "\n"
                            + " Found:\n" + _existingShoprecentlysearch);
                }
                // chat stores one row per message with its orderId, keyed by an autoincrement id,
                // so one order can have many messages.
                final HashMap<String, TableInfo.Column> _columnsChat = new HashMap<String, TableInfo.Column>(3);
                _columnsChat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChat.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChat.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChat = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChat = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChat = new TableInfo("chat", _columnsChat, _foreignKeysChat, _indicesChat);
                final TableInfo _existingChat = TableInfo.read(_db, "chat");
                if (! _infoChat.equals(_existingChat)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat(com.renretix.models.models.db.ChatMessages).\n"
                            + " Expected:\n" + _infoChat + "\n"
                            + " Found:\n" + _existingChat);
                }
                // Reached only when all nine tables matched; a true result lets the open continue.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "00a42113988917571da0ebeffb95085b", "faa90beba8f7064ddc03a5178f5df2a6");
        // The helper configuration takes the context and file name from Room's
        // DatabaseConfiguration and uses the RoomOpenHelper above as its callback, so create,
        // upgrade and open events reach the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory in the configuration chooses the concrete SupportSQLiteOpenHelper; this code
        // only supplies the configuration it builds from.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Returns the one AddressSearchDao for this database, building it on first use.
     */
    @Override
    public AddressSearchDao getAddressSearchDao() {
        // Fast path without locking once the field is set; the volatile read makes this check
        // sound.
        if (_addressSearchDao != null) {
            return _addressSearchDao;
        } else {
            // Locks on the database object itself, which every DAO getter here shares, so two
            // threads asking for any DAO at once queue on one lock.
            synchronized(this) {
                // Checked again inside the lock because another thread may have built the DAO
                // between the first check and taking the lock; without it two instances could be
                // made.
                if(_addressSearchDao == null) {
                    _addressSearchDao = new AddressSearchDao_Impl(this);
                }
                // Returns from inside the lock so the caller gets the instance the lock just
                // confirmed, built now or earlier.
                return _addressSearchDao;
            }
        }
    }

    /**
     * Same lazy pattern as getAddressSearchDao: one AddressesDao per database, built at most once
     * under the shared lock.
     */
    @Override
    public AddressesDao getAddressesDao() {
        if (_addressesDao != null) {
            return _addressesDao;
        } else {
            synchronized(this) {
                if(_addressesDao == null) {
                    _addressesDao = new AddressesDao_Impl(this);
                }
                return _addressesDao;
            }
        }
    }

    /**
     * Builds the ChatMessagesDao on first call with this database passed in, then returns that
     * same instance on later calls.
     */
    @Override
    public ChatMessagesDao getChatMessagesDao() {
        if (_chatMessagesDao != null) {
            return _chatMessagesDao;
        } else {
            synchronized(this) {
                if(_chatMessagesDao == null) {
                    _chatMessagesDao = new ChatMessagesDao_Impl(this);
                }
                return _chatMessagesDao;
            }
        }
    }

    /**
     * Lazily builds and caches the single ConfigurationDao for this database.
     */
    @Override
    public ConfigurationDao getConfigurationDao() {
        if (_configurationDao != null) {
            return _configurationDao;
        } else {
            synchronized(this) {
                if(_configurationDao == null) {
                    _configurationDao = new ConfigurationDao_Impl(this);
                }
                return _configurationDao;
            }
        }
    }

    /**
     * Lazily builds and caches the LogEventDataDao; it is created on the first call rather than
     * when the database opens.
     */
    @Override
    public LogEventDataDao getLogEventDataDao() {
        if (_logEventDataDao != null) {
            return _logEventDataDao;
        } else {
            synchronized(this) {
                if(_logEventDataDao == null) {
                    _logEventDataDao = new LogEventDataDao_Impl(this);
                }
                return _logEventDataDao;
            }
        }
    }

    /**
     * Lazily builds and caches the OrderReminderDao under the same double-checked lock.
     */
    @Override
    public OrderReminderDao getOrderReminderDao() {
        if (_orderReminderDao != null) {
            return _orderReminderDao;
        } else {
            synchronized(this) {
                if(_orderReminderDao == null) {
                    _orderReminderDao = new OrderReminderDao_Impl(this);
                }
                return _orderReminderDao;
            }
        }
    }

    /**
     * Lazily builds and caches the RecentlySearchDao under the same double-checked lock.
     */
    @Override
    public RecentlySearchDao getRecentlySearchDao() {
        if (_recentlySearchDao != null) {
            return _recentlySearchDao;
        } else {
            synchronized(this) {
                if(_recentlySearchDao == null) {
                    _recentlySearchDao = new RecentlySearchDao_Impl(this);
                }
                return _recentlySearchDao;
            }
        }
    }

    /**
     * Lazily builds and caches the ShopRecentlySearchDao under the same double-checked lock.
     */
    @Override
    public ShopRecentlySearchDao getShopRecentlySearchDao() {
        if (_shopRecentlySearchDao != null) {
            return _shopRecentlySearchDao;
        } else {
            synchronized(this) {
                if(_shopRecentlySearchDao == null) {
                    _shopRecentlySearchDao = new ShopRecentlySearchDao_Impl(this);
                }
                return _shopRecentlySearchDao;
            }
        }
    }

    /**
     * Lazily builds and caches the VerticalDao; like the other getters it hands each caller the
     * same object for the life of this database instance.
     */
    @Override
    public VerticalDao getVerticalDao() {
        if (_verticalDao != null) {
            return _verticalDao;
        } else {
            synchronized(this) {
                if(_verticalDao == null) {
                    _verticalDao = new VerticalDao_Impl(this);
                }
                return _verticalDao;
            }
        }
    }
}
