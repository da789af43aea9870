/*
 * Reads and writes the Configuration table through the given RoomDatabase. saveConfig inserts a
 * whole list inside one transaction, using an insertion adapter that the constructor builds once
 * and every call then shares. getConfiguration maps each row back into a Configuration object.
 * getVersion reads the highest stored version. Each read acquires a RoomSQLiteQuery and a cursor,
 * and releases both in a finally block even when mapping throws.
 */
package com.renretix.servicecore.internal.dao.clients;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renretix.models.models.db.Configuration;

import java.util.ArrayList;
import java.util.List;

public final class ConfigurationDao_Impl implements ConfigurationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Configuration> __insertionAdapterOfConfiguration;

  public ConfigurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 3 follow the column order in createQuery: key, then value, then version.
    this.__insertionAdapterOfConfiguration = new EntityInsertionAdapter<Configuration>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Configuration` (`key`,`value`,`version`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Configuration value) {
        // A null key is bound as SQL NULL rather than throwing, so it reaches the database as it
        // stands.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        // The boolean is stored as an integer, with true as 1 and false as 0. getConfiguration
        // reads any non-zero number back as true.
        final int _tmp = value.getValue() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getVersion());
      }
    };
  }

  @Override
  public List<Long> saveConfig(final List<Configuration> configs) {
    // If any insert throws, the transaction ends without setTransactionSuccessful, so nothing from
    // the list is kept, not even the rows written before the failure.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids come back in the same order as configs, one for each entity written.
      List<Long> _result = __insertionAdapterOfConfiguration.insertAndReturnIdsList(configs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Configuration> getConfiguration() {
    final String _sql = "SELECT * FROM Configuration";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      // The list is sized to the cursor's row count up front. An empty table gives an empty list,
      // not null.
      final List<Configuration> _result = new ArrayList<Configuration>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final boolean _tmpValue = _cursor.getInt(_cursorIndexOfValue) != 0;
        final int _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.add(new Configuration(_tmpKey, _tmpValue, _tmpVersion));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getVersion() {
    final String _sql = "SELECT IFNULL(MAX(version), 0) FROM Configuration";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An aggregate with no GROUP BY always yields exactly one row, and IFNULL turns an empty
      // table's NULL into 0. The 0 in the fallback only covers a cursor that has no row at all.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
