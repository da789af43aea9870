/*
 * Runs the VerticalDao lookup against table_vertical. The match uses NOCASE, so "Food" finds a row
 * stored as "food". LIMIT 1 keeps only the first matching row.
 */
package com.renretix.servicecore.internal.dao.clients;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class VerticalDao_Impl implements VerticalDao {
  private final RoomDatabase __db;

  public VerticalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public String getVerticalName(final String businessType) {
    final String _sql = "SELECT name FROM table_vertical WHERE businessType = ? COLLATE NOCASE LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null businessType is bound as SQL NULL. Because NULL = NULL is never true, the query then
    // matches no row and the method returns null.
    if (businessType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Null is returned both when no row matches and when the first matching row has a NULL name.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
