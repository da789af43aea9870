/*
 * Room database for the tracking module's single external_property table. createOpenHelper builds
 * the SQLite helper with a version 1 delegate that creates, drops, opens and validates the schema.
 * createInvalidationTracker watches the table for observers, and clearAllTables empties it.
 * externalPropertyDao builds the DAO on first request and reuses it after that.
 */
package com.renretix.tracking.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.renretix.tracking.storage.dao.ExternalPropertyDao;
import com.renretix.tracking.storage.dao.ExternalPropertyDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ModuleDatabase_Impl extends ModuleDatabase {
  /**
   * Volatile so that the unlocked check in externalPropertyDao sees a fully built DAO published by
   * another thread.
   */
  private volatile ExternalPropertyDao _externalPropertyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // property is the primary key, so the table holds at most one row per property; value may
        // be null, while owner may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `external_property` (`property` TEXT NOT NULL, `value` TEXT, `owner` TEXT NOT NULL, PRIMARY KEY(`property`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here must equal the first hash passed to RoomOpenHelper below,
        // or Room treats the file as a different schema on the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d1c6c1b0f4f5e0c9a4b3e2f1d0c9b8a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `external_property`");
        // Runs on a destructive migration: after the drop, each registered callback is told
        // through onDestructiveMigration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker started before user callbacks run,
        // so a callback that queries already has a live tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Describes the expected table: the type, not-null flag and primary key position of each
        // column, with property as key column 1. The live table read from SQLite must match it
        // exactly.
        final HashMap<String, TableInfo.Column> _columnsExternalProperty = new HashMap<String, TableInfo.Column>(3);
        _columnsExternalProperty.put("property", new TableInfo.Column("property", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalProperty.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalProperty.put("owner", new TableInfo.Column("owner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExternalProperty = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExternalProperty = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExternalProperty = new TableInfo("external_property", _columnsExternalProperty, _foreignKeysExternalProperty, _indicesExternalProperty);
        final TableInfo _existingExternalProperty = TableInfo.read(_db, "external_property");
        // A mismatch returns false with both descriptions, which RoomOpenHelper turns into an
        // error on open instead of using a table of the wrong shape.
        if (! _infoExternalProperty.equals(_existingExternalProperty)) {
          return new RoomOpenHelper.ValidationResult(false, "external_property(com.renretix.tracking.storage.entity.ExternalPropertyEntity).\n"
                  + " Expected:\n" + _infoExternalProperty + "\n"
                  + " Found:\n" + _existingExternalProperty);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6d1c6c1b0f4f5e0c9a4b3e2f1d0c9b8a", "a9b2c7d4e1f06b3a8c5d2e9f4a1b6c3d");
    // The name comes from the Room builder; a null name makes SQLite open an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to external_property through Room mark the table as changed, which is what wakes
    // observers of that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "external_property");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread. The delete commits in a transaction; after that, a full WAL
    // checkpoint flushes it, and VACUUM runs only outside an enclosing transaction because SQLite
    // refuses VACUUM inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `external_property`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ExternalPropertyDao externalPropertyDao() {
    if (_externalPropertyDao != null) {
      return _externalPropertyDao;
    } else {
      synchronized(this) {
        if(_externalPropertyDao == null) {
          _externalPropertyDao = new ExternalPropertyDao_Impl(this);
        }
        return _externalPropertyDao;
      }
    }
  }
}
