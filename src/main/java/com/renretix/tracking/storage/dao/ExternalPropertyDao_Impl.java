/*
 * Room DAO for external_property. Each public method is a suspend function in Java form: it
 * prepares its SQL on the caller's thread, runs the body through execute on the database's query
 * executor, and resumes the continuation with the result. Writes go through one INSERT OR REPLACE
 * adapter or one shared DELETE statement, each wrapped in a transaction. Reads share readAll,
 * which turns cursor rows into entities.
 */
package com.renretix.tracking.storage.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renretix.tracking.core.ExternalProperty;
import com.renretix.tracking.storage.converter.ExternalPropertyConverter;
import com.renretix.tracking.storage.entity.ExternalPropertyEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ExecutorsKt;

public final class ExternalPropertyDao_Impl implements ExternalPropertyDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE on the property primary key means that inserting a property that already has
   * a row overwrites it: writing CHANNEL twice leaves only the second value and owner.
   */
  private final EntityInsertionAdapter<ExternalPropertyEntity> __insertionAdapterOfExternalPropertyEntity;

  private final ExternalPropertyConverter __externalPropertyConverter = new ExternalPropertyConverter();

  /**
   * One compiled DELETE is reused across calls; acquire and release must pair so that the next
   * caller can take it.
   */
  private final SharedSQLiteStatement __preparedStmtOfCleanExternalProperties;

  public ExternalPropertyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExternalPropertyEntity = new EntityInsertionAdapter<ExternalPropertyEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `external_property` (`property`,`value`,`owner`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExternalPropertyEntity value) {
        // The enum goes in as its key string. property and owner are bound without a null check,
        // matching their NOT NULL columns, while a null value binds SQL NULL.
        stmt.bindString(1, __externalPropertyConverter.fromExternalProperty(value.getProperty()));
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindString(3, value.getOwner());
      }
    };
    this.__preparedStmtOfCleanExternalProperties = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM external_property";
      }
    };
  }

  /**
   * Runs the callable off the caller's thread, on the database's query executor, and resumes the
   * caller with its result.
   */
  private <T> Object execute(final Callable<T> callable, final Continuation<? super T> continuation) {
    return BuildersKt.withContext(ExecutorsKt.from(__db.getQueryExecutor()), (scope, cont) -> {
      try {
        return callable.call();
      } catch (RuntimeException e) {
        // Runtime exceptions pass through unchanged; checked ones are wrapped because the lambda
        // cannot throw them, so callers see a RuntimeException whose cause is the original.
        throw e;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }, continuation);
  }

  @Override
  public Object insertExternalProperty(final ExternalPropertyEntity externalPropertyEntity,
      final Continuation<? super Unit> p1) {
    return execute(new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in the finally block rolls the insert back unless
        // setTransactionSuccessful was reached.
        __db.beginTransaction();
        try {
          __insertionAdapterOfExternalPropertyEntity.insert(externalPropertyEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object insertExternalProperties(final List<ExternalPropertyEntity> externalPropertyEntities,
      final Continuation<? super Unit> p1) {
    return execute(new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so a failure on any entity leaves none
          // of them stored; an empty list commits nothing new.
          __insertionAdapterOfExternalPropertyEntity.insert(externalPropertyEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object cleanExternalProperties(final Continuation<? super Unit> p0) {
    return execute(new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction and given back only after it ends, so it
        // is never shared while in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanExternalProperties.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfCleanExternalProperties.release(_stmt);
        }
      }
    }, p0);
  }

  @Override
  public Object getExternalProperty(final String property,
      final Continuation<? super ExternalPropertyEntity> p1) {
    // The query is built and bound on the caller's thread. Comparing with a NULL parameter matches
    // no row in SQL, so a null property yields null.
    final String _sql = "SELECT * FROM external_property WHERE external_property.property =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (property == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, property);
    }
    return execute(new Callable<ExternalPropertyEntity>() {
      @Override
      public ExternalPropertyEntity call() throws Exception {
        final List<ExternalPropertyEntity> _list = readAll(_statement);
        // The primary key allows at most one row, so the first element is the whole answer.
        return _list.isEmpty() ? null : _list.get(0);
      }
    }, p1);
  }

  @Override
  public Object getExternalProperties(final List<? extends ExternalProperty> properties,
      final Continuation<? super List<ExternalPropertyEntity>> p1) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM external_property WHERE external_property.property IN (");
    final int _inputSize = properties.size();
    // Adds one placeholder per requested property: [CHANNEL, FEATURED_PRODUCT] gives IN (?,?),
    // bound to channel and featuredProduct. Rows come back in no promised order, and properties
    // with no stored row are simply missing from the list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (ExternalProperty _item : properties) {
      _statement.bindString(_argIndex, __externalPropertyConverter.fromExternalProperty(_item));
      _argIndex++;
    }
    return execute(new Callable<List<ExternalPropertyEntity>>() {
      @Override
      public List<ExternalPropertyEntity> call() throws Exception {
        return readAll(_statement);
      }
    }, p1);
  }

  private List<ExternalPropertyEntity> readAll(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name and a missing one throws, so the query must select all three.
      final int _cursorIndexOfProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "property");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final List<ExternalPropertyEntity> _result = new ArrayList<ExternalPropertyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A stored key that matches no ExternalProperty constant makes the converter throw
        // NoSuchElementException, which fails the whole read.
        final ExternalProperty _tmpProperty = __externalPropertyConverter.toExternalProperty(_cursor.getString(_cursorIndexOfProperty));
        final String _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final String _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _result.add(new ExternalPropertyEntity(_tmpProperty, _tmpValue, _tmpOwner));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the query object to
      // Room's pool, so each acquired statement is read only once.
      _cursor.close();
      _statement.release();
    }
  }
}
