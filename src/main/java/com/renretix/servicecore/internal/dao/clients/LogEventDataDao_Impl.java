/*
 * Implements LogEventDataDao by holding the database it is given; it runs no queries, because the
 * interface declares none.
 */
package com.renretix.servicecore.internal.dao.clients;

import androidx.room.RoomDatabase;

public final class LogEventDataDao_Impl implements LogEventDataDao {
  private final RoomDatabase __db;

  public LogEventDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
